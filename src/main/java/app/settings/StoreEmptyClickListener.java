/*
 * A stateless click handler that does nothing, shared through the single INSTANCE so one object
 * serves every view that uses it.
 */
package app.settings;

import android.view.View;

import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StoreEmptyClickListener implements View.OnClickListener {

    public static final StoreEmptyClickListener INSTANCE = new StoreEmptyClickListener();

    // Consumes the click without any action.
    @Override
    public final void onClick(View it) {
        return;
    }
}
