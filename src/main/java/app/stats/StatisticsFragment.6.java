package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import chart.ChartListener;

import androidx.appcompat.widget.u0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

/**
 * Shows two lists in pages of five rows, one for the face buttons and one for the traffic-light
 * buttons. Tab changes from ChartListener reload the data and redraw the page.
 */
public class StatisticsFragment extends Fragment implements ChartListener {

    public Activity activity;
    public Context context;
    public SharedPreferences prefs;
    public TextView titleText, subtitleText, dateText, summaryText;
    public ImageView headerIcon, selectedIcon;
    public int itemWidth;
    public int barMaxWidth;
    public int skinIndex = 0;
    /**
     * Holds the block of the last tab reported through onTabChanged.
     */
    public int currentBlockId = 0;

    // 얼굴그림
    public final ArrayList<Integer> achieveIds = new ArrayList<Integer>();
    /**
     * These lists are read at the same index as achieveIds, so each must be at least as long as
     * achieveIds or the paging loop throws IndexOutOfBoundsException.
     */
    public final ArrayList<Integer> achieveColors = new ArrayList<Integer>();
    public final ArrayList<Integer> achieveCounts = new ArrayList<Integer>();
    /**
     * One-based page number. Page 1 covers indices 0 to 4, page 2 covers 5 to 9.
     */
    public int achievePage = 1;
    public TextView achieveActSeqOne, achieveActSeqTwo, achieveActSeqThree, achieveActSeqFour, achieveActSeqFive;
    public TextView achieveActCountOne, achieveActCountTwo, achieveActCountThree, achieveActCountFour, achieveActCountFive;
    public TextView achieveActTextOne, achieveActTextTwo, achieveActTextThree, achieveActTextFour, achieveActTextFive;
    public ImageView achieveActImageOne, achieveActImageTwo, achieveActImageThree, achieveActImageFour, achieveActImageFive;
    public ImageButton achieveActButtonOne, achieveActButtonTwo, achieveActButtonThree, achieveActButtonFour, achieveActButtonFive;
    /**
     * Selected face button, 1 to 5. Any other value leaves every button in its "g_" image.
     */
    public int faceType = 5;

    // 신호등
    public final ArrayList<Integer> colorIds = new ArrayList<Integer>();
    /**
     * Read at the same index as colorIds, so it must be at least as long as colorIds.
     */
    public final ArrayList<Integer> colorCounts = new ArrayList<Integer>();
    public int colorPage = 1;
    /**
     * Selected light: 1 is green, 2 is yellow and 3 is red. Any other value leaves all three
     * lights gray.
     */
    public int colorSelected = 1;
    /**
     * Row k (0 to 4) uses dayText25+k for its number, dayIcon26+k for its icon, the k-th name
     * field and dayText36+k for its count. The name fields are dayText30, 31, 33, 34 and 35, with
     * no 32.
     */
    public TextView dayText25, dayText26, dayText27, dayText28, dayText29; // 순번
    public ImageView dayIcon26, dayIcon27, dayIcon28, dayIcon29, dayIcon30; // 이모전
    public TextView dayText30, dayText31, dayText33, dayText34, dayText35; // 이름
    public TextView dayText36, dayText37, dayText38, dayText39, dayText40; // 개수
    public ImageButton trafficGreenButton, trafficYellowButton, trafficRedButton;

    @Override
    public void onTabChanged(int blockId) {
        // The block id is stored before the reload and redraw, so both calls run with the new
        // tab's id.
        currentBlockId = blockId;

        loadIconDiffs();

        refreshPage();
    }

    @Override
    public void onTabUnselected(int blockId) { }

    /**
     * Each button gets its own listener with its position captured. A click redraws the whole page
     * so the highlight moves.
     */
    public final View.OnClickListener createFaceClickListener(final int position) {
        return v -> {
            faceType = position;
            showFacePage();
        };
    }

