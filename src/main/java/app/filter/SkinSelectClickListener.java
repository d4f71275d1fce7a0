/*
 * Reacts to a tap on one skin choice in SkinMonthActivity: plays click feedback, stores skinIndex
 * in the activity's skinIdx, has the activity recolour itself, then gives the matching skin box a
 * border drawable. In dark mode the border is dark_card_view_border; otherwise skin n gets
 * card_view_border_n, looked up by name at run time. The activity's public fields carry all the
 * shared state, so this listener keeps nothing beyond its two final fields.
 */
package app.filter;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Objects;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;

public final class SkinSelectClickListener implements View.OnClickListener {
    public final SkinMonthActivity activity;
    /**
     * Expected range is 0 to 16; any other value still updates skinIdx and recolours the activity,
     * but the switch returns before any border is set.
     */
    public final int skinIndex;

    public SkinSelectClickListener(SkinMonthActivity activity, int skinIndex) {
        this.activity = activity;
        this.skinIndex = skinIndex;
    }

    @Override
    public final void onClick(View v) {
        int idx = skinIndex;
        // Fails with NullPointerException when built with a null activity, before any feedback
        // plays or state changes.
        Objects.requireNonNull(activity);
        ClickFeedback.perform(v.getContext());
        //선택된스킨변경
        activity.skinIdx = idx;
        // Called after skinIdx is stored, so the recolouring sees the new skin rather than the
        // previous one.
        activity.applySkinColors();

        LinearLayout currentSkinBox;
        int border;
        // Dark mode is read from the activity's prefs on every click and counts as off when the
        // key is missing.
        if(activity.prefs.getBoolean("darkMode", false)) {
            // Switches on activity.skinIdx, set from skinIndex just above, while the light branch
            // switches on skinIndex itself.
            switch (activity.skinIdx) {
                default: return;
                case 0: currentSkinBox =  activity.skinBox0;break;
                case 1: currentSkinBox =  activity.skinBox1;break;
                case 2: currentSkinBox =  activity.skinBox2;break;
                case 3: currentSkinBox =  activity.skinBox3;break;
                case 4: currentSkinBox =  activity.skinBox4;break;
                case 5: currentSkinBox =  activity.skinBox5;break;
                case 6: currentSkinBox =  activity.skinBox6;break;
                case 7: currentSkinBox =  activity.skinBox7;break;
                case 8: currentSkinBox =  activity.skinBox8;break;
                case 9: currentSkinBox =  activity.skinBox9;break;
                case 10: currentSkinBox =  activity.skinBox10;break;
                case 11: currentSkinBox =  activity.skinBox11;break;
                case 12: currentSkinBox =  activity.skinBox12;break;
                case 13: currentSkinBox =  activity.skinBox13;break;
                case 14: currentSkinBox =  activity.skinBox14;break;
                case 15: currentSkinBox =  activity.skinBox15;break;
                case 16: currentSkinBox =  activity.skinBox16;break;
            }
            // Every dark-mode box gets the same drawable; getIdentifier looks it up by name in the
            // app's own package and returns 0 when no such drawable exists.
            border =  activity.getResources().getIdentifier("dark_card_view_border","drawable", activity.getPackageName());
        } else {
            switch (skinIndex) {
                default: return;
                // The name is built from the index, so skin 3 asks for card_view_border_3; the
                // cases differ only in which box field they pick.
                case 0: currentSkinBox =  activity.skinBox0;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 1: currentSkinBox =  activity.skinBox1;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 2: currentSkinBox =  activity.skinBox2;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 3: currentSkinBox =  activity.skinBox3;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 4: currentSkinBox =  activity.skinBox4;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 5: currentSkinBox =  activity.skinBox5;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 6: currentSkinBox =  activity.skinBox6;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 7: currentSkinBox =  activity.skinBox7;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 8: currentSkinBox =  activity.skinBox8;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 9: currentSkinBox =  activity.skinBox9;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 10: currentSkinBox =  activity.skinBox10;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 11: currentSkinBox =  activity.skinBox11;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 12: currentSkinBox =  activity.skinBox12;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 13: currentSkinBox =  activity.skinBox13;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 14: currentSkinBox =  activity.skinBox14;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 15: currentSkinBox =  activity.skinBox15;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
                case 16: currentSkinBox =  activity.skinBox16;border =  activity.getResources().getIdentifier("card_view_border_"+skinIndex,"drawable", activity.getPackageName());break;
            }
        }
        // Only the chosen box is changed; this method touches no other box. An id of 0 from a
        // failed lookup clears this box's background instead of setting a border.
        currentSkinBox.setBackgroundResource(border);
    }
}
