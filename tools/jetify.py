#!/usr/bin/env python3
"""Points the old support-library names in material-calendarview 1.4.3's classes at their androidx
successors (what the Android Gradle plugin's jetifier does), so the calendar runs on androidx.
Rewrites the class files given on the command line in place: only Utf8 constants change."""
import re, struct, sys

NAMES = {
    b"android/support/v4/view/ViewPager": b"androidx/viewpager/widget/ViewPager",
    b"android/support/v4/view/PagerAdapter": b"androidx/viewpager/widget/PagerAdapter",
    b"android/support/v4/util/SparseArrayCompat": b"androidx/collection/SparseArrayCompat",
    b"android/support/annotation/": b"androidx/annotation/",
}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rename(text):
    for old, new in NAMES.items():
        # a whole class name: followed by ";" or "<" (descriptor, signature), '$' (nested class) or the end
        text = re.sub(re.escape(old) + (rb"" if old.endswith(b"/") else rb"(?=[;$<]|\Z)"), new, text)
    return text

for path in sys.argv[1:]:
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = rename(data[pos + 3:pos + 3 + length])
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    open(path, "wb").write(b"".join(out))
