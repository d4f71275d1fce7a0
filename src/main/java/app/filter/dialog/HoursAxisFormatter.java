package app.filter.dialog;

import java.text.DecimalFormat;

public class HoursAxisFormatter extends w3.d_2 {
    public DecimalFormat decimalFormat;
    public HoursAxisFormatter() {
        decimalFormat = new DecimalFormat("0");
    }
    @Override
    public String a(float value, u3.a_2 axis) {
        return decimalFormat.format(value) + " h";
    }
}
