/*
 * Sets a background icon on each calendar day listed in tags. The constructor picks one drawable
 * by name from the mipmap resources, using iconId and, for iconId -1 to -5, also trinary.
 * shouldDecorate then checks whether the day is in the list, and decorate applies that one
 * drawable to every matching day.
 */
package decor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

public class FaceActIcon implements DayViewDecorator {
    public final Drawable icon;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list change which
     * days match.
     */
    public final ArrayList<CalendarDay> tags;

    /**
     * iconId is an Integer, so a null value throws NullPointerException when the switch unboxes
     * it.
     */
    public FaceActIcon(Activity activity, ArrayList<CalendarDay> tags, Integer iconId, int trinary) {

        Drawable temp = activity.getResources().getDrawable(R.mipmap.c_face_act_5_1, null);
        // For negative ids -1 to -5 the name is c_face_act_<n>_<trinary>, where n is the absolute
        // value of iconId. For example, iconId -3 with trinary 2 resolves c_face_act_3_2.
        switch(iconId){
            case -5:
                // trinary is appended unchecked, so a value with no matching resource name fails
                // at getDrawable like an unknown id does.
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_face_act_5_"+trinary, "mipmap", activity.getPackageName()), null);
                break;
            case -4:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_face_act_4_"+trinary, "mipmap", activity.getPackageName()), null);
                break;
            case -3:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_face_act_3_"+trinary, "mipmap", activity.getPackageName()), null);
                break;
            case -2:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_face_act_2_"+trinary, "mipmap", activity.getPackageName()), null);
                break;
            case -1:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_face_act_1_"+trinary, "mipmap", activity.getPackageName()), null);
                break;
            // Cases 740 to 747 build the same c_icon_<id> name that the default branch would
            // build, so they resolve the same way.
            case 740:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_740", "mipmap", activity.getPackageName()), null);
                break;
            case 741:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_741", "mipmap", activity.getPackageName()), null);
                break;
            case 742:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_742", "mipmap", activity.getPackageName()), null);
                break;
            case 743:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_743", "mipmap", activity.getPackageName()), null);
                break;
            case 744:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_744", "mipmap", activity.getPackageName()), null);
                break;
            case 745:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_745", "mipmap", activity.getPackageName()), null);
                break;
            case 746:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_746", "mipmap", activity.getPackageName()), null);
                break;
            case 747:
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_747", "mipmap", activity.getPackageName()), null);
                break;
            default:
                // Any other iconId, including negative ones outside -1 to -5, resolves
                // c_icon_<iconId>; for example, 12 gives c_icon_12. getIdentifier returns 0 when
                // no such mipmap exists, and getDrawable then throws Resources.NotFoundException.
                temp = activity.getResources().getDrawable(activity.getResources().getIdentifier("c_icon_"+iconId, "mipmap", activity.getPackageName()), null);
                break;
        }
        icon = temp;

        this.tags = tags;
    }

    @Override
    public boolean shouldDecorate(CalendarDay state) {
        // Matching depends on CalendarDay.equals through contains.
        return tags.contains(state);
    }

    @Override
    public void decorate(DayViewFacade l) {
        // Every matching day gets this same Drawable instance as its background.
        l.setBackgroundDrawable(icon);
    }

}
