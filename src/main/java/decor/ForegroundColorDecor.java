/*
 * Colors the number of exactly one day, the one held in tag, which starts as today, with a
 * ForegroundColorSpan parsed from color. A null tag matches nothing, and color must hold a string
 * Color.parseColor accepts before decorate runs.
 */
package decor;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class ForegroundColorDecor implements DayViewDecorator {

    public CalendarDay tag = CalendarDay.today();
    public String color;
    @Override
    public boolean shouldDecorate(CalendarDay state) {
        return tag!=null && state.equals(tag);
    }

    @Override
    public void decorate(DayViewFacade l) {
        l.addSpan(new ForegroundColorSpan(Color.parseColor(color)));
    }
}
