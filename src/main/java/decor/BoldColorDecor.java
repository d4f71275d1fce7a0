/*
 * Bolds today's date in a MaterialCalendarView and colors it with a ForegroundColorSpan built from
 * the color string, using the library's shouldDecorate/decorate pair.
 */
package decor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class BoldColorDecor implements DayViewDecorator {

    public CalendarDay tag = CalendarDay.today();
    public String color;
    /**
     * Compares the state with CalendarDay.today(), not with the tag field. tag only has to be non-null.
     */
    @Override
    public boolean shouldDecorate(CalendarDay state) {
        return tag!=null && state.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade l) {
        l.addSpan(new StyleSpan(Typeface.BOLD));
        // color must be set before decorate runs. Color.parseColor accepts strings such as
        // "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
        l.addSpan(new ForegroundColorSpan(Color.parseColor(color)));
    }
}
