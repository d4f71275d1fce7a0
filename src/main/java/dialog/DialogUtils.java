package dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Small view helpers shared by dialogs, adapters and activities.
 */
public class DialogUtils {

    /**
     * Converts value in the given unit (TypedValue.COMPLEX_UNIT_DIP ...) to pixels with the
     * system display metrics.
     */
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Sets the image named name of the given resource type ("mipmap", "drawable") on view.
     */
    public static void setIcon(Fragment fragment, Resources res, String name, String type, ImageView view) {
        view.setImageResource(res.getIdentifier(name, type, fragment.requireContext().getPackageName()));
    }

    /**
     * Sets the background named name on view and returns context's Resources for the next
     * lookup.
     */
    public static Resources resolveResources(Context context, Resources res, String name, String type, View view) {
        view.setBackgroundResource(res.getIdentifier(name, type, context.getPackageName()));
        return context.getResources();
    }

    /**
     * Appends item index of list to builder and returns the text, e.g. "icon_" + 12.
     */
    public static String appendItemAt(List<?> list, int index, StringBuilder builder) {
        return builder.append(list.get(index)).toString();
    }
}
