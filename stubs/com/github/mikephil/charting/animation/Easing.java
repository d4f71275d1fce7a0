// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the easing functions the app names (charts of this stand-in draw at once, without animating).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    public static final EasingFunction EaseInOutQuart = input -> {
        input *= 2f;
        if (input < 1f) {
            return 0.5f * (float) Math.pow(input, 4);
        }
        input -= 2f;
        return -0.5f * ((float) Math.pow(input, 4) - 2f);
    };
}
