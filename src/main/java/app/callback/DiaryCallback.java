package app.callback;

/**
 * Host of DiaryAdapter (DiaryActivity); the adapter's listeners cast it back.
 */
public interface DiaryCallback {
}
