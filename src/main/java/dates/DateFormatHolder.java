package dates;

/**
 * Type of MainCalendarFragment.currentInstance, the calendar fragment created last. Holders cast
 * it back to the fragment.
 */
public interface DateFormatHolder {
}