    /**
     * Redraws the current face page. Each row is reset to placeholders first, so rows past the end
     * of the list never keep data from an earlier page.
     */
    public final void showFacePage() {

        // This is the first sequence number shown, e.g. page 2 gives 6 to 10.
        int one = ((achievePage - 1) * 5) + 1;
        achieveActSeqOne.setText("" + one);
        achieveActSeqTwo.setText("" + (one + 1));
        achieveActSeqThree.setText("" + (one + 2));
        achieveActSeqFour.setText("" + (one + 3));
        achieveActSeqFive.setText("" + (one + 4));
        // All five buttons get the "g_" image first. The switch below then swaps only the selected
        // one to its "face_" image.
        u0_2.k(context, context.getResources(), "g_face_act_5_" + skinIndex, "mipmap", achieveActButtonFive);
        u0_2.k(context, context.getResources(), "g_face_act_4_" + skinIndex, "mipmap", achieveActButtonFour);
        u0_2.k(context, context.getResources(), "g_face_act_3_" + skinIndex, "mipmap", achieveActButtonThree);
        u0_2.k(context, context.getResources(), "g_face_act_2_" + skinIndex, "mipmap", achieveActButtonTwo);
        u0_2.k(context, context.getResources(), "g_face_act_1_" + skinIndex, "mipmap", achieveActButtonOne);

        switch (faceType) {
            case 1: {
                u0_2.k(context, context.getResources(), "face_act_1_" + skinIndex, "mipmap", achieveActButtonOne);
                break;
            }
            case 2: {
                u0_2.k(context, context.getResources(), "face_act_2_" + skinIndex, "mipmap", achieveActButtonTwo);
                break;
            }
            case 3: {
                u0_2.k(context, context.getResources(), "face_act_3_" + skinIndex, "mipmap", achieveActButtonThree);
                break;
            }
            case 4: {
                u0_2.k(context, context.getResources(), "face_act_4_" + skinIndex, "mipmap", achieveActButtonFour);
                break;
            }
            case 5: {
                u0_2.k(context, context.getResources(), "face_act_5_" + skinIndex, "mipmap", achieveActButtonFive);
                break;
            }
        }

        // 아래 아이콘
        achieveActImageOne.setImageResource(0);
        achieveActImageTwo.setImageResource(0);
        achieveActImageThree.setImageResource(0);
        achieveActImageFour.setImageResource(0);
        achieveActImageFive.setImageResource(0);
        android.support.v4.media.c_2.j(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageOne);
        android.support.v4.media.c_2.j(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageTwo);
        android.support.v4.media.c_2.j(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageThree);
        android.support.v4.media.c_2.j(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageFour);
        android.support.v4.media.c_2.j(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageFive);

        // 이름
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, achieveActTextOne);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, achieveActTextTwo);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, achieveActTextThree);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, achieveActTextFour);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, achieveActTextFive);

        // 개수
        achieveActCountOne.setText("0");
        achieveActCountTwo.setText("0");
        achieveActCountThree.setText("0");
        achieveActCountFour.setText("0");
        achieveActCountFive.setText("0");

        // 한 페이지에 5개씩 표시
        int i = (achievePage * 5);
        int e = (achievePage - 1) == 0 ? 0 : (achievePage - 1) * 5;
        int j = Math.min(i, achieveIds.size());
        for (; e < j; e++) {
            // e % 5 picks the row, e.g. index 7 goes to row three.
            switch (e % 5) {
                case 0: {
                    // The count text comes from achieveColors, while the skin drawable index below
                    // comes from achieveCounts.
                    achieveActCountOne.setText("" + achieveColors.get(e));
                    achieveActTextOne.setText(getNameByBlockId(achieveIds.get(e)));
                    // The block's mipmap icon is applied first and the skin drawable second, both
                    // to the same view.
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageOne);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + achieveCounts.get(e) + "_" + skinIndex, "drawable", achieveActImageOne);
                    break;
                }
                case 1: {
                    achieveActCountTwo.setText("" + achieveColors.get(e));
                    achieveActTextTwo.setText(getNameByBlockId(achieveIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageTwo);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + achieveCounts.get(e) + "_" + skinIndex, "drawable", achieveActImageTwo);
                    break;
                }
                case 2: {
                    achieveActCountThree.setText("" + achieveColors.get(e));
                    achieveActTextThree.setText(getNameByBlockId(achieveIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageThree);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + achieveCounts.get(e) + "_" + skinIndex, "drawable", achieveActImageThree);
                    break;
                }
                case 3: {
                    achieveActCountFour.setText("" + achieveColors.get(e));
                    achieveActTextFour.setText(getNameByBlockId(achieveIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageFour);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + achieveCounts.get(e) + "_" + skinIndex, "drawable", achieveActImageFour);
                    break;
                }
                case 4: {
                    achieveActCountFive.setText("" + achieveColors.get(e));
                    achieveActTextFive.setText(getNameByBlockId(achieveIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageFive);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + achieveCounts.get(e) + "_" + skinIndex, "drawable", achieveActImageFive);
                    break;
                }
            }
        }
    }

    /**
     * Redraws the current traffic page with the same five-row paging and reset rules as
     * showFacePage.
     */
    public final void showTrafficPage() {
        int one = ((colorPage - 1) * 5) + 1;
        dayText25.setText("" + one);
        dayText26.setText("" + (one + 1));
        dayText27.setText("" + (one + 2));
        dayText28.setText("" + (one + 3));
        dayText29.setText("" + (one + 4));

        // 이모전
        dayIcon26.setImageResource(0);
        dayIcon27.setImageResource(0);
        dayIcon28.setImageResource(0);
        dayIcon29.setImageResource(0);
        dayIcon30.setImageResource(0);

        // Every row's icon follows colorSelected, not the entry's own data.
        android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon26);
        android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon27);
        android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon28);
        android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon29);
        android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon30);

        a_2.m(prefs, "lang", "", activity, R.string.icon_title, dayText30);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, dayText31);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, dayText33);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, dayText34);
        a_2.m(prefs, "lang", "", activity, R.string.icon_title, dayText35);

        // 개수
        dayText36.setText("0");
        dayText37.setText("0");
        dayText38.setText("0");
        dayText39.setText("0");
        dayText40.setText("0");

        // All lights are set to gray before only the selected one is lit.
        u0_2.k(context, context.getResources(), "traffic_gray", "mipmap", trafficGreenButton);
        u0_2.k(context, context.getResources(), "traffic_gray", "mipmap", trafficYellowButton);
        u0_2.k(context, context.getResources(), "traffic_gray", "mipmap", trafficRedButton);

        switch (colorSelected) {
            case 1: {
                // getIdentifier returns 0 when the name is not found, which leaves this button
                // without an image.
                trafficGreenButton.setImageResource(context.getResources().getIdentifier("traffic_green", "mipmap", context.getPackageName()));
                break;
            }
            case 2: {
                trafficYellowButton.setImageResource(context.getResources().getIdentifier("traffic_yellow", "mipmap", context.getPackageName()));
                break;
            }
            case 3: {
                trafficRedButton.setImageResource(context.getResources().getIdentifier("traffic_red", "mipmap", context.getPackageName()));
                break;
            }
        }

        // 한 페이지에 5개씩 표시
        int i = (colorPage * 5);
        int e = (colorPage - 1) == 0 ? 0 : (colorPage - 1) * 5;
        int j = Math.min(i, colorIds.size());
        for (; e < j; e++) {
            switch (e % 5) {
                case 0: {
                    dayText36.setText("" + colorCounts.get(e));
                    dayText30.setText(getNameByBlockId(colorIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon26);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon26);
                    break;
                }
                case 1: {
                    dayText37.setText("" + colorCounts.get(e));
                    dayText31.setText(getNameByBlockId(colorIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon27);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon27);
                    break;
                }
                case 2: {
                    dayText38.setText("" + colorCounts.get(e));
                    dayText33.setText(getNameByBlockId(colorIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon28);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon28);
                    break;
                }
                case 3: {
                    dayText39.setText("" + colorCounts.get(e));
                    dayText34.setText(getNameByBlockId(colorIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon29);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon29);
                    break;
                }
                case 4: {
                    dayText40.setText("" + colorCounts.get(e));
                    dayText35.setText(getNameByBlockId(colorIds.get(e)));
                    androidx.activity.j_2.i(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon30);
                    android.support.v4.media.c_2.j(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon30);
                    break;
                }
            }
        }
    }

}
