// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// one bubble: a point with a size and an optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BubbleEntry extends Entry {
    private final float mSize;

    public BubbleEntry(float x, float y, float size, Drawable icon) {
        super(x, y, icon);
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }
}
