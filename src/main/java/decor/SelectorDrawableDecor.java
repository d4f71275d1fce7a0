/*
 * Sets the deco_selector drawable as the selection drawable of every calendar day. The drawable is
 * loaded once in the constructor and shared by all days.
 */
package decor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kr.co.brivitia.bokgi.R;

public class SelectorDrawableDecor implements DayViewDecorator {

    public final Drawable icon;
    public SelectorDrawableDecor(Activity activity){
        icon = activity.getResources().getDrawable(R.drawable.deco_selector, null);
    }

    /**
     * Matches every state, so decorate runs for all of them.
     */
    @Override
    public boolean shouldDecorate(CalendarDay state) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade l) {
        // icon is final, so a null value from construction makes every decorate call throw.
        if(icon==null)
            throw new IllegalArgumentException("Cannot be null");

        l.setSelectionDrawable(this.icon);
    }
}
