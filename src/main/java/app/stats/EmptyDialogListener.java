/*
 * Shared no-op click listener for dialog buttons whose only job is letting the dialog close.
 */
package app.stats;

public final class EmptyDialogListener implements android.content.DialogInterface.OnClickListener {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 동작 없음
    }
}
