package cache;

import kr.co.brivitia.bokgi.settings.FontAdapter;

/**
 * FontAdapter's host: carries the FontActivity (target) and its FontAdapter to the row click,
 * which selects the font (kind 2).
 */
public final class FontSelectListener implements FontAdapter.FontHost {
    public final Object target;
    public final Object adapter;
    public final int kind;

    public FontSelectListener(Object target, Object adapter, int kind) {
        this.target = target;
        this.adapter = adapter;
        this.kind = kind;
    }
}
