/*
 * Feeds a RecyclerView with the cards of one diary page, one card per DiaryItem, each drawn by one
 * of seven holder types chosen from the item's viewType field. onCreateViewHolder maps that number
 * to a layout and holder. onBindViewHolder then restyles the reused holder from the shared
 * preferences (darkMode, lang, fontIdx, block flags) and from the item, and resolves most
 * drawables by name with the skin number appended. Taps leave the adapter in two ways: selectFace
 * and selectIcon write into the items list and redraw the buttons in place, then report to
 * DiaryActivity, while the text, photo and sleep cards call DiaryActivity methods or start
 * SleepActivity. The context must be an Activity and the callback a DiaryActivity, because both
 * are cast at bind and click time.
 */
package app.block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.callback.DiaryCallback;
import app.db.IconItem;
import app.model.DiaryItem;
import app.support.AppUtils;
import app.ui.DebugLog;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import dialog.DialogUtils;

import feedback.ClickFeedback;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.SleepActivity;

import sleep.SleepTimeCalculator;
import app.ui.Streams;

/**
 * Keeps no view state between binds. Each bind rewrites colors, texts, visibility and listeners on
 * the holder it is given, so a reused holder mostly shows only its new item. The items list is
 * held by reference, so the list's owner and this adapter see the same DiaryItem objects.
 * selectFace and selectIcon change those objects and redraw the tapped holder directly, without
 * calling any notify method.
 */
