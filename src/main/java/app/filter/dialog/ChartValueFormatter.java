package app.filter.dialog;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Declares nothing of its own; all behaviour comes from ValueFormatter.
 */
public class ChartValueFormatter extends ValueFormatter {
}
