// TedImagePicker branch of app.listeners.MenuClickListener (R8 lambda group), moved out of
// MenuClickListener.java (cut, not copied): kind 0 is a TedImagePickerActivity click lambda
// calling the activity's private (obfuscated) method; the app gets it from the served
// tedimagepicker library. Kept verbatim; this file is not part of the build (see README).
package app.listeners;

import android.view.View;

import app.support.AppUtils;

import gun0912.tedimagepicker.TedImagePickerActivity;

// Fields kind, owner and the constructor are in MenuClickListener.java; the case below sat first in its
// onClick switch.
public final class MenuClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TedImagePickerActivity picker = (TedImagePickerActivity) this.owner;
                int i = TedImagePickerActivity.X;
                AppUtils.checkNotNullNamed(picker, "this$0");
                picker.S();
                return;
        }
    }
}
