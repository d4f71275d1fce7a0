// TedImagePicker branch of app.listeners.NavClickListener (R8 lambda group), moved out of
// NavClickListener.java (cut, not copied): kind 0 is TedImagePickerActivity's drawer toggle over
// the activity's private binding; the app gets it from the served tedimagepicker library. Kept
// verbatim; this file is not part of the build (see README).
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.support.AppUtils;

import binding.MainBinding;

import drawer.DrawerUtils;

import gun0912.tedimagepicker.TedImagePickerActivity;

// Fields kind, owner and the constructor are in NavClickListener.java; the case below sat first in its
// onClick switch.
public final class NavClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TedImagePickerActivity picker = (TedImagePickerActivity) this.owner;
                int i = TedImagePickerActivity.X;
                AppUtils.checkNotNullNamed(picker, "this$0");
                MainBinding mainBinding = picker.Q;
                if (mainBinding != null) {
                    DrawerLayout drawerLayout = mainBinding.drawerLayout;
                    AppUtils.checkNotNullParam(drawerLayout, "binding.drawerLayout");
                    // An open drawer is closed. Otherwise the drawer at 8388611 (Gravity.START) is
                    // opened with animation. If no drawer has that gravity,
                    // IllegalArgumentException is thrown.
                    if (DrawerUtils.isOpen(drawerLayout)) {
                        DrawerUtils.close(drawerLayout);
                        return;
                    } else if (!DrawerUtils.isOpen(drawerLayout)) {
                        View startDrawer = drawerLayout.d(8388611);
                        if (startDrawer != null) {
                            drawerLayout.o(startDrawer, true);
                            return;
                        }
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
                    } else {
                        return;
                    }
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
