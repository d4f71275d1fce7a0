/*
 * Draws a face icon behind calendar days, or a filter icon instead when statIcon is false. The
 * constructor reads the darkMode preference and uses iconId to pick a drawable from one of two
 * sets of 17. It may then replace that drawable with a filter drawable looked up by name.
 * shouldDecorate chooses days by mode, and decorate sets that drawable as their background. With
 * mode 0 only days after today match; any other mode matches all days.
 */
package decor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kr.co.brivitia.bokgi.R;

public class FaceCannotIcon implements DayViewDecorator {

    /**
     * Kept after construction but read only inside the constructor.
     */
    public SharedPreferences prefs;
    public Drawable icon;
    /**
     * Read on every shouldDecorate call, so changing it later changes which days match.
     */
    public int mode;

    /**
     * An iconId outside 0 to 16 leaves icon null when statIcon is true, since no case assigns it.
     */
    public FaceCannotIcon(Activity activity, int iconId, int mode, boolean statIcon) {

        this.mode = mode;

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // darkMode defaults to false when the key was never stored.
        boolean darkMode = prefs.getBoolean("darkMode", false);
        if(darkMode){
            // Dark set: iconId n loads dark_face_cannot_n.
            switch (iconId) {
                case 0:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_0, null);
                    break;
                case 1:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_1, null);
                    break;
                case 2:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_2, null);
                    break;
                case 3:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_3, null);
                    break;
                case 4:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_4, null);
                    break;
                case 5:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_5, null);
                    break;
                case 6:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_6, null);
                    break;
                case 7:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_7, null);
                    break;
                case 8:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_8, null);
                    break;
                case 9:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_9, null);
                    break;
                case 10:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_10, null);
                    break;
                case 11:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_11, null);
                    break;
                case 12:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_12, null);
                    break;
                case 13:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_13, null);
                    break;
                case 14:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_14, null);
                    break;
                case 15:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_15, null);
                    break;
                case 16:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_cannot_16, null);
                    break;
            }
        }else{
            // Light set with the same numbering: iconId 7 loads face_cannot_7.
            switch (iconId) {
                case 0:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_0, null);
                    break;
                case 1:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_1, null);
                    break;
                case 2:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_2, null);
                    break;
                case 3:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_3, null);
                    break;
                case 4:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_4, null);
                    break;
                case 5:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_5, null);
                    break;
                case 6:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_6, null);
                    break;
                case 7:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_7, null);
                    break;
                case 8:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_8, null);
                    break;
                case 9:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_9, null);
                    break;
                case 10:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_10, null);
                    break;
                case 11:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_11, null);
                    break;
                case 12:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_12, null);
                    break;
                case 13:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_13, null);
                    break;
                case 14:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_14, null);
                    break;
                case 15:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_15, null);
                    break;
                case 16:
                    icon = activity.getResources().getDrawable(R.mipmap.face_cannot_16, null);
                    break;
            }
        }
        // When statIcon is false, the drawable chosen above is discarded. In dark mode every
        // iconId gets dark_filter_icon_others. In light mode iconId is only a name suffix, even
        // outside 0 to 16; for example, 3 gives filter_icon_others_3. getIdentifier returns 0 for
        // a missing name, and getDrawable then throws Resources.NotFoundException.
        if(!statIcon) {
            // not a stat icon: use the filter icon instead
            if(prefs.getBoolean("darkMode", false))
                icon = activity.getResources().getDrawable(activity.getResources().getIdentifier("dark_filter_icon_others", "mipmap", activity.getPackageName()), null);
            else
                icon = activity.getResources().getDrawable(activity.getResources().getIdentifier("filter_icon_others_"+iconId, "mipmap", activity.getPackageName()), null);
        }
    }

    /**
     * With mode 0, only states for which state.isAfter(CalendarDay.today()) is true match. Any other mode matches
     * every state.
     */
    @Override
    public boolean shouldDecorate(CalendarDay state) {
        if(mode ==0){
            // Days are compared by date: with today being the 10th, only the 11th and later match.
            // When both classes use mode 0, today itself is left to FaceCanIcon.
            return state.isAfter(CalendarDay.today());
        }else{
            // Any non-zero mode, negative values included, decorates every day the calendar asks
            // about.
            return true;
        }
    }

    @Override
    public void decorate(DayViewFacade l) {
        // Each matching day gets the same Drawable instance.
        l.setBackgroundDrawable(icon);
    }

}