public class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list: the RecyclerView position is the index into it. getItemCount, getItemViewType,
     * every bind branch and both static select methods read it directly. The constructor sets it,
     * so it is non-null once the adapter exists. If the owner later adds or removes entries, the
     * RecyclerView only learns of it through the owner's own notify calls.
     */
    public ArrayList<DiaryItem> items = null;
    /**
     * Top margin of each four-cell icon row: 8 dp converted with the system display metrics rather
     * than the context's, then truncated by the int cast. For example, at density 2.625, 8 dp is
     * 21.0 px, which becomes 21.
     */
    public final int rowMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Resources.getSystem().getDisplayMetrics());
    /**
     * Width of every grid cell and the width and height of its square button: 50 dp in pixels as
     * returned by DialogUtils.applyDimension, truncated by the cast. Icon cells and spacer cells
     * both use it, so the four columns of each row get the same base width before weights share
     * out the rest.
     */
    public final int cellSize             = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50);
    /**
     * Gap between a cell's button and its label, 4 dp in pixels, used by both createIconCell and
     * createEmptyCell so real and spacer cells have the same height.
     */
    public final int labelTopMargin       = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4);
    /**
     * Default shared preferences, fetched once in the constructor and read again on each bind. A
     * changed darkMode, lang, fontIdx or block flag therefore shows the next time a card binds.
     * fontSize affects textSize only at construction.
     */
    public SharedPreferences prefs;
    /**
     * Declared as DiaryCallback but filled from the constructor's DiaryActivity argument. The
     * click handlers, selectFace and selectIcon cast it back to DiaryActivity to reach
     * openTextEditor, openPhotoPicker, setAchieve, setExtraEntry and the sleep fields and
     * resultLauncher.
     */
    public DiaryCallback callback;
    /**
     * Text size in dp for the diary text card. The constructor derives it from a string resource
     * and the fontSize preference; it stays 0 until then and is not recomputed when preferences
     * change.
     */
    public float textSize = 0;
    /**
     * Used to build views, look up resources and start Glide loads. The LocalUtils calls cast it
     * to Activity, so it has to be one.
     */
    public Context context;
    /**
     * Edge lengths in pixels for square photo thumbnails when a row holds one, two or three
     * photos. The photo bind picks among these three by photo count and writes them straight into
     * LayoutParams.
     */
    public int onePhotoSize = 0;
    public int twoPhotoSize = 0;
    public int threePhotoSize = 0;
    /**
     * Theme number appended to many resource names, such as icon_4_ + skin, face_act_1_ + skin,
     * diary_top_1_ + skin and save_btn_ + skin. A skin with no matching resource makes
     * getIdentifier return 0.
     */
    public int skin;

    /**
     * Builds one grid cell: a square ImageButton above a two-line label, given weight 1 so the
     * cells of a row share its width equally. Both grid binds pass the item's color type as
     * position, not a list index, and that value picks the selected background. Color type 4 gets
     * icon_sel; otherwise dark mode gets dark_icon_ + position and light mode gets icon_ +
     * position + _ + skin. For example, color type 2 with skin 3 in light mode, selected, gives
     * background icon_2_3 and image icon_ + imageNum.
     */
    public final LinearLayout createIconCell(final RecyclerView.ViewHolder holder, final IconItem iconItem, final int position) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1f;
        cell.setLayoutParams(cellParams);

        ImageButton btn = new ImageButton(context);
        btn.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));

        // Selected icons pair the plain icon_ image with the color-type background. Unselected
        // icons pair the b_icon_ image with dark_icon_4 or icon_4_ + skin. Those names use a fixed
        // 4 whatever the color type.
        if (iconItem.selected) {
            int resId;
            if (position == 4) {
                // Color type 4 takes icon_sel in both modes, so darkMode is not consulted for it.
                resId = context.getResources().getIdentifier("icon_sel", "drawable", context.getPackageName());
            } else if (prefs.getBoolean("darkMode", false)) {
                resId = context.getResources().getIdentifier("dark_icon_" + position, "drawable", context.getPackageName());
            } else {
                resId = context.getResources().getIdentifier("icon_" + position + "_" + skin, "drawable", context.getPackageName());
            }
            // getIdentifier returns 0 for a name that does not exist, and setBackgroundResource(0)
            // then leaves the button with no background rather than failing.
            btn.setBackgroundResource(resId);
            btn.setImageResource(context.getResources().getIdentifier("icon_" + iconItem.imageNum, "mipmap", context.getPackageName()));
        } else {
            int resId;
            if (prefs.getBoolean("darkMode", false)) {
                resId = context.getResources().getIdentifier("dark_icon_4", "drawable", context.getPackageName());
            } else {
                resId = context.getResources().getIdentifier("icon_4_" + skin, "drawable", context.getPackageName());
            }
            btn.setBackgroundResource(resId);
            btn.setImageResource(context.getResources().getIdentifier("b_icon_" + iconItem.imageNum, "mipmap", context.getPackageName()));
        }

        // Taps go to IconToggleListener, which is built with the adapter, this IconItem, this
        // button and the color-type value. The cell itself keeps no other link to the item.
        btn.setOnClickListener(new IconToggleListener(this, iconItem, btn, position));
        cell.addView(btn);

        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, labelTopMargin, 0, 0);
        text.setLayoutParams(textParams);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The label color follows darkMode when the cell is created. The grid binds rebuild every
        // cell, so a mode change reaches the labels on the next bind.
        if (prefs.getBoolean("darkMode", false)) {
            text.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
        } else {
            text.setTextColor(ContextCompat.getColor(context, R.color.textDark));
        }
        // Exactly two lines of height, whether the name needs one or two, so every cell in a row
        // has the same height and rows stay even.
        text.setLines(2);
        text.setText(iconItem.name);
        text.setGravity(Gravity.CENTER);
        cell.addView(text);

        return cell;
    }

    /**
     * Spacer cell with the same width, weight, button size and label height as createIconCell. Its
     * button has no background and no listener, and its label is empty. The grid binds use it to
     * pad the last row to four cells so real cells keep a quarter of the row width.
     */
    public final LinearLayout createEmptyCell() {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1f;
        cell.setLayoutParams(cellParams);

        ImageButton btn = new ImageButton(context);
        // A null background makes the button draw nothing while it still takes up the cellSize
        // square, so a padded row is as tall as a full row.
        btn.setBackground(null);
        btn.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
        cell.addView(btn);

        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, labelTopMargin, 0, 0);
        text.setLayoutParams(textParams);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Two empty lines, matching the height of the icon labels beside it.
        text.setLines(2);
        cell.addView(text);

        return cell;
    }



    /**
     * Holder for view type 0 (diary_achieve): a card box, a title and five face buttons. The bind
     * and selectFace address the buttons by number 1 to 5, the same number stored as the item's
     * achieve value.
     */
    public class AchieveHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout box;
        public TextView title;
        public ImageButton btn5;
        public ImageButton btn4;
        public ImageButton btn3;
        public ImageButton btn2;
        public ImageButton btn1;
        public AchieveHolder(View view) {
            super(view);
            this.box            = view.findViewById(R.id.achieve_box);
            this.title          = view.findViewById(R.id.achieve_title);
            this.btn5           = view.findViewById(R.id.achieve_btn_5);
            this.btn4           = view.findViewById(R.id.achieve_btn_4);
            this.btn3           = view.findViewById(R.id.achieve_btn_3);
            this.btn2           = view.findViewById(R.id.achieve_btn_2);
            this.btn1           = view.findViewById(R.id.achieve_btn_1);
        }
    }

    /**
     * Holder for view type 1 (diary_color_icon): a card box, a title, a top strip whose drawable
     * follows the color type in light mode, and iconBox, a container that each bind empties and
     * refills with rows of icon cells.
     */
    public class ColorHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout box;
        public TextView title;
        public LinearLayout top;
        public LinearLayout iconBox;
        public ColorHolder(View view) {
            super(view);
            this.box            = view.findViewById(R.id.color_box);
            this.title          = view.findViewById(R.id.diary_color_title);
            this.top            = view.findViewById(R.id.diary_color_top);
            this.iconBox        = view.findViewById(R.id.diary_color_iconbox);
        }
    }

    /**
     * Holder for view type 2 (diary_icon): like ColorHolder but without the top strip. Its iconBox
     * is rebuilt the same way on each bind.
     */
    public class IconHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout box;
        public TextView title;
        public LinearLayout iconBox;
        public IconHolder(View view) {
            super(view);
            this.box            = view.findViewById(R.id.icon_box);
            this.title          = view.findViewById(R.id.diary_icon_title);
            this.iconBox        = view.findViewById(R.id.diary_icon_iconbox);
        }
    }
    /**
     * Holder for view type 6 (diary_text). The bind shows btn when the item has no text and
     * textView when it has some, hiding the other, so only one of the two is visible at a time.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout box;
        public TextView title;
        public Button btn;
        public TextView textView;
        public TextHolder(View view) {
            super(view);
            this.box            = view.findViewById(R.id.text_box);
            this.title          = view.findViewById(R.id.diary_text_title);
            this.btn            = view.findViewById(R.id.diary_text_btn);
            this.textView       = view.findViewById(R.id.diary_text_view);
        }
    }
    /**
     * Holder for view type 5 (diary_photo). The bind sizes img1 to img3 as the first row under
     * picBox and img4 to img6 as the second row under picBox2, showing picBox2 only for four or
     * more photos. btn is the prompt for an empty card and editBtn appears once photos exist; both
     * open the photo picker.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        public TextView title; // 제목(사진)
        public Button btn;
        public Button editBtn;
        public LinearLayout picBox;
        public LinearLayout picBox2;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public ImageView img6;
        public ConstraintLayout box;
        public PhotoHolder(View view) {
            super(view);
            this.title          = view.findViewById(R.id.diary_photo_title);
            this.btn            = view.findViewById(R.id.diary_photo_btn);
            this.editBtn        = view.findViewById(R.id.editphoto);
            this.picBox         = view.findViewById(R.id.pic_box);
            this.picBox2        = view.findViewById(R.id.pic_box2);
            this.img1           = view.findViewById(R.id.dpicImg1);
            this.img2           = view.findViewById(R.id.dpicImg2);
            this.img3           = view.findViewById(R.id.dpicImg3);
            this.img4           = view.findViewById(R.id.dpicImg4);
            this.img5           = view.findViewById(R.id.dpicImg5);
            this.img6           = view.findViewById(R.id.dpicImg6);
            this.box            = view.findViewById(R.id.photo_box);
        }
    }
    /**
     * Holder for view type 4 (diary_sleep). btn carries either a prompt or the recorded sleep
     * summary as its text, and tapping it starts SleepActivity.
     */
    public class SleepHolder extends RecyclerView.ViewHolder {
        public TextView title; // 취침
        public Button btn;
        public ConstraintLayout box;
        public SleepHolder(View view) {
            super(view);

            this.title          = view.findViewById(R.id.diary_sleep_title);
            this.btn            = view.findViewById(R.id.diary_sleep_btn);
            this.box            = view.findViewById(R.id.sleep_box);

        }
    }

    /**
     * Holder for view type 3 (diary_mood): eight fixed buttons with labels. btnN and txtN pair
     * with entry N minus 1 of the item's icon list, and btnN shows icon_74 followed by N minus 1,
     * or the b_icon_ variant of that name.
     */
    public class MoodHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout box;

        public TextView title;
        public ImageButton btn1;
        public ImageButton btn2;
        public ImageButton btn3;
        public ImageButton btn4;
        public ImageButton btn5;
        public ImageButton btn6;
        public ImageButton btn7;
        public ImageButton btn8;
        public TextView txt1;
        public TextView txt2;
        public TextView txt3;
        public TextView txt4;
        public TextView txt5;
        public TextView txt6;
        public TextView txt7;
        public TextView txt8;

        public MoodHolder(View view) {

            super(view);
            this.box            = view.findViewById(R.id.mood_box);

            this.title          = view.findViewById(R.id.diary_mood_title);
            this.btn1           = view.findViewById(R.id.mood_btn_1);
            this.btn2           = view.findViewById(R.id.mood_btn_2);
            this.btn3           = view.findViewById(R.id.mood_btn_3);
            this.btn4           = view.findViewById(R.id.mood_btn_4);
            this.btn5           = view.findViewById(R.id.mood_btn_5);
            this.btn6           = view.findViewById(R.id.mood_btn_6);
            this.btn7           = view.findViewById(R.id.mood_btn_7);
            this.btn8           = view.findViewById(R.id.mood_btn_8);
            this.txt1           = view.findViewById(R.id.mood_txt_1);
            this.txt2           = view.findViewById(R.id.mood_txt_2);
            this.txt3           = view.findViewById(R.id.mood_txt_3);
            this.txt4           = view.findViewById(R.id.mood_txt_4);
            this.txt5           = view.findViewById(R.id.mood_txt_5);
            this.txt6           = view.findViewById(R.id.mood_txt_6);
            this.txt7           = view.findViewById(R.id.mood_txt_7);
            this.txt8           = view.findViewById(R.id.mood_txt_8);
        }
    }

    /**
     * Returns the item's own viewType. onCreateViewHolder maps 0 to achieve, 1 to color, 2 to
     * icon, 3 to mood, 4 to sleep, 5 to photo and 6 to text; any other number gets the achieve
     * card.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Stores the list, sizes, context, callback and skin as given, then derives textSize. The
     * callback parameter is typed DiaryActivity, which fills the DiaryCallback field and makes the
     * later casts back to DiaryActivity hold. The photo sizes are used as pixels, since they go
     * straight into LayoutParams.
     */
    public DiaryAdapter(ArrayList<DiaryItem> list, int onePhotoSize, int twoPhotoSize, int threePhotoSize, Context context, DiaryActivity callback, int skin) {
        // value is not used
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics());
        this.items         = list;
        this.onePhotoSize = onePhotoSize;
        this.twoPhotoSize = twoPhotoSize;
        this.threePhotoSize = threePhotoSize;
        this.context    = context;
        this.callback   = callback;
        this.skin = skin;
        prefs           = PreferenceManager.getDefaultSharedPreferences(context);
        // fontSize defaults to 1. Values of 3 and above are added to the base size and smaller
        // ones subtracted. With a base of B, fontSize 1 gives B minus 1, 2 gives B minus 2, 3
        // gives B plus 3 and 5 gives B plus 5; only 0 leaves B unchanged.
        int fontSize = prefs.getInt("fontSize", 1);

        // fontIdx 0 reads the base from font_size_diary_0 and any other index from
        // font_size_diary_1. The same preference picks the typeface in the text bind.
        // Float.valueOf throws NumberFormatException unless the string resource holds a plain
        // number.
        if (prefs.getInt("fontIdx", 0) == 0){
            textSize = Float.valueOf(context.getString(R.string.font_size_diary_0));

            if (fontSize >= 3) {
                textSize += fontSize;
            } else {
                textSize -= fontSize;
            }

        } else {

            textSize = Float.valueOf(context.getString(R.string.font_size_diary_1));
            if (fontSize >= 3) {
                textSize += fontSize;
            } else {
                textSize -= fontSize;
            }
        }


    }


    /**
     * Size of the shared list, read fresh on each call.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Dispatches on the holder's class rather than on viewType, so the branch always matches what
     * onCreateViewHolder built. Each branch sets card and text colors for the current mode, then
     * fills texts and listeners; setOnClickListener replaces any listener left from an earlier
     * item. The click listeners capture position, so a listener refers to the index it was bound
     * with until the card binds again.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position){

        if(holder instanceof AchieveHolder){

            if(prefs.getBoolean("darkMode", false)){
                ((AchieveHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));
                ((AchieveHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            }else{
                ((AchieveHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));
                ((AchieveHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }

            // The title is always the localized question_today string.
            // LocaleUtils.setLocalizedText gets the prefs, the lang key with an empty default, and
            // the context cast to Activity.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.question_today, ((AchieveHolder)holder).title);

            // An achieve of 0 means no face is chosen, and 1 to 5 select the matching button. All
            // five buttons are first set to their g_face_act_ image, so a reused holder keeps no
            // earlier choice. Only the chosen button then gets face_act_. For example, achieve 3
            // with skin 2 leaves btn3 on face_act_3_2 and the rest on g_face_act_N_2. Values
            // outside 0 to 5 leave all five reset.
            int selectedIndex = items.get(position).getAchieve();

            ResourceNames.setImageByName(this.context, this.context.getResources(), "g_face_act_1_" + skin, "mipmap", ((AchieveHolder)holder).btn1);
            ResourceNames.setImageByName(this.context, this.context.getResources(), "g_face_act_2_" + skin, "mipmap", ((AchieveHolder)holder).btn2);
            ResourceNames.setImageByName(this.context, this.context.getResources(), "g_face_act_3_" + skin, "mipmap", ((AchieveHolder)holder).btn3);
            ResourceNames.setImageByName(this.context, this.context.getResources(), "g_face_act_4_" + skin, "mipmap", ((AchieveHolder)holder).btn4);
            ResourceNames.setImageByName(this.context, this.context.getResources(), "g_face_act_5_" + skin, "mipmap", ((AchieveHolder)holder).btn5);

            switch (selectedIndex) {
                case 0:
                    break;
                case 1:
                    ResourceNames.setImageByName(this.context, this.context.getResources(), "face_act_1_" + skin, "mipmap", ((AchieveHolder)holder).btn1);
                    break;
                case 2:
                    ResourceNames.setImageByName(this.context, this.context.getResources(), "face_act_2_" + skin, "mipmap", ((AchieveHolder)holder).btn2);

                    break;
                case 3:
                    ResourceNames.setImageByName(this.context, this.context.getResources(), "face_act_3_" + skin, "mipmap", ((AchieveHolder)holder).btn3);

                    break;
                case 4:
                    ResourceNames.setImageByName(this.context, this.context.getResources(), "face_act_4_" + skin, "mipmap", ((AchieveHolder)holder).btn4);

                    break;
                case 5:
                    ResourceNames.setImageByName(this.context, this.context.getResources(), "face_act_5_" + skin, "mipmap", ((AchieveHolder)holder).btn5);
                    break;
            }



            ((AchieveHolder)holder).btn5.setOnClickListener(new View.OnClickListener() {
                // Each button passes its own number as the new achieve value and the bound
                // position as the list index. selectFace updates the item and redraws this holder
                // without a rebind.
                @Override
                public void onClick(View v) {
                    selectFace(DiaryAdapter.this, holder, 5, position);
                }
            });
            ((AchieveHolder)holder).btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFace(DiaryAdapter.this, holder, 4, position);
                }
            });
            ((AchieveHolder)holder).btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFace(DiaryAdapter.this, holder, 3, position);
                }
            });
            ((AchieveHolder)holder).btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFace(DiaryAdapter.this, holder, 2, position);
                }
            });
            ((AchieveHolder)holder).btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFace(DiaryAdapter.this, holder, 1, position);
                }
            });

        }else if(holder instanceof ColorHolder){

            // Dark mode sets the title color from dark_icon_1 to dark_icon_3 and leaves the top
            // strip as it is. Light mode gives the strip diary_top_ + type + _ + skin and the
            // title green, yellow or red. Only color types 1 to 3 change the title color or strip
            // here.
            if(prefs.getBoolean("darkMode", false)){
                ((ColorHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

                if(items.get(position).getColorType() == 1) {
                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_icon_1));
                }else if(items.get(position).getColorType() == 2) {
                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_icon_2));
                }else if(items.get(position).getColorType() == 3) {
                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_icon_3));
                }

            }else{
                ((ColorHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));

                if(items.get(position).getColorType() == 1){
                    ResourceNames.setBackgroundByName(this.context, this.context.getResources(), "diary_top_1_" + skin, "drawable", ((ColorHolder)holder).top);

                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green));
                }else if(items.get(position).getColorType() == 2){
                    ResourceNames.setBackgroundByName(this.context, this.context.getResources(), "diary_top_2_" + skin, "drawable", ((ColorHolder)holder).top);

                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.yellow));
                }else if(items.get(position).getColorType() == 3){
                    ResourceNames.setBackgroundByName(this.context, this.context.getResources(), "diary_top_3_" + skin, "drawable", ((ColorHolder)holder).top);

                    ((ColorHolder)holder).title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));
                }


            }

            // Block numbers of 16 or less show the item's own title only when the preference block
            // + number is true. Otherwise they show the localized string that
            // AppUtils.getStringRes picks from basic_block and the number. Larger block numbers
            // always show the item's title. For example, block 5 with block5 unset shows the
            // basic_block string, while block 20 shows getTitle().
            int block_n = items.get(position).getBlockNo();
            if (block_n <= 16) {

                if (prefs.getBoolean("block" + block_n, false)) {
                    ((ColorHolder)holder).title.setText(items.get(position).getTitle());
                } else {
                    LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                            , AppUtils.getStringRes("basic_block", block_n), ((ColorHolder)holder).title);
                }
            } else {
                ((ColorHolder)holder).title.setText(items.get(position).getTitle());
            }

            ((ColorHolder)holder).iconBox.removeAllViews();

            // The box is emptied just above because a reused holder still holds the rows of its
            // previous item; without that, icons from several items would pile up. Cells go four
            // to a row: index idx lands in row idx / 4, column idx % 4, and column 0 opens a new
            // row with the rowMargin top margin. For example, with 6 icons, indices 0 to 3 fill
            // row 0, then 4 opens row 1 and 5 joins it.
            ArrayList<LinearLayout> rowList = new ArrayList<LinearLayout>();
            ArrayList<IconItem> list = items.get(position).getIcons();
            for (int idx = 0; idx < list.size(); idx++) {
                final IconItem iconItem = list.get(idx);
                int col = idx % 4;
                int row = idx / 4;

                if (col == 0) {
                    // 새 행 생성
                    LinearLayout newRow = new LinearLayout(context);
                    newRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0, rowMargin, 0, 0);
                    newRow.setLayoutParams(rowParams);
                    // The color type, not the index, is passed as createIconCell's position, so
                    // every selected icon in one card gets the same background.
                    newRow.addView(createIconCell(holder, iconItem, items.get(position).getColorType()));
                    rowList.add(newRow);
                } else {
                    // 기존 행에 셀 추가
                    rowList.get(row).addView(createIconCell(holder, iconItem, items.get(position).getColorType()));
                }
            }

            // 마지막 행에 빈 셀 채움
            int lastRowIndex = list.size() / 4;
            // Pads the last row with spacer cells. A size that is a multiple of 4, including an
            // empty list, gives emptyCount 4, which the check skips, so rowList.get is never asked
            // for a row that was not created. For example, 6 icons give lastRowIndex 1 and
            // emptyCount 2, so row 1 ends with two spacers.
            int emptyCount = 4 - (list.size() % 4);
            if (emptyCount != 0 && emptyCount != 4) {
                for (int i = 0; i < emptyCount; i++) {
                    rowList.get(lastRowIndex).addView(createEmptyCell());
                }
            }

            // 완성된 행들 추가
            for (LinearLayout row : rowList) {
                ((ColorHolder)holder).iconBox.addView(row);
            }

        }else if(holder instanceof IconHolder) {

            // Same title rule and four-column grid as the color card, but the card and title use
            // the neutral textDark or dark_textDark colors, and there is no top strip to set.
            if(prefs.getBoolean("darkMode", false)){
                ((IconHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));
                ((IconHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            }else{
                ((IconHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));
                ((IconHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }

            int block_n = items.get(position).getBlockNo();
            if (block_n <= 16) {
                if (prefs.getBoolean("block" + block_n, false)) {
                    ((IconHolder)holder).title.setText(items.get(position).getTitle());
                } else {
                    LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                            , AppUtils.getStringRes("basic_block", block_n), ((IconHolder)holder).title);
                }
            } else {
                ((IconHolder)holder).title.setText(items.get(position).getTitle());
            }

            ((IconHolder)holder).iconBox.removeAllViews();

            // 4열 시리얼 레이아웃
            ArrayList<LinearLayout> rowList = new ArrayList<LinearLayout>();
            ArrayList<IconItem> list = items.get(position).getIcons();

            for (int idx = 0; idx < list.size(); idx++) {
                final IconItem iconItem = list.get(idx);
                int col = idx % 4;
                int row = idx / 4;

                if (col == 0) {
                    LinearLayout newRow = new LinearLayout(context);
                    newRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0, rowMargin, 0, 0);
                    newRow.setLayoutParams(rowParams);
                    // As in the color card, getColorType is passed to createIconCell, so the
                    // item's color type still decides the selected backgrounds in this neutral
                    // card.
                    newRow.addView(createIconCell(holder, iconItem, items.get(position).getColorType()));
                    rowList.add(newRow);
                } else {
                    rowList.get(row).addView(createIconCell(holder, iconItem, items.get(position).getColorType()));
                }
            }

            // Same padding rule as the color card: 9 icons give lastRowIndex 2 and emptyCount 3; 8
            // icons give emptyCount 4 and no spacers.
            int lastRowIndex = list.size() / 4;
            int emptyCount = 4 - (list.size() % 4);
            if (emptyCount != 0 && emptyCount != 4) {
                for (int i = 0; i < emptyCount; i++) {
                    rowList.get(lastRowIndex).addView(createEmptyCell());
                }
            }

            for (LinearLayout row : rowList) {
                ((IconHolder)holder).iconBox.addView(row);
            }

        }else if(holder instanceof TextHolder){

            // Both modes set the box, title, prompt button background, button text and text view
            // colors, so a reused holder takes on the current mode completely.
            if(prefs.getBoolean("darkMode", false)){
                ((TextHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

                ((TextHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((TextHolder)holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("dark_diary_round_btn", "drawable", this.context.getPackageName()));
                ((TextHolder)holder).btn.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((TextHolder)holder).textView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            }else{
                ((TextHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));

                ((TextHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((TextHolder)holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("diary_round_btn", "drawable", this.context.getPackageName()));
                ((TextHolder)holder).btn.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((TextHolder)holder).textView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }

            int block_n = items.get(position).getBlockNo();
            if (block_n <= 16) {

                if (prefs.getBoolean("block" + block_n, false)) {
                    ((TextHolder)holder).title.setText(items.get(position).getTitle());
                } else {
                    LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                            , AppUtils.getStringRes("basic_block", block_n), ((TextHolder)holder).title);
                }
            } else {
                ((TextHolder)holder).title.setText(items.get(position).getTitle());
            }

            // The prompt label is set before the empty check, so btn carries block_diary_msg
            // whether or not it ends up shown.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.block_diary_msg, ((TextHolder)holder).btn);

            // contentEquals("") tests for empty text; a null rawText would throw a
            // NullPointerException here, so text items need a non-null string. Non-empty text
            // replaces the prompt with the text itself, in the typeface FontLoader gives for
            // fontIdx and at the textSize computed in the constructor.
            if(!(items.get(position).rawText.contentEquals(""))){
                ((TextHolder)holder).btn.setVisibility(View.GONE);
                ((TextHolder)holder).textView.setVisibility(View.VISIBLE);
                ((TextHolder)holder).textView.setText(items.get(position).rawText);

                ((TextHolder)holder).textView.setTypeface(FontLoader.loadTypeface(this.context, prefs.getInt("fontIdx", 0)));
                ((TextHolder)holder).textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);


                ((TextHolder)holder).textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The editor gets the item's rawText as it is at tap time, read through
                        // items.get(position), not the value captured at bind time.
                        ClickFeedback.perform(view.getContext());
                        ((DiaryActivity) callback).openTextEditor(items.get(position).rawText);
                    }
                });

            }else{
                ((TextHolder)holder).btn.setVisibility(View.VISIBLE);
                ((TextHolder)holder).textView.setVisibility(View.GONE);
                ((TextHolder)holder).btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty card opens the editor with an empty string.
                        ClickFeedback.perform(view.getContext());
                        ((DiaryActivity) callback).openTextEditor("");
                    }
                });

            }


        }else if(holder instanceof PhotoHolder) {

            // Dark mode uses save_btn_0 for editBtn whatever the skin, while light mode uses
            // save_btn_ + skin. The prompt button switches between dark_diary_round_btn and
            // diary_round_btn.
            if (prefs.getBoolean("darkMode", false)) {
                ((PhotoHolder) holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

                ((PhotoHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((PhotoHolder) holder).editBtn.setBackgroundResource(this.context.getResources().getIdentifier("save_btn_0", "drawable", this.context.getPackageName()));
                ((PhotoHolder) holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("dark_diary_round_btn", "drawable", this.context.getPackageName()));
                ((PhotoHolder) holder).btn.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            } else {
                ((PhotoHolder) holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));

                ((PhotoHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((PhotoHolder) holder).editBtn.setBackgroundResource(this.context.getResources().getIdentifier("save_btn_" + skin, "drawable", this.context.getPackageName()));
                ((PhotoHolder) holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("diary_round_btn", "drawable", this.context.getPackageName()));
                ((PhotoHolder) holder).btn.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }

            // Same title rule as the other cards: block 16 or less with block + number unset shows
            // the localized basic_block string, anything else shows getTitle().
            int block_n = items.get(position).getBlockNo();
            if (block_n <= 16) {
                if (prefs.getBoolean("block" + block_n, false)) {
                    ((PhotoHolder) holder).title.setText(items.get(position).getTitle());
                } else {
                    LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                            , AppUtils.getStringRes("basic_block", block_n), ((PhotoHolder) holder).title);
                }
            } else {
                ((PhotoHolder) holder).title.setText(items.get(position).getTitle());
            }

            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.block_pic_msg, ((PhotoHolder) holder).btn);

            ((PhotoHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                // The prompt button and editBtn both open the same picker, with no argument, so
                // the card does not tell adding apart from editing.
                @Override
                public void onClick(View v) {
                    ClickFeedback.perform(v.getContext());
                    ((DiaryActivity) callback).openPhotoPicker();
                }
            });

            ((PhotoHolder) holder).editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickFeedback.perform(v.getContext());
                    ((DiaryActivity) callback).openPhotoPicker();
                }
            });

            // The photo count drives everything below: 0 shows only the prompt button, and 1 to 6
            // show sized thumbnails. DebugLog records the count on each bind.
            int count = items.get(position).getPhotos().size();
            DebugLog.log("########count=>>>>", count, "");
            // With no photos, editBtn and both thumbnail rows are hidden, so only the prompt is
            // left.
            if( count == 0 ){
                ((PhotoHolder) holder).btn.setVisibility(View.VISIBLE);
                ((PhotoHolder) holder).picBox.setVisibility(View.GONE);

                ((PhotoHolder) holder).picBox2.setVisibility(View.GONE);
                ((PhotoHolder) holder).editBtn.setVisibility(View.GONE);
            }else{
                ((PhotoHolder) holder).btn.setVisibility(View.GONE);
                ((PhotoHolder) holder).picBox.setVisibility(View.VISIBLE);
                ((PhotoHolder) holder).editBtn.setVisibility(View.VISIBLE);
                // width: size of the first-row photos, height: size of the second-row photos
                int width, height;

                // width is the edge of first-row thumbnails and height the edge of second-row
                // ones, and each image gets that value for both dimensions, so all stay square. Up
                // to three photos share one row sized for that many. From four on, the first row
                // is full at threePhotoSize and the second is sized for count minus 3 photos. For
                // example, count 5 puts img1 to img3 at threePhotoSize and img4 to img6 at
                // twoPhotoSize. Counts outside 1 to 6 give 0 for both.
                switch( count ) {
                    case 1:
                        width = this.onePhotoSize;
                        height = 0;
                        break;
                    case 2:
                        width = this.twoPhotoSize;
                        height = 0;
                        break;
                    case 3:
                        width = this.threePhotoSize;
                        height = 0;
                        break;
                    case 4:
                        width = this.threePhotoSize;
                        height = this.onePhotoSize;
                        break;
                    case 5:
                        width = this.threePhotoSize;
                        height = this.twoPhotoSize;
                        break;
                    case 6:
                        width = this.threePhotoSize;
                        height = this.threePhotoSize;
                        break;
                    default:
                        width = 0;
                        height = 0;
                }

                ((PhotoHolder) holder).img1.setClipToOutline( true );
                ((PhotoHolder) holder).img1.getLayoutParams().width = width;
                ((PhotoHolder) holder).img1.getLayoutParams().height = width;
                ((PhotoHolder) holder).img2.setClipToOutline( true );
                ((PhotoHolder) holder).img2.getLayoutParams().width = width;
                ((PhotoHolder) holder).img2.getLayoutParams().height = width;
                ((PhotoHolder) holder).img3.setClipToOutline( true );
                ((PhotoHolder) holder).img3.getLayoutParams().width = width;
                ((PhotoHolder) holder).img3.getLayoutParams().height = width;
                ((PhotoHolder) holder).img4.setClipToOutline( true );
                ((PhotoHolder) holder).img4.getLayoutParams().width = height;
                ((PhotoHolder) holder).img4.getLayoutParams().height = height;
                ((PhotoHolder) holder).img5.setClipToOutline( true );
                ((PhotoHolder) holder).img5.getLayoutParams().width = height;
                ((PhotoHolder) holder).img5.getLayoutParams().height = height;
                ((PhotoHolder) holder).img6.setClipToOutline( true );
                ((PhotoHolder) holder).img6.getLayoutParams().width = height;
                ((PhotoHolder) holder).img6.getLayoutParams().height = height;

                for( int n = 0; n < count; n++ ) {
                    switch (n) {
                        case 0:

                            // Only the first photo is logged, with an empty tag.
                            Log.d("", "###photo_path====>" + items.get(position).getPhotos().get(n) + " / path==> " + items.get(position).getPhotos().get(n).toString());

                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {
                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img1);
                            } else {

                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img1);
                                } catch (FileNotFoundException e) {
                                    // The stack trace is printed only for the first photo; the
                                    // other five cases switch to the backup without logging.
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img1);
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {

                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img2);
                            } else {
                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img2);
                                } catch (FileNotFoundException e) {
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img2);
                                }
                            }
                            break;
                        case 2:
                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {
                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img3);
                            } else {
                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img3);
                                } catch (FileNotFoundException e) {
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img3);
                                }
                            }
                            break;
                        case 3:
                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {
                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img4);
                            } else {
                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img4);
                                } catch (FileNotFoundException e) {
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img4);
                                }
                            }
                            break;
                        case 4:
                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {
                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img5);
                            } else {
                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img5);
                                } catch (FileNotFoundException e) {
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img5);
                                }
                            }
                            break;
                        case 5:
                            if (items.get(position).getPhotos().get(n).toString().contains("content://")) {
                                Glide.with(this.context).load(items.get(position).getPhotos().get(n)).into(((PhotoHolder) holder).img6);
                            } else {
                                try {
                                    Streams.checkReadable(items.get(position).getPhotos().get(n).getPath());

                                    Glide.with(this.context).load(items.get(position).getPhotos().get(n))
                                            .into(((PhotoHolder) holder).img6);
                                } catch (FileNotFoundException e) {
                                    Glide.with(this.context).load(items.get(position).getBackupPhotos().get(n)).into(((PhotoHolder) holder).img6);
                                }
                            }
                            break;
                    }
                }

                // Unused images are hidden. For one to three photos, hiding picBox2 hides the
                // whole second row, so img4 to img6 are not touched. Counts above six match no
                // branch, so those visibilities stay as an earlier bind left them.
                if( count == 1 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.GONE);
                    ((PhotoHolder) holder).img3.setVisibility(View.GONE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.GONE);

                }else if( count == 2 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img3.setVisibility(View.GONE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.GONE);

                }else if( count == 3 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img3.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.GONE);

                }else if( count == 4 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img3.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img4.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img5.setVisibility(View.GONE);
                    ((PhotoHolder) holder).img6.setVisibility(View.GONE);
                }else if( count == 5 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img3.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img4.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img5.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img6.setVisibility(View.GONE);
                }
                else if( count == 6 ){
                    ((PhotoHolder) holder).img1.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img3.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).picBox2.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img4.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img5.setVisibility(View.VISIBLE);
                    ((PhotoHolder) holder).img6.setVisibility(View.VISIBLE);
                }
            }

        }else if(holder instanceof SleepHolder){

            // Both modes set the box, title and button colors and the button's round background,
            // so the summary text on btn follows the current mode.
            if(prefs.getBoolean("darkMode", false)){
                ((SleepHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

                ((SleepHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((SleepHolder)holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("dark_diary_round_btn", "drawable", this.context.getPackageName()));
                ((SleepHolder)holder).btn.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            }else{
                ((SleepHolder)holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));

                ((SleepHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((SleepHolder)holder).btn.setBackgroundResource(this.context.getResources().getIdentifier("diary_round_btn", "drawable", this.context.getPackageName()));
                ((SleepHolder)holder).btn.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }

            // Same title rule as the other cards: block 16 or less with block + number unset shows
            // the localized basic_block string, anything else shows getTitle().
            int block_n = items.get(position).getBlockNo();
            if (block_n <= 16) {
                if (prefs.getBoolean("block" + block_n, false)) {
                    ((SleepHolder)holder).title.setText(items.get(position).getTitle());
                } else {
                    LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                            , AppUtils.getStringRes("basic_block", block_n), ((SleepHolder)holder).title);
                }
            } else {
                ((SleepHolder)holder).title.setText(items.get(position).getTitle());
            }

            // A sleep quality of −1 marks no recorded sleep, and the button shows the
            // block_sleep_msg prompt. Otherwise the text is the localized sleep_time_title, a
            // space, the duration SleepTimeCalculator.formatDuration gives for the item's start
            // and end, and, for quality 1 to 5, a localized label in brackets.
            if( items.get(position).getSleepQuality() == -1 ) {
                LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                        , R.string.block_sleep_msg, ((SleepHolder)holder).btn);
            }
            else {
                String sleepMsg = LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_time_title, prefs.getString("lang", ""));

                String quality = "";

                // Quality values other than 1 to 5, apart from −1 handled above, add no bracketed
                // label. For example, quality 3 yields the title, a space, the duration, then a
                // space and the sleep_q3 text in brackets.
                switch (items.get(position).getSleepQuality()) {
                    case 1:
                        quality += " (" + LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_q1, prefs.getString("lang", "")) + ")";
                        break;
                    case 2:
                        quality += " (" + LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_q2, prefs.getString("lang", "")) + ")";
                        break;
                    case 3:
                        quality += " (" + LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_q3, prefs.getString("lang", "")) + ")";
                        break;
                    case 4:
                        quality += " (" + LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_q4, prefs.getString("lang", "")) + ")";
                        break;
                    case 5:
                        quality += " (" + LocaleUtils.getLocalizedString((Activity) this.context, R.string.sleep_q5, prefs.getString("lang", "")) + ")";
                        break;
                }

                // The duration and the quality suffix are appended to the localized title in that
                // order, and the whole string replaces the button text.
                sleepMsg += " " + SleepTimeCalculator.formatDuration(items.get(position).getSleepStart(), items.get(position).getSleepEnd()) + quality;

                ((SleepHolder)holder).btn.setText(sleepMsg);

            }
            ((SleepHolder)holder).btn.setOnClickListener(null);
            ((SleepHolder)holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickFeedback.perform(v.getContext());

                    // The extras come from DiaryActivity's current fields, not from this item. The
                    // keys must match those read by SleepActivity. The result comes back through
                    // resultLauncher.
                    DiaryActivity a = (DiaryActivity) callback;
                    Intent i	= new Intent(a, SleepActivity.class);
                    i.putExtra("sleeps", a.sleepStart);
                    i.putExtra("sleepe", a.sleepEnd);
                    i.putExtra("quality", a.sleepQuality);
                    i.putExtra("CallType", 8);
                    i.putExtra("skinIdx",a.skinIdx);

                    // The result comes back through DiaryActivity's resultLauncher, so this card
                    // shows new values only after the activity updates the item and the card binds
                    // again.
                    a.resultLauncher.launch(i, null);
                }
            });

        }else if(holder instanceof MoodHolder) {

            // All eight mood labels follow the mode's text color. The button backgrounds are set
            // further down with the same names in either mode.
            if (prefs.getBoolean("darkMode", false)) {
                ((MoodHolder) holder).box.setBackgroundResource(this.context.getResources().getIdentifier("dark_card_view_normal", "drawable", this.context.getPackageName()));

                ((MoodHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt8.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((MoodHolder) holder).txt1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            } else {
                ((MoodHolder) holder).box.setBackgroundResource(this.context.getResources().getIdentifier("card_view_normal", "drawable", this.context.getPackageName()));

                ((MoodHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt8.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((MoodHolder) holder).txt1.setTextColor(ContextCompat.getColor(context, R.color.textDark));

            }


            // Unlike the other cards, the mood card has no block 16 or less check: the block +
            // number flag alone picks between the item's title and the localized basic_block
            // string, for any block number.
            int block_n = items.get(position).getBlockNo();
            if (prefs.getBoolean("block" + block_n, false)) {
                ((MoodHolder) holder).title.setText(items.get(position).getTitle());
            } else {
                LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                        , AppUtils.getStringRes("basic_block", block_n), ((MoodHolder) holder).title);
            }


            // Entries 0 to 7 of the icon list are read, so the list must hold at least eight
            // IconItems, or get throws IndexOutOfBoundsException. moodIcons is final so all eight
            // listeners capture the same list object that selectIcon updates.
            final ArrayList<IconItem> moodIcons = items.get(position).getIcons();
            // A selected entry shows the plain icon_ image on icon_sel, and an unselected one
            // shows b_icon_ on icon_4_ + skin. These are the same pairs selectIcon sets after a
            // tap, so a bind and a tap draw alike.
            if (moodIcons.get(0).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_740", "mipmap", ((MoodHolder) holder).btn1);
                ((MoodHolder) holder).btn1.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_740", "mipmap", ((MoodHolder) holder).btn1);
                ((MoodHolder) holder).btn1.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            // The label resources run from icon49 for btn1 to icon56 for btn8, one per button.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon49, ((MoodHolder) holder).txt1);



            ((MoodHolder) holder).btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Button number N is passed, and selectIcon works on list entry N minus 1;
                    // button 1 acts on entry 0.
                    selectIcon(DiaryAdapter.this, holder, 1, moodIcons);
                }
            });

            if (moodIcons.get(1).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_741", "mipmap", ((MoodHolder) holder).btn2);
                ((MoodHolder) holder).btn2.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_741", "mipmap", ((MoodHolder) holder).btn2);
                ((MoodHolder) holder).btn2.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon50, ((MoodHolder) holder).txt2);



            ((MoodHolder) holder).btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 2, moodIcons);
                }
            });

            if (moodIcons.get(2).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_742", "mipmap", ((MoodHolder) holder).btn3);
                ((MoodHolder) holder).btn3.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_742", "mipmap", ((MoodHolder) holder).btn3);
                ((MoodHolder) holder).btn3.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon51, ((MoodHolder) holder).txt3);


            ((MoodHolder) holder).btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 3, moodIcons);
                }
            });

            if (moodIcons.get(3).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_743", "mipmap", ((MoodHolder) holder).btn4);
                ((MoodHolder) holder).btn4.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_743", "mipmap", ((MoodHolder) holder).btn4);
                ((MoodHolder) holder).btn4.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon52, ((MoodHolder) holder).txt4);


            ((MoodHolder) holder).btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 4, moodIcons);
                }
            });

            if (moodIcons.get(4).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_744", "mipmap", ((MoodHolder) holder).btn5);
                ((MoodHolder) holder).btn5.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_744", "mipmap", ((MoodHolder) holder).btn5);
                ((MoodHolder) holder).btn5.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon53, ((MoodHolder) holder).txt5);


            ((MoodHolder) holder).btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 5, moodIcons);
                }
            });

            if (moodIcons.get(5).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_745", "mipmap", ((MoodHolder) holder).btn6);
                ((MoodHolder) holder).btn6.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_745", "mipmap", ((MoodHolder) holder).btn6);
                ((MoodHolder) holder).btn6.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon54, ((MoodHolder) holder).txt6);


            ((MoodHolder) holder).btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 6, moodIcons);
                }
            });

            if (moodIcons.get(6).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_746", "mipmap", ((MoodHolder) holder).btn7);
                ((MoodHolder) holder).btn7.setBackgroundResource(this.context.getResources().getIdentifier("icon_sel", "drawable", this.context.getPackageName()));
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_746", "mipmap", ((MoodHolder) holder).btn7);
                ((MoodHolder) holder).btn7.setBackgroundResource(this.context.getResources().getIdentifier("icon_4_" + skin, "drawable", this.context.getPackageName()));
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon55, ((MoodHolder) holder).txt7);


            ((MoodHolder) holder).btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 7, moodIcons);
                }
            });

            if (moodIcons.get(7).selected) {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "icon_747", "mipmap", ((MoodHolder) holder).btn8);
                // btn8 sets its background through ResourceNames.setBackgroundByName with the same
                // names that the other seven resolve through getIdentifier.
                ResourceNames.setBackgroundByName(this.context, this.context.getResources(), "icon_sel", "drawable", ((MoodHolder) holder).btn8);
            } else {
                ResourceNames.setImageByName(this.context, this.context.getResources(), "b_icon_747", "mipmap", ((MoodHolder) holder).btn8);
                ResourceNames.setBackgroundByName(this.context, this.context.getResources(), "icon_4_" + skin, "drawable", ((MoodHolder) holder).btn8);
            }
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) this.context
                    , R.string.icon56, ((MoodHolder) holder).txt8);


            ((MoodHolder) holder).btn8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectIcon(DiaryAdapter.this, holder, 8, moodIcons);
                }
            });

        }

    }

    /**
     * The inflater comes from the parent's context, and attachToRoot is false because RecyclerView
     * attaches item views itself. The view-type numbers here must match what getItemViewType
     * returns for each item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.diary_achieve, parent, false);
            return new AchieveHolder(view);
        }
        else if (viewType == 1) {
            View view = inflater.inflate(R.layout.diary_color_icon, parent, false);
            return new ColorHolder(view);
        }
        else if (viewType == 2) {
            View view = inflater.inflate(R.layout.diary_icon, parent, false);
            return new IconHolder(view);
        }
        else if (viewType == 6) {
            View view = inflater.inflate(R.layout.diary_text, parent, false);
            return new TextHolder(view);
        }
        else if (viewType == 5) {
            View view = inflater.inflate(R.layout.diary_photo, parent, false);
            return new PhotoHolder(view);
        }
        else if (viewType == 4) {
            View view = inflater.inflate(R.layout.diary_sleep, parent, false);
            return new SleepHolder(view);
        }
        else if (viewType == 3) {
            View view = inflater.inflate(R.layout.diary_mood, parent, false);
            return new MoodHolder(view);
        }
        // Any view type not matched above falls back to the achieve layout and holder, so an
        // unknown number still gets a card.
        View view = inflater.inflate(R.layout.diary_achieve, parent, false);
        return new AchieveHolder(view);
    }

    /**
     * position is the face number 1 to 5 and list_position the list index. The method stores the
     * face in the item, redraws all five buttons of this holder (the chosen one with face_act_ +
     * number + _ + skin, the rest with the g_face_act_ variant), then passes the face number to
     * DiaryActivity.setAchieve. A number outside 1 to 5 is still stored and reported but leaves
     * the buttons unchanged.
     */
    public static void selectFace(DiaryAdapter adapter, final RecyclerView.ViewHolder viewHolder, Integer position, Integer list_position){
        // achieve is written on the shared item, and the bind reads getAchieve(), so a later
        // rebind of this position starts from the new choice.
        adapter.items.get(list_position).achieve = position;
        switch (position) {
            case 1: {
                AchieveHolder holder = (AchieveHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_5_" + adapter.skin, "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_4_" + adapter.skin, "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_3_" + adapter.skin, "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_2_" + adapter.skin, "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "face_act_1_" + adapter.skin, "mipmap", holder.btn1);

                break;
            }
            case 2: {
                AchieveHolder holder = (AchieveHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_5_" + adapter.skin, "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_4_" + adapter.skin, "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_3_" + adapter.skin, "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "face_act_2_" + adapter.skin, "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_1_" + adapter.skin, "mipmap", holder.btn1);

                break;
            }
            case 3: {
                AchieveHolder holder = (AchieveHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_5_" + adapter.skin, "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_4_" + adapter.skin, "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "face_act_3_" + adapter.skin, "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_2_" + adapter.skin, "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_1_" + adapter.skin, "mipmap", holder.btn1);

                break;
            }
            case 4: {
                AchieveHolder holder = (AchieveHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_5_" + adapter.skin, "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "face_act_4_" + adapter.skin, "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_3_" + adapter.skin, "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_2_" + adapter.skin, "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_1_" + adapter.skin, "mipmap", holder.btn1);

                break;
            }

            case 5: {
                AchieveHolder holder = (AchieveHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "face_act_5_" + adapter.skin, "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_4_" + adapter.skin, "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_3_" + adapter.skin, "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_2_" + adapter.skin, "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "g_face_act_1_" + adapter.skin, "mipmap", holder.btn1);

                break;
            }
        }

        // The cast holds because the constructor only accepts a DiaryActivity as the callback.
        DiaryActivity activity = (DiaryActivity) adapter.callback;
        activity.setAchieve(position);
    }

    /**
     * Single selection over the mood icons. Every icon is cleared, then only entry position - 1 is
     * set, so clicking the selected icon keeps it selected. position is 1–8 and must not exceed
     * icons.size(). The buttons are redrawn here directly, and then the chosen IconItem is passed
     * to DiaryActivity.setExtraEntry.
     */
    public static void selectIcon(DiaryAdapter adapter, final RecyclerView.ViewHolder viewHolder, Integer position, ArrayList<IconItem> icons){

        // Feedback uses the adapter's context here, while the text, photo and sleep handlers use
        // the clicked view's context.
        ClickFeedback.perform(adapter.context);

        // Every entry is cleared first, so the list ends with exactly one selected entry even if
        // it held several before.
        for( int n = 0; n < icons.size(); n++ ) {
            icons.get(n).selected = false;
        }

        icons.get(position - 1).selected = true;

        // The redraw matches the bind: the chosen button gets icon_74 followed by N minus 1 on
        // icon_sel, and the other seven get b_icon_ on icon_4_ + skin. For example, position 3
        // puts icon_742 on icon_sel for btn3. Only this holder's views change; no notify call is
        // made.
        switch (position) {
            case 1: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }
            case 2: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }
            case 3: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }
            case 4: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }
            case 5: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }

            case 6: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }

            case 7: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));

                break;
            }

            case 8: {
                MoodHolder holder = (MoodHolder) viewHolder;
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_740", "mipmap", holder.btn1);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_741", "mipmap", holder.btn2);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_742", "mipmap", holder.btn3);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_743", "mipmap", holder.btn4);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_744", "mipmap", holder.btn5);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_745", "mipmap", holder.btn6);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "b_icon_746", "mipmap", holder.btn7);
                ResourceNames.setImageByName(adapter.context, adapter.context.getResources(), "icon_747", "mipmap", holder.btn8);

                holder.btn1.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn2.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn3.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn4.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn5.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn6.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn7.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_4_" + adapter.skin, "drawable", adapter.context.getPackageName()));
                holder.btn8.setBackgroundResource(adapter.context.getResources().getIdentifier("icon_sel", "drawable", adapter.context.getPackageName()));

                break;
            }

        }

        // setExtraEntry receives the same IconItem object that is now the only selected entry in
        // the list, not a copy of it.
        DiaryActivity activity = (DiaryActivity) adapter.callback;
        activity.setExtraEntry(icons.get(position - 1));
    }
}
