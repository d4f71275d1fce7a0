/*
 * Dialog click listener tagged with a type number; the three shared instances carry 0, 1 and 2,
 * and every type does nothing on click, so any of them serves a button that only closes the
 * dialog.
 */
package app.stats;

public final class TypedDialogListener implements android.content.DialogInterface.OnClickListener {
    public static final TypedDialogListener TAB_LISTENER = new TypedDialogListener(0);
    public static final TypedDialogListener GOAL_LISTENER = new TypedDialogListener(1);
    public static final TypedDialogListener BACKUP_LISTENER = new TypedDialogListener(2);

    public final int type;

    public TypedDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // 어느 경우에도 동작 없음
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
