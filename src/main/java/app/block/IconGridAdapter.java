package app.block;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import listener.IconSelectionListener;

/**
 * Icon picker of IconEditDialog: one row per icon group, titled with its name and followed by the
 * group's images, four to a line. Group n (1-based) holds the mipmaps icon_<n*100 + k> that exist,
 * k counting from 0 (the condition icons 740-747 are group 7). A tap reports the image number to
 * listener through ItemClickListener.
 */
public class IconGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int COLUMNS = 4;

    public final ArrayList<String> groupNames;
    /** Block colour type, picks the icon background icon_<groupId>_<skin>. */
    public final int groupId;
    public final String blockTitle;
    public final IconSelectionListener listener;
    public final Context context;
    public final SharedPreferences prefs;
    /** Image numbers of each group, in groupNames order. */
    public final ArrayList<ArrayList<Integer>> groupImages = new ArrayList<>();
    public final int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());
    public final int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Resources.getSystem().getDisplayMetrics());

    public IconGridAdapter(ArrayList<String> groupNames, int groupId, String blockTitle, IconSelectionListener listener, Context context) {
        this.groupNames = groupNames;
        this.groupId = groupId;
        this.blockTitle = blockTitle;
        this.listener = listener;
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (int group = 1; group <= groupNames.size(); group++) {
            ArrayList<Integer> images = new ArrayList<>();
            for (int k = 0; k < 100; k++) {
                int imageNum = group * 100 + k;
                if (context.getResources().getIdentifier("icon_" + imageNum, "mipmap", context.getPackageName()) == 0) {
                    continue;
                }
                images.add(imageNum);
            }
            groupImages.add(images);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(group) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout group = (LinearLayout) holder.itemView;
        group.removeAllViews();
        boolean dark = prefs.getBoolean("darkMode", false);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        title.setTextColor(ContextCompat.getColor(context, dark ? R.color.dark_textDark : R.color.textDark));
        title.setText(groupNames.get(position));
        group.addView(title);

        ArrayList<Integer> images = groupImages.get(position);
        LinearLayout line = null;
        for (int i = 0; i < images.size(); i++) {
            if (i % COLUMNS == 0) {
                line = new LinearLayout(context);
                line.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineParams.setMargins(0, gap, 0, 0);
                line.setLayoutParams(lineParams);
                group.addView(line);
            }
            ImageButton cell = new ImageButton(context);
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
            cellParams.weight = 1;
            cell.setLayoutParams(cellParams);
            cell.setBackgroundResource(context.getResources().getIdentifier(dark ? "dark_icon_" + groupId : "icon_" + groupId + "_" + prefs.getInt("skinIdx", 0), "drawable", context.getPackageName()));
            cell.setImageResource(context.getResources().getIdentifier("icon_" + images.get(i), "mipmap", context.getPackageName()));
            cell.setOnClickListener(new ItemClickListener(this, images.get(i)));
            line.addView(cell);
        }
        // Pads the last line so its cells keep the width of a full one.
        int rest = images.size() % COLUMNS;
        if (rest != 0) {
            for (int i = rest; i < COLUMNS; i++) {
                ImageButton filler = new ImageButton(context);
                LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                fillerParams.weight = 1;
                filler.setLayoutParams(fillerParams);
                filler.setBackground(null);
                line.addView(filler);
            }
        }
        group.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public int getItemCount() {
        return groupNames.size();
    }
}
