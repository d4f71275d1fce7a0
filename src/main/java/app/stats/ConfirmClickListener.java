package app.stats;

/**
 * Shared stateless instance for a BackupFileActivity error dialog; the click does nothing beyond
 * letting the dialog close.
 */
public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
    }
}
