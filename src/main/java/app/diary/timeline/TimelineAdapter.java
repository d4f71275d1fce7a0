/*
 * Turns a list of diary entries into timeline cards for a RecyclerView. Each card shows the
 * entry's date, a face animation, its achieved goals as colored strips, the diary text, sleep
 * details, up to six photos, a grid of tagged icons and a three-color bar of icon levels. The
 * constructor reads the font preferences once to fix the text size, while dark mode and language
 * are read from SharedPreferences again on every bind. onCreateViewHolder inflates one layout and
 * TimelineViewHolder caches its views; onBindViewHolder then refills that recycled holder, calling
 * setGoalColor, createIconView and createEmptyLayout for the dynamic pieces. Share, edit, delete
 * and photo taps only hand the entry's date or picture lists back to the owning fragment through
 * callback.
 */
package app.diary.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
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

import androidx.recyclerview.widget.RecyclerView;

import app.db.IconItem;
import app.stats.TimelineFragment;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import sleep.SleepTimeCalculator;
import theme.ThemeColors;
import dialogs.DialogUtils;
import feedback.ClickFeedback;
import calendar.CalendarDate;
import tags.DiaryTag;

import com.bumptech.glide.Glide;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import views.ViewTints;
import app.ui.Streams;

/**
 * Every holder is bound as a TimelineViewHolder, and onBindViewHolder casts to that type without
 * checking, so onCreateViewHolder has to keep returning it.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read it live, so whoever
     * changes this list must notify the adapter before RecyclerView asks for positions again.
     */
    public ArrayList<DiaryListItem> items = null;

    /**
     * Serves color lookups, resource lookups by name and Glide loads; activity is taken from the
     * fragment and is used only for localized strings.
     */
    public Context context;
    public Activity activity;
    /**
     * darkMode, lang and fontIdx are read from these default preferences on each bind rather than
     * cached, so a card follows those settings the next time it is bound.
     */
    public SharedPreferences preferences;
    /**
     * Receives every tap. The constructor stores the TimelineFragment it is given here, so that
     * fragment has to be a SearchListener.
     */
    public SearchListener callback;

    /**
     * Appended to resource names such as "card_view_normal_" + themeIndex and passed to
     * AppUtils.getColorId to pick the light-theme variant. In dark mode it still picks the face
     * animation, but none of the colors.
     */
    public int themeIndex;
    /**
     * Edge length in pixels written into each photo's layout params, chosen by how many photos
     * share a row: one, two or three. Counts of four to six use the three-per-row size for the
     * first row and pick the second row's size from how many remain.
     */
    public int pictureSizeOne = 0;
    public int pictureSizeTwo = 0;
    public int pictureSizeThree = 0;

    /**
     * Master list searched by id during bind to copy icon and name onto each entry's IconItem;
     * nothing in this adapter adds to it or removes from it.
     */
    public ArrayList<IconItem> goalList;
    /**
     * Diary text size in dip, fixed once in the constructor. Later changes to fontIdx or fontSize
     * are not picked up unless this field is reassigned.
     */
    public float textSize = 0;

    /**
     * Side of each icon cell and of the icon image inside it, from 36dp. createIconView and
     * createEmptyLayout both use it, so blank cells match real ones.
     */
    public final int iconSize = (int)DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36);
    /**
     * Margin above each icon row, 8dp converted with the system display metrics.
     */
    public final int iconTopMargin = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8,
        Resources.getSystem().getDisplayMetrics()
    );
    /**
     * Gap between an icon image and its label in createIconView, from 4dp.
     */
    public final int textTopMargin = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4);
    /**
     * Total width shared by the three level bars; each bar takes its own fraction of this width.
     */
    public final int progressWidth = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50);
    /**
     * Shows the percentage labels under the level bar and the name under each icon. It is read
     * only while binding and while building icon views, so toggling it affects cards only when
     * they are next bound.
     */
    public boolean showLabels = false;

    /**
     * Keeps the lists and sizes by reference, takes the activity from the fragment and derives
     * textSize. The fragment should already be attached, since getActivity returns null otherwise
     * and activity would stay null for the later localized-string lookups.
     */
    public TimelineAdapter(ArrayList<DiaryListItem> items,
                            int pictureSizeOne,
                            int pictureSizeTwo,
                            int pictureSizeThree,
                            ArrayList<IconItem> goalList,
                            Context context, TimelineFragment callback, int theme) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        this.items = items;
        this.pictureSizeOne = pictureSizeOne;
        this.pictureSizeTwo = pictureSizeTwo;
        this.pictureSizeThree = pictureSizeThree;
        this.goalList = goalList;
        this.context = context;
        this.activity = callback.getActivity();
        this.callback = callback;

        // The default preferences are the store that every darkMode, lang, fontIdx and fontSize
        // lookup in this class reads.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        themeIndex = theme;

        // The base size is the string resource that AppUtils.getStringRes picks for fontIdx,
        // parsed as a float, so it must hold a plain number or Float.valueOf throws. A fontSize
        // below 3 is subtracted from the base and 3 or more is added: with a base of 16, fontSize
        // 1 gives 15, 2 gives 14 and 3 gives 19.
        textSize = preferences.getInt("fontSize", 1) < 3 ? (Float.valueOf(((String) context.getString(AppUtils.getStringRes("font_size_diary_", preferences.getInt("fontIdx", 0)))))) - (preferences.getInt("fontSize", 1)) : Float.valueOf(((String) context.getString(AppUtils.getStringRes("font_size_diary_", preferences.getInt("fontIdx", 0))))) + (preferences.getInt("fontSize", 1));
    }

    @Override
    public int getItemCount() {
        // One card per entry, counted straight from the shared list; there is no header or footer
        // view type.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the card itself, while
        // the parent still supplies the layout params.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.timeline_item, parent, false);

        TimelineViewHolder holder = new TimelineViewHolder(view);
        return  holder;
    }

    /**
     * Nearly every visual property is set again on each call, because the holder may last have
     * shown another entry. The order is theme colors, listeners, date, face, goals, text, sleep,
     * photos, icons and then the level bar. Sections with no data for this entry are set to GONE,
     * so content from a recycled card does not linger.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dark mode uses fixed dark_ colors and drawables, and light mode builds names from
        // themeIndex. A view styled in only one branch keeps whatever the other branch last gave
        // it, because the holder is reused.
        if (preferences.getBoolean("darkMode", false)) {
            ((TimelineViewHolder) holder).editButton.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            ((TimelineViewHolder) holder).shareButton.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));
            ((TimelineViewHolder) holder).deleteButton.setColorFilter(ThemeColors.getColor(context, R.color.dark_title_top));

            ((TimelineViewHolder) holder).diaryText.setBackgroundColor(ThemeColors.getColor(context, R.color.dark_bg));
            ((TimelineViewHolder) holder).diaryText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            ((TimelineViewHolder) holder).sleepText.setTextColor(ThemeColors.getColor(context, R.color.dark_title_top));

            ((TimelineViewHolder) holder).shareBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).line.setBackgroundColor(ThemeColors.getColor(context, R.color.dark_bg));
            ((TimelineViewHolder) holder).emptySpace.setTextColor(ThemeColors.getColor(context, R.color.dark_bg_sub));

            ((TimelineViewHolder) holder).dateText.setBackgroundResource(context.getResources().getIdentifier("dark_diary_detail_date", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).dateText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            ((TimelineViewHolder) holder).greenText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            ((TimelineViewHolder) holder).yellowText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));
            ((TimelineViewHolder) holder).redText.setTextColor(ThemeColors.getColor(context, R.color.dark_textDark));

            ((TimelineViewHolder) holder).greenCircle.setBackgroundResource(context.getResources().getIdentifier("dark_green_circle", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).yellowCircle.setBackgroundResource(context.getResources().getIdentifier("dark_yellow_circle", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).redCircle.setBackgroundResource(context.getResources().getIdentifier("dark_red_circle", "drawable", context.getPackageName()));

            // Tinting leaves the background drawable free to change: the bar section further down
            // swaps that drawable by position, while this tint keeps the level color.
            ViewTints.setBackgroundTintList(((TimelineViewHolder) holder).greenBar, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_1)));
            ViewTints.setBackgroundTintList(((TimelineViewHolder) holder).yellowBar, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_2)));
            ViewTints.setBackgroundTintList(((TimelineViewHolder) holder).redBar, ColorStateList.valueOf(ThemeColors.getColor(context, R.color.dark_icon_3)));

            ((TimelineViewHolder) holder).goalDetailImage.setColorFilter(ThemeColors.getColor(context, R.color.title_top_0));

            ((TimelineViewHolder) holder).goalDetailTitle.setTextColor(ThemeColors.getColor(context, R.color.title_top_0));
        } else {
            ((TimelineViewHolder) holder).editButton.setColorFilter(AppUtils.getColorId(context, themeIndex, "title_top_"));
            ((TimelineViewHolder) holder).shareButton.setColorFilter(AppUtils.getColorId(context, themeIndex, "title_top_"));
            ((TimelineViewHolder) holder).deleteButton.setColorFilter(AppUtils.getColorId(context, themeIndex, "title_top_"));

            ((TimelineViewHolder) holder).diaryText.setBackgroundColor(AppUtils.getColorId(context, themeIndex, "bg_"));
            ((TimelineViewHolder) holder).diaryText.setTextColor(AppUtils.getColorId(context, themeIndex, "textDark_"));
            ((TimelineViewHolder) holder).sleepText.setTextColor(AppUtils.getColorId(context, themeIndex, "title_top_"));

            ((TimelineViewHolder) holder).shareBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_" + themeIndex, "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).emptySpace.setTextColor(AppUtils.getColorId(context, themeIndex, "diary_box_"));

            ((TimelineViewHolder) holder).dateText.setBackgroundResource(context.getResources().getIdentifier("diary_detail_date_" + themeIndex, "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).dateText.setTextColor(AppUtils.getColorId(context, themeIndex, "textDark_"));
            ((TimelineViewHolder) holder).greenText.setTextColor(ThemeColors.ColorResolver.resolve(context, R.color.textDark));
            ((TimelineViewHolder) holder).yellowText.setTextColor(ThemeColors.ColorResolver.resolve(context, R.color.textDark));
            ((TimelineViewHolder) holder).redText.setTextColor(ThemeColors.ColorResolver.resolve(context, R.color.textDark));
            ((TimelineViewHolder) holder).greenCircle.setBackgroundResource(context.getResources().getIdentifier("green_circle", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).yellowCircle.setBackgroundResource(context.getResources().getIdentifier("yellow_circle", "drawable", context.getPackageName()));
            ((TimelineViewHolder) holder).redCircle.setBackgroundResource(context.getResources().getIdentifier("red_circle", "drawable", context.getPackageName()));

            // Light mode tints through ViewTints.Platform with the theme's icon_1_, icon_2_ and
            // icon_3_ colors, which match levels 1, 2 and 3 as they are counted for the bar below.
            ViewTints.Platform.setBackgroundTintList(((TimelineViewHolder) holder).greenBar, ColorStateList.valueOf(AppUtils.getColorId(context, themeIndex, "icon_1_")));
            ViewTints.Platform.setBackgroundTintList(((TimelineViewHolder) holder).yellowBar, ColorStateList.valueOf(AppUtils.getColorId(context, themeIndex, "icon_2_")));
            ViewTints.Platform.setBackgroundTintList(((TimelineViewHolder) holder).redBar, ColorStateList.valueOf(AppUtils.getColorId(context, themeIndex, "icon_3_")));

            ((TimelineViewHolder) holder).goalDetailImage.setColorFilter(AppUtils.getColorId(context, themeIndex, "title_top_"));

            ((TimelineViewHolder) holder).goalDetailTitle.setTextColor(AppUtils.getColorId(context, themeIndex, "title_top_"));
        }

        ((TimelineViewHolder) holder).shareButton.setOnClickListener(shareClickListener(items.get(position).getDiary().date, ((TimelineViewHolder) holder).shareBox));
        ((TimelineViewHolder) holder).editButton.setOnClickListener(editClickListener(items.get(position).getDiary().date));
        ((TimelineViewHolder) holder).deleteButton.setOnClickListener(deleteClickListener(items.get(position).getDiary().date));

        // Dates are stored as ISO strings. The listeners set just above capture the raw date
        // field, so they identify the entry by its stored string, not by this parsed value.
        CalendarDate date = CalendarDate.parse(items.get(position).getDiary().getDate(), DateFormats.isoDateFormat);
        // Only the exact code "ko" picks the Korean day-of-week format; an unset lang, which reads
        // as the empty default, or any other code uses the general format.
        if (preferences.getString("lang", "").equals("ko")) {
            ((TimelineViewHolder) holder).dateText.setText(DateFormats.koreanDayWeekFormat.format(date));
        } else {
            ((TimelineViewHolder) holder).dateText.setText(DateFormats.dayWeekFormat.format(date));
        }

        // The face animation is a raw resource named from the entry's face value and themeIndex,
        // and Glide loads it by resource id into achieveImage. A name with no matching resource
        // makes getIdentifier return 0.
        Glide.with(context).load(
                context.getResources().getIdentifier("gif_face_act_" + items.get(position).getDiary().getFace() + "_" + themeIndex, "raw", context.getPackageName())
        ).into(((TimelineViewHolder) holder).achieveImage);

        ((TimelineViewHolder) holder).goalDetailTitle.setText(LocaleUtils.getLocalizedString(activity, R.string.goal_title, preferences.getString("lang", "")));

        ((TimelineViewHolder) holder).goal1.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal2.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal3.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal4.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal5.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal6.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal7.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal8.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal9.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal10.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal11.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal12.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal13.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal14.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal15.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal16.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal17.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal18.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal19.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal20.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal21.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal22.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal23.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal24.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal25.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal26.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal27.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal28.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal29.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));
        ((TimelineViewHolder) holder).goal30.setBackgroundColor(ThemeColors.getColor(context, R.color.goal_transparent));

        // The thirty strips were cleared to goal_transparent just above, so a recycled card drops
        // the goals of its previous entry. goalSnm is the next free strip and advances only for
        // achieved goals, so achieved goals fill goal1, goal2 and onward with no gaps. It always
        // equals goalCount.
        int goalCount = 0;
        int goalSnm = 0;
        for (DiaryTag goal : items.get(position).getGoals()) {
            // A goal counts as achieved once its count has reached its target: count 3 with target
            // 3 qualifies, count 2 with target 3 does not. An unachieved goal takes no strip at
            // all.
            if (goal.getCount() >= goal.getTarget()) {
                // With more than thirty achieved goals, setGoalColor matches no strip for the
                // extras, so they are not drawn but are still counted.
                setGoalColor(((TimelineViewHolder) holder), goalSnm, goal.getColor());
                goalCount++;
                goalSnm++;
            }
        }
        // The goal section shows whenever at least one goal was achieved, whatever the count.
        if (goalCount == 0) {
            ((TimelineViewHolder) holder).goalDetailBox.setVisibility(View.GONE);
        } else {
            ((TimelineViewHolder) holder).goalDetailBox.setVisibility(View.VISIBLE);
        }


        ((TimelineViewHolder) holder).diaryText.setTypeface(FontLoader.loadTypeface(context, preferences.getInt("fontIdx", 0)));
        ((TimelineViewHolder) holder).diaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Typeface and textSize are applied on every bind just above, even when the text is empty
        // and the view is hidden, so the holder is styled correctly when it later shows a
        // non-empty entry.
        if (items.get(position).getDiary().getText().equals("")) {
            ((TimelineViewHolder) holder).diaryText.setVisibility(View.GONE);
        } else {
            ((TimelineViewHolder) holder).diaryText.setText(items.get(position).getDiary().getText());
            ((TimelineViewHolder) holder).diaryText.setVisibility(View.VISIBLE);
        }

        // A getSleepTime of -1 marks an entry with no sleep record, which hides the sleep line.
        if (items.get(position).getDiary().getSleepTime() != -1) {
            String start = items.get(position).getDiary().sleepStart;
            String end = items.get(position).getDiary().sleepEnd;
            int quality = items.get(position).getDiary().sleepQuality;
            // Starts as the localized title followed by the duration that
            // SleepTimeCalculator.formatDuration derives from the start and end strings. The
            // quality label and the time range are appended below.
            String s = LocaleUtils.getLocalizedString(activity, R.string.sleep_time_title, preferences.getString("lang", "")) + " " + SleepTimeCalculator.formatDuration(start, end);

            // Qualities 1 to 5 add their localized label in parentheses, a line break and the
            // range "start ~ end". With quality 3, start 23:00 and end 07:00, the text is the
            // title, the duration and the q3 label, then 23:00 ~ 07:00 on the second line. Quality
            // 0, or any value outside 1 to 5, shows only the title and duration, with no range.
            switch (quality) {
                case 0:
                    break;
                case 1:
                    s += " (" + LocaleUtils.getLocalizedString(activity, R.string.sleep_q1, preferences.getString("lang", "")) + ")\n";
                    s += start + " ~ " + end;
                    break;
                case 2:
                    s += " (" + LocaleUtils.getLocalizedString(activity, R.string.sleep_q2, preferences.getString("lang", "")) + ")\n";
                    s += start + " ~ " + end;
                    break;
                case 3:
                    s += " (" + LocaleUtils.getLocalizedString(activity, R.string.sleep_q3, preferences.getString("lang", "")) + ")\n";
                    s += start + " ~ " + end;
                    break;
                case 4:
                    s += " (" + LocaleUtils.getLocalizedString(activity, R.string.sleep_q4, preferences.getString("lang", "")) + ")\n";
                    s += start + " ~ " + end;
                    break;
                case 5:
                    s += " (" + LocaleUtils.getLocalizedString(activity, R.string.sleep_q5, preferences.getString("lang", "")) + ")\n";
                    s += start + " ~ " + end;
                    break;
                default:
                    break;
            }
            ((TimelineViewHolder) holder).sleepText.setText(s);
            ((TimelineViewHolder) holder).sleepText.setVisibility(View.VISIBLE);
        } else {
            ((TimelineViewHolder) holder).sleepText.setVisibility(View.GONE);
        }

        // The full and small lists are read by the same index: index i of getSmallPictures is the
        // fallback for index i of getPictures, and both lists go to every photo listener.
        int pictureNum = items.get(position).getPictures().size();
        ArrayList<Uri> pictureList = items.get(position).getPictures();
        ArrayList<Uri> pictureSmallList = items.get(position).getSmallPictures();
        // With no pictures, both photo rows are hidden and the six photo views are left as they
        // were.
        if (pictureNum == 0) {
            ((TimelineViewHolder) holder).pictureBox.setVisibility(View.GONE);
            ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.GONE);
        } else {
            ((TimelineViewHolder) holder).pictureBox.setVisibility(View.VISIBLE);
            // size1 is the edge of photos 1 to 3 and size2 the edge of photos 4 to 6. For five
            // photos, the first row uses pictureSizeThree and the second row, holding two, uses
            // pictureSizeTwo. Counts above six match no case and leave both sizes at 0.
            int size1 = 0;
            int size2 = 0;
            switch (pictureNum) {
                case 1:
                    size1 = pictureSizeOne;
                    break;
                case 2:
                    size1 = pictureSizeTwo;
                    break;
                case 3:
                    size1 = pictureSizeThree;
                    break;
                case 4:
                    size1 = pictureSizeThree;
                    size2 = pictureSizeOne;
                    break;
                case 5:
                    size1 = pictureSizeThree;
                    size2 = pictureSizeTwo;
                    break;
                case 6:
                    size1 = pictureSizeThree;
                    size2 = pictureSizeThree;
                    break;
            }

            ((TimelineViewHolder) holder).picture1.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture1.getLayoutParams().width = size1;
            ((TimelineViewHolder) holder).picture1.getLayoutParams().height = size1;
            ((TimelineViewHolder) holder).picture1.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 0));

            ((TimelineViewHolder) holder).picture2.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture2.getLayoutParams().width = size1;
            ((TimelineViewHolder) holder).picture2.getLayoutParams().height = size1;
            ((TimelineViewHolder) holder).picture2.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 1));

            ((TimelineViewHolder) holder).picture3.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture3.getLayoutParams().width = size1;
            ((TimelineViewHolder) holder).picture3.getLayoutParams().height = size1;
            ((TimelineViewHolder) holder).picture3.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 2));

            ((TimelineViewHolder) holder).picture4.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture4.getLayoutParams().width = size2;
            ((TimelineViewHolder) holder).picture4.getLayoutParams().height = size2;
            ((TimelineViewHolder) holder).picture4.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 3));

            ((TimelineViewHolder) holder).picture5.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture5.getLayoutParams().width = size2;
            ((TimelineViewHolder) holder).picture5.getLayoutParams().height = size2;
            ((TimelineViewHolder) holder).picture5.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 4));

            ((TimelineViewHolder) holder).picture6.setClipToOutline(true);
            ((TimelineViewHolder) holder).picture6.getLayoutParams().width = size2;
            ((TimelineViewHolder) holder).picture6.getLayoutParams().height = size2;
            ((TimelineViewHolder) holder).picture6.setOnClickListener(pictureClickListener(pictureList, pictureSmallList, 5));


            // Load the full picture if its file can be opened, otherwise the small copy
            for (int i=0; i<pictureNum; i++) {
                // Each index maps to its own ImageView, and only indexes below pictureNum are
                // visited, so slots beyond the count keep the image they had last and rely on the
                // visibility rules below. Before the loop, all six views got sizes and listeners
                // carrying their index.
                switch (i) {
                    case 0:
                        try {
                            // A FileNotFoundException from Streams.checkReadable on the full
                            // picture's path sends Glide to the small copy at the same index
                            // instead. Other exception types are not handled here.
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture1);
                        } catch (FileNotFoundException e) {
                            // getSmallPictures must hold an entry at this index whenever the full
                            // file fails the check, or ArrayList.get throws
                            // IndexOutOfBoundsException.
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture1);
                        }
                        break;
                    case 1:
                        try {
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture2);
                        } catch (FileNotFoundException e) {
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture2);
                        }
                        break;
                    case 2:
                        try {
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture3);
                        } catch (FileNotFoundException e) {
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture3);
                        }
                        break;
                    case 3:
                        try {
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture4);
                        } catch (FileNotFoundException e) {
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture4);
                        }
                        break;
                    case 4:
                        try {
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture5);
                            // Cases 4 and 5 break inside both try and catch rather than after
                            // them, which ends the switch just as the other cases do.
                            break;
                        } catch (FileNotFoundException e) {
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture5);
                            break;
                        }
                    case 5:
                        try {
                            Streams.checkReadable(items.get(position).getPictures().get(i).getPath());
                            Glide.with(context).load(items.get(position).getPictures().get(i)).into(((TimelineViewHolder) holder).picture6);
                            break;
                        } catch (FileNotFoundException e) {
                            Glide.with(context).load(items.get(position).getSmallPictures().get(i)).into(((TimelineViewHolder) holder).picture6);
                            break;
                        }
                    // Indexes of six or more fall through to here and load nothing, so at most six
                    // photos are drawn.
                    default:
                        break;
                }
            }

            // Counts one to three fill only the first row and hide pictureBox2. Four to six show
            // the whole first row plus one to three photos in pictureBox2. picture4 to picture6
            // are left alone for counts under four because their whole row is hidden.
            if (pictureNum == 1) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.GONE);
            } else if (pictureNum == 2) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.GONE);
            } else if (pictureNum == 3) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.GONE);
            } else if (pictureNum == 4) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture4.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture5.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).picture6.setVisibility(View.GONE);
            } else if (pictureNum == 5) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture4.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture5.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture6.setVisibility(View.GONE);
            } else if (pictureNum == 6) {
                ((TimelineViewHolder) holder).picture1.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture3.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).pictureBox2.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture4.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture5.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).picture6.setVisibility(View.VISIBLE);
            }
        }

        // The icon grid is rebuilt from scratch each time: iconBox.removeAllViews below discards
        // the rows left by the entry this holder showed before.
        if (items.get(position).getIcons().size() != 0) {
            // Holds the same IconItem objects as the entry, not copies, so the icon and name
            // written in the loop also stay on the entry's own items.
            ArrayList<IconItem> icons = new ArrayList<>();

            // Take icon and name from the matching entry of the goal list
            for (IconItem iconItem : items.get(position).getIcons()) {
                // Each icon triggers a linear search of goalList by id, and the first match wins.
                // An icon whose id is not in goalList keeps the icon and name it already had.
                for (IconItem goal : goalList) {
                    if (goal.id == iconItem.id) {
                        iconItem.setIcon(goal.icon);
                        iconItem.setName(goal.name);
                        break;
                    }
                }
                // Every icon is added, matched or not, so the grid has one cell per icon of the
                // entry.
                icons.add(iconItem);
            }

            ((TimelineViewHolder) holder).iconBox.removeAllViews();

            // Icons go into rows of five: icon i lands in row i / 5 at column i % 5, and a new row
            // starts at column 0. Seven icons give row 0 with icons 0 to 4 and row 1 with icons 5
            // and 6.
            ArrayList<LinearLayout> rowLayouts = new ArrayList<>();
            for (int i = 0; i < icons.size(); i++) {
                int row = i / 5;
                int col = i % 5;

                if (col == 0) {
                    LinearLayout newRow = new LinearLayout(context);
                    newRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Every row, the first included, gets iconTopMargin above it.
                    rowParams.setMargins(0, iconTopMargin, 0, 0);
                    newRow.setLayoutParams(rowParams);
                    newRow.addView(createIconView(icons.get(i)));
                    rowLayouts.add(newRow);
                } else {
                    // rowLayouts.get(row) always exists here, because column 0 of the same row was
                    // handled earlier in the loop and created it.
                    rowLayouts.get(row).addView(createIconView(icons.get(i)));
                }
            }

            // Fill the last row with empty cells
            int emptyRow = icons.size() / 5;
            // Counts the cells missing from the last row. For seven icons, 7 / 5 = 1 makes the
            // last row index 1, and 7 % 5 = 2 gives 5 - 2 = 3 blanks. A multiple of five, such as
            // ten, gives 0 and adds nothing.
            int emptyCol = icons.size() % 5 == 0 ? 0 : 5 - (icons.size() % 5);
            if (emptyCol != 0 && emptyCol != icons.size()) {
                for (int i = emptyCol; i > 0; i--) {
                    // Blank cells share the base width and weight of real ones, so the icons of a
                    // short last row line up under the columns of the full rows instead of
                    // stretching.
                    rowLayouts.get(emptyRow).addView(createEmptyLayout());
                }
            }

            // Rows are attached only once they are all filled, in the order they were created.
            for (LinearLayout row : rowLayouts) {
                ((TimelineViewHolder) holder).iconBox.addView(row);
            }

            ((TimelineViewHolder) holder).iconBox.setVisibility(View.VISIBLE);
        } else {
            ((TimelineViewHolder) holder).iconBox.setVisibility(View.GONE);
        }


        // Tallies icon levels for the bar: level 1 is green, 2 is yellow and 3 is red. Other
        // levels, such as 4, are not counted, so an entry whose icons are all level 4 hides the
        // bar. The floats keep the later divisions fractional.
        float green = 0;
        float yellow = 0;
        float red = 0;
        for (IconItem item : items.get(position).getIcons()) {
            switch (item.level) {
                case 1:
                    green++;
                    break;
                case 2:
                    yellow++;
                    break;
                case 3:
                    red++;
                    break;
            }
        }
        // maxValue is the number of icons at levels 1 to 3, and it is the denominator for both the
        // percentages and the bar widths.
        float maxValue = green + red + yellow;

        // With nothing counted, there is no bar, and the divisions below are never reached with a
        // zero total.
        if (maxValue == 0) {
            ((TimelineViewHolder) holder).progressBox.setVisibility(View.GONE);
            ((TimelineViewHolder) holder).progressGreen.setVisibility(View.GONE);
            ((TimelineViewHolder) holder).progressYellow.setVisibility(View.GONE);
            ((TimelineViewHolder) holder).progressRed.setVisibility(View.GONE);
        } else {
            ((TimelineViewHolder) holder).progressBox.setVisibility(View.VISIBLE);

            // showLabels decides only whether the three percentage labels show; the bar itself
            // shows whenever something was counted.
            if (showLabels) {
                ((TimelineViewHolder) holder).progressGreen.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).progressYellow.setVisibility(View.VISIBLE);
                ((TimelineViewHolder) holder).progressRed.setVisibility(View.VISIBLE);
            } else {
                ((TimelineViewHolder) holder).progressGreen.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).progressYellow.setVisibility(View.GONE);
                ((TimelineViewHolder) holder).progressRed.setVisibility(View.GONE);
            }

            // Green and yellow are rounded percentages and red takes the remainder, so the three
            // labels always add up to 100. One icon of each level gives 33, 33 and 100 - 33 - 33 =
            // 34.
            int greenValue = (int)Math.round((green/maxValue) * 100.0);
            int yellowValue = (int)Math.round((yellow/maxValue) * 100.0);
            // Clamping yellow to 100 - green keeps the red remainder from going below zero when
            // both rounded values round up.
            yellowValue = Math.min(yellowValue, 100 - greenValue);

            ((TimelineViewHolder) holder).greenText.setText(greenValue+"%");
            ((TimelineViewHolder) holder).yellowText.setText(yellowValue+"%");
            ((TimelineViewHolder) holder).redText.setText((100 - greenValue - yellowValue) +"%");

            // The drawable depends on which other levels are present. Green alone gets
            // progressboth, and otherwise progressleft, even when green is 0 and its width will be
            // 0.
            if (yellow == 0 && red == 0) {
                ((TimelineViewHolder) holder).greenBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else {
                ((TimelineViewHolder) holder).greenBar.setBackgroundResource(this.context.getResources().getIdentifier("progressleft", "drawable", this.context.getPackageName()));
            }
            // Yellow gets progressboth when it is the only level, progressright when only red is
            // absent, progressleft when only green is absent, and progressnone when both green and
            // red are present.
            if (green == 0 && red == 0) {
                ((TimelineViewHolder) holder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else if (red == 0) {
                ((TimelineViewHolder) holder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressright", "drawable", this.context.getPackageName()));
            } else if (green == 0){
                ((TimelineViewHolder) holder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressleft", "drawable", this.context.getPackageName()));
            } else {
                ((TimelineViewHolder) holder).yellowBar.setBackgroundResource(this.context.getResources().getIdentifier("progressnone", "drawable", this.context.getPackageName()));
            }
            // Red gets progressboth only when it is the sole counted level, and otherwise
            // progressright.
            if (green == 0 && yellow == 0) {
                ((TimelineViewHolder) holder).redBar.setBackgroundResource(this.context.getResources().getIdentifier("progressboth", "drawable", this.context.getPackageName()));
            } else {
                ((TimelineViewHolder) holder).redBar.setBackgroundResource(this.context.getResources().getIdentifier("progressright", "drawable", this.context.getPackageName()));
            }

            // Each bar's width is its share of progressWidth, truncated to whole pixels. If
            // progressWidth were 50 and there were one icon per level, each bar would be
            // (int)16.67 = 16, so the three would total 48 rather than 50.
            int greenProgressSize = (int)((green / maxValue)  * progressWidth);
            int yellowProgressSize = (int)((yellow / maxValue) * progressWidth);
            int redProgressSize = (int)((red / maxValue) * progressWidth);
            // The params are cast to LinearLayout.LayoutParams, so each bar has to sit directly
            // inside a LinearLayout in timeline_item. setLayoutParams is called again so that the
            // new width triggers a new layout pass.
            LinearLayout.LayoutParams paramsGreen = (LinearLayout.LayoutParams) ((TimelineViewHolder) holder).greenBar.getLayoutParams();
            paramsGreen.width = greenProgressSize;
            ((TimelineViewHolder) holder).greenBar.setLayoutParams(paramsGreen);

            LinearLayout.LayoutParams paramsYellow = (LinearLayout.LayoutParams) ((TimelineViewHolder) holder).yellowBar.getLayoutParams();
            paramsYellow.width = yellowProgressSize;
            ((TimelineViewHolder) holder).yellowBar.setLayoutParams(paramsYellow);

            LinearLayout.LayoutParams paramsRed = (LinearLayout.LayoutParams) ((TimelineViewHolder) holder).redBar.getLayoutParams();
            paramsRed.width = redProgressSize;
            ((TimelineViewHolder) holder).redBar.setLayoutParams(paramsRed);
        }
    }

    /**
     * Resolves goal color codes 1 to 16 to goal_1 through goal_16 and paints strip num, where num
     * 0 is goal1 and num 29 is goal30. A color code outside 1 to 16 leaves intColor at 0, a fully
     * transparent color, and a num outside 0 to 29 changes nothing.
     */
    public final void setGoalColor(TimelineViewHolder holder, int num, int color) {
        int intColor = 0;

        switch (color) {
            case 1:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_1);
                break;
            case 2:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_2);
                break;
            case 3:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_3);
                break;
            case 4:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_4);
                break;
            case 5:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_5);
                break;
            case 6:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_6);
                break;
            case 7:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_7);
                break;
            case 8:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_8);
                break;
            case 9:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_9);
                break;
            case 10:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_10);
                break;
            case 11:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_11);
                break;
            case 12:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_12);
                break;
            case 13:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_13);
                break;
            case 14:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_14);
                break;
            case 15:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_15);
                break;
            case 16:
                intColor = ThemeColors.ColorResolver.resolve(context, R.color.goal_16);
                break;
        }

        if (num == 0) {
            holder.goal1.setBackgroundColor(intColor);
        } else if (num == 1) {
            holder.goal2.setBackgroundColor(intColor);
        } else if (num == 2) {
            holder.goal3.setBackgroundColor(intColor);
        } else if (num == 3) {
            holder.goal4.setBackgroundColor(intColor);
        } else if (num == 4) {
            holder.goal5.setBackgroundColor(intColor);
        } else if (num == 5) {
            holder.goal6.setBackgroundColor(intColor);
        } else if (num == 6) {
            holder.goal7.setBackgroundColor(intColor);
        } else if (num == 7) {
            holder.goal8.setBackgroundColor(intColor);
        } else if (num == 8) {
            holder.goal9.setBackgroundColor(intColor);
        } else if (num == 9) {
            holder.goal10.setBackgroundColor(intColor);
        } else if (num == 10) {
            holder.goal11.setBackgroundColor(intColor);
        } else if (num == 11) {
            holder.goal12.setBackgroundColor(intColor);
        } else if (num == 12) {
            holder.goal13.setBackgroundColor(intColor);
        } else if (num == 13) {
            holder.goal14.setBackgroundColor(intColor);
        } else if (num == 14) {
            holder.goal15.setBackgroundColor(intColor);
        } else if (num == 15) {
            holder.goal16.setBackgroundColor(intColor);
        } else if (num == 16) {
            holder.goal17.setBackgroundColor(intColor);
        } else if (num == 17) {
            holder.goal18.setBackgroundColor(intColor);
        } else if (num == 18) {
            holder.goal19.setBackgroundColor(intColor);
        } else if (num == 19) {
            holder.goal20.setBackgroundColor(intColor);
        } else if (num == 20) {
            holder.goal21.setBackgroundColor(intColor);
        } else if (num == 21) {
            holder.goal22.setBackgroundColor(intColor);
        } else if (num == 22) {
            holder.goal23.setBackgroundColor(intColor);
        } else if (num == 23) {
            holder.goal24.setBackgroundColor(intColor);
        } else if (num == 24) {
            holder.goal25.setBackgroundColor(intColor);
        } else if (num == 25) {
            holder.goal26.setBackgroundColor(intColor);
        } else if (num == 26) {
            holder.goal27.setBackgroundColor(intColor);
        } else if (num == 27) {
            holder.goal28.setBackgroundColor(intColor);
        } else if (num == 28) {
            holder.goal29.setBackgroundColor(intColor);
        } else if (num == 29) {
            holder.goal30.setBackgroundColor(intColor);
        }
    }

    /**
     * Builds one grid cell: a vertical column holding the icon button with its two-line name below
     * it. The button's background is the level drawable for the current mode and theme, and its
     * image is the mipmap named icon_ followed by icon.icon.
     */
    public final LinearLayout createIconView(IconItem icon) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                iconSize,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Weight 1 spreads a row's cells evenly across the row width, with iconSize as each cell's
        // base width.
        params.weight = 1;
        layout.setLayoutParams(params);

        ImageButton iconImage = new ImageButton(context);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconImage.setLayoutParams(imageParams);

        // Dark mode picks dark_icon_ plus the level; light mode picks icon_ plus the level, an
        // underscore and themeIndex. The level-4 branches build the same name the general branch
        // would, for example icon_4_2 when themeIndex is 2. A level with no drawable of that name
        // gets id 0 from getIdentifier.
        if (preferences.getBoolean("darkMode", false)) {
            if (icon.level == 4) {
                iconImage.setBackgroundResource(context.getResources().getIdentifier("dark_icon_4", "drawable", context.getPackageName()));
            } else {
                iconImage.setBackgroundResource(context.getResources().getIdentifier("dark_icon_" + icon.level, "drawable", context.getPackageName()));
            }
        } else {
            if (icon.level == 4) {
                iconImage.setBackgroundResource(context.getResources().getIdentifier("icon_4_" + themeIndex, "drawable", context.getPackageName()));
            } else {
                iconImage.setBackgroundResource(context.getResources().getIdentifier("icon_" + icon.level + "_" + themeIndex, "drawable", context.getPackageName()));
            }
        }
        // The icon picture is looked up by name in mipmap through ResourceNames, separately from
        // the level background set above, so the two layers change independently.
        ResourceNames.setImageByName(context, context.getResources(),"icon_" + icon.icon, "mipmap", iconImage);

        layout.addView(iconImage);

        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The label sits textTopMargin below the image at a fixed 11 dip, whatever size the diary
        // text uses.
        textParams.setMargins(0, textTopMargin, 0,0);
        text.setLayoutParams(textParams);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if(preferences.getBoolean("darkMode", false)) {
            text.setTextColor(ThemeColors.ColorResolver.resolve(context, R.color.dark_textDark));
        } else {
            text.setTextColor(ThemeColors.ColorResolver.resolve(context, R.color.textDark));
        }

        // Fixed at two lines, so one-line and two-line labels take the same height and the icons
        // of a row stay aligned.
        text.setLines(2);
        text.setText(icon.name);
        text.setGravity(Gravity.CENTER);

        // Hidden labels use GONE rather than INVISIBLE, so a row shrinks to the height of its
        // icons when showLabels is off.
        if (showLabels) {
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }

        layout.addView(text);

        return layout;
    }

    /**
     * A blank grid cell with the same size and weight as a cell from createIconView but with no
     * image, so it only takes up space in a short last row.
     */
    public final LinearLayout createEmptyLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                iconSize,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.weight = 1;
        layout.setLayoutParams(params);

        ImageButton icon = new ImageButton(context);
        // With the background removed, the button has nothing to draw and only reserves an
        // iconSize square.
        icon.setBackground(null);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        icon.setLayoutParams(imageParams);

        layout.addView(icon);

        return layout;
    }


    /**
     * Looks up every view of timeline_item once per inflated card, so binds reuse the references
     * instead of searching the tree each time. goal1 to goal30 are the thirty strips that
     * setGoalColor paints by index.
     */
    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout shareBox;
        public LinearLayout line;
        public TextView dateText;
        public ImageView achieveImage;
        public ImageButton shareButton;
        public ImageButton editButton;
        public ImageButton deleteButton;
        public LinearLayout progressBox;
        public LinearLayout greenBar;
        public LinearLayout yellowBar;
        public LinearLayout redBar;
        public LinearLayout progressGreen;
        public TextView greenText;
        public LinearLayout progressYellow;
        public TextView yellowText;
        public LinearLayout progressRed;
        public TextView redText;
        public LinearLayout iconBox;
        public TextView sleepText;
        public TextView diaryText;
        public LinearLayout pictureBox;
        public ImageView picture1;
        public ImageView picture2;
        public ImageView picture3;
        public LinearLayout pictureBox2;
        public ImageView picture4;
        public ImageView picture5;
        public ImageView picture6;
        public TextView emptySpace;
        public View greenCircle;
        public View yellowCircle;
        public View redCircle;

        /**
         * The goal section container is hidden by onBindViewHolder when no goal was achieved, and
         * its image and title are recolored and retitled on each bind.
         */
        public LinearLayout goalDetailBox;
        public ImageView goalDetailImage;
        public TextView goalDetailTitle;

        public LinearLayout goal1;
        public LinearLayout goal2;
        public LinearLayout goal3;
        public LinearLayout goal4;
        public LinearLayout goal5;
        public LinearLayout goal6;
        public LinearLayout goal7;
        public LinearLayout goal8;
        public LinearLayout goal9;
        public LinearLayout goal10;
        public LinearLayout goal11;
        public LinearLayout goal12;
        public LinearLayout goal13;
        public LinearLayout goal14;
        public LinearLayout goal15;

        public LinearLayout goal16;
        public LinearLayout goal17;
        public LinearLayout goal18;
        public LinearLayout goal19;
        public LinearLayout goal20;
        public LinearLayout goal21;
        public LinearLayout goal22;
        public LinearLayout goal23;

        public LinearLayout goal24;
        public LinearLayout goal25;
        public LinearLayout goal26;
        public LinearLayout goal27;
        public LinearLayout goal28;
        public LinearLayout goal29;
        public LinearLayout goal30;

        /**
         * findViewById returns null for an id missing from the inflated layout, and the bind code
         * would then fail on that field, so every id looked up here has to exist in timeline_item.
         */
        public TimelineViewHolder(View itemView) {
            super(itemView);
            shareBox = itemView.findViewById(R.id.share_box);
            line = itemView.findViewById(R.id.timeline_line);
            dateText = itemView.findViewById(R.id.timeline_date);
            achieveImage = itemView.findViewById(R.id.timeline_achieve);
            shareButton = itemView.findViewById(R.id.timeline_share);
            editButton = itemView.findViewById(R.id.timeline_edit);
            deleteButton = itemView.findViewById(R.id.timeline_del);
            progressBox = itemView.findViewById(R.id.timeline_progress_box);
            greenBar = itemView.findViewById(R.id.timeline_green_bar);
            yellowBar = itemView.findViewById(R.id.timeline_yellow_bar);
            redBar = itemView.findViewById(R.id.timeline_red_bar);
            progressGreen = itemView.findViewById(R.id.timeline_progress_green);
            greenText = itemView.findViewById(R.id.timeline_green_text);
            progressYellow = itemView.findViewById(R.id.timeline_progress_yellow);
            yellowText = itemView.findViewById(R.id.timeline_yellow_text);
            progressRed = itemView.findViewById(R.id.timeline_progress_red);
            redText = itemView.findViewById(R.id.timeline_red_text);
            iconBox = itemView.findViewById(R.id.timeline_cal_iconbox);
            sleepText = itemView.findViewById(R.id.timeline_cal_diary_sleep);
            diaryText = itemView.findViewById(R.id.timeline_cal_diary_text);
            pictureBox = itemView.findViewById(R.id.timeline_main_pic_box);
            picture1 = itemView.findViewById(R.id.timeline_picImg1);
            picture2 = itemView.findViewById(R.id.timeline_picImg2);
            picture3 = itemView.findViewById(R.id.timeline_picImg3);
            pictureBox2 = itemView.findViewById(R.id.timeline_main_pic_box2);
            picture4 = itemView.findViewById(R.id.timeline_picImg4);
            picture5 = itemView.findViewById(R.id.timeline_picImg5);
            picture6 = itemView.findViewById(R.id.timeline_picImg6);
            emptySpace =itemView.findViewById(R.id.empty_space);
            greenCircle = itemView.findViewById(R.id.green_circle);
            yellowCircle = itemView.findViewById(R.id.yellow_circle);
            redCircle = itemView.findViewById(R.id.red_circle);

            goalDetailBox = itemView.findViewById(R.id.goal_detail_box);
            goalDetailImage = itemView.findViewById(R.id.goal_detail_img);
            goalDetailTitle = itemView.findViewById(R.id.goal_detail_title);

            goal1 = itemView.findViewById(R.id.diary_goal_1);
            goal2 = itemView.findViewById(R.id.diary_goal_2);
            goal3 = itemView.findViewById(R.id.diary_goal_3);
            goal4 = itemView.findViewById(R.id.diary_goal_4);
            goal5 = itemView.findViewById(R.id.diary_goal_5);
            goal6 = itemView.findViewById(R.id.diary_goal_6);
            goal7 = itemView.findViewById(R.id.diary_goal_7);
            goal8 = itemView.findViewById(R.id.diary_goal_8);
            goal9 = itemView.findViewById(R.id.diary_goal_9);
            goal10 = itemView.findViewById(R.id.diary_goal_10);
            goal11 = itemView.findViewById(R.id.diary_goal_11);
            goal12 = itemView.findViewById(R.id.diary_goal_12);
            goal13 = itemView.findViewById(R.id.diary_goal_13);
            goal14 = itemView.findViewById(R.id.diary_goal_14);
            goal15 = itemView.findViewById(R.id.diary_goal_15);

            goal16 = itemView.findViewById(R.id.diary_goal_16);
            goal17 = itemView.findViewById(R.id.diary_goal_17);
            goal18 = itemView.findViewById(R.id.diary_goal_18);
            goal19 = itemView.findViewById(R.id.diary_goal_19);
            goal20 = itemView.findViewById(R.id.diary_goal_20);
            goal21 = itemView.findViewById(R.id.diary_goal_21);
            goal22 = itemView.findViewById(R.id.diary_goal_22);
            goal23 = itemView.findViewById(R.id.diary_goal_23);
            goal24 = itemView.findViewById(R.id.diary_goal_24);
            goal25 = itemView.findViewById(R.id.diary_goal_25);
            goal26 = itemView.findViewById(R.id.diary_goal_26);
            goal27 = itemView.findViewById(R.id.diary_goal_27);
            goal28 = itemView.findViewById(R.id.diary_goal_28);
            goal29 = itemView.findViewById(R.id.diary_goal_29);
            goal30 = itemView.findViewById(R.id.diary_goal_30);
        }
    }

    /**
     * Each listener captures its values when the card is bound, so a tap reports the entry that
     * was bound when the listener was made. Rebinding replaces the listener. All four listeners
     * play ClickFeedback before calling the fragment.
     */
    public final View.OnClickListener shareClickListener(String diary, LinearLayout box) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.performFeedback(v.getContext());
                // The diary parameter receives the entry's date string from onBindViewHolder, and
                // it is passed on together with the same card's shareBox.
                callback.shareDiary(diary, box);
            }
        };
    }

    /**
     * Hands only the date to the fragment; the editor is opened there, not by the adapter.
     */
    public final View.OnClickListener editClickListener(String date) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.performFeedback(v.getContext());
                callback.openDiaryEditor(date);
            }
        };
    }

    /**
     * The adapter never removes anything from items itself, so a deletion confirmed through the
     * fragment has to be followed by a change to the list and a notify call from outside this
     * class.
     */
    public final View.OnClickListener deleteClickListener(String date) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.performFeedback(v.getContext());
                callback.confirmDelete(date);
            }
        };
    }

    /**
     * Receives the entry's full and small picture lists by reference, plus the index of the tapped
     * view: 0 for picture1 through 5 for picture6.
     */
    public final View.OnClickListener pictureClickListener(ArrayList<Uri> pictures, ArrayList<Uri> smallPictures, int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.performFeedback(v.getContext());
                callback.openPhotos(pictures, smallPictures, position);
            }
        };
    }
}
