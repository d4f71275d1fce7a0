package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chart.ChartListener;
import app.db.Block;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import kr.co.brivitia.bokgi.R;

import java.util.ArrayList;

/**
 * Statistics screen that lists entries five at a time, one per row, each with a name, a value and
 * a change indicator. It also receives chart callbacks through ChartListener.
 */
public class StatisticsFragment extends androidx.fragment.app.o_2 implements ChartListener {

    public TextView activityCurrentMonth;
    public TextView activityBlockText;
    public TextView activityStat4;
    public TextView activityStat5;
    public TextView activityStat6;
    public TextView activityStat7;
    public TextView activityStat8;
    public TextView activityStat9;
    public TextView activityStat10;
    public SharedPreferences prefs;
    public Activity activity;
    public int skinIndex = 0;
    public Context context;
    public ArrayList<Block> achieveItems = new ArrayList<Block>();
    public TextView dayLabel18;
    public TextView dayLabel19;
    public TextView dayLabel20;
    public TextView dayLabel27;
    public TextView dayLabel28;
    public TextView dayLabel29;
    public TextView dayLabel30;
    public TextView dayLabel31;
    public ImageView dayIcon1;
    public ImageView dayIcon2;
    public ImageView dayIcon3;
    public ImageView dayIcon31;
    public ImageView dayIcon32;
    public ImageView dayIcon7;
    public ImageView dayIcon10;
    public ImageView dayIcon13;
    public ImageView dayIcon16;
    public ImageView dayIcon19;
    public TextView change1View;        // reused naming for value view
    public TextView change2View;
    public TextView change3View;
    public TextView change4View;
    public TextView change5View;
    /**
     * These four lists are parallel and read at the same index, so iconColors, iconCounts and
     * changes must each hold at least iconIds.size() entries.
     */
    public final ArrayList<Integer> iconIds = new ArrayList<>();
    public final ArrayList<Integer> iconColors = new ArrayList<>();
    public final ArrayList<Integer> iconCounts = new ArrayList<>();
    public final ArrayList<Integer> changes = new ArrayList<>();
    public int barMaxWidth;
    public int barMaxHeight;
    /**
     * Page numbers start at 1. Page 1 covers indexes 0 to 4, page 2 covers 5 to 9, and so on.
     */
    public int iconPage = 1;
    public int itemWidth;
    /**
     * 0 selects the "all" filter label. Ids 1 to 16 may use a built-in localized name. Higher ids
     * always take their name from achieveItems.
     */
    public int currentBlockId = 0;

