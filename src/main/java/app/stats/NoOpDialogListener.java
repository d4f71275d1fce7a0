/*
 * Dialog click listener whose every kind returns at once, so a button given one of the three
 * shared instances gets only the dialog's default dismissal.
 */
package app.stats;

public final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Shared instances for kinds 0, 1 and 2. The kind value changes nothing in onClick.
     */
    public static final NoOpDialogListener firstInstance = new NoOpDialogListener(0);
    public static final NoOpDialogListener secondInstance = new NoOpDialogListener(1);
    public static final NoOpDialogListener thirdInstance = new NoOpDialogListener(2);
    public final int kind;

    public NoOpDialogListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
