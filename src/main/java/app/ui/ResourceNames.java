package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** Resources looked up by name and type in the app's package. */
public final class ResourceNames {

    /** Sets the background resource found by name and type. */
    public static void setBackgroundByName(Context context, Resources res, String name, String type, View view) {
        view.setBackgroundResource(res.getIdentifier(name, type, context.getPackageName()));
    }

    /** Sets the image resource found by name and type. */
    public static void setImageByName(Context context, Resources res, String name, String type, ImageView view) {
        view.setImageResource(res.getIdentifier(name, type, context.getPackageName()));
    }

    /** Id of the resource found by name and type in the fragment's package. */
    public static int idByName(Fragment fragment, Resources res, String name, String type) {
        return res.getIdentifier(name, type, fragment.requireContext().getPackageName());
    }
}
