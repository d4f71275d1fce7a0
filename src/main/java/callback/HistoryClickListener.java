package callback;

/**
 * Host of WheelHistoryAdapter (WheelHistoryActivity); the row listeners cast it back.
 */
public interface HistoryClickListener {
}
