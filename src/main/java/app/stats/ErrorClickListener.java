package app.stats;

/**
 * Shared stateless instance for a BackupFileActivity error dialog; the click does nothing beyond
 * letting the dialog close.
 */
public final class ErrorClickListener implements android.content.DialogInterface.OnClickListener {
    public static final ErrorClickListener INSTANCE = new ErrorClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
    }
}
