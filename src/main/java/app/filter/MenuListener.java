package app.filter;

/**
 * Receives the item picked in MenuDialogFragment: 0 share, 1 month skin, -1 closed.
 * Implemented by CalendarFragment.
 */
public interface MenuListener {
    void onMenuItemSelected(int selectedIndex);
}
