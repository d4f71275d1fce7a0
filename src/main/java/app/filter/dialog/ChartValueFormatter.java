package app.filter.dialog;

/**
 * Declares nothing of its own; all behaviour comes from w3.d_2.
 */
public class ChartValueFormatter extends w3.d_2 {
}
