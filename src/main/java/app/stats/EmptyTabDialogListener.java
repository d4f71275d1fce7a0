/*
 * Shared no-op click listener, a second single instance, for dialog buttons that just close.
 */
package app.stats;

public final class EmptyTabDialogListener implements android.content.DialogInterface.OnClickListener {
    public static final EmptyTabDialogListener INSTANCE = new EmptyTabDialogListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 동작 없음
    }
}
