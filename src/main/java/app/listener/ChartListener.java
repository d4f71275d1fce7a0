package app.listener;

/**
 * Block filter callbacks of the filter bottom sheet: FilterBlockAdapter reports a tapped row with
 * onFilterSelected, and the sheet's save button reports the chosen block to its listener (the
 * statistics screen) with onFilterDeselected.
 */
public interface ChartListener {
    void onFilterSelected(int position);

    void onFilterDeselected(int position);
}
