package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.support.AppUtils;
import chart.ChartListener;
import compat.ViewTints;
import theme.ThemeColors;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

/*
 * Statistics screen. Applies the dark or the skin-based light theme colors and icons to its views.
 */
public class StatisticsFragment extends Fragment implements ChartListener {

    /**
     * These four fields must be set before applyTheme runs. It reads prefs, activity, context and
     * rootView without null checks, so any of them still null makes it throw.
     */
    public SharedPreferences prefs;
    public View rootView;
    public Context context;
    public Activity activity;

    // Index of the selected skin, used as suffix of color and image resource names
    public int skinIndex = 0;

    /**
     * applyTheme does not look up the views held in these fields. They must already be bound, or
     * the first setTextColor, setColorFilter or tint call on a null field throws.
     */
    public Button headerButton;
    public TextView basicValueText;
    public TextView advancedTitleText;
    public TextView summaryText1, summaryText2, summaryText3, summaryText4, summaryText5, summaryText6;

    public LinearLayout achieveBarFive, achieveBarFour, achieveBarThree, achieveBarTwo, achieveBarOne;
    public ImageView achieveImageOne, achieveImageTwo, achieveImageThree, achieveImageFour, achieveImageFive;

    public LinearLayout activityBox;
    public TextView goalText;
    public TextView activityText;
    public TextView activityValue1, activityValue2, activityValue3, activityValue4, activityValue5;
    public TextView activityLabel1, activityLabel2, activityLabel3, activityLabel4, activityLabel5,
            activityLabel6, activityLabel7, activityLabel8, activityLabel9, activityLabel10;

    public TextView achieveActValue1, achieveActValue2, achieveActValue3, achieveActValue4, achieveActValue5;
    public TextView achieveActLabel1, achieveActLabel2, achieveActLabel3, achieveActLabel4, achieveActLabel5;

    public LinearLayout moodBarOne, moodBarTwo, moodBarThree, moodBarFour, moodBarFive;

    public ImageView detailIcon1, detailIcon2, detailIcon3, detailIcon4, detailIcon5;

    public LinearLayout daysBarOne, daysBarTwo, daysBarThree, daysBarFour, daysBarFive, daysBarSix, daysBarSeven;

    public ImageView daysFaceFive, daysFaceFour, daysFaceThree, daysFaceTwo, daysFaceOne;

    public TextView sleepText1, sleepText2, sleepText3;

