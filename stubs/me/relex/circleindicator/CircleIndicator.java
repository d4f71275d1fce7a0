// Stand-in for me.relex:circleindicator (CircleIndicator for a ViewPager), which no registry here
// serves: a row of round dots, one per page, with the current page's dot opaque and the others
// faded. Only the members the app calls (setViewPager, tintIndicator).
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.5f;

    private ViewPager viewPager;
    private int indicatorColor = 0xFFFFFFFF;
    private final int dotSize;
    private final int dotMargin;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        dotMargin = dotSize;
    }

    /** Shows one dot per page of the pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            dot.setLayoutParams(params);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(indicatorColor);
            dot.setBackground(circle);
            addView(dot);
        }
        selectDot(viewPager.getCurrentItem());
    }

    /** Colours every dot. */
    public void tintIndicator(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(indicatorColor);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
    }
}
