/*
 * A dialog click listener told apart only by an integer index, with four shared instances for
 * indexes 0 through 3.
 */
package app.stats;

import android.content.DialogInterface;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener
{
    public static final SwitchDialogClickListener instanceZero  = new SwitchDialogClickListener(0);
    public static final SwitchDialogClickListener instanceOne   = new SwitchDialogClickListener(1);
    public static final SwitchDialogClickListener instanceTwo   = new SwitchDialogClickListener(2);
    public static final SwitchDialogClickListener instanceThree = new SwitchDialogClickListener(3);
    /**
     * Index 3, and any other value outside 0 to 2, takes the default branch.
     */
    public final int index;

    public SwitchDialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // None of the variants does anything beyond the dialog's own handling
        switch(index) {
            case 0: break;
            case 1: break;
            case 2: break;
            default: break;
        }
    }
}