    // Fills the five rows of the current icon page (five entries per page)
    public final void refreshPage() {

        // This is the rank shown in the first row. For iconPage 3 it is 11, so the five labels
        // read 11 to 15.
        int tmpPrev = (iconPage-1) * 5 + 1;
        dayLabel27.setText(tmpPrev + "");
        dayLabel28.setText((tmpPrev+1)+ "");
        dayLabel29.setText((tmpPrev+2)+ "");
        dayLabel30.setText((tmpPrev+3)+ "");
        dayLabel31.setText((tmpPrev+4)+ "");

        if(currentBlockId == 0) {
            activityBlockText.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon_filter_all, prefs.getString("lang", "")));
        }else if(currentBlockId <= 16){
            // While the "block"+id flag is false, the localized basic_block string for that id is
            // shown. Once it is true, the name comes from achieveItems instead.
            if(!prefs.getBoolean("block" + currentBlockId, false)){
                activityBlockText.setText(LocaleUtils.getLocalizedString(E(), AppUtils.getStringRes("basic_block", currentBlockId), prefs.getString("lang", "")));
            } else {
                // findBlockIndex() must return a valid position in achieveItems, or get() throws.
                activityBlockText.setText(achieveItems.get(findBlockIndex()).name);
            }
        }else{
            activityBlockText.setText(achieveItems.get(findBlockIndex()).name);
        }

        dayIcon1.setImageResource(0);dayIcon2.setImageResource(0);dayIcon31.setImageResource(0);dayIcon32.setImageResource(0);dayIcon3.setImageResource(0);
        android.support.v4.media.c_2.j(context,O(),"icon_4_"+skinIndex, "drawable", dayIcon1);
        android.support.v4.media.c_2.j(context,O(),"icon_4_"+skinIndex, "drawable", dayIcon2);
        android.support.v4.media.c_2.j(context,O(),"icon_4_"+skinIndex, "drawable", dayIcon31);
        android.support.v4.media.c_2.j(context,O(),"icon_4_"+skinIndex, "drawable", dayIcon32);
        android.support.v4.media.c_2.j(context,O(),"icon_4_"+skinIndex, "drawable", dayIcon3);

        androidx.fragment.app.a_2.m(prefs,"lang","",activity, R.string.icon_title, activityStat4);
        androidx.fragment.app.a_2.m(prefs,"lang","",activity, R.string.icon_title, activityStat5);
        androidx.fragment.app.a_2.m(prefs,"lang","",activity, R.string.icon_title, activityStat6);
        androidx.fragment.app.a_2.m(prefs,"lang","",activity, R.string.icon_title, activityStat7);
        androidx.fragment.app.a_2.m(prefs,"lang","",activity, R.string.icon_title, activityStat8 );

        activityStat9.setText("0");
        activityStat10.setText("0");
        dayLabel18.setText("0");
        dayLabel19.setText("0");
        dayLabel20.setText("0");

        android.support.v4.media.c_2.j(context, O(), "graph_none", "mipmap", dayIcon7);
        android.support.v4.media.c_2.j(context, O(), "graph_none", "mipmap", dayIcon10);
        android.support.v4.media.c_2.j(context, O(), "graph_none", "mipmap", dayIcon13);
        android.support.v4.media.c_2.j(context, O(), "graph_none", "mipmap", dayIcon16);
        android.support.v4.media.c_2.j(context, O(), "graph_none", "mipmap", dayIcon19);

        change1View.setText("0");
        change2View.setText("0");
        change3View.setText("0");
        change4View.setText("0");
        change5View.setText("0");
        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));

        // This is the first list index for the page, (iconPage - 1) * 5. The end is capped at the
        // list size. With 12 entries on page 3, the loop runs over indexes 10 and 11 only, and
        // rows 3 to 5 keep their defaults. A page past the end runs no iterations.
        int startIdx = iconPage - 1;
        if (startIdx != 0) startIdx *= 5;
        int endIdx = Math.min(iconPage * 5, iconIds.size());

        for(int i=startIdx; i<endIdx; i++){
            // Position within the page, from 0 to 4, which selects the row to fill.
            int removerIdx = i % 5;
            String number = ""+iconColors.get(i);
            String up = ""+changes.get(i);
            // A decrease is shown as its magnitude. A change of -3 displays "3" in blue with
            // graph_down, and +2 displays "2" in red with graph_up.
            String down = ""+ changes.get(i)*-1;

            switch (removerIdx) {
                case 0:
                    activityStat9.setText(number);
                    activityStat4.setText(getNameByBlockId(iconIds.get(i)));
                    androidx.activity.j_2.i(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon1);
                    android.support.v4.media.c_2.j(this.context, O(),"icon_" + iconCounts.get(i) + "_" + skinIndex, "drawable", dayIcon1);
                    // The continue moves on to the next entry, so a zero change keeps the gray "0"
                    // and the graph_none image set above. The branch below is reached only for
                    // negative values.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change1View.setText(down);
                        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon7.setBackgroundResource(O().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change1View.setText(up);
                        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon7.setBackgroundResource(O().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 1:
                    activityStat10.setText(number);
                    activityStat5.setText(getNameByBlockId(iconIds.get(i)));
                    androidx.activity.j_2.i(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon2);
                    android.support.v4.media.c_2.j(this.context, O(),"icon_" + iconCounts.get(i) + "_" + skinIndex, "drawable", dayIcon2);
                    // Same rule as the first row. A zero change keeps the defaults for row 2.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change2View.setText(down);
                        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon10.setBackgroundResource(O().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change2View.setText(up);
                        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon10.setBackgroundResource(O().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 2:
                    dayLabel18.setText(number);
                    activityStat6.setText(getNameByBlockId(iconIds.get(i)));
                    androidx.activity.j_2.i(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon31);
                    android.support.v4.media.c_2.j(this.context, O(),"icon_" + iconCounts.get(i) + "_" + skinIndex, "drawable", dayIcon31);
                    // A zero change keeps the defaults for row 3.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change3View.setText(down);
                        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon13.setBackgroundResource(O().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change3View.setText(up);
                        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon13.setBackgroundResource(O().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 3:
                    dayLabel19.setText(number);
                    activityStat7.setText(getNameByBlockId(iconIds.get(i)));
                    androidx.activity.j_2.i(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon32);
                    android.support.v4.media.c_2.j(this.context, O(),"icon_" + iconCounts.get(i) + "_" + skinIndex, "drawable", dayIcon32);
                    // A zero change keeps the defaults for row 4.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change4View.setText(down);
                        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon16.setBackgroundResource(O().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change4View.setText(up);
                        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon16.setBackgroundResource(O().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 4:
                    dayLabel20.setText(number);
                    activityStat8.setText(getNameByBlockId(iconIds.get(i)));
                    androidx.activity.j_2.i(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon3);
                    android.support.v4.media.c_2.j(this.context, O(),"icon_" + iconCounts.get(i) + "_" + skinIndex, "drawable", dayIcon3);
                    // A zero change keeps the defaults for row 5.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change5View.setText(down);
                        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon19.setBackgroundResource(O().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change5View.setText(up);
                        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon19.setBackgroundResource(O().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
