/*
 * Draws a face icon behind calendar days up to and including today. The constructor reads the
 * darkMode preference once and uses iconId to pick from one of two parallel sets of 17 mipmap
 * drawables. mode controls matching: shouldDecorate accepts days only when mode is 0, and decorate
 * sets the chosen drawable as each match's background. A change to the preference or the id takes
 * effect only in a new instance.
 */
package decor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kr.co.brivitia.bokgi.R;

/**
 * With mode 0, this class and FaceCannotIcon split the calendar at today: this one matches today
 * and earlier, and FaceCannotIcon matches only later days.
 */
public class FaceCanIcon implements DayViewDecorator {
    /**
     * Public and mutable; decorate reads the field on each call, so a reassignment is seen by
     * later decorations.
     */
    public Drawable icon;
    /**
     * Read on every shouldDecorate call, so changing it after construction changes which days
     * match.
     */
    public int mode;

    /**
     * iconId picks one of 17 drawables, 0 to 16. Any other value matches no case and leaves icon
     * null, and decorate then passes that null on.
     */
    public FaceCanIcon(Activity activity, int iconId, int mode) {

        // Stored before the preference lookup; mode has no effect on which drawable is chosen.
        this.mode = mode;

        // The darkMode key defaults to false, so the light set is used when the preference was
        // never stored.
        boolean darkMode=PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("darkMode", false);
        if(darkMode){
            // Dark set: iconId n loads dark_face_can_n; for example, 5 gives dark_face_can_5.
            switch (iconId) {
                case 0:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_0, null);
                    break;
                case 1:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_1, null);
                    break;
                case 2:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_2, null);
                    break;
                case 3:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_3, null);
                    break;
                case 4:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_4, null);
                    break;
                case 5:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_5, null);
                    break;
                case 6:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_6, null);
                    break;
                case 7:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_7, null);
                    break;
                case 8:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_8, null);
                    break;
                case 9:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_9, null);
                    break;
                case 10:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_10, null);
                    break;
                case 11:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_11, null);
                    break;
                case 12:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_12, null);
                    break;
                case 13:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_13, null);
                    break;
                case 14:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_14, null);
                    break;
                case 15:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_15, null);
                    break;
                case 16:
                    icon = activity.getResources().getDrawable(R.mipmap.dark_face_can_16, null);
                    break;
            }

        }else {
            // Light set with the same 0 to 16 numbering: iconId 5 gives face_can_5.
            switch (iconId) {
                case 0:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_0, null);
                    break;
                case 1:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_1, null);
                    break;
                case 2:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_2, null);
                    break;
                case 3:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_3, null);
                    break;
                case 4:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_4, null);
                    break;
                case 5:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_5, null);
                    break;
                case 6:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_6, null);
                    break;
                case 7:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_7, null);
                    break;
                case 8:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_8, null);
                    break;
                case 9:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_9, null);
                    break;
                case 10:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_10, null);
                    break;
                case 11:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_11, null);
                    break;
                case 12:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_12, null);
                    break;
                case 13:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_13, null);
                    break;
                case 14:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_14, null);
                    break;
                case 15:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_15, null);
                    break;
                case 16:
                    icon = activity.getResources().getDrawable(R.mipmap.face_can_16, null);
                    break;
            }
        }
    }

    /**
     * Any mode other than 0 makes this false for every state. With mode 0, a state matches when it
     * equals CalendarDay.today() or when state.isBefore(CalendarDay.today()) is true.
     */
    @Override
    public boolean shouldDecorate(CalendarDay state) {
        // Worked example with mode 0 and today being the 10th: the 10th matches through equals,
        // the 9th through isBefore, and the 11th fails both.
        return mode==0 && (state.equals(CalendarDay.today()) || state.isBefore(CalendarDay.today()));
    }

    @Override
    public void decorate(DayViewFacade l) {
        // Each matching day gets this same Drawable instance as its background.
        l.setBackgroundDrawable(icon);
    }
}
