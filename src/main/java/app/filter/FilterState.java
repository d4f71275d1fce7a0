package app.filter;

/**
 * Receives the icon filter chosen in FilterSheet (see CalendarFragment.filterIndex for the
 * values).
 */
public interface FilterState {

    void setFilter(int index);
}
