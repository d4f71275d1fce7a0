/*
 * Dialog button listener whose three shared constants differ only in their kind code; onClick
 * ignores both the dialog and the pressed button.
 */
package app.stats;

import android.content.DialogInterface;

/**
 * All three shared instances do nothing on click.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * The constants hold no state besides kind, so one may be attached to any number of dialogs.
     */
    public static final NoOpClickListener CLOSE_LISTENER = new NoOpClickListener(0);
    public static final NoOpClickListener SEARCH_LISTENER = new NoOpClickListener(1);
    public static final NoOpClickListener BACKUP_LISTENER = new NoOpClickListener(2);
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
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
