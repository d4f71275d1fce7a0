/*
 * Shows the diary's blocks on the block-editing screen as a RecyclerView. Each item's viewType
 * picks one of seven card layouts, and each card is styled for dark mode or the current theme, and
 * for whether the block is shown or hidden. The colour-and-icon and icon-only cards build their
 * icon grids at bind time: four cells per row, a trailing add cell, and blank cells that pad the
 * last row. Click handlers made here open dialogs to add, rename, recolour, delete or reorder
 * blocks. The add and delete handlers write SQLite through the host BlockActivity and then reload
 * and call notifyDataSetChanged; rename and recolour hand off to the host's updateBlock.
 * Preferences are read on every bind (darkMode, lang and per-kind block flags), so colours,
 * language and titles follow them on the next rebind.
 */
package app.block;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.blockorder.BlockOrderDialog2;
import app.db.Block;
import app.db.IconItem;
import callbacks.ActivityRef;
import feedback.ClickFeedback;
import app.model.BlockItem;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.BlockActivity;

import java.util.ArrayList;

/**
 * Adapter over the blocks list. Item count, view type and every bound value are read from that
 * list at bind time, so whoever changes the list must call a notify method before the cards
 * change. The holder classes below are inner, non-static classes, so each holds a reference to
 * this adapter instance.
 */