    // Applies dark mode or the selected skin's colors to the statistics screen and the bottom navigation.
    public final void applyTheme(View view) {
        // Most lookups go through the view passed in. The activity arrows, the achieve-act arrows,
        // the three sleep titles and the six "hide" layouts come from rootView instead, so each id
        // must exist in the tree it is looked up in. A missing id gives null and a throw at its
        // first use. A view of another type than the cast fails here with ClassCastException.
        RelativeLayout statisticsBg = (RelativeLayout) view.findViewById(R.id.statistics_bg);
        ImageView basicImg = (ImageView) view.findViewById(R.id.static_basic_img);
        ImageView advancedImg = (ImageView) view.findViewById(R.id.static_advanced_img);
        TextView basicTitle = (TextView) view.findViewById(R.id.static_basic_title);
        TextView daysTitle = (TextView) view.findViewById(R.id.static_days_title);
        LinearLayout weekBox = (LinearLayout) view.findViewById(R.id.week_box);
        TextView weekText1 = (TextView) view.findViewById(R.id.week_text_1);
        TextView weekText2 = (TextView) view.findViewById(R.id.week_text_2);
        TextView weekText3 = (TextView) view.findViewById(R.id.week_text_3);
        TextView weekText4 = (TextView) view.findViewById(R.id.week_text_4);
        TextView weekText5 = (TextView) view.findViewById(R.id.week_text_5);
        TextView weekText6 = (TextView) view.findViewById(R.id.week_text_6);
        TextView weekText7 = (TextView) view.findViewById(R.id.week_text_7);
        TextView weekDone = (TextView) view.findViewById(R.id.week_done);
        TextView weekTotal = (TextView) view.findViewById(R.id.week_total);
        TextView successTitle = (TextView) view.findViewById(R.id.static_success_title);
        LinearLayout achieveBox = (LinearLayout) view.findViewById(R.id.achieve_box);
        TextView achieveText5 = (TextView) view.findViewById(R.id.achieve_text5);
        TextView achieveText4 = (TextView) view.findViewById(R.id.achieve_text4);
        TextView achieveText3 = (TextView) view.findViewById(R.id.achieve_text3);
        TextView achieveText2 = (TextView) view.findViewById(R.id.achieve_text2);
        TextView achieveText1 = (TextView) view.findViewById(R.id.achieve_text1);
        ImageButton goalBtn = (ImageButton) view.findViewById(R.id.static_goal_btn);
        TextView habitTitle = (TextView) view.findViewById(R.id.static_habit_title);
        LinearLayout habitBox = (LinearLayout) view.findViewById(R.id.habit_box);
        LinearLayout filterBgBox = (LinearLayout) view.findViewById(R.id.filter_bg_box);
        ImageView activityImg = (ImageView) rootView.findViewById(R.id.activity_img);
        ImageButton activityLeftArrow = (ImageButton) rootView.findViewById(R.id.activity_left_arrow);
        ImageButton activityRightArrow = (ImageButton) rootView.findViewById(R.id.activity_right_arrow);
        TextView advancedText = (TextView) view.findViewById(R.id.static_advanced);
        TextView rateText = (TextView) view.findViewById(R.id.static_rate);
        TextView trafficText = (TextView) view.findViewById(R.id.static_traffic);
        TextView associatedText = (TextView) view.findViewById(R.id.static_associated);
        ConstraintLayout achieveActBox = (ConstraintLayout) view.findViewById(R.id.achieve_act_box);
        TextView achieveActText1 = (TextView) view.findViewById(R.id.achieve_act_text_1);
        TextView achieveActText2 = (TextView) view.findViewById(R.id.achieve_act_text_2);
        TextView achieveActText3 = (TextView) view.findViewById(R.id.achieve_act_text_3);
        TextView achieveActText4 = (TextView) view.findViewById(R.id.achieve_act_text_4);
        TextView achieveActText5 = (TextView) view.findViewById(R.id.achieve_act_text_5);
        ImageButton achieveActLeftArrow = (ImageButton) rootView.findViewById(R.id.achieve_act_left_arrow);
        ImageButton achieveActRightArrow = (ImageButton) rootView.findViewById(R.id.achieve_act_right_arrow);
        TextView moodTitle = (TextView) view.findViewById(R.id.static_mood);
        ConstraintLayout moodBox = (ConstraintLayout) view.findViewById(R.id.mood_box);
        TextView dayTitle = (TextView) view.findViewById(R.id.static_day);
        ConstraintLayout moodDaysBox = (ConstraintLayout) view.findViewById(R.id.mood_days_box);
        TextView daysText1 = (TextView) view.findViewById(R.id.days_text_1);
        TextView daysText2 = (TextView) view.findViewById(R.id.days_text_2);
        TextView daysText3 = (TextView) view.findViewById(R.id.days_text_3);
        TextView daysText4 = (TextView) view.findViewById(R.id.days_text_4);
        TextView daysText5 = (TextView) view.findViewById(R.id.days_text_5);
        TextView daysText6 = (TextView) view.findViewById(R.id.days_text_6);
        TextView daysText7 = (TextView) view.findViewById(R.id.days_text_7);
        TextView sleepTitle = (TextView) view.findViewById(R.id.static_sleep);
        LinearLayout sleepBgBox = (LinearLayout) view.findViewById(R.id.sleep_bg_box);
        TextView sleepTitle1 = (TextView) rootView.findViewById(R.id.sleep_title_1);
        TextView sleepTitle2 = (TextView) rootView.findViewById(R.id.sleep_title_2);
        TextView sleepTitle3 = (TextView) rootView.findViewById(R.id.sleep_title_3);
        ConstraintLayout sleepGraphBox = (ConstraintLayout) view.findViewById(R.id.sleep_graph_box);
        LinearLayout actTrafficHide = (LinearLayout) rootView.findViewById(R.id.act_traffic_hide);
        LinearLayout trafficActHide = (LinearLayout) rootView.findViewById(R.id.traffic_act_hide);
        LinearLayout achieveActHide = (LinearLayout) rootView.findViewById(R.id.achieve_act_hide);
        LinearLayout achieveMoodHide = (LinearLayout) rootView.findViewById(R.id.achieve_mood_hide);
        LinearLayout daysAchieveHide = (LinearLayout) rootView.findViewById(R.id.days_achieve_hide);
        LinearLayout sleepGraphHide = (LinearLayout) rootView.findViewById(R.id.sleep_graph_hide);

        // The status bar is colored first, apart from the branch below. Both reads of "darkMode"
        // default to false, so a missing preference gives the skin-based light look.
        if (prefs.getBoolean("darkMode", false)) {
            // In dark mode the status bar takes the fixed dark_bg color, whatever skinIndex holds.
            activity.getWindow().setStatusBarColor(ThemeColors.getColor(context, R.color.dark_bg));
        } else {
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIndex, "bg_"));
        }

        // The achievement bars and all face images are set before the dark/light split. So they
        // follow skinIndex in dark mode too, and darkMode never changes them.
        android.support.v4.media.a_2.e(context, skinIndex, "achieve_5_", achieveBarFive);
        android.support.v4.media.a_2.e(context, skinIndex, "achieve_4_", achieveBarFour);
        android.support.v4.media.a_2.e(context, skinIndex, "achieve_3_", achieveBarThree);
        android.support.v4.media.a_2.e(context, skinIndex, "achieve_2_", achieveBarTwo);
        android.support.v4.media.a_2.e(context, skinIndex, "achieve_1_", achieveBarOne);
        // The achievement faces pair by number: achieveImageOne takes the face_act_1_ set and
        // achieveImageFive the face_act_5_ set.
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_1_").append(skinIndex).toString(), "mipmap", achieveImageOne);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_2_").append(skinIndex).toString(), "mipmap", achieveImageTwo);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_3_").append(skinIndex).toString(), "mipmap", achieveImageThree);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_4_").append(skinIndex).toString(), "mipmap", achieveImageFour);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_5_").append(skinIndex).toString(), "mipmap", achieveImageFive);
        // The detail icons run in the opposite order: detailIcon1 takes face_act_5_ and
        // detailIcon5 takes face_act_1_. Keep this pairing if the detail rows are reordered.
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_5_").append(skinIndex).toString(), "mipmap", detailIcon1);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_4_").append(skinIndex).toString(), "mipmap", detailIcon2);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_3_").append(skinIndex).toString(), "mipmap", detailIcon3);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_2_").append(skinIndex).toString(), "mipmap", detailIcon4);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_1_").append(skinIndex).toString(), "mipmap", detailIcon5);
        // The day faces pair by name, from daysFaceFive with face_act_5_ down to daysFaceOne with
        // face_act_1_.
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_5_").append(skinIndex).toString(), "mipmap", daysFaceFive);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_4_").append(skinIndex).toString(), "mipmap", daysFaceFour);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_3_").append(skinIndex).toString(), "mipmap", daysFaceThree);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_2_").append(skinIndex).toString(), "mipmap", daysFaceTwo);
        androidx.activity.j_2.i(context, context.getResources(), android.support.v4.media.c_2.g("face_act_1_").append(skinIndex).toString(), "mipmap", daysFaceOne);

        // In the dark branch every color comes from fixed R.color dark_* values, so skinIndex has
        // no effect here. Headers and values use dark_title_top, and titles and body text use
        // dark_textDark.
        if (prefs.getBoolean("darkMode", false)) {
            statisticsBg.setBackgroundColor(ThemeColors.getColor(context, R.color.dark_bg));
            headerButton.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            basicImg.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            basicTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            daysTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            basicValueText.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_normal", "drawable", weekBox);
            weekText1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText6.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekText7.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekDone.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            weekTotal.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            advancedTitleText.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            advancedImg.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText1.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText2.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText3.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText4.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText5.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            summaryText6.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            successTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_normal", "drawable", achieveBox);
            achieveText5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveText4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveText3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveText2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveText1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            goalText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            goalBtn.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            habitTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_normal", "drawable", activityBox);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_normal", "drawable", habitBox);
            androidx.activity.k_2.e(context, getResources(), "dark_filterbackground", "drawable", filterBgBox);
            activityImg.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            activityText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityValue1.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            activityValue2.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            activityValue3.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            activityValue4.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            activityValue5.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            activityLabel1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel6.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel7.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel8.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel9.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLabel10.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            activityLeftArrow.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            activityRightArrow.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            advancedText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            rateText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            trafficText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            associatedText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            // These four cards are ConstraintLayouts and go through a_2.f. The LinearLayout cards
            // in this branch go through k_2.e. The light branch below keeps the same pairing.
            android.support.v4.media.a_2.f(context, getResources(), "dark_card_view_normal", "drawable", achieveActBox);
            achieveActValue1.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActValue2.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActValue3.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActValue4.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActValue5.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActText1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActText2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActText3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActText4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActText5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLabel1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLabel2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLabel3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLabel4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLabel5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            achieveActLeftArrow.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            achieveActRightArrow.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            moodTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            android.support.v4.media.a_2.f(context, getResources(), "dark_card_view_normal", "drawable", moodBox);
            dayTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            android.support.v4.media.a_2.f(context, getResources(), "dark_card_view_normal", "drawable", moodDaysBox);
            daysText1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText4.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText5.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText6.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            daysText7.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepTitle.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_normal", "drawable", sleepBgBox);
            sleepTitle1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepTitle2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepTitle3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepText1.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepText2.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            sleepText3.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            android.support.v4.media.a_2.f(context, getResources(), "dark_card_view_normal", "drawable", sleepGraphBox);

            // In dark mode the seven day bars and five mood bars get a plain background tint list
            // from dark_icon_2 and dark_icon_3. The light branch instead passes the skin prefixes
            // icon_2_ and icon_3_ to a_2.e.
            ViewTints.setBackgroundTintList(daysBarOne, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarTwo, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarThree, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarFour, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarFive, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarSix, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(daysBarSeven, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(moodBarOne, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));
            ViewTints.setBackgroundTintList(moodBarTwo, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));
            ViewTints.setBackgroundTintList(moodBarThree, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));
            ViewTints.setBackgroundTintList(moodBarFour, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));
            ViewTints.setBackgroundTintList(moodBarFive, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));
            // These are the same six "hide" layouts the light branch sets, here with the dark_
            // variant of the drawable name.
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", actTrafficHide);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", trafficActHide);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", achieveActHide);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", achieveMoodHide);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", daysAchieveHide);
            androidx.activity.k_2.e(context, getResources(), "dark_card_view_free_hide", "drawable", sleepGraphHide);
            // Change bottom navigation colors
            MainActivity.bottomNavigation.setBackgroundColor(ThemeColors.getColor(context, R.color.dark_tab_bg));
            // MainActivity.bottomNavigation is a static field and must be non-null when this runs.
            // getColorStateList with a Theme argument needs API 23 or later, and passing null
            // leaves theme attributes in the selector unresolved. The dark selector is the same
            // for every skinIndex.
            MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.dark_tab_selector_color, null));
        } else {
            // In the light branch, headers, values and section titles take the skin color for the
            // given prefix and skinIndex. The week, achievement, activity-label and day texts keep
            // the fixed R.color.textDark for every skin.
            statisticsBg.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "bg_"));
            headerButton.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            basicImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            basicTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            daysTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            basicValueText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            // The light cards use the same drawable names as the dark branch without the dark_
            // prefix. A card drawable added here needs its dark_ counterpart in the branch above.
            androidx.activity.k_2.e(context, getResources(), "card_view_normal", "drawable", weekBox);
            weekText1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText6.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekText7.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekDone.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            weekTotal.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            advancedTitleText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            advancedImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText4.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText5.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            summaryText6.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            successTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            androidx.activity.k_2.e(context, getResources(), "card_view_normal", "drawable", achieveBox);
            achieveText5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveText4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveText3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveText2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveText1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            // The goal text uses the skin's textDark_ color, while the achievement texts above it
            // use the fixed textDark.
            goalText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            goalBtn.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            habitTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            androidx.activity.k_2.e(context, getResources(), "card_view_normal", "drawable", activityBox);
            androidx.activity.k_2.e(context, getResources(), "card_view_normal", "drawable", habitBox);
            androidx.activity.k_2.e(context, getResources(), "filterbackground", "drawable", filterBgBox);
            activityImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityText.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityValue1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityValue2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityValue3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityValue4.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityValue5.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityLabel1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel6.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel7.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel8.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel9.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            activityLabel10.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            // In light mode both activity arrows are tinted with the skin's bg_ color, not with
            // title_top_ as in dark mode.
            activityLeftArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            activityRightArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            advancedText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            rateText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            trafficText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            associatedText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            android.support.v4.media.a_2.f(context, getResources(), "card_view_normal", "drawable", achieveActBox);
            achieveActValue1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActValue2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActValue3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActValue4.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActValue5.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActText1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActText2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActText3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActText4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActText5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActLabel1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActLabel2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActLabel3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActLabel4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            achieveActLabel5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            // These arrows use bg_ like the activity arrows above, so they take the same color as
            // the screen background of the selected skin.
            achieveActLeftArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            achieveActRightArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            moodTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            android.support.v4.media.a_2.f(context, getResources(), "card_view_normal", "drawable", moodBox);
            dayTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            android.support.v4.media.a_2.f(context, getResources(), "card_view_normal", "drawable", moodDaysBox);
            daysText1.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText2.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText3.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText4.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText5.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText6.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            daysText7.setTextColor(ThemeColors.getColor(context, R.color.textDark));
            sleepTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            androidx.activity.k_2.e(context, getResources(), "card_view_normal", "drawable", sleepBgBox);
            // The sleep titles and texts use the skin's title_top_ here but dark_textDark in the
            // dark branch, so they stand out as values only in light mode.
            sleepTitle1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepTitle2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepTitle3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepText1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepText2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepText3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            android.support.v4.media.a_2.f(context, getResources(), "card_view_normal", "drawable", sleepGraphBox);
            // Unlike the dark branch, the day and mood bars here go through a_2.e with the icon_2_
            // and icon_3_ prefixes. moodBarFive alone is tinted through ViewTints, with the
            // icon_3_ skin color as a one-color list.
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarOne);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarTwo);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarThree);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarFour);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarFive);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarSix);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_2_", daysBarSeven);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_3_", moodBarOne);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_3_", moodBarTwo);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_3_", moodBarThree);
            android.support.v4.media.a_2.e(context, skinIndex, "icon_3_", moodBarFour);
            ViewTints.setBackgroundTintList(moodBarFive, ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "icon_3_")));
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", actTrafficHide);
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", trafficActHide);
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", achieveActHide);
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", achieveMoodHide);
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", daysAchieveHide);
            androidx.activity.k_2.e(context, getResources(), "card_view_free_hide", "drawable", sleepGraphHide);

            // Set tab item icon colors based on the skin index
            MainActivity.bottomNavigation.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "tab_bg_"));
            // The background above is set for any skinIndex, but the icon tint changes only for
            // skinIndex 0 to 16. Each of these has its own selector, for example skinIndex 3 uses
            // tab_selector_color_3. A skin outside that range needs its own case here to get a
            // matching tab tint.
            switch (skinIndex) {
                case 0:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_0, null));
                    break;
                case 1:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_1, null));
                    break;
                case 2:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_2, null));
                    break;
                case 3:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_3, null));
                    break;
                case 4:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_4, null));
                    break;
                case 5:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_5, null));
                    break;
                case 6:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_6, null));
                    break;
                case 7:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_7, null));
                    break;
                case 8:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_8, null));
                    break;
                case 9:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_9, null));
                    break;
                case 10:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_10, null));
                    break;
                case 11:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_11, null));
                    break;
                case 12:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_12, null));
                    break;
                case 13:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_13, null));
                    break;
                case 14:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_14, null));
                    break;
                case 15:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_15, null));
                    break;
                case 16:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_16, null));
                    break;
                // Any other skinIndex leaves the item icon tint list as it was. After a switch
                // from dark mode, the dark selector then stays while the background has already
                // taken the skin's tab_bg_ color. Returning here has the same effect as break,
                // since nothing follows the switch.
                default:
                    return;
            }
        }
    }
}
