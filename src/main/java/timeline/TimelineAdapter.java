/*
 * Fills each reused card of a RecyclerView with one DiaryListItem: date, mood animation, completed
 * goals, body text, sleep record, up to six photos, an icon grid and a three-colour percentage
 * bar. The constructor stores the list, the icon catalogue, photo sizes, theme index and search
 * term, and computes the text size once. onBindViewHolder reads darkMode, lang and fontIdx again
 * on every bind and builds colour and drawable names from themeIndex at runtime. Icon cells are
 * built in code for each bind by buildIconCell and buildEmptyIconCell, and goal slots are painted
 * by setGoalColor. Share, edit and delete taps pass the entry's date string as its id, and photo
 * taps pass the Uri lists; each goes through ClickFeedback first and then to the SearchListener.
 */
package timeline;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.threeten.bp.LocalDate;

import app.db.IconItem;

import dialog.DialogUtils;

import app.diary.timeline.DiaryListItem;
import app.diary.timeline.SearchListener;

import feedback.ClickFeedback;

import goal.DiaryTag;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import sleep.SleepTimeCalculator;

import app.support.AppUtils;

import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.SkinColors;
import app.ui.Streams;

/**
 * Binds diary cards for the timeline and for search results. It highlights searchTerm in the text
 * (the timeline passes "") and passes share, edit, delete and photo taps to the SearchListener.
 * Holders are reused, so every bind must set each view's colour, visibility, size and listener
 * again, or a card keeps values from the item it showed before.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Default shared preferences, loaded in the constructor. Binding reads darkMode, lang and
     * fontIdx from it on each call, so a changed setting shows on cards bound afterwards; fontSize
     * is read only once, in the constructor.
     */
    public SharedPreferences preferences;
    /**
     * Cards in adapter order; getItemCount and every bind index into it. The constructor stores
     * the caller's list reference, so the caller and this adapter work on one and the same list
     * object.
     */
    public ArrayList<DiaryListItem> items = null;
    /**
     * Icon catalogue searched by iconId during binding, to give each diary icon its imageNum and
     * name. It is scanned from the start for every icon of every card.
     */
    public ArrayList<IconItem> entries;
    public Activity activity;
    public SearchListener listener;
    /**
     * Photo side lengths in pixels, written straight into layout params: single for one photo in a
     * row, pair for two, triple for three. The constructor sets all three.
     */
    public int singleImageSize = 0;
    public int pairImageSize = 0;
    public int tripleImageSize = 0;
    /**
     * Diary text size, applied with COMPLEX_UNIT_DIP both in the holder constructor and on each
     * bind. The constructor derives it from the font's base size and the fontSize preference.
     */
    public float textSize = 0;
    public Context context;
    /**
     * Text to highlight in diary bodies. An empty value turns highlighting off, and the value must
     * not be null because binding calls isEmpty on it.
     */
    public String searchTerm = "";
    /**
     * Appended to resource names such as card_view_normal_, diary_detail_date_, icon_<n>_ and
     * gif_face_act_<a>_, and passed to AppUtils and SkinColors, so the resource set must contain
     * names for every index used here.
     */
    public int themeIndex;
    /**
     * Side of each icon button and the base width of every grid cell, 36dp converted through
     * DialogUtils.
     */
    public final int iconSize = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f);
    /**
     * Top margin above each icon grid row. Unlike the fields around it, it converts 8dp with the
     * system display metrics.
     */
    public final int rowSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().getDisplayMetrics());
    /**
     * Gap between an icon button and its label.
     */
    public final int labelMargin = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f);
    /**
     * Width in pixels of a full progress bar; each colour segment gets its share of it according
     * to its icon count.
     */
    public final int barWidth = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f);

    /**
     * Makes the share button's handler for one card. The entry id and the card's shareBox view are
     * captured when the card is bound, so a recycled holder needs a new handler on every bind or a
     * tap would act on the entry it showed before.
     */
    public final View.OnClickListener createShareListener(final String entryId, final LinearLayout shareBox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback runs before the callback on every tap handled by this adapter.
                ClickFeedback.perform(v.getContext());
                listener.onShare(entryId, shareBox);
            }
        };
    }

    /**
     * Edit handler, same pattern as share: it captures only the id, and listener is read when the
     * tap happens.
     */
    public final View.OnClickListener createEditListener(final String entryId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.onEdit(entryId);
            }
        };
    }

    /**
     * Delete handler. listener is read at tap time, not when the handler is made, so it must be
     * set before any card can be tapped.
     */
    public final View.OnClickListener createDeleteListener(final String entryId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.onDelete(entryId);
            }
        };
    }

    /**
     * When true, icon labels and the three percentage rows are shown. It is read only while
     * binding, so after it changes a card updates only when it is bound again.
     */
    public boolean detailsVisible = true;

    /**
     * Builds one grid cell: a vertical LinearLayout holding a themed ImageButton and a name label.
     * A new cell is made for every icon on every bind; the colour type picks the background
     * drawable and imageNum picks the glyph.
     */
    public final LinearLayout buildIconCell(IconItem icon) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // A fixed width of iconSize plus weight 1 lets the cells of a row share the row's leftover
        // space equally.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1f;
        cell.setLayoutParams(cellParams);
        ImageButton iconButton = new ImageButton(context);
        iconButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        int bgResId;
        // Background names are built at runtime from the colour type. Dark mode uses
        // dark_icon_<color> for every theme; light mode uses icon_<color>_<themeIndex>.
        // getIdentifier returns 0 when no drawable has that name.
        if (preferences.getBoolean("darkMode", false)) {
            if (icon.color == 4) {
                bgResId = context.getResources().getIdentifier("dark_icon_4", "drawable", context.getPackageName());
            } else {
                bgResId = context.getResources().getIdentifier("dark_icon_" + icon.color, "drawable", context.getPackageName());
            }
        } else if (icon.color == 4) {
            bgResId = context.getResources().getIdentifier("icon_4_" + themeIndex, "drawable", context.getPackageName());
        } else {
            bgResId = context.getResources().getIdentifier("icon_" + icon.color + "_" + themeIndex, "drawable", context.getPackageName());
        }
        // When bgResId is 0, setBackgroundResource leaves the button with no background at all.
        iconButton.setBackgroundResource(bgResId);
        // The glyph is looked up as the mipmap icon_<imageNum>, so imageNum must match a packaged
        // mipmap name. An unknown name gives id 0.
        int imageResId = context.getResources().getIdentifier("icon_" + icon.imageNum, "mipmap", context.getPackageName());
        iconButton.setImageResource(imageResId);
        cell.addView(iconButton);
        TextView labelView = new TextView(context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, labelMargin, 0, 0);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        // Label colour follows the darkMode preference at the moment the cell is built, so a mode
        // change reaches the grid on the next bind.
        labelView.setTextColor(preferences.getBoolean("darkMode", false)
                ? ContextCompat.getColor(context, R.color.dark_textDark)
                : ContextCompat.getColor(context, R.color.textDark));
        // Exactly two lines of height for every label, so names of one or two lines keep all cells
        // in a row the same height.
        labelView.setLines(2);
        labelView.setText(icon.name);
        labelView.setGravity(Gravity.CENTER);
        // Hidden labels use GONE, so with detailsVisible false the cell shrinks to the height of
        // its button.
        labelView.setVisibility(detailsVisible ? View.VISIBLE : View.GONE);
        cell.addView(labelView);
        return cell;
    }

    /**
     * Builds a blank filler cell with the same width, weight and button size as an icon cell.
     * Padding the last grid row with these keeps its icons in the same columns as the full rows
     * above.
     */
    public final LinearLayout buildEmptyIconCell() {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1f;
        cell.setLayoutParams(cellParams);
        ImageButton emptyButton = new ImageButton(context);
        // Removing the default ImageButton background makes the filler invisible while it still
        // takes up iconSize by iconSize.
        emptyButton.setBackground(null);
        emptyButton.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
        cell.addView(emptyButton);
        return cell;
    }

    /**
     * Holds the views of one inflated search_item card. The thirty goalSlot fields are the goal
     * markers that setGoalColor addresses by position 0 to 29.
     */
    public class DiaryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout calIconBox;
        public TextView diaryText;
        public ImageButton deleteButton;
        public ImageButton editButton;
        public TextView emptySpace;
        public TextView greenText;
        public TextView yellowText;
        public TextView redText;
        public LinearLayout greenProgress;
        public LinearLayout yellowProgress;
        public LinearLayout redProgress;
        public ImageButton shareButton;
        public TextView sleepText;
        public TextView dateText;
        public TextView monthText;
        public ImageView achieveImage;
        public ImageView picImage1;
        public ImageView picImage2;
        public ImageView picImage3;
        public ImageView picImage4;
        public ImageView picImage5;
        public ImageView picImage6;
        public LinearLayout picBox;
        public LinearLayout picBox2;
        public LinearLayout progressBox;
        public LinearLayout greenBar;
        public LinearLayout yellowBar;
        public LinearLayout redBar;
        public LinearLayout shareBox;
        public ImageView goalDetailImage;
        public LinearLayout goalDetailBox;
        public TextView goalDetailTitle;
        public View greenCircle;
        public View yellowCircle;
        public View redCircle;
        public LinearLayout goalSlot1;
        public LinearLayout goalSlot2;
        public LinearLayout goalSlot3;
        public LinearLayout goalSlot4;
        public LinearLayout goalSlot5;
        public LinearLayout goalSlot6;
        public LinearLayout goalSlot7;
        public LinearLayout goalSlot8;
        public LinearLayout goalSlot9;
        public LinearLayout goalSlot10;
        public LinearLayout goalSlot11;
        public LinearLayout goalSlot12;
        public LinearLayout goalSlot13;
        public LinearLayout goalSlot14;
        public LinearLayout goalSlot15;
        public LinearLayout goalSlot16;
        public LinearLayout goalSlot17;
        public LinearLayout goalSlot18;
        public LinearLayout goalSlot19;
        public LinearLayout goalSlot20;
        public LinearLayout goalSlot21;
        public LinearLayout goalSlot22;
        public LinearLayout goalSlot23;
        public LinearLayout goalSlot24;
        public LinearLayout goalSlot25;
        public LinearLayout goalSlot26;
        public LinearLayout goalSlot27;
        public LinearLayout goalSlot28;
        public LinearLayout goalSlot29;
        public LinearLayout goalSlot30;
        public LinearLayout timelineLine;

        /**
         * Looks up every child view once per inflated card. Each of these ids must exist in
         * search_item, since the bind code uses the fields directly.
         */
        public DiaryViewHolder(View view) {
            super(view);
            this.shareBox = view.findViewById(R.id.share_box);
            this.timelineLine = view.findViewById(R.id.timeline_line);
            this.dateText = view.findViewById(R.id.timeline_date);
            this.monthText = view.findViewById(R.id.timeline_month);
            this.achieveImage = view.findViewById(R.id.timeline_achieve);
            this.shareButton = view.findViewById(R.id.timeline_share);
            this.editButton = view.findViewById(R.id.timeline_edit);
            this.deleteButton = view.findViewById(R.id.timeline_del);
            this.progressBox = view.findViewById(R.id.timeline_progress_box);
            this.greenBar = view.findViewById(R.id.timeline_green_bar);
            this.yellowBar = view.findViewById(R.id.timeline_yellow_bar);
            this.redBar = view.findViewById(R.id.timeline_red_bar);
            this.greenProgress = view.findViewById(R.id.timeline_progress_green);
            this.greenText = view.findViewById(R.id.timeline_green_text);
            this.yellowProgress = view.findViewById(R.id.timeline_progress_yellow);
            this.yellowText = view.findViewById(R.id.timeline_yellow_text);
            this.redProgress = view.findViewById(R.id.timeline_progress_red);
            this.redText = view.findViewById(R.id.timeline_red_text);
            this.calIconBox = view.findViewById(R.id.timeline_cal_iconbox);
            this.sleepText = view.findViewById(R.id.timeline_cal_diary_sleep);
            this.diaryText = view.findViewById(R.id.timeline_cal_diary_text);
            // Font and size set here are set again on every bind, so a fontIdx change also reaches
            // cards that are rebound later.
            this.diaryText.setTypeface(FontLoader.loadTypeface(TimelineAdapter.this.context, TimelineAdapter.this.preferences.getInt("fontIdx", 0)));
            this.diaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TimelineAdapter.this.textSize);
            this.picBox = view.findViewById(R.id.timeline_main_pic_box);
            this.picImage1 = view.findViewById(R.id.timeline_picImg1);
            this.picImage2 = view.findViewById(R.id.timeline_picImg2);
            this.picImage3 = view.findViewById(R.id.timeline_picImg3);
            this.picBox2 = view.findViewById(R.id.timeline_main_pic_box2);
            this.picImage4 = view.findViewById(R.id.timeline_picImg4);
            this.picImage5 = view.findViewById(R.id.timeline_picImg5);
            this.picImage6 = view.findViewById(R.id.timeline_picImg6);
            this.emptySpace = view.findViewById(R.id.empty_space);
            this.greenCircle = view.findViewById(R.id.green_circle);
            this.yellowCircle = view.findViewById(R.id.yellow_circle);
            this.redCircle = view.findViewById(R.id.red_circle);
            this.goalDetailBox = view.findViewById(R.id.goal_detail_box);
            this.goalDetailImage = view.findViewById(R.id.goal_detail_img);
            this.goalDetailTitle = view.findViewById(R.id.goal_detail_title);
            this.goalSlot1 = view.findViewById(R.id.diary_goal_1);
            this.goalSlot2 = view.findViewById(R.id.diary_goal_2);
            this.goalSlot3 = view.findViewById(R.id.diary_goal_3);
            this.goalSlot4 = view.findViewById(R.id.diary_goal_4);
            this.goalSlot5 = view.findViewById(R.id.diary_goal_5);
            this.goalSlot6 = view.findViewById(R.id.diary_goal_6);
            this.goalSlot7 = view.findViewById(R.id.diary_goal_7);
            this.goalSlot8 = view.findViewById(R.id.diary_goal_8);
            this.goalSlot9 = view.findViewById(R.id.diary_goal_9);
            this.goalSlot10 = view.findViewById(R.id.diary_goal_10);
            this.goalSlot11 = view.findViewById(R.id.diary_goal_11);
            this.goalSlot12 = view.findViewById(R.id.diary_goal_12);
            this.goalSlot13 = view.findViewById(R.id.diary_goal_13);
            this.goalSlot14 = view.findViewById(R.id.diary_goal_14);
            this.goalSlot15 = view.findViewById(R.id.diary_goal_15);
            this.goalSlot16 = view.findViewById(R.id.diary_goal_16);
            this.goalSlot17 = view.findViewById(R.id.diary_goal_17);
            this.goalSlot18 = view.findViewById(R.id.diary_goal_18);
            this.goalSlot19 = view.findViewById(R.id.diary_goal_19);
            this.goalSlot20 = view.findViewById(R.id.diary_goal_20);
            this.goalSlot21 = view.findViewById(R.id.diary_goal_21);
            this.goalSlot22 = view.findViewById(R.id.diary_goal_22);
            this.goalSlot23 = view.findViewById(R.id.diary_goal_23);
            this.goalSlot24 = view.findViewById(R.id.diary_goal_24);
            this.goalSlot25 = view.findViewById(R.id.diary_goal_25);
            this.goalSlot26 = view.findViewById(R.id.diary_goal_26);
            this.goalSlot27 = view.findViewById(R.id.diary_goal_27);
            this.goalSlot28 = view.findViewById(R.id.diary_goal_28);
            this.goalSlot29 = view.findViewById(R.id.diary_goal_29);
            this.goalSlot30 = view.findViewById(R.id.diary_goal_30);
        }
    }

    @Override
    public int getItemCount() {
        // One card per list element. items is assigned in the constructor and must not be null
        // when the adapter is attached.
        return this.items.size();
    }

    /**
     * Rebinds a recycled card in a fixed order: colours for the current mode, tap handlers, date,
     * mood image, goals, text, sleep, photos, icon grid and progress bars. Views that one item may
     * hide, resize or fill are set again for every item, so no state is carried over from the
     * previous item in the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // 배경색 지정
        if (this.preferences.getBoolean("darkMode", false)) {
            ((DiaryViewHolder) viewHolder).editButton.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_title_top));
            ((DiaryViewHolder) viewHolder).shareButton.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_title_top));
            ((DiaryViewHolder) viewHolder).deleteButton.setColorFilter(ContextCompat.getColor(this.context, R.color.dark_title_top));

            ((DiaryViewHolder) viewHolder).diaryText.setBackgroundColor(ContextCompat.getColor(this.context, R.color.dark_bg));
            ((DiaryViewHolder) viewHolder).diaryText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark));  // 일기 본문

            ((DiaryViewHolder) viewHolder).sleepText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_title_top));  // 잠 잔 시간

            ((DiaryViewHolder) viewHolder).shareBox.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

            ((DiaryViewHolder) viewHolder).timelineLine.setBackgroundColor(ContextCompat.getColor(this.context, R.color.dark_bg));

            ((DiaryViewHolder) viewHolder).emptySpace.setTextColor(ContextCompat.getColor(this.context, R.color.dark_bg_sub));

            ((DiaryViewHolder) viewHolder).dateText.setBackgroundResource(this.context.getResources().getIdentifier("dark_diary_detail_date", "drawable", this.context.getPackageName()));//날짜
            ((DiaryViewHolder) viewHolder).dateText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark));
            ((DiaryViewHolder) viewHolder).monthText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark));

            ((DiaryViewHolder) viewHolder).greenText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark)); // 비율
            ((DiaryViewHolder) viewHolder).yellowText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark)); // 비율
            ((DiaryViewHolder) viewHolder).redText.setTextColor(ContextCompat.getColor(this.context, R.color.dark_textDark)); // 비율

            ((DiaryViewHolder) viewHolder).greenCircle.setBackgroundResource(this.context.getResources().getIdentifier("dark_green_circle", "drawable", this.context.getPackageName()));
            ((DiaryViewHolder) viewHolder).yellowCircle.setBackgroundResource(this.context.getResources().getIdentifier("dark_yellow_circle", "drawable", this.context.getPackageName()));
            ((DiaryViewHolder) viewHolder).redCircle.setBackgroundResource(this.context.getResources().getIdentifier("dark_red_circle", "drawable", this.context.getPackageName()));

            // In dark mode the three bars are tinted with fixed dark colours, the same for every
            // theme index.
            ViewCompat.setBackgroundTintList(((DiaryViewHolder) viewHolder).greenBar, ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.dark_icon_1)));
            ViewCompat.setBackgroundTintList(((DiaryViewHolder) viewHolder).yellowBar, ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(((DiaryViewHolder) viewHolder).redBar, ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.dark_icon_3)));

            ((DiaryViewHolder) viewHolder).goalDetailImage.setColorFilter(ContextCompat.getColor(this.context, R.color.title_top_0));

            ((DiaryViewHolder) viewHolder).goalDetailTitle.setTextColor(ContextCompat.getColor(this.context, R.color.title_top_0));
        } else {
            ((DiaryViewHolder) viewHolder).editButton.setColorFilter(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));
            ((DiaryViewHolder) viewHolder).shareButton.setColorFilter(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));
            ((DiaryViewHolder) viewHolder).deleteButton.setColorFilter(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));

            ((DiaryViewHolder) viewHolder).diaryText.setBackgroundColor(AppUtils.getColorId(this.context, this.themeIndex, "bg_"));
            ((DiaryViewHolder) viewHolder).diaryText.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "textDark_"));  // 일기 본문

            ((DiaryViewHolder) viewHolder).sleepText.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));  // 잠 잔시간

            ((DiaryViewHolder) viewHolder).shareBox.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal_"+this.themeIndex, "drawable", this.context.getPackageName()));

            ((DiaryViewHolder) viewHolder).emptySpace.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "diary_box_"));

            ((DiaryViewHolder) viewHolder).dateText.setBackgroundResource(this.context.getResources().getIdentifier("diary_detail_date_"+this.themeIndex, "drawable", this.context.getPackageName()));//날짜
            ((DiaryViewHolder) viewHolder).dateText.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "textDark_"));
            ((DiaryViewHolder) viewHolder).monthText.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "textDark_"));

            ((DiaryViewHolder) viewHolder).greenText.setTextColor(ContextCompat.getColor(this.context, R.color.textDark)); // 비율
            ((DiaryViewHolder) viewHolder).yellowText.setTextColor(ContextCompat.getColor(this.context, R.color.textDark)); // 비율
            ((DiaryViewHolder) viewHolder).redText.setTextColor(ContextCompat.getColor(this.context, R.color.textDark)); // 비율

            ((DiaryViewHolder) viewHolder).greenCircle.setBackgroundResource(this.context.getResources().getIdentifier("green_circle", "drawable", this.context.getPackageName()));
            ((DiaryViewHolder) viewHolder).yellowCircle.setBackgroundResource(this.context.getResources().getIdentifier("yellow_circle", "drawable", this.context.getPackageName()));
            ((DiaryViewHolder) viewHolder).redCircle.setBackgroundResource(this.context.getResources().getIdentifier("red_circle", "drawable", this.context.getPackageName()));

            // Light-mode bar tints go through SkinColors with the prefixes icon_1_, icon_2_ and
            // icon_3_ and the current theme index.
            SkinColors.tintBackground(this.context, this.themeIndex, "icon_1_", ((DiaryViewHolder) viewHolder).greenBar);
            SkinColors.tintBackground(this.context, this.themeIndex, "icon_2_", ((DiaryViewHolder) viewHolder).yellowBar);
            SkinColors.tintBackground(this.context, this.themeIndex, "icon_3_", ((DiaryViewHolder) viewHolder).redBar);

            ((DiaryViewHolder) viewHolder).goalDetailImage.setColorFilter(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));
            ((DiaryViewHolder) viewHolder).goalDetailTitle.setTextColor(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));
        }


        // 공유/수정/삭제 클릭 리스너
        ((DiaryViewHolder) viewHolder).shareButton.setOnClickListener(createShareListener(this.items.get(index).getEntry().date, ((DiaryViewHolder) viewHolder).shareBox));

        ((DiaryViewHolder) viewHolder).editButton.setOnClickListener(createEditListener(this.items.get(index).getEntry().date));
        ((DiaryViewHolder) viewHolder).deleteButton.setOnClickListener(createDeleteListener(this.items.get(index).getEntry().date));

        // 일기 일자 & 요일 설정
        LocalDate parsedDate = LocalDate.parse(this.items.get(index).getEntry().date, DateFormats.isoDateFormat);

        // Only lang exactly equal to ko selects the Korean day and month formats; any other value,
        // including the empty default, uses the general ones.
        if (this.preferences.getString("lang", "").equals("ko")) {
            ((DiaryViewHolder) viewHolder).dateText.setText(DateFormats.koreanDayWeekFormat.format(parsedDate));
            ((DiaryViewHolder) viewHolder).monthText.setText(DateFormats.koreanYearMonthFormat.format(parsedDate));
        } else {
            ((DiaryViewHolder) viewHolder).dateText.setText(DateFormats.dayWeekFormat.format(parsedDate));
            ((DiaryViewHolder) viewHolder).monthText.setText(DateFormats.monthYearFormat.format(parsedDate));
        }

        // 일기 표정 설정
        Glide.with(this.context).load(this.context.getResources().getIdentifier(
                                            "gif_face_act_" + this.items.get(index).getEntry().achieve + "_" + this.themeIndex, "raw", this.context.getPackageName())).into(((DiaryViewHolder) viewHolder).achieveImage);

        // 목표 달성 정보 설정
        LocaleUtils.setLocalizedText(this.preferences, "lang", "", this.activity, R.string.goal_title, ((DiaryViewHolder) viewHolder).goalDetailTitle);

        // 목표 슬롯 초기화 (30개)
        ((DiaryViewHolder) viewHolder).goalSlot1.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot2.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot3.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot4.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot5.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot6.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot7.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot8.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot9.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot10.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot11.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot12.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot13.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot14.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot15.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot16.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot17.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot18.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot19.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot20.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot21.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot22.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot23.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot24.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot25.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot26.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot27.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot28.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot29.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));
        ((DiaryViewHolder) viewHolder).goalSlot30.setBackgroundColor(ContextCompat.getColor(this.context, R.color.goal_transparent));

        // 목표 달성 시 슬롯 색상 설정 (달성한 순서대로)
        int i_idx = 0;
        // goal_count and i_idx both count goals met; i_idx picks the next slot, so met goals fill
        // slots from the first one in tag order.
        int goal_count = 0;
        // All thirty slots were reset to goal_transparent just above, so on a reused card only the
        // goals met in this entry show a colour.
        for (DiaryTag itemTag: this.items.get(index).getTags()) {
            // A goal counts as met once count reaches target. Example: count 3 and target 3 paint
            // the next slot; count 2 and target 3 skip it. A 31st met goal and any later one are
            // ignored by setGoalColor.
            if (itemTag.count >= itemTag.target) {
                goal_count++;
                // The slot colour comes from the tag's colour code, not from its position, so two
                // tags with the same code paint two slots in the same colour.
                setGoalColor((DiaryViewHolder) viewHolder, i_idx, itemTag.color);
                i_idx++;
            }
        }

        // The goal box is set in both branches because a reused card may still have it hidden or
        // shown from its previous item.
        if (goal_count == 0) {
            ((DiaryViewHolder) viewHolder).goalDetailBox.setVisibility(View.GONE);
        } else {
            ((DiaryViewHolder) viewHolder).goalDetailBox.setVisibility(View.VISIBLE);
        }

        // 일기 본문 설정
        ((DiaryViewHolder) viewHolder).diaryText.setTypeface(FontLoader.loadTypeface(this.context, this.preferences.getInt("fontIdx", 0)));
        ((DiaryViewHolder) viewHolder).diaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);

        // Empty text hides the body view; the old text stays in the view, but it is not visible
        // while the view is GONE.
        if (this.items.get(index).getEntry().text.equals("")) {
            ((DiaryViewHolder) viewHolder).diaryText.setVisibility(View.GONE);
        } else {
            String strBuf = this.items.get(index).getEntry().text;
            // Spans are laid over the unchanged text, so highlighting adds colour only and never
            // changes the characters shown.
            Spannable oneSpan = new SpannableStringBuilder(strBuf);
            int oneStart = 0;
            int oneEnd = 0;

            // 검색어가 나오는 곳마다 강조색 적용
            // The timeline passes an empty searchTerm, which would match at every index without
            // advancing: nothing is highlighted then.
            while (oneStart > -1 && !this.searchTerm.isEmpty()) {
                // Each search starts at the end of the previous match, so matches never overlap.
                // Example: text abab with term ab gives spans 0-2 and 2-4, then indexOf returns -1
                // and the loop stops; text aaa with term aa gives only 0-2.
                oneStart = strBuf.indexOf(this.searchTerm, oneEnd);
                // After the last search oneStart is -1 and oneEnd becomes the term length minus
                // one, but the loop condition ends the loop before that value is used again.
                oneEnd = oneStart + this.searchTerm.length();

                // No span is added for the final -1 result.
                if (oneStart != -1) {
                    ForegroundColorSpan oneFCS;

                    // Matches take the theme's title_top_ colour from AppUtils in both light and
                    // dark mode.
                    oneFCS = new ForegroundColorSpan(AppUtils.getColorId(this.context, this.themeIndex, "title_top_"));
                    // Writes each match's start and end to the debug log under an empty tag.
                    Log.d("", "######oneStart======>" + oneStart + " / oneEnd==>" + oneEnd);
                    // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to characters inserted
                    // at either edge of a match.
                    oneSpan.setSpan(oneFCS, oneStart, oneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            ((DiaryViewHolder) viewHolder).diaryText.setText(oneSpan);
            ((DiaryViewHolder) viewHolder).diaryText.setVisibility(View.VISIBLE);
        }

        // -1 marks an entry with no sleep record and hides the sleep line; any other value shows
        // at least the title and the duration.
        if (this.items.get(index).getEntry().sleepQuality != -1) {
            String strTemp = this.items.get(index).getEntry().sleepStart;
            String endTemp = this.items.get(index).getEntry().sleepEnd;
            int sleepType = this.items.get(index).getEntry().sleepQuality;

            // The first part is the localized sleep title, a space, and the duration
            // SleepTimeCalculator computes from the two stored times.
            String strSleep = LocaleUtils.getLocalizedString(this.activity, R.string.sleep_time_title, this.preferences.getString("lang", "")) + " " + SleepTimeCalculator.formatDuration(strTemp, endTemp);
            StringBuilder sleepBuilder;

            // Qualities 1 to 5 each add the same shape with their own label: the first part, " (",
            // the localized label, ")" and a line break, then start ~ end with the raw stored
            // times. Any other value apart from -1 shows only the first part, with no label and no
            // range.
            switch (sleepType) {
                case 1:
                    sleepBuilder = new StringBuilder().append(strSleep).append(" (");
                    LocaleUtils.appendLocalizedText(this.preferences, "lang", "", this.activity, R.string.sleep_q1, sleepBuilder, ")\n");
                    strSleep = sleepBuilder.append(strTemp).append(" ~ ").append(endTemp).toString();
                    break;
                case 2:
                    sleepBuilder = new StringBuilder().append(strSleep).append(" (");
                    LocaleUtils.appendLocalizedText(this.preferences, "lang", "", this.activity, R.string.sleep_q2, sleepBuilder, ")\n");
                    strSleep = sleepBuilder.append(strTemp).append(" ~ ").append(endTemp).toString();
                    break;
                case 3:
                    sleepBuilder = new StringBuilder().append(strSleep).append(" (");
                    LocaleUtils.appendLocalizedText(this.preferences, "lang", "", this.activity, R.string.sleep_q3, sleepBuilder, ")\n");
                    strSleep = sleepBuilder.append(strTemp).append(" ~ ").append(endTemp).toString();
                    break;
                case 4:
                    sleepBuilder = new StringBuilder().append(strSleep).append(" (");
                    LocaleUtils.appendLocalizedText(this.preferences, "lang", "", this.activity, R.string.sleep_q4, sleepBuilder, ")\n");
                    strSleep = sleepBuilder.append(strTemp).append(" ~ ").append(endTemp).toString();
                    break;
                case 5:
                    sleepBuilder = new StringBuilder().append(strSleep).append(" (");
                    LocaleUtils.appendLocalizedText(this.preferences, "lang", "", this.activity, R.string.sleep_q5, sleepBuilder, ")\n");
                    strSleep = sleepBuilder.append(strTemp).append(" ~ ").append(endTemp).toString();
                    break;
            }

            ((DiaryViewHolder) viewHolder).sleepText.setText(strSleep);
            ((DiaryViewHolder) viewHolder).sleepText.setVisibility(View.VISIBLE);
        } else {
            ((DiaryViewHolder) viewHolder).sleepText.setVisibility(View.GONE);
        }

        // 일기 이미지 설정
        int imgSize = 0;
        // imgCnt comes from the photo list; the thumbnail list is read at the same indexes when a
        // photo file cannot be read, so it needs at least as many elements in that case.
        int imgCnt = this.items.get(index).getPhotos().size();
        // Both Uri lists go to every photo handler, so a tap on any slot hands the listener the
        // whole set of the card.
        ArrayList<Uri> photoUris = this.items.get(index).getPhotos();
        ArrayList<Uri> thumbUris = this.items.get(index).getThumbnails();
        int imgSize2 = 0;

        // No photos hides both photo rows; the visibility of single images inside them is left as
        // it was.
        if (imgCnt == 0) {
            ((DiaryViewHolder) viewHolder).picBox.setVisibility(View.GONE);
            ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.GONE);
        } else {
            ((DiaryViewHolder) viewHolder).picBox.setVisibility(View.VISIBLE);

            // Picks side lengths: imgSize for the first row of up to three photos, imgSize2 for
            // the second row. Example: 5 photos give the triple size to the top three and the pair
            // size to the bottom two. Counts outside 1 to 6 match no case and leave both sizes 0.
            switch (imgCnt) {
                case 1:
                    imgSize = this.singleImageSize;
                    break;
                case 2:
                    imgSize = this.pairImageSize;
                    break;
                case 3:
                    imgSize = this.tripleImageSize;
                    break;
                case 4:
                    imgSize = this.tripleImageSize;
                    imgSize2 = this.singleImageSize;
                    break;
                case 5:
                    imgSize = this.tripleImageSize;
                    imgSize2 = this.pairImageSize;
                    break;
                case 6:
                    imgSize = this.tripleImageSize;
                    imgSize2 = this.tripleImageSize;
                    break;
            }

            ((DiaryViewHolder) viewHolder).picImage1.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage1.getLayoutParams().width = imgSize;
            ((DiaryViewHolder) viewHolder).picImage1.getLayoutParams().height = imgSize;
            ((DiaryViewHolder) viewHolder).picImage1.setOnClickListener(createPhotoListener(photoUris, thumbUris, 0));

            ((DiaryViewHolder) viewHolder).picImage2.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage2.getLayoutParams().width = imgSize;
            ((DiaryViewHolder) viewHolder).picImage2.getLayoutParams().height = imgSize;
            ((DiaryViewHolder) viewHolder).picImage2.setOnClickListener(createPhotoListener(photoUris, thumbUris, 1));

            ((DiaryViewHolder) viewHolder).picImage3.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage3.getLayoutParams().width = imgSize;
            ((DiaryViewHolder) viewHolder).picImage3.getLayoutParams().height = imgSize;
            ((DiaryViewHolder) viewHolder).picImage3.setOnClickListener(createPhotoListener(photoUris, thumbUris, 2));

            ((DiaryViewHolder) viewHolder).picImage4.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage4.getLayoutParams().width = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage4.getLayoutParams().height = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage4.setOnClickListener(createPhotoListener(photoUris, thumbUris, 3));

            ((DiaryViewHolder) viewHolder).picImage5.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage5.getLayoutParams().width = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage5.getLayoutParams().height = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage5.setOnClickListener(createPhotoListener(photoUris, thumbUris, 4));

            ((DiaryViewHolder) viewHolder).picImage6.setClipToOutline(true);
            ((DiaryViewHolder) viewHolder).picImage6.getLayoutParams().width = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage6.getLayoutParams().height = imgSize2;
            ((DiaryViewHolder) viewHolder).picImage6.setOnClickListener(createPhotoListener(photoUris, thumbUris, 5));

            // 원본 파일이 없으면 썸네일을 표시
            for (int i = 0; i < imgCnt; i++) {
                // Each index maps to its own ImageView; an index above 5 matches no case and loads
                // nothing.
                switch (i) {
                    case 0:
                        try {
                            // A readable photo file is loaded from its Uri; if checkReadable
                            // throws FileNotFoundException for the path, the thumbnail at the same
                            // index is loaded into the same view instead.
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage1);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage1);
                        }
                        break;
                    case 1:
                        try {
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage2);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage2);
                        }
                        break;
                    case 2:
                        try {
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage3);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage3);
                        }
                        break;
                    case 3:
                        try {
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage4);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage4);
                        }
                        break;
                    case 4:
                        try {
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage5);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage5);
                        }
                        break;
                    case 5:
                        try {
                            Streams.checkReadable(this.items.get(index).getPhotos().get(i).getPath());
                            Glide.with(this.context).load(this.items.get(index).getPhotos().get(i)).into(((DiaryViewHolder) viewHolder).picImage6);
                        } catch (FileNotFoundException e) {
                            Glide.with(this.context).load(this.items.get(index).getThumbnails().get(i)).into(((DiaryViewHolder) viewHolder).picImage6);
                        }
                        break;
                }

            }

            // Shows exactly as many images as there are photos. For three or fewer the second row
            // box is hidden, which also hides images four to six without setting their own
            // visibility.
            if (imgCnt == 1) {
                ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.GONE);
                ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.GONE);
                ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.GONE);
            } else {
                switch (imgCnt) {
                    case 2:
                        ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.GONE);
                        ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.GONE);
                        break;
                    case 3:
                        ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.GONE);
                        break;
                    case 4:
                        ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage4.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage5.setVisibility(View.GONE);
                        ((DiaryViewHolder) viewHolder).picImage6.setVisibility(View.GONE);
                        break;
                    case 5:
                        ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage4.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage5.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage6.setVisibility(View.GONE);
                        break;
                    case 6:
                        ((DiaryViewHolder) viewHolder).picImage1.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage3.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picBox2.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage4.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage5.setVisibility(View.VISIBLE);
                        ((DiaryViewHolder) viewHolder).picImage6.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // 아이콘 설정 (동적 생성: 한 행 최대 5개, 초과 시 다음 행으로)
        if (this.items.get(index).getIcons().size() != 0) {
            // Built in the same order as getIcons(), so the grid keeps the diary's order of icons.
            ArrayList<IconItem> iconItems = new ArrayList<>();

            // Each diary icon takes its imageNum and name from the first entry with the same
            // iconId. An icon with no match is added with whatever image and name it already has.
            // Order is kept, so the grid follows getIcons().
            for (IconItem item : this.items.get(index).getIcons()) {
                for (IconItem entry : this.entries) {
                    if (entry.iconId == item.iconId) {
                        // These writes go into the diary's own IconItem objects, not copies, so
                        // the catalogue values stay on the item after this bind.
                        item.imageNum = entry.imageNum;
                        item.name = entry.name;
                        break;
                    }
                }
                iconItems.add(item);
            }

            ((DiaryViewHolder) viewHolder).calIconBox.removeAllViews();

            // calIconBox was emptied just above, because a reused card still holds the rows built
            // for its previous item. Rows are collected here first and attached only after the
            // last one is padded.
            ArrayList<LinearLayout> rowViews = new ArrayList<>();
            for (int i = 0; i < iconItems.size(); i++) {
                // Five cells per row: icon i goes to row i / 5, column i % 5. Example: the icon at
                // index 7 lands in row 1, column 2.
                int col = i % 5;
                int row = i / 5;
                // Column 0 starts a new row, and rows are added in order, so rowViews.get(row) in
                // the other branch finds the row made for that group of five.
                if (col == 0) {
                    LinearLayout rowLayout = new LinearLayout(this.context);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // rowSpacing as top margin also separates the first row from the views above
                    // the grid.
                    rowParams.setMargins(0, this.rowSpacing, 0, 0);
                    rowLayout.setLayoutParams(rowParams);
                    // The first icon of each row goes in as the row is created.
                    rowLayout.addView(buildIconCell(iconItems.get(i)));
                    rowViews.add(rowLayout);
                } else {
                    rowViews.get(row).addView(buildIconCell(iconItems.get(i)));
                }
            }

            // Index of the partly filled row. Example: 7 icons give lastRow 1 and emptyCount 3, so
            // three blank cells follow the two icons in row 1. With 10 icons emptyCount is 0 and
            // lastRow 2 is never read.
            int lastRow = iconItems.size() / 5;
            int emptyCount = iconItems.size() % 5 == 0 ? 0 : 5 - (iconItems.size() % 5);
            if (emptyCount != 0 && emptyCount != iconItems.size()) {
                for (int i = emptyCount; i > 0; i--) {
                    rowViews.get(lastRow).addView(buildEmptyIconCell());
                }
            }

            // Rows are attached to the card only after they are filled and padded.
            for (LinearLayout row : rowViews) {
                ((DiaryViewHolder) viewHolder).calIconBox.addView(row);
            }
            ((DiaryViewHolder) viewHolder).calIconBox.setVisibility(View.VISIBLE);
        } else {
            ((DiaryViewHolder) viewHolder).calIconBox.setVisibility(View.GONE);
        }

        // 일기 진행률 설정
        float icon1Cnt = 0;
        float icon2Cnt = 0;
        float icon3Cnt = 0;

        // The counters are floats so the rates below divide as floating point; int counts would
        // make every rate 0 or 1. Only colour types 1-3 count. Icons of any other type still show
        // in the grid but change no percentage.
        for (IconItem item: this.items.get(index).getIcons()) {
            switch (item.color) {
                case 1:
                    icon1Cnt++;
                    break;
                case 2:
                    icon2Cnt++;
                    break;
                case 3:
                    icon3Cnt++;
                    break;
            }
        }

        // allCnt is the number of icons of types 1 to 3; when it is 0 the whole progress area is
        // hidden, which also keeps the divisions below from running with a zero divisor.
        float allCnt = icon1Cnt + icon2Cnt + icon3Cnt;
        if (allCnt == 0) {
            ((DiaryViewHolder) viewHolder).progressBox.setVisibility(View.GONE);
            ((DiaryViewHolder) viewHolder).greenProgress.setVisibility(View.GONE);
            ((DiaryViewHolder) viewHolder).yellowProgress.setVisibility(View.GONE);
            ((DiaryViewHolder) viewHolder).redProgress.setVisibility(View.GONE);
        } else {
            ((DiaryViewHolder) viewHolder).progressBox.setVisibility(View.VISIBLE);
            // With detailsVisible false the bar box stays visible but its three percentage rows
            // are hidden.
            int progressVisibility;
            if (this.detailsVisible) {
                progressVisibility = View.VISIBLE;
            } else {
                progressVisibility = View.GONE;
            }
            ((DiaryViewHolder) viewHolder).greenProgress.setVisibility(progressVisibility);
            ((DiaryViewHolder) viewHolder).yellowProgress.setVisibility(progressVisibility);
            ((DiaryViewHolder) viewHolder).redProgress.setVisibility(progressVisibility);

            // Green and yellow percentages are rounded, and red takes the rest so the three labels
            // add up to 100. Example: counts 1, 1 and 1 give 33, 33 and 34.
            float rateGreen = icon1Cnt / allCnt;
            int ptnGreen = (int) Math.round(rateGreen * 100.0);
            float rateYellow = icon2Cnt / allCnt;
            int ptnYellow =   (int) Math.round(rateYellow * 100.0);
            // icon3 = 100 - icon1 - icon2 설정
            int ptnRed =  100 - ptnGreen - ptnYellow;
            // Rounding both up can push green plus yellow to 101. Example: green 1, yellow 7, red
            // 0 give 13 and 88, so red is -1; yellow then drops to 87 and red shows 0.
            if (ptnRed < 0) { ptnYellow += ptnRed; ptnRed = 0; }

            ((DiaryViewHolder) viewHolder).greenText.setText(String.valueOf(ptnGreen) + "%");
            ((DiaryViewHolder) viewHolder).yellowText.setText(String.valueOf(ptnYellow) + "%");
            ((DiaryViewHolder) viewHolder).redText.setText(String.valueOf(ptnRed) + "%");

            // 비율별로 그래프 변경 용
            if (icon2Cnt == 0 && icon3Cnt == 0) {
                ((DiaryViewHolder) viewHolder).greenBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else {
                ((DiaryViewHolder) viewHolder).greenBar.setBackgroundResource(this.context.getResources().getIdentifier("progressleft", "drawable", this.context.getPackageName()));
            }

            // Each segment's drawable follows which colours are present: a colour alone gets
            // progressboth, green gets progressleft, red gets progressright, and yellow gets
            // progressright without red, progressleft without green, and progressnone between
            // both.
            if (icon1Cnt == 0 && icon3Cnt == 0) {
                ((DiaryViewHolder) viewHolder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else {
                if (icon3Cnt == 0) {
                    ((DiaryViewHolder) viewHolder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressright", "drawable", this.context.getPackageName()));
                } else {
                    if (icon1Cnt == 0) {
                        ((DiaryViewHolder) viewHolder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressleft", "drawable", this.context.getPackageName()));
                    } else {
                        ((DiaryViewHolder) viewHolder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressnone", "drawable", this.context.getPackageName()));
                    }
                }
            }

            // Red is the rightmost segment, so it gets progressright unless it is the only colour
            // present.
            if (icon1Cnt == 0 && icon2Cnt == 0) {
                ((DiaryViewHolder) viewHolder).redBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else {
                ((DiaryViewHolder) viewHolder).redBar.setBackgroundResource(this.context.getResources().getIdentifier("progressright", "drawable", this.context.getPackageName()));
            }

            // 비율별로 그래프 성장시키기
            int max_width = this.barWidth;

            // Widths use the unrounded rates and are cut down to whole pixels, so they can add up
            // to slightly less than barWidth. Example: counts 1, 2 and 0 with a bar of 100 pixels
            // give 33, 66 and 0 pixels, 99 in all.
            LinearLayout.LayoutParams greenParams = (LinearLayout.LayoutParams) ((DiaryViewHolder) viewHolder).greenBar.getLayoutParams();
            greenParams.width = (int) (rateGreen * max_width);
            ((DiaryViewHolder) viewHolder).greenBar.setLayoutParams(greenParams);

            LinearLayout.LayoutParams yellowParams = (LinearLayout.LayoutParams) ((DiaryViewHolder) viewHolder).yellowBar.getLayoutParams();
            yellowParams.width = (int) (rateYellow * max_width);
            ((DiaryViewHolder) viewHolder).yellowBar.setLayoutParams(yellowParams);

            LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) ((DiaryViewHolder) viewHolder).redBar.getLayoutParams();
            // Red's rate is computed inline here the same way as the other two.
            redParams.width = (int) ((icon3Cnt / allCnt) * max_width);
            ((DiaryViewHolder) viewHolder).redBar.setLayoutParams(redParams);

        }
    }

    /**
     * Stores the data and settings and computes the text size once. keyword becomes searchTerm and
     * must not be null; themeIdx stays in force until the public field is changed.
     */
    public TimelineAdapter(
            ArrayList<DiaryListItem> objects,
            int imgSize,
            int pairSize,
            int tripleSize,
            ArrayList<IconItem> iconEntries,
            Context context,
            Activity activity,
            SearchListener listener,
            int themeIdx,
            String keyword) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, Resources.getSystem().getDisplayMetrics());
        this.items = objects;
        this.singleImageSize = imgSize;
        this.pairImageSize = pairSize;
        this.tripleImageSize = tripleSize;
        this.entries = iconEntries;

        this.context = context;
        // activity hosts the localized string lookups; listener gets the row taps.
        // SearchResultActivity passes itself for both, TimelineFragment its activity and itself.
        this.activity = activity;
        this.listener = listener;

        // Preferences come from the given context rather than from the activity.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.themeIndex = themeIdx;
        this.searchTerm = keyword;

        // 폰트별 기본 크기에 "fontSize" 설정값을 3 미만이면 빼고, 그 외에는 더함
        int tempLong = this.preferences.getInt("fontSize", 1);

        // Example of the rule: with a base of 16 and fontSize 1 the text is 15dp; with fontSize 4
        // it is 20dp.
        if (tempLong < 3) {
            // The base is the string resource AppUtils.getStringRes picks with the prefix
            // font_size_diary_ and the fontIdx preference, parsed with Float.valueOf, so that
            // string must hold a number or NumberFormatException is thrown.
            this.textSize = Float.valueOf(context.getString(AppUtils.getStringRes("font_size_diary_", this.preferences.getInt("fontIdx", 0)))).floatValue() - Float.valueOf(tempLong).floatValue();
        } else {
            this.textSize = Float.valueOf(context.getString(AppUtils.getStringRes("font_size_diary_", this.preferences.getInt("fontIdx", 0)))).floatValue() + Float.valueOf(tempLong).floatValue();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same search_item layout and holder type; viewType is not read.
        // attachToRoot false leaves adding the view to the RecyclerView itself.
        return new DiaryViewHolder(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_item, parent, false));
    }


    // position 번째 목표 슬롯을 목표 번호(colorCode)의 색으로 칠함
    public final void setGoalColor(DiaryViewHolder holder, int position, int colorCode) {
        // colorCode 1 to 16 maps to goal_1 to goal_16; any other code gives 0, which as an ARGB
        // colour is fully transparent.
        int color;
        switch (colorCode) {
            case 1:
                color = ContextCompat.getColor(this.context, R.color.goal_1);
                break;
            case 2:
                color = ContextCompat.getColor(this.context, R.color.goal_2);
                break;
            case 3:
                color = ContextCompat.getColor(this.context, R.color.goal_3);
                break;
            case 4:
                color = ContextCompat.getColor(this.context, R.color.goal_4);
                break;
            case 5:
                color = ContextCompat.getColor(this.context, R.color.goal_5);
                break;
            case 6:
                color = ContextCompat.getColor(this.context, R.color.goal_6);
                break;
            case 7:
                color = ContextCompat.getColor(this.context, R.color.goal_7);
                break;
            case 8:
                color = ContextCompat.getColor(this.context, R.color.goal_8);
                break;
            case 9:
                color = ContextCompat.getColor(this.context, R.color.goal_9);
                break;
            case 10:
                color = ContextCompat.getColor(this.context, R.color.goal_10);
                break;
            case 11:
                color = ContextCompat.getColor(this.context, R.color.goal_11);
                break;
            case 12:
                color = ContextCompat.getColor(this.context, R.color.goal_12);
                break;
            case 13:
                color = ContextCompat.getColor(this.context, R.color.goal_13);
                break;
            case 14:
                color = ContextCompat.getColor(this.context, R.color.goal_14);
                break;
            case 15:
                color = ContextCompat.getColor(this.context, R.color.goal_15);
                break;
            case 16:
                color = ContextCompat.getColor(this.context, R.color.goal_16);
                break;
            default:
                color = 0;
                break;
        }

        LinearLayout slot;
        // position 0 to 29 picks goalSlot1 to goalSlot30; any other position returns without
        // painting anything.
        switch (position) {
            case 0: slot = holder.goalSlot1; break;
            case 1: slot = holder.goalSlot2; break;
            case 2: slot = holder.goalSlot3; break;
            case 3: slot = holder.goalSlot4; break;
            case 4: slot = holder.goalSlot5; break;
            case 5: slot = holder.goalSlot6; break;
            case 6: slot = holder.goalSlot7; break;
            case 7: slot = holder.goalSlot8; break;
            case 8: slot = holder.goalSlot9; break;
            case 9: slot = holder.goalSlot10; break;
            case 10: slot = holder.goalSlot11; break;
            case 11: slot = holder.goalSlot12; break;
            case 12: slot = holder.goalSlot13; break;
            case 13: slot = holder.goalSlot14; break;
            case 14: slot = holder.goalSlot15; break;
            case 15: slot = holder.goalSlot16; break;
            case 16: slot = holder.goalSlot17; break;
            case 17: slot = holder.goalSlot18; break;
            case 18: slot = holder.goalSlot19; break;
            case 19: slot = holder.goalSlot20; break;
            case 20: slot = holder.goalSlot21; break;
            case 21: slot = holder.goalSlot22; break;
            case 22: slot = holder.goalSlot23; break;
            case 23: slot = holder.goalSlot24; break;
            case 24: slot = holder.goalSlot25; break;
            case 25: slot = holder.goalSlot26; break;
            case 26: slot = holder.goalSlot27; break;
            case 27: slot = holder.goalSlot28; break;
            case 28: slot = holder.goalSlot29; break;
            case 29: slot = holder.goalSlot30; break;
            default: return;
        }
        // Only the background colour changes; slots not painted here keep the goal_transparent set
        // at the start of the bind.
        slot.setBackgroundColor(color);
    }

    /**
     * Photo tap handler: it captures the card's photo and thumbnail lists and the tapped slot's
     * index, 0 to 5, at bind time and hands all three to listener.onPhotoClick.
     */
    public final View.OnClickListener createPhotoListener(final ArrayList<Uri> photos, final ArrayList<Uri> thumbnails, final int startIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.onPhotoClick(photos, thumbnails, startIndex);
            }
        };
    }
}
