/*
 * Stateless dialog button listener that does nothing; the shared instance lets callers reuse one
 * object.
 */
package app.filter.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override public final void onClick(DialogInterface dialog, int which) {}
}
