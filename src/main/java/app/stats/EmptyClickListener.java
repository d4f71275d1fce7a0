/*
 * A single shared, stateless click listener whose onClick does nothing.
 */
package app.stats;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener
{
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    @Override
    public void onClick(View v) {
    }
}
