/*
 * Formats chart axis values as whole hours followed by an "h" suffix.
 */
package app.filter.dialog;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class HoursAxisFormatter extends ValueFormatter {
    public DecimalFormat decimalFormat;
    public HoursAxisFormatter() {
        decimalFormat = new DecimalFormat("0");
    }
    /**
     * Pattern "0" drops the fraction using half-even rounding, so 7.5 gives "8 h" and 2.5 gives "2
     * h".
     */
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return decimalFormat.format(value) + " h";
    }
}
