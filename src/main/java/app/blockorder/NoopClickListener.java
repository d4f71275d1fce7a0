/*
 * Stateless dialog button handler that does nothing. The single INSTANCE can be shared by any
 * number of dialogs.
 */
package app.blockorder;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
