// TedImagePicker branch of app.listeners.ActionClickListener (R8 lambda group), moved out of
// ActionClickListener.java (cut, not copied): kind 0 is TedImagePickerActivity's album-list toggle
// over the activity's private binding; the app gets it from the served tedimagepicker library.
// Kept verbatim; this file is not part of the build (see README).
package app.listeners;

import android.view.View;

import app.support.AppUtils;

import binding.MainBinding;

import gun0912.tedimagepicker.TedImagePickerActivity;

// Fields kind, owner and the constructor are in ActionClickListener.java; the case below sat first in its
// onClick switch.
public final class ActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TedImagePickerActivity picker = (TedImagePickerActivity) this.owner;
                int i = TedImagePickerActivity.X;
                AppUtils.checkNotNullNamed(picker, "this$0");
                MainBinding mainBinding = picker.Q;
                // A null binding is reported through throwUninitialized. The throw null after it
                // makes sure this branch never continues.
                if (mainBinding != null) {
                    // Inverts the stored drawer state, so each click flips between open and
                    // closed.
                    mainBinding.setDrawerOpen(!mainBinding.drawerOpen);
                    return;
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