public class BlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list object itself, since Java assignment copies
     * only the reference. Changes made to that same object are what the next notify call redraws.
     * The empty list assigned here is only seen if the constructor is bypassed.
     */
    public ArrayList<BlockItem> blocks = new ArrayList<>();
    /**
     * Must be an Activity: every localized string lookup casts it with (Activity)context, and the
     * dialogs, grid cells and radio buttons are created with it, so a plain application context
     * would fail at the first bind.
     */
    public Context context;
    /**
     * Holds the BlockActivity passed to the constructor. The add, delete, edit, rename and order
     * handlers cast it back to BlockActivity to reach its block list, database helper,
     * updateBlock, adapter field and fragment manager.
     */
    public ActivityRef host;
    /**
     * Default shared preferences for the context, loaded once in the constructor. Binding and
     * dialogs read darkMode, lang and the block<kind> flags from it on each use, so a changed
     * preference shows up on the next rebind without building a new adapter.
     */
    public SharedPreferences prefs;
    /**
     * Theme index appended to resource names such as icon_<color>_<theme>, block_add_<theme>,
     * diary_top_<index>_<theme> and radio_sel_<theme>. For example, theme 3 with colour 2 looks up
     * icon_2_3. getIdentifier returns 0 when no resource of that name exists.
     */
    public int theme;

    /**
     * RecyclerView asks for this type before creating or reusing a holder, and onCreateViewHolder
     * maps the returned number to a layout. The value is the BlockItem's viewType as stored: 1 to
     * 6 give the specific cards, and 0 or any other value gives the add card.
     */
    @Override
    public int getItemViewType(int position) {
        return blocks.get(position).viewType;
    }

    // 고정 사이즈
    public final int iconSize = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());
    /**
     * Converted once per adapter from dp to pixels using the system display metrics, then
     * truncated by the int cast. For example, at density 2.625, 50 dp gives 131.25 and so 131 px
     * for iconSize, 8 dp gives 21 px for rowGap, and 4 dp gives 10.5, truncated to 10 px, for
     * textGap.
     */
    public final int rowGap = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().getDisplayMetrics());
    public final int textGap = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().getDisplayMetrics());


    /**
     * Builds one grid cell for a hidden block: a vertical LinearLayout holding a square iconSize
     * button and a two-line caption. No click listener is attached, so tapping the cell does
     * nothing. The add cell shows a gray2-tinted plus image with no background; other cells show
     * the b_icon_ image for the item's imageNum over the icon_4_hide background. Dark mode is not
     * consulted here.
     */
    public final LinearLayout createFixedIconItem(IconItem iconItem ) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        // A fixed base width of iconSize with weight 1 makes the row's LinearLayout share spare
        // width equally among its four cells, including padding cells from createEmptyItem. As a
        // result, every row's cells fall in the same columns.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layout.setLayoutParams(layoutParams);

        ImageButton iconButton = new ImageButton(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconButton.setLayoutParams(iconParams);

        // iconItem.add marks the synthetic trailing cell that onBindViewHolder builds with new
        // IconItem(true, label). Real icons come from the block's own icon list.
        if (iconItem.add) {
            // 추가용 +버튼
            iconButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
            iconButton.setImageResource(context.getResources().getIdentifier("plus_btn","mipmap", context.getPackageName()));
            iconButton.setBackground(null);
        } else {
            // icon 보여주기
            iconButton.setBackgroundResource(context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName()));
            // The resource name is built from imageNum; for example, imageNum 12 looks up the
            // mipmap b_icon_12. When no resource has that name, getIdentifier returns 0.
            iconButton.setImageResource(context.getResources().getIdentifier("b_icon_"+iconItem.imageNum,"mipmap", context.getPackageName()));
        }
        layout.addView(iconButton);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, textGap, 0, 0);
        textView.setLayoutParams(textParams);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
        // Two fixed lines keep every caption the same height, so cells in one row stay aligned
        // whether a name is short or wraps.
        textView.setLines(2);
        Log.d("","###alexhide["+iconItem.name+"]["+AppUtils.getStringRes( "icon", iconItem.iconId)+"]");
        // The caption is the name stored on the item. For the add cell, that is the localized
        // block_icon_add label passed in from onBindViewHolder.
        textView.setText(iconItem.name);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        return layout;
    }
    /**
     * Builds one interactive grid cell for a shown block. nowBno receives the block's kind and
     * title its stored title. color picks the background drawable: the block's colour index for
     * real icons, 4 for the add cell. groupId is the colour index passed to the add listener. The
     * add cell opens BlockNameListener and real icons open OpenIconListener; both receive this
     * adapter along with the values captured at build time.
     */
    public final LinearLayout createIconItem(int nowBno, String title, IconItem iconItem , int color, int groupId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layout.setLayoutParams(layoutParams);

        ImageButton iconButton = new ImageButton(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconButton.setLayoutParams(iconParams);
        Log.d("","#########alex["+title+"]["+iconItem.name+"]");
        // The plus image is tinted with the fixed title_top_0 colour in dark mode, or with the
        // theme's title_top_ value from AppUtils.getColorId otherwise. It has no background, so
        // only the tinted glyph shows.
        if (iconItem.add) {
            // 추가용 + 버튼
            if( prefs.getBoolean( "darkMode", false) ) {
                iconButton.setColorFilter(ContextCompat.getColor(context, R.color.title_top_0));
            } else {
                int id = AppUtils.getColorId(context, theme, "title_top_");
                iconButton.setColorFilter( id );
            }
            iconButton.setImageResource(context.getResources().getIdentifier("plus_btn","mipmap", context.getPackageName()));
            iconButton.setBackground(null);
            // The listener captures nowBno, title and groupId now. Each bind removes and rebuilds
            // all cells, so these values always match the most recent bind of this block.
            iconButton.setOnClickListener(new BlockNameListener(this, nowBno, title, groupId) );
        } else {
            // icon 보여주기
            if( prefs.getBoolean( "darkMode", false) ) {
                // The background name depends on the mode: dark mode uses dark_icon_<color> for
                // every theme, light mode uses icon_<color>_<theme>. For example, color 2 with
                // theme 3 gives dark_icon_2 or icon_2_3.
                iconButton.setBackgroundResource(context.getResources().getIdentifier("dark_icon_"+color,"drawable", context.getPackageName()));
            } else {
                iconButton.setBackgroundResource(context.getResources().getIdentifier("icon_"+color+"_"+theme,"drawable", context.getPackageName()));
            }
            // Shown blocks use the icon_<imageNum> mipmap, while hidden blocks in
            // createFixedIconItem use b_icon_<imageNum>.
            iconButton.setImageResource(context.getResources().getIdentifier("icon_"+iconItem.imageNum,"mipmap", context.getPackageName()));
            iconButton.setOnClickListener(new OpenIconListener(this, iconItem, title, color) );
        }
        layout.addView(iconButton);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, textGap, 0, 0);
        textView.setLayoutParams(textParams);

        // This size is 13 in DIP units, so it ignores the user's font scale, as in the other two
        // cell builders.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The caption colour follows dark mode here, unlike createFixedIconItem, which always uses
        // textDark.
        if( prefs.getBoolean( "darkMode", false) ) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
        }
        textView.setLines(2);
        textView.setText(iconItem.name);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        return layout;
    }
    /**
     * Builds a blank filler cell with the same width, weight, button square and two-line caption
     * height as a real cell, but with no image, text or listener. A short last row therefore keeps
     * its cells in the same columns as full rows.
     */
    public final LinearLayout createEmptyItem() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layout.setLayoutParams(layoutParams);

        ImageButton iconButton = new ImageButton(context);
        // With the default ImageButton background removed, the filler shows nothing but still
        // takes up its iconSize square.
        iconButton.setBackground(null);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconButton.setLayoutParams(iconParams);
        layout.addView(iconButton);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, textGap, 0, 0);
        textView.setLayoutParams(textParams);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setLines(2);
        layout.addView(textView);

        return layout;
    }
    /**
     * Stores the caller's list, context, host and theme, and loads the default shared preferences
     * from the context. The context must be an Activity for the string lookups. The host must be
     * the BlockActivity whose blockList, dbHelper and adapter the dialog handlers act on.
     */
    public BlockAdapter(ArrayList<BlockItem> blocks, Context context, BlockActivity host, int theme) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics());
        this.blocks = blocks;
        this.context = context;
        this.host = host;
        this.prefs = PreferenceManager.getDefaultSharedPreferences( this.context );
        this.theme = theme;
    }

    //블록추가 버튼 표시
    public class BlockAddHolder extends RecyclerView.ViewHolder {

        /**
         * References into the block_add layout. If an ID is missing from that layout, findViewById
         * returns null and the first bind fails on that field. The title button and the plus
         * button both get the add listener.
         */
        public LinearLayout topBar;
        public TextView messageView;
        public Button titleButton;
        public ImageButton addButton;

        public BlockAddHolder( View itemView ){
            super(itemView);

            topBar = itemView.findViewById( R.id.block_add_top );
            messageView = itemView.findViewById( R.id.block_add_msg );
            titleButton = itemView.findViewById( R.id.bloack_add_title );
            addButton = itemView.findViewById( R.id.block_add_btn );
        }

    }
    // 수면부분
    public class BlockSleepHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the fixed sleep card, view type 4. blockBox carries the shown or hidden card
         * background. sleepButton only shows a localized prompt, because this adapter sets no
         * click listener on it.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public Button sleepButton;
        public ImageButton editButton;
        public ImageButton hideButton;

        public BlockSleepHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_sleep_box );
            titleView = itemView.findViewById( R.id.block_sleep_title );
            sleepButton = itemView.findViewById( R.id.block_sleep_btn );
            editButton = itemView.findViewById( R.id.block_sleep_edit );
            hideButton = itemView.findViewById( R.id.block_sleep_hide );

        }

    }

    // 사진부분
    public class BlockPhotoHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the fixed photo card, view type 5. It has the same fields and styling rules
         * as the sleep card, with photoButton showing the block_pic_msg prompt and no click
         * listener.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public Button photoButton;
        public ImageButton editButton;
        public ImageButton hideButton;

        public BlockPhotoHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_photo_box );
            titleView = itemView.findViewById( R.id.block_photo_title );
            photoButton = itemView.findViewById( R.id.block_photo_btn );
            editButton = itemView.findViewById( R.id.block_photo_edit );
            hideButton = itemView.findViewById( R.id.block_photo_hide );

        }

    }

    // 일기부분
    public class BlockTextHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the fixed diary-text card, view type 6. It has the same fields and styling
         * rules as the sleep card, with textButton showing the block_diary_msg prompt and no click
         * listener.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public Button textButton;
        public ImageButton editButton;
        public ImageButton hideButton;

        public BlockTextHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_text_box );
            titleView = itemView.findViewById( R.id.block_text_title );
            textButton = itemView.findViewById( R.id.block_text_btn );
            editButton = itemView.findViewById( R.id.block_text_edit );
            hideButton = itemView.findViewById( R.id.block_text_hide );

        }

    }

    // 감정부분
    public class BlockMoodHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the fixed mood card, view type 3. It has eight image buttons, each paired
         * with a caption by number. Their images and captions are fixed in onBindViewHolder rather
         * than taken from the block's icon list.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public ImageButton moodButton1;
        public ImageButton moodButton2;
        public ImageButton moodButton3;
        public ImageButton moodButton4;
        public ImageButton moodButton5;
        public ImageButton moodButton6;
        public ImageButton moodButton7;
        public ImageButton moodButton8;
        public TextView moodText1;
        public TextView moodText2;
        public TextView moodText3;
        public TextView moodText4;
        public TextView moodText5;
        public TextView moodText6;
        public TextView moodText7;
        public TextView moodText8;
        public ImageButton editButton;
        public ImageButton hideButton;

        public BlockMoodHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_mood_box );
            titleView = itemView.findViewById( R.id.block_mood_title );

            moodButton1 = itemView.findViewById( R.id.block_mood_btn_1 );
            moodButton2 = itemView.findViewById( R.id.block_mood_btn_2 );
            moodButton3 = itemView.findViewById( R.id.block_mood_btn_3 );
            moodButton4 = itemView.findViewById( R.id.block_mood_btn_4 );
            moodButton5 = itemView.findViewById( R.id.block_mood_btn_5 );
            moodButton6 = itemView.findViewById( R.id.block_mood_btn_6 );
            moodButton7 = itemView.findViewById( R.id.block_mood_btn_7 );
            moodButton8 = itemView.findViewById( R.id.block_mood_btn_8 );

            moodText1 = itemView.findViewById( R.id.block_mood_txt_1 );
            moodText2 = itemView.findViewById( R.id.block_mood_txt_2 );
            moodText3 = itemView.findViewById( R.id.block_mood_txt_3 );
            moodText4 = itemView.findViewById( R.id.block_mood_txt_4 );
            moodText5 = itemView.findViewById( R.id.block_mood_txt_5 );
            moodText6 = itemView.findViewById( R.id.block_mood_txt_6 );
            moodText7 = itemView.findViewById( R.id.block_mood_txt_7 );
            moodText8 = itemView.findViewById( R.id.block_mood_txt_8 );

            editButton = itemView.findViewById( R.id.block_mood_edit );
            hideButton = itemView.findViewById( R.id.block_mood_hide );

        }

    }

    // 색깔+아이콘부분
    public class BlockColorHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the colour-and-icon card, view type 1. topBar is tinted per colour index.
         * iconBox is emptied and refilled with row layouts on every bind, and delete is available
         * in both the shown and hidden states.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public LinearLayout topBar;
        public LinearLayout iconBox;
        public ImageButton orderButton;
        public ImageButton editButton;
        public ImageButton hideButton;
        public ImageButton deleteButton;

        public BlockColorHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_color_box );
            titleView = itemView.findViewById( R.id.block_color_title );
            topBar = itemView.findViewById( R.id.block_color_top );
            iconBox = itemView.findViewById( R.id.block_color_iconbox );
            orderButton = itemView.findViewById( R.id.block_color_order );
            editButton = itemView.findViewById( R.id.block_color_edit );
            hideButton = itemView.findViewById( R.id.block_color_hide );
            deleteButton = itemView.findViewById( R.id.block_color_del );

        }

    }

    // 아이콘부분
    public class BlockIconHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for the icon-only card, view type 2. It is like the colour card but has no top
         * bar, and its buttons use the theme colour instead of a per-block colour.
         */
        public ConstraintLayout blockBox;
        public TextView titleView;
        public LinearLayout iconBox;
        public ImageButton orderButton;
        public ImageButton editButton;
        public ImageButton hideButton;
        public ImageButton deleteButton;

        public BlockIconHolder( View itemView ){
            super(itemView);

            blockBox = itemView.findViewById( R.id.block_icon_box );
            titleView = itemView.findViewById( R.id.block_icon_title );
            iconBox = itemView.findViewById( R.id.block_icon_iconbox );
            orderButton = itemView.findViewById( R.id.block_icon_order );
            editButton = itemView.findViewById( R.id.block_icon_edit );
            hideButton = itemView.findViewById( R.id.block_icon_hide );
            deleteButton = itemView.findViewById( R.id.block_icon_del );
        }

    }


    /**
     * The count is the list size, so the add card and the fixed sections count only if they are
     * entries in blocks.
     */
    @Override
    public int getItemCount(){
        return blocks.size();
    }

    /**
     * Picks the branch by testing the holder's class, not the view type, so the holder must come
     * from onCreateViewHolder. Holders are reused, so the shown and hidden paths set most of the
     * same properties, and they clear the edit and order listeners when hidden, so a previous
     * item's actions do not carry over. Listeners capture pos at bind time and stay valid only
     * until the list changes and is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int pos ){

        // The add card reads no per-item data, so pos is unused here. The title button and the
        // plus button each get their own new listener from createAddClickListener, and both open
        // the same new-block dialog.
        if( h instanceof BlockAddHolder ) {
            // 블록추가
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockAddHolder) h ).topBar.setBackgroundResource( context.getResources().getIdentifier( "dark_block_add","drawable", context.getPackageName() ) );
                ( (BlockAddHolder) h ).titleButton.setTextColor( ContextCompat.getColor(context, R.color.title_top_0));
                ( (BlockAddHolder) h ).addButton.setColorFilter( ContextCompat.getColor(context, R.color.title_top_0));
            } else {
                ( (BlockAddHolder) h ).topBar.setBackgroundResource( context.getResources().getIdentifier("block_add_"+theme,"drawable", context.getPackageName() ) );
                ( (BlockAddHolder) h ).titleButton.setTextColor( AppUtils.getColorId(context, theme, "title_top_"));
                ( (BlockAddHolder) h ).addButton.setColorFilter( AppUtils.getColorId(context, theme, "title_top_"));
            }
            ((BlockAddHolder) h).messageView.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_edit_msg, prefs.getString("lang", "")));
            ((BlockAddHolder) h).titleButton.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_add, prefs.getString("lang", "")));
            ( (BlockAddHolder)h ).titleButton.setOnClickListener( createAddClickListener() );
            ( (BlockAddHolder)h ).addButton.setOnClickListener( createAddClickListener() );
        } else if( h instanceof BlockSleepHolder ){
            // 수면섹션 고정

            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockSleepHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockSleepHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // A value of 1 selects the active styling and enables renaming; every other value is
            // treated as hidden.
            int shown = blocks.get(pos).getShown();
            // Kinds up to 16 show a localized default name unless the preference block<kind> is
            // true; all other blocks show their stored title. For example, kind 4 with no block4
            // flag shows the string that AppUtils.getStringRes gives for basic_block and 4, in the
            // lang language.
            if( blocks.get(pos).getKind()<=16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ((BlockSleepHolder) h).titleView.setText(LocaleUtils.getLocalizedString((Activity)context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockSleepHolder)h ).titleView.setText( blocks.get(pos).getTitle() );
            }
            ((BlockSleepHolder) h).sleepButton.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_sleep_msg, prefs.getString("lang", "")));
            ( (BlockSleepHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );

            // The hide listener is set above, outside this test, so a hidden card can still be
            // switched back. Renaming is wired only while the card is shown.
            if( shown==1 ) {
                ((BlockSleepHolder) h).editButton.setOnClickListener(createRenameClickListener( pos) );
                // In light mode, the shown card tints edit and hide with the theme's title_top_
                // colour and uses the normal card and round button. Dark mode swaps in the fixed
                // dark_ resources and the dark_title_top tint.
                if( !prefs.getBoolean( "darkMode", false) ) {
                    ((BlockSleepHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                    ((BlockSleepHolder) h).editButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockSleepHolder) h).hideButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockSleepHolder) h).sleepButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn", "drawable", context.getPackageName()));
                } else {
                    ((BlockSleepHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ((BlockSleepHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockSleepHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockSleepHolder) h).sleepButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn", "drawable", context.getPackageName()));
                }
            } else {
                ((BlockSleepHolder) h).editButton.setOnClickListener(null);
                // For a hidden card, dark mode also dims the title to dark_bg_sub, overriding the
                // colour set at the top of the branch. Light mode leaves the title at textDark and
                // only greys the card, buttons and round button.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ((BlockSleepHolder) h).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockSleepHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal_hide2", "drawable", context.getPackageName()));
                    ((BlockSleepHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockSleepHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockSleepHolder) h).sleepButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn_hide", "drawable", context.getPackageName()));
                } else {
                    ((BlockSleepHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ((BlockSleepHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockSleepHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockSleepHolder) h).sleepButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn_hide", "drawable", context.getPackageName()));
                }
            }
        } else if( h instanceof BlockPhotoHolder ){
            // 사진섹션 고정
            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockPhotoHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockPhotoHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // Read once and reused below, so the title, listener and styling decisions all see the
            // same state.
            int shown = blocks.get(pos).getShown();
            // Same title rule as the sleep card: a kind of at most 16 without the block<kind> flag
            // gets the localized default name, and anything else gets the stored title.
            if( blocks.get(pos).getKind()<=16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ((BlockPhotoHolder) h).titleView.setText(LocaleUtils.getLocalizedString((Activity)context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockPhotoHolder)h ).titleView.setText( blocks.get(pos).getTitle() );
            }
            ((BlockPhotoHolder) h).photoButton.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_pic_msg, prefs.getString("lang", "")));
            ( (BlockPhotoHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );

            // As with sleep, only the hide listener stays active when hidden; the edit button gets
            // null, so a recycled view cannot rename this block.
            if( shown==1 ) {
                ((BlockPhotoHolder) h).editButton.setOnClickListener(createRenameClickListener( pos) );
                if( !prefs.getBoolean( "darkMode", false) ) {
                    ((BlockPhotoHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                    ((BlockPhotoHolder) h).editButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockPhotoHolder) h).hideButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockPhotoHolder) h).photoButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn", "drawable", context.getPackageName()));
                } else {
                    ((BlockPhotoHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ((BlockPhotoHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockPhotoHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockPhotoHolder) h).photoButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn", "drawable", context.getPackageName()));
                }
            } else {
                ((BlockPhotoHolder) h).editButton.setOnClickListener(null);
                // The hidden photo card swaps photoButton to the diary_round_btn_hide background,
                // or dark_diary_round_btn_hide in dark mode.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ((BlockPhotoHolder) h).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockPhotoHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal_hide2", "drawable", context.getPackageName()));
                    ((BlockPhotoHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockPhotoHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockPhotoHolder) h).photoButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn_hide", "drawable", context.getPackageName()));
                } else {
                    ((BlockPhotoHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ((BlockPhotoHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockPhotoHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockPhotoHolder) h).photoButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn_hide", "drawable", context.getPackageName()));
                }
            }

        } else if( h instanceof BlockTextHolder ){
            // 일기섹션 고정
            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockTextHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockTextHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // The text card follows exactly the same shown and hidden rules as sleep and photo;
            // only its holder fields and prompt string differ.
            int shown = blocks.get(pos).getShown();
            // Default name versus stored title, decided by kind and the block<kind> preference as
            // in the other fixed cards.
            if( blocks.get(pos).getKind()<=16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ((BlockTextHolder) h).titleView.setText(LocaleUtils.getLocalizedString((Activity)context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockTextHolder)h ).titleView.setText( blocks.get(pos).getTitle() );
            }
            ((BlockTextHolder) h).textButton.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_diary_msg, prefs.getString("lang", "")));
            ( (BlockTextHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );

            // Shown: rename enabled and normal styling. Hidden: rename cleared and _hide resources
            // used.
            if( shown==1 ) {
                ((BlockTextHolder) h).editButton.setOnClickListener(createRenameClickListener( pos) );
                // The light-mode tint comes from AppUtils.getColorId with the current theme, so
                // changing the theme needs a rebind before these buttons update.
                if( !prefs.getBoolean( "darkMode", false) ) {
                    ((BlockTextHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                    ((BlockTextHolder) h).editButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockTextHolder) h).hideButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockTextHolder) h).textButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn", "drawable", context.getPackageName()));
                } else {
                    ((BlockTextHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ((BlockTextHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockTextHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockTextHolder) h).textButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn", "drawable", context.getPackageName()));
                }
            } else {
                ((BlockTextHolder) h).editButton.setOnClickListener(null);
                // The dark hidden card uses dark_card_view_normal_hide2, and dark_bg_sub for the
                // title, buttons and tints.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ((BlockTextHolder) h).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockTextHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal_hide2", "drawable", context.getPackageName()));
                    ((BlockTextHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockTextHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockTextHolder) h).textButton.setBackgroundResource(context.getResources().getIdentifier("dark_diary_round_btn_hide", "drawable", context.getPackageName()));
                } else {
                    ((BlockTextHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ((BlockTextHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockTextHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockTextHolder) h).textButton.setBackgroundResource(context.getResources().getIdentifier("diary_round_btn_hide", "drawable", context.getPackageName()));
                }
            }

        } else if( h instanceof BlockMoodHolder ){
            // 감정섹션 고정
            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockMoodHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockMoodHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // pos1 holds the same value as pos; in this branch it is read only for the stored
            // title.
            final int pos1 = Integer.valueOf( pos );
            int shown = blocks.get(pos).getShown();
            // The title uses the same default-name rule as the other fixed cards.
            if( blocks.get(pos).getKind()<=16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ((BlockMoodHolder) h).titleView.setText(LocaleUtils.getLocalizedString((Activity)context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockMoodHolder)h ).titleView.setText( blocks.get(pos1).getTitle() );
            }
            ( (BlockMoodHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );

            // 자주쓰는거나 북기감정 이미지 설정
            ((BlockMoodHolder) h).moodText1.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon49, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText2.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon50, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText3.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon51, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText4.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon52, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText5.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon53, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText6.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon54, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText7.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon55, prefs.getString("lang", "")));
            ((BlockMoodHolder) h).moodText8.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon56, prefs.getString("lang", "")));
            // Shown mood cards use the icon_740 to icon_747 mipmaps over the theme's
            // icon_4_<theme> background, or dark_icon_4 in dark mode. Hidden cards switch to
            // b_icon_740 to b_icon_747 over icon_4_hide or dark_icon_4_hide. The eight captions
            // come from strings icon49 to icon56 and are set above for both states; no click
            // listeners are set on the mood buttons here.
            if( shown==1 ) {
                ((BlockMoodHolder) h).editButton.setOnClickListener( createRenameClickListener( pos ) );
                ( (BlockMoodHolder)h ).moodButton1.setImageResource( context.getResources().getIdentifier("icon_740","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton2.setImageResource( context.getResources().getIdentifier("icon_741","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton3.setImageResource( context.getResources().getIdentifier("icon_742","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton4.setImageResource( context.getResources().getIdentifier("icon_743","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton5.setImageResource( context.getResources().getIdentifier("icon_744","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton6.setImageResource( context.getResources().getIdentifier("icon_745","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton7.setImageResource( context.getResources().getIdentifier("icon_746","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton8.setImageResource( context.getResources().getIdentifier("icon_747","mipmap", context.getPackageName() ) );

                // In dark mode, the shown card also recolours all eight captions to dark_textDark,
                // and the light branch sets them to textDark. The hidden branches below do not
                // touch the caption colours.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ((BlockMoodHolder) h).moodButton1.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton2.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton3.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton4.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton5.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton6.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton7.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton8.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodText1.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText2.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText3.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText4.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText5.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText6.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText7.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).moodText8.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
                    ((BlockMoodHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ((BlockMoodHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                    ((BlockMoodHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
                } else {
                    ((BlockMoodHolder) h).moodButton1.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton2.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton3.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton4.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton5.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton6.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton7.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton8.setBackgroundResource( context.getResources().getIdentifier("icon_4_"+theme,"drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodText1.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText2.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText3.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText4.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText5.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText6.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText7.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).moodText8.setTextColor( ContextCompat.getColor(context, R.color.textDark));
                    ((BlockMoodHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                    ((BlockMoodHolder) h).editButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                    ((BlockMoodHolder) h).hideButton.setColorFilter(AppUtils.getColorId(context, theme, "title_top_"));
                }
            } else {
                ((BlockMoodHolder) h).editButton.setOnClickListener( null );
                ( (BlockMoodHolder)h ).moodButton1.setImageResource( context.getResources().getIdentifier("b_icon_740","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton2.setImageResource( context.getResources().getIdentifier("b_icon_741","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton3.setImageResource( context.getResources().getIdentifier("b_icon_742","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton4.setImageResource( context.getResources().getIdentifier("b_icon_743","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton5.setImageResource( context.getResources().getIdentifier("b_icon_744","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton6.setImageResource( context.getResources().getIdentifier("b_icon_745","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton7.setImageResource( context.getResources().getIdentifier("b_icon_746","mipmap", context.getPackageName() ) );
                ( (BlockMoodHolder)h ).moodButton8.setImageResource( context.getResources().getIdentifier("b_icon_747","mipmap", context.getPackageName() ) );

                // The dark hidden card greys the title to dark_bg_sub; the light hidden card does
                // not change the title colour.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ((BlockMoodHolder) h).moodButton1.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton2.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton3.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton4.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton5.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton6.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton7.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton8.setBackgroundResource( context.getResources().getIdentifier("dark_icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal_hide2", "drawable", context.getPackageName()));
                    ((BlockMoodHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockMoodHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ((BlockMoodHolder) h).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_bg_sub));
                } else {
                    ((BlockMoodHolder) h).moodButton1.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton2.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton3.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton4.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton5.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton6.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton7.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).moodButton8.setBackgroundResource( context.getResources().getIdentifier("icon_4_hide","drawable", context.getPackageName() ) );
                    ((BlockMoodHolder) h).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ((BlockMoodHolder) h).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ((BlockMoodHolder) h).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                }
            }

        } else if( h instanceof BlockColorHolder ){
            // 색상+아이콘섹션
            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // pos1 has the same value as pos and is read through the grid-building code below.
            final int pos1 = Integer.valueOf( pos );
            int shown = blocks.get(pos).getShown();
            // The stored title is captured for createIconItem even when the card shows the
            // localized default name.
            String title = blocks.get(pos).getTitle();
            // The displayed name follows the same rule as the fixed cards: a localized default for
            // unflagged kinds up to 16, the stored title otherwise.
            if( blocks.get(pos).getKind() <= 16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ( (BlockColorHolder) h ).titleView.setText(LocaleUtils.getLocalizedString((Activity) context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockColorHolder)h ).titleView.setText( blocks.get(pos1).getTitle() );
            }
            ( (BlockColorHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );
            ( (BlockColorHolder)h ).deleteButton.setOnClickListener( createDeleteClickListener(pos) );

            // Order and edit work only while the card is shown. Delete and hide, set above, work
            // in both states.
            if( shown==1 ) {
                ( ( BlockColorHolder ) h ).orderButton.setOnClickListener( createOrderClickListener( pos ) );
                ( ( BlockColorHolder ) h ).editButton.setOnClickListener( createEditClickListener( pos ) );
                // The light shown card colours itself by the block's own colour index; the dark
                // branch below ignores the theme.
                if( !prefs.getBoolean( "darkMode", false) ) {
                    // Colour indexes 1, 2 and 3 select green, yellow and red for the title and all
                    // four buttons, plus the diary_top_<index>_<theme> bar. Any other index, such
                    // as 4 from the dialog's fourth choice, matches none of these, so the title
                    // keeps textDark and neither the bar nor the button tints are set here.
                    if( blocks.get(pos).getColorIndex()==1 ) {
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_1_"+theme, "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.green) );
                        ( (BlockColorHolder) h ).orderButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.green) );
                        ( (BlockColorHolder) h ).editButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.green) );
                        ( (BlockColorHolder) h ).hideButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.green) );
                        ( (BlockColorHolder) h ).deleteButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.green) );
                    } else if( blocks.get(pos).getColorIndex()==2 ){
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_2_"+theme, "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow) );
                        ( (BlockColorHolder) h ).orderButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow) );
                        ( (BlockColorHolder) h ).editButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow) );
                        ( (BlockColorHolder) h ).hideButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow) );
                        ( (BlockColorHolder) h ).deleteButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow) );
                    } else if( blocks.get(pos).getColorIndex()==3 ){
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_3_"+theme, "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.red) );
                        ( (BlockColorHolder) h ).orderButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.red) );
                        ( (BlockColorHolder) h ).editButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.red) );
                        ( (BlockColorHolder) h ).hideButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.red) );
                        ( (BlockColorHolder) h ).deleteButton.setColorFilter( ContextCompat.getColor(h.itemView.getContext(), R.color.red) );
                    }
                    ( (BlockColorHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                } else {
                    // The dark shown card colours only the title by index, using dark_icon_1 to
                    // dark_icon_3, and tints all four buttons dark_title_top. The top bar
                    // background is not changed in dark mode.
                    if( blocks.get(pos).getColorIndex()==1 ) {
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.dark_icon_1) );
                    } else if( blocks.get(pos).getColorIndex()==2 ){
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.dark_icon_2) );
                    } else if( blocks.get(pos).getColorIndex()==3 ){
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.dark_icon_3) );
                    }
                    ( (BlockColorHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ( (BlockColorHolder) h ).orderButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( (BlockColorHolder) h ).editButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( (BlockColorHolder) h ).hideButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( (BlockColorHolder) h ).deleteButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                }
            } else {
                ( ( BlockColorHolder ) h ).orderButton.setOnClickListener( null );
                ( ( BlockColorHolder ) h ).editButton.setOnClickListener( null );
                // The dark hidden card uses the _hide colours for the title by index and
                // dark_bg_sub for the buttons. The top bar is not touched.
                if( prefs.getBoolean( "darkMode", false) ) {
                    // Same index-to-colour mapping as the shown card: 1 green, 2 yellow, 3 red,
                    // each in its _hide variant; other indexes leave the title colour as set
                    // earlier.
                    if( blocks.get(pos).getColorIndex()==1 ) {
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.green_hide) );
                    } else if( blocks.get(pos).getColorIndex()==2 ){
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow_hide) );
                    } else if( blocks.get(pos).getColorIndex()==3 ){
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.red_hide) );
                    }
                    ( (BlockColorHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide2", "drawable", context.getPackageName()));
                    ( (BlockColorHolder) h ).orderButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockColorHolder) h ).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockColorHolder) h ).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockColorHolder) h ).deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                } else {
                    // The light hidden card uses diary_top_<index>_hide bars without a theme
                    // suffix, so every theme shares the same hidden bar.
                    if( blocks.get(pos).getColorIndex()==1 ) {
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_1_hide", "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.green_hide) );
                    } else if( blocks.get(pos).getColorIndex()==2 ){
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_2_hide", "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.yellow_hide) );
                    } else if( blocks.get(pos).getColorIndex()==3 ){
                        ( (BlockColorHolder) h ).topBar.setBackgroundResource(context.getResources().getIdentifier("diary_top_3_hide", "drawable", context.getPackageName()));
                        ( (BlockColorHolder) h ).titleView.setTextColor( ContextCompat.getColor(h.itemView.getContext(), R.color.red_hide) );
                    }
                    ( (BlockColorHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ( (BlockColorHolder) h ).orderButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockColorHolder) h ).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockColorHolder) h ).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockColorHolder) h ).deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                }
            }
            // 아이콘보여주기
            ( (BlockColorHolder) h ).iconBox.removeAllViews();

            // 네 개씩 한 줄로 묶는다
            ArrayList<LinearLayout> addLayouts = new ArrayList<>();
            // The grid is rebuilt from scratch on each bind. iconBox.removeAllViews above drops
            // the previous item's rows first; without it, rows would pile up on a recycled holder.
            ArrayList<IconItem> icons = blocks.get(pos1).getIcons();

            // For example, 5 icons give totalItems 6: i 0 to 3 fill row 0, i 4 starts row 1, and i
            // 5, the last, is the add cell in row 1. With no icons, totalItems is 1 and a single
            // row holds only the add cell.
            int totalItems = icons.size() + 1; // add item 포함
            for( int i=0; i<totalItems; i++ ){
                // idx is the column (0 to 3) and row is the index into addLayouts. A new row
                // layout is created exactly when idx is 0, so addLayouts.get(row) exists for every
                // later column of that row.
                int idx = i%4;
                int row = i/4;
                if( idx==0 ){
                    LinearLayout rowLayout = new LinearLayout(context);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // rowGap as a top margin separates rows, and it also spaces the first row from
                    // whatever sits above iconBox.
                    layoutParams.setMargins( 0, rowGap, 0, 0);
                    rowLayout.setLayoutParams(layoutParams);
                    LinearLayout itemView;
                    // The last index is always the add cell, whatever its column. For a hidden
                    // block it is drawn by createFixedIconItem and does nothing on tap.
                    if( i==totalItems-1 ){
                        // add item 추가
                        IconItem icon = new IconItem( true, LocaleUtils.getLocalizedString((Activity) context, R.string.block_icon_add, prefs.getString("lang", "")) );
                        if (shown != 1) {
                            itemView = createFixedIconItem(icon);
                        } else {
                            // The add cell passes 4 as the background colour and the block's
                            // colour index as groupId; real icons pass the colour index for both.
                            itemView = createIconItem(blocks.get(pos1).getKind(), title, icon, 4, blocks.get(pos1).getColorIndex() );
                        }

                    } else {
                        if (shown != 1) {
                            itemView = createFixedIconItem(icons.get(i));
                        } else {
                            itemView = createIconItem(blocks.get(pos1).getKind(), title, icons.get(i), blocks.get(pos1).getColorIndex(), blocks.get(pos1).getColorIndex());
                        }
                    }
                    rowLayout.addView(itemView);
                    addLayouts.add(rowLayout);
                } else {
                    // Columns 1 to 3 add the same kinds of cell, following the shown or hidden
                    // choice, to the row created at column 0.
                    if( i==totalItems-1 ){
                        // add item 추가
                        IconItem icon = new IconItem( true, LocaleUtils.getLocalizedString((Activity) context, R.string.block_icon_add, prefs.getString("lang", "")) );
                        if (shown != 1) {
                            LinearLayout itemView = createFixedIconItem(icon);
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        } else {
                            LinearLayout itemView = createIconItem(blocks.get(pos1).getKind(), title, icon, 4, blocks.get(pos1).getColorIndex());
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        }
                    } else {
                        // Real icons of a hidden block become inert cells; a shown block's icons
                        // open OpenIconListener with the block's title and colour.
                        if (shown != 1) {
                            LinearLayout itemView = createFixedIconItem(icons.get(i));
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        } else {
                            LinearLayout itemView = createIconItem(blocks.get(pos1).getKind(), title, icons.get(i), blocks.get(pos1).getColorIndex(), blocks.get(pos1).getColorIndex());
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        }
                    }
                }
            }
            // Pads the last row to four cells. dif = totalItems / 4 is the last row's index when
            // totalItems is not a multiple of 4, and n is the number of empty slots. For example,
            // 6 items give dif 1 and n 2, so two fillers join row 1.
            int dif = totalItems/4;
            int n = 4 - totalItems%4;
            // When totalItems is a multiple of 4, for example 8, n is 4 and nothing is added. This
            // matters because dif would then be 2, one past the last row.
            if( n!=0 && n!=4 ){
                while ( n>0 ){
                    ((LinearLayout) addLayouts.get(dif)).addView(createEmptyItem());
                    n--;
                }
            }

            // Rows are attached to iconBox only after all are filled, in row order.
            for(LinearLayout rowLayout : addLayouts ){
                ( (BlockColorHolder)h ).iconBox.addView( rowLayout );
            }

        } else if( h instanceof BlockIconHolder ){
            // 아이콘섹션
            //다크모드
            if( prefs.getBoolean( "darkMode", false) ) {
                ( (BlockIconHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.dark_textDark));
            } else {
                ( (BlockIconHolder) h ).titleView.setTextColor( ContextCompat.getColor(context, R.color.textDark));
            }
            // pos1 has the same value as pos and is used by the icon grid below.
            final int pos1 = Integer.valueOf( pos );
            int shown = blocks.get(pos).getShown();
            // The stored title is captured for the cells' listeners, whatever title the card
            // displays.
            String title = blocks.get(pos).getTitle();
            if( blocks.get(pos).getKind()<=16 && !prefs.getBoolean( "block" + blocks.get(pos).getKind(), false) ) {
                ( (BlockIconHolder) h ).titleView.setText(LocaleUtils.getLocalizedString((Activity) context, AppUtils.getStringRes("basic_block", blocks.get(pos).getKind()), prefs.getString("lang", "")));
            } else {
                ( (BlockIconHolder)h ).titleView.setText( blocks.get(pos1).getTitle() );
            }
            ( (BlockIconHolder)h ).hideButton.setOnClickListener( createToggleClickListener(pos) );
            ( (BlockIconHolder)h ).deleteButton.setOnClickListener( createDeleteClickListener(pos) );

            // Order and edit are wired only while shown, and cleared otherwise. Hide and delete
            // are set above for both states.
            if( shown==1 ) {
                ( ( BlockIconHolder ) h ).orderButton.setOnClickListener( createOrderClickListener( pos ) );
                ( ( BlockIconHolder ) h ).editButton.setOnClickListener( createEditClickListener( pos ) );
                // Unlike the colour card, light mode here tints all four buttons with the theme's
                // title_top_ colour, and there is no top bar to style.
                if( !prefs.getBoolean( "darkMode", false) ) {
                    ( ( BlockIconHolder ) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
                    ( ( BlockIconHolder ) h ).orderButton.setColorFilter( AppUtils.getColorId(context, theme, "title_top_") );
                    ( ( BlockIconHolder ) h ).editButton.setColorFilter( AppUtils.getColorId(context, theme, "title_top_") );
                    ( ( BlockIconHolder ) h ).hideButton.setColorFilter( AppUtils.getColorId(context, theme, "title_top_") );
                    ( ( BlockIconHolder ) h ).deleteButton.setColorFilter( AppUtils.getColorId(context, theme, "title_top_") );
                } else {
                    ( ( BlockIconHolder ) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
                    ( ( BlockIconHolder ) h ).orderButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( ( BlockIconHolder ) h ).editButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( ( BlockIconHolder ) h ).hideButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                    ( ( BlockIconHolder ) h ).deleteButton.setColorFilter( ContextCompat.getColor(context, R.color.dark_title_top) );
                }
            } else {
                ( ( BlockIconHolder ) h ).orderButton.setOnClickListener( null );
                ( ( BlockIconHolder ) h ).editButton.setOnClickListener( null );
                // The dark hidden card dims the title to dark_bg_sub; the light hidden card keeps
                // textDark and only greys the card and buttons.
                if( prefs.getBoolean( "darkMode", false) ) {
                    ( (BlockIconHolder) h ).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockIconHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal_hide2", "drawable", context.getPackageName()));
                    ( (BlockIconHolder) h ).orderButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockIconHolder) h ).editButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockIconHolder) h ).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                    ( (BlockIconHolder) h ).deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_bg_sub));
                } else {
                    ( (BlockIconHolder) h ).blockBox.setBackgroundResource(context.getResources().getIdentifier("card_view_normal_hide", "drawable", context.getPackageName()));
                    ( (BlockIconHolder) h ).orderButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockIconHolder) h ).editButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockIconHolder) h ).hideButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                    ( (BlockIconHolder) h ).deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.gray2));
                }
            }
            // 아이콘보여주기
            ( (BlockIconHolder) h ).iconBox.removeAllViews();
            // 네 개씩 한 줄로 묶는다
            ArrayList<LinearLayout> addLayouts = new ArrayList<>();
            // Same four-per-row grid as the colour card, with the trailing add cell and filler
            // padding. Cells still receive the block's colour index, even though this card's
            // chrome ignores it.
            ArrayList<IconItem> icons = blocks.get(pos1).getIcons();
            int totalItems = icons.size() + 1; // add item 포함
            // Example: 3 icons give totalItems 4, one full row with the add cell in column 3. In
            // the padding step, n is 4, so no filler is added.
            for( int i=0; i<totalItems; i++ ){
                int idx = i%4;
                int row = i/4;
                // A new horizontal row starts at each column 0; the other columns append to
                // addLayouts.get(row).
                if( idx==0 ){
                    LinearLayout rowLayout = new LinearLayout(context);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins( 0, rowGap, 0, 0);
                    rowLayout.setLayoutParams(layoutParams);
                    LinearLayout itemView;
                    // The final index is the add cell, fixed or interactive depending on whether
                    // the block is shown.
                    if( i==totalItems-1 ){
                        // add item 추가
                        IconItem icon = new IconItem( true, LocaleUtils.getLocalizedString((Activity) context, R.string.block_icon_add, prefs.getString("lang", "")) );
                        if (shown != 1) {
                            itemView = createFixedIconItem(icon);
                        } else {
                            // The add cell's background colour is 4 and its groupId is the block's
                            // colour index, as on the colour card.
                            itemView = createIconItem(blocks.get(pos1).getKind(), title, icon, 4, blocks.get(pos1).getColorIndex() );
                        }

                    } else {
                        if (shown != 1) {
                            itemView = createFixedIconItem(icons.get(i));
                        } else {
                            itemView = createIconItem(blocks.get(pos1).getKind(), title, icons.get(i), blocks.get(pos1).getColorIndex(), blocks.get(pos1).getColorIndex());
                        }
                    }
                    rowLayout.addView(itemView);
                    addLayouts.add(rowLayout);
                } else {
                    if( i==totalItems-1 ){
                        // add item 추가
                        IconItem icon = new IconItem( true, LocaleUtils.getLocalizedString((Activity) context, R.string.block_icon_add, prefs.getString("lang", "")) );
                        if (shown != 1) {
                            LinearLayout itemView = createFixedIconItem(icon);
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        } else {
                            LinearLayout itemView = createIconItem(blocks.get(pos1).getKind(), title, icon, 4, blocks.get(pos1).getColorIndex());
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        }
                    } else {
                        if (shown != 1) {
                            LinearLayout itemView = createFixedIconItem(icons.get(i));
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        } else {
                            LinearLayout itemView = createIconItem(blocks.get(pos1).getKind(), title, icons.get(i), blocks.get(pos1).getColorIndex(), blocks.get(pos1).getColorIndex());
                            ((LinearLayout) addLayouts.get(row)).addView(itemView);
                        }
                    }
                }
            }
            // For example, 9 items give dif 2 and n 3, so three fillers join row 2, which holds
            // only the add cell.
            int dif = totalItems/4;
            int n = 4 - totalItems%4;
            if( n!=0 && n!=4 ){
                while ( n>0 ){
                    ((LinearLayout) addLayouts.get(dif)).addView(createEmptyItem());
                    n--;
                }
            }

            // Rows are added in order after padding, so the fillers sit at the end of the last
            // row.
            for(LinearLayout rowLayout : addLayouts ){
                ( (BlockIconHolder)h ).iconBox.addView( rowLayout );
            }
        }
    }

    /**
     * Inflates the layout for a view type without attaching it to the parent (attachToRoot false),
     * as RecyclerView requires. 0 is the add card, 1 colour-and-icon, 2 icon-only, 3 mood, 4
     * sleep, 5 photo and 6 diary text; any other value also gets the add card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is taken from the parent's context, so inflated views follow that context's
        // theme rather than the adapter's stored context.
        LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        if( viewType == 0 ){
            View view = layoutInflater.inflate( R.layout.block_add, parent, false );
            BlockAddHolder addHolder = new BlockAddHolder( view );
            return addHolder;
        } else if( viewType == 4 ){
            View view = layoutInflater.inflate( R.layout.block_sleep, parent, false );
            BlockSleepHolder sleepHolder = new BlockSleepHolder( view );
            return sleepHolder;
        } else if( viewType == 5 ){
            View view = layoutInflater.inflate( R.layout.block_photo, parent, false );
            BlockPhotoHolder photoHolder = new BlockPhotoHolder( view );
            return photoHolder;
        } else if( viewType == 6 ){
            View view = layoutInflater.inflate( R.layout.block_text, parent, false );
            BlockTextHolder textHolder = new BlockTextHolder( view );
            return textHolder;
        } else if( viewType == 3 ){
            View view = layoutInflater.inflate( R.layout.block_mood, parent, false );
            BlockMoodHolder moodHolder = new BlockMoodHolder( view );
            return moodHolder;
        } else if( viewType == 1 ){
            View view = layoutInflater.inflate( R.layout.block_color_icon, parent, false );
            BlockColorHolder colorHolder = new BlockColorHolder( view );
            return colorHolder;
        } else if( viewType == 2 ){
            View view = layoutInflater.inflate( R.layout.block_icon, parent, false );
            BlockIconHolder iconHolder = new BlockIconHolder( view );
            return iconHolder;
        } else {
            View view = layoutInflater.inflate( R.layout.block_add, parent, false );
            BlockAddHolder addHolder = new BlockAddHolder( view );
            return addHolder;
        }

    }

    /**
     * Returns a new listener on every call, each opening a dialog for a new block: a name field
     * and four colour radios. Save inserts a Block row directly and then renumbers all existing
     * blocks to follow it.
     */
    public final View.OnClickListener createAddClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ClickFeedback.perform(v.getContext());
                // The dialog is built on the adapter's context with the myAlertDialog style; the
                // window background is replaced after create().
                AlertDialog.Builder editAlert = new AlertDialog.Builder(context, R.style.myAlertDialog);
                LinearLayout nameLayout = new LinearLayout(context);
                nameLayout.setOrientation(LinearLayout.VERTICAL);
                // Declared final so the save handler, an anonymous inner class, can read the typed
                // name when Save is pressed.
                final EditText namEditText = new EditText(context);
                namEditText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                namEditText.setHintTextColor(ContextCompat.getColor(context, R.color.textLight));
                namEditText.setHint(LocaleUtils.getLocalizedString((Activity)context, R.string.block_hint, prefs.getString("lang", "")));
                namEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                nameLayout.addView(namEditText);
                // The radio group holds four buttons whose IDs are set by hand, so the checked ID
                // doubles as the chosen colour.
                final RadioGroup colorGroup = new RadioGroup( context );
                final RadioButton button1 = new RadioButton( context );
                button1.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_green, prefs.getString("lang", "")));
                button1.setTextColor( ContextCompat.getColor(context, R.color.textDark) );
                // All four radios share the tint loaded from the radio_sel_<theme> resource as a
                // ColorStateList, so it follows the current theme.
                int boxResId = context.getResources().getIdentifier("radio_sel_"+theme,"drawable", context.getPackageName());
                button1.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                // Radio IDs 1 to 4 are the colour indexes themselves: getCheckedRadioButtonId in
                // the save handler returns the choice directly (1 green, 2 yellow, 3 red, 4 gray,
                // going by their labels).
                button1.setId( 1 );
                button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button1 );
                final RadioButton button2 = new RadioButton( context );
                button2.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_yellow, prefs.getString("lang", "")));
                button2.setTextColor( ContextCompat.getColor(context, R.color.textDark) );
                button2.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button2.setId( 2 );
                button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button2 );
                final RadioButton button3 = new RadioButton( context );
                button3.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_red, prefs.getString("lang", "")));
                button3.setTextColor( ContextCompat.getColor(context, R.color.textDark) );
                button3.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button3.setId( 3 );
                button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button3 );
                final RadioButton button4 = new RadioButton( context );
                button4.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_gray, prefs.getString("lang", "")));
                button4.setTextColor( ContextCompat.getColor(context, R.color.textDark) );
                button4.setId( 4 );
                button4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                button4.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                colorGroup.addView( button4 );
                nameLayout.addView( colorGroup );
                // Green, ID 1, is checked before the dialog opens, so Save reads a colour ID even
                // if the user never touches the radios.
                colorGroup.check( 1 );
                editAlert.setTitle(LocaleUtils.getLocalizedString( (Activity)context, R.string.block_add, prefs.getString("lang", "")));
                editAlert.setView( nameLayout );
                // Save is the positive button; AlertDialog dismisses the dialog after this handler
                // runs, whichever branch it takes.
                editAlert.setPositiveButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.save, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // An empty name makes Save do nothing; the dialog closes and no
                                // block is added. A name of only spaces passes this test.
                                if( !namEditText.getText().toString().equals("") ) {
                                    String name = namEditText.getText().toString();
                                    // The checked ID, 1 to 4, is stored as the block's color
                                    // column.
                                    int color = colorGroup.getCheckedRadioButtonId();
                                    BlockActivity activity = (BlockActivity)host;
                                    // 새 블록 번호는 기존 최대값 + 1
                                    int maxId = 0;
                                    // The new bid is the highest blockId in activity.blockList
                                    // plus 1. For example, ids 3, 7 and 12 give 13, and an empty
                                    // list gives 1. The scan reads the activity's list, not the
                                    // table, so it depends on that list matching the table.
                                    for( Block block : activity.blockList ) {
                                        int blockId = block.blockId;
                                        if( blockId > maxId ) {
                                            maxId = blockId;
                                        }
                                    }
                                    // The insert binds the name, colour and new bid. isShow, seq
                                    // and type are the literal 1, so the new block starts shown
                                    // and first in order. A failed insert is only printed, and the
                                    // renumbering and reload still run.
                                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                                    String[] args = new String[3];
                                    args[0] = name;
                                    args[1] = "" + color;
                                    args[2] = "" + (maxId + 1);
                                    // Existing blocks are renumbered from 2 in blockList order,
                                    // keeping their isShow values. Three existing blocks, for
                                    // example, get seq 2, 3 and 4 after the new block's 1.
                                    int seq = 2;
                                    try {
                                        db.execSQL("insert into Block (bname, color, bid, isShow, seq, type) values (?,?,?,1,1,1)", args);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // This handle is closed before the renumbering loop, which
                                    // goes through dbHelper.updateBlock for each block.
                                    db.close();
                                    // 새 블록이 맨 앞에 오도록 나머지 순서를 뒤로 민다
                                    for( Block block : activity.blockList ) {
                                        activity.dbHelper.updateBlock( block.blockId, seq, block.isShow );
                                        seq++;
                                    }
                                    // Reload first, then a full rebind. notifyDataSetChanged
                                    // redraws every card, which also refreshes the position each
                                    // card's listeners captured.
                                    activity.loadBlocks();
                                    activity.adapter.notifyDataSetChanged();
                                }
                            }
                        });
                // Cancel has an empty handler; AlertDialog still dismisses the dialog, and nothing
                // is written.
                editAlert.setNegativeButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.cancel, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                // The dialog is created before show() so its window background can be replaced
                // with the dialog_box drawable.
                AlertDialog alertDialog = editAlert.create();
                Window window = alertDialog.getWindow();
                android.content.res.Resources res = context.getResources();
                window.setBackgroundDrawableResource(res.getIdentifier("dialog_box", "drawable", context.getPackageName()));
                alertDialog.show();
            }
        };
    }

    /**
     * Confirms deleting a block. The dialog title is [name] followed by the block_del_title
     * string, with the name chosen by the same default-name rule as the cards. pos is fixed when
     * the card is bound.
     */
    public final View.OnClickListener createDeleteClickListener(Integer pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickFeedback.perform(view.getContext());
                // The item is looked up once, at tap time; the Yes handler uses this captured
                // item, not a fresh lookup.
                BlockItem item = blocks.get(pos);
                String title = "[";
                // Kinds up to 16 without the block<kind> flag show the localized default name in
                // brackets, for example [name] followed by the localized delete title.
                if( item.kind<=16 && !prefs.getBoolean( "block" + item.kind, false) ) {
                    title = title + LocaleUtils.getLocalizedString( (Activity)context, AppUtils.getStringRes("basic_block", item.kind), prefs.getString("lang", "")) + "] ";
                } else {
                    title = title + item.title + "] ";
                }
                title = title + LocaleUtils.getLocalizedString( (Activity)context, R.string.block_del_title, prefs.getString("lang", ""));
                // show() returns the dialog, whose android.R.id.message TextView is fetched so its
                // text size can be set after it is on screen.
                TextView textView = (TextView) new AlertDialog.Builder(context, R.style.myAlertDialog)
                        .setTitle( title )
                        .setMessage( LocaleUtils.getLocalizedString( (Activity)context, R.string.block_del_icon, prefs.getString("lang", "")) )
                        .setIcon( R.mipmap.trash_pop)
                        .setPositiveButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.yes, prefs.getString("lang", "")),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // item.kind is used as the bid for all three deletes, so
                                        // rows with that bid are removed from Block, Icon and
                                        // RIcon.
                                        int blockId = item.kind;
                                        BlockActivity activity = (BlockActivity)host;
                                        String[] blockArgs = { "" + blockId };
                                        SQLiteDatabase blockDb = activity.dbHelper.getReadableDatabase();
                                        // Each delete runs in its own try with its own handle. A
                                        // failed statement is printed and the later deletes still
                                        // run, with nothing grouping them into one transaction.
                                        try {
                                            blockDb.execSQL("delete from Block where bid = ?", blockArgs);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        blockDb.close();
                                        String[] iconArgs = { "" + blockId };
                                        SQLiteDatabase iconDb = activity.dbHelper.getReadableDatabase();
                                        try {
                                            iconDb.execSQL("delete from Icon where bid = ?", iconArgs);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        iconDb.close();
                                        String[] recordArgs = { "" + blockId };
                                        SQLiteDatabase recordDb = activity.dbHelper.getReadableDatabase();
                                        try {
                                            recordDb.execSQL("delete from RIcon where bid = ?", recordArgs);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        recordDb.close();
                                        // Reload and full rebind, as after adding, so the deleted
                                        // card disappears and the remaining cards' captured
                                        // positions are refreshed.
                                        activity.loadBlocks();
                                        activity.adapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.cancel, prefs.getString("lang", "")),
                                new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show()
                        .findViewById(android.R.id.message);
                // 17 dp text, like the dialogs' input fields, so the message size ignores the
                // user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            }
        };
    }

    /**
     * Returns the edit dialog for colour-and-icon and icon-only cards: the name is prefilled and
     * the block's current colour radio is checked. Save sends the name, the checked ID and the
     * kind to BlockActivity.updateBlock.
     */
    public final View.OnClickListener createEditClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickFeedback.perform(view.getContext());
                // The item is read at tap time from the position captured at bind time.
                BlockItem item = blocks.get(position);
                // Unlike the add and rename dialogs, this builder uses the tapped view's context
                // rather than the adapter's stored context.
                AlertDialog.Builder editAlert = new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog);
                LinearLayout nameLayout = new LinearLayout(context);
                nameLayout.setOrientation(LinearLayout.VERTICAL);
                final EditText namEditText = new EditText(context);
                String title = "";
                // The field is prefilled with the name the card shows: the localized default for
                // unflagged kinds up to 16, the stored title otherwise. Saving unchanged therefore
                // stores that displayed text as the title.
                if( item.kind<=16 && !prefs.getBoolean( "block" + item.kind, false) ) {
                    title = LocaleUtils.getLocalizedString( (Activity)context, AppUtils.getStringRes("basic_block", item.kind), prefs.getString("lang", ""));
                    namEditText.setText( title );
                } else {
                    namEditText.setText( item.title );
                }
                namEditText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                namEditText.setHintTextColor(ContextCompat.getColor(context, R.color.textLight));
                namEditText.setHint(LocaleUtils.getLocalizedString((Activity)context, R.string.block_hint, prefs.getString("lang", "")));
                namEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                nameLayout.addView(namEditText);
                final RadioGroup colorGroup = new RadioGroup( context );
                final RadioButton button1 = new RadioButton( context );
                button1.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_green, prefs.getString("lang", "")));
                button1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                int boxResId = context.getResources().getIdentifier("radio_sel_"+theme,"drawable", context.getPackageName());
                button1.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button1.setId( 1 );
                button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button1 );
                final RadioButton button2 = new RadioButton( context );
                button2.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_yellow, prefs.getString("lang", "")));
                button2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                button2.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button2.setId( 2 );
                button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button2 );
                final RadioButton button3 = new RadioButton( context );
                button3.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_red, prefs.getString("lang", "")));
                button3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                button3.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button3.setId( 3 );
                button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button3 );
                final RadioButton button4 = new RadioButton( context );
                button4.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.block_gray, prefs.getString("lang", "")));
                button4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                button4.setButtonTintList( context.getResources().getColorStateList(boxResId, null) );
                button4.setId( 4 );
                button4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                colorGroup.addView( button4 );
                nameLayout.addView( colorGroup );
                // Checks the radio whose ID equals the block's colour index, 1 to 4, so an
                // unchanged save keeps the colour.
                colorGroup.check( item.colorIndex);
                editAlert.setTitle(LocaleUtils.getLocalizedString( (Activity)context, R.string.block_eidt, prefs.getString("lang", "")));
                editAlert.setView( nameLayout );
                editAlert.setPositiveButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.save, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // updateBlock receives the new name, the checked radio ID as
                                // colour, and the kind as the block number. This handler itself
                                // calls neither loadBlocks nor notifyDataSetChanged.
                                if( !namEditText.getText().toString().equals("") ) {
                                    ( (BlockActivity)host ).updateBlock( namEditText.getText().toString(), colorGroup.getCheckedRadioButtonId(), item.kind );
                                }
                            }
                        });
                editAlert.setNegativeButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.cancel, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alertDialog = editAlert.create();
                Window window = alertDialog.getWindow();
                android.content.res.Resources res = context.getResources();
                window.setBackgroundDrawableResource(res.getIdentifier("dialog_box", "drawable", context.getPackageName()));
                alertDialog.show();
            }
        };
    }

    /**
     * Returns the rename-only dialog for the fixed sleep, photo, text and mood cards. It uses the
     * same prefill and empty-name rule as the edit dialog but has no colour radios, and it passes
     * 0 as the colour to updateBlock. Unlike the other handlers, it does not call
     * ClickFeedback.perform.
     */
    public final View.OnClickListener createRenameClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockItem item = blocks.get(position);
                AlertDialog.Builder editAlert = new AlertDialog.Builder(context, R.style.myAlertDialog);
                LinearLayout nameLayout = new LinearLayout(context);
                nameLayout.setOrientation(LinearLayout.VERTICAL);
                final EditText namEditText = new EditText(context);
                String title = "";
                // The prefill follows the same displayed-name rule as the cards, so a
                // default-named block starts with its localized name.
                if( item.kind<=16 && !prefs.getBoolean( "block" + item.kind, false) ) {
                    title = LocaleUtils.getLocalizedString( (Activity)context, AppUtils.getStringRes("basic_block", item.kind), prefs.getString("lang", ""));
                    namEditText.setText( title );
                } else {
                    namEditText.setText( item.title );
                }
                namEditText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                namEditText.setHintTextColor(ContextCompat.getColor(context, R.color.textLight));
                namEditText.setHint(LocaleUtils.getLocalizedString((Activity)context, R.string.block_hint, prefs.getString("lang", "")));
                namEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 );
                nameLayout.addView(namEditText);
                editAlert.setTitle(LocaleUtils.getLocalizedString( (Activity)context, R.string.block_eidt, prefs.getString("lang", "")));
                editAlert.setView( nameLayout );
                editAlert.setPositiveButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.save, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // An empty name skips updateBlock; any other text is passed with
                                // colour 0 and the block's kind.
                                if( !namEditText.getText().toString().equals("") ) {
                                    ( (BlockActivity)host ).updateBlock( namEditText.getText().toString(), 0, item.kind );
                                }
                            }
                        });
                editAlert.setNegativeButton( LocaleUtils.getLocalizedString( (Activity)context, R.string.cancel, prefs.getString("lang", "")),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alertDialog = editAlert.create();
                Window window = alertDialog.getWindow();
                android.content.res.Resources res = context.getResources();
                window.setBackgroundDrawableResource(res.getIdentifier("dialog_box", "drawable", context.getPackageName()));
                alertDialog.show();
            }
        };
    }

    /**
     * Hide and show toggling lives in HideBlockListener, which receives this adapter and the bound
     * position.
     */
    public final View.OnClickListener createToggleClickListener( Integer pos ) {
        return new HideBlockListener(this, pos);
    }

    /**
     * Opens BlockOrderDialog2 for the block's icons and passes it the same icon list object
     * (assigned, not copied), along with the stored title, kind, colour index and the activity's
     * skinIdx. The activity's self field is assigned as the dialog's listener, and the dialog is
     * shown with the tag orderDialog.
     */
    public final View.OnClickListener createOrderClickListener(Integer pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickFeedback.perform(view.getContext());
                // Values are read at tap time through the position captured when the card was
                // bound.
                ArrayList<IconItem> icons = blocks.get( pos ).icons;
                String title = blocks.get( pos ).title;
                int blockNumber = blocks.get( pos ).kind;
                int color = blocks.get( pos ).colorIndex;
                BlockActivity activity = (BlockActivity)host;
                BlockOrderDialog2 orderDialog = new BlockOrderDialog2();
                // Fields are set before show(), since the dialog is handed its data only through
                // these assignments.
                orderDialog.listener = activity.self;
                orderDialog.blocks = icons;
                orderDialog.title = title;
                orderDialog.blockNumber = blockNumber;
                orderDialog.groupId = color;
                orderDialog.themeIndex = activity.skinIdx;
                orderDialog.show( activity.getSupportFragmentManager(), "orderDialog" );
            }
        };
    }

}
