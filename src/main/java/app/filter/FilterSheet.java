/*
 * Shows a bottom sheet with a paged grid of 20 icon buttons, used to choose one entry to filter
 * by. onCreateView finds and wires the buttons and themes them from the darkMode preference or
 * colorNum. It then builds four index-aligned lists: five fixed achievement entries with ids -5 to
 * -1, followed by icons read from the database, with ids 49 to 56 placed first. refreshPage draws
 * the 20-entry slice for currentPage and highlights entries by comparing each button's tag with
 * selectedIconId. Every click listener is constructed with this fragment, so selection and paging
 * state are kept in its public fields. refreshPage may only run once the buttons are found and the
 * lists are filled.
 */
package app.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.db.Block;
import app.db.IconItem;
import app.db.RecordDbHelper;
import dialog.DialogUtils;
import kr.co.brivitia.bokgi.R;
import app.support.AppUtils;
import app.ui.DebugLog;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import java.util.ArrayList;

/**
 * A BottomSheetDialogFragment that holds the grid state. onCreateView fills the lists once, and
 * refreshPage redraws the buttons from them whenever the page or the selection changes.
 */
public class FilterSheet extends BottomSheetDialogFragment {

    /**
     * The inflated cal_filter layout. Every button in this class is looked up from it, and
     * onCreateView returns it.
     */
    public View rootView;

    /**
     * Sentinel for selectedIconId. While selectedIconId equals this value, refreshPage highlights
     * all five achievement slots. clearIcons also writes this same 0 into the tag of each emptied
     * slot.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Default shared preferences, read in onCreateView. It supplies "darkMode" for theming and
     * "lang" for localized text. refreshPage reads darkMode again on every redraw.
     */
    public SharedPreferences prefs;

    public FilterState fs;

    /**
     * Theme index appended to resource names in light mode and to face image names in both modes.
     * For example, colorNum 3 turns "icon_4_" into "icon_4_3" and "face_act_5_" into
     * "face_act_5_3". It is read in onCreateView and in every refreshPage call.
     */
    public int colorNum = -1;

    /**
     * The 20 slots of one page, in layout order filter_btn_1 to filter_btn_20. In refreshPage,
     * entry index i is drawn into slot i % 20, so iconBtn1 shows indexes 0, 20, 40 and so on.
     */
    public ImageButton iconBtn1, iconBtn2, iconBtn3, iconBtn4, iconBtn5,
                        iconBtn6, iconBtn7, iconBtn8, iconBtn9, iconBtn10,
                        iconBtn11, iconBtn12, iconBtn13, iconBtn14, iconBtn15,
                        iconBtn16, iconBtn17, iconBtn18, iconBtn19, iconBtn20;

    /**
     * Database helper created in onCreateView. It provides the shown blocks and a readable
     * database for the icon query.
     */
    public RecordDbHelper recordDb;

    /**
     * Blocks from getShownBlocks. getBlockColor searches only this list, so icons whose block is
     * not in it get the fallback color 4.
     */
    public ArrayList<Block> blocks = new ArrayList<>();
    /**
     * Parallel per-entry lists. For each entry they hold its block id, icon id (later used as the
     * button tag) and image number. Each entry point adds one element to each list, so index i
     * describes the same entry in all three lists and in name.
     */
    public ArrayList<Integer> blockId = new ArrayList<>(),
                              iconId = new ArrayList<>(),
                              imageNum = new ArrayList<>();
    /**
     * Display names, one per entry and aligned with the lists above. Achievement names come from
     * LocaleUtils.addLocalizedText; icon names come from the Icon table.
     */
    public ArrayList<String> name = new ArrayList<>();

    /**
     * selectedIconId starts at 0, which is DEFAULT_VALUE. It is compared with button tags, and -99
     * is also a special value. currentPage is 1-based, so page 1 covers indexes 0 to 19.
     */
    public int selectedIconId, currentPage = 1;

    /**
     * Header text view. Only its colors are set in this class, from dark colors or from colorNum.
     */
    public TextView filterText;


    /**
     * Builds the sheet. It finds and wires every view, applies the theme, loads the achievement
     * entries and database icons into the parallel lists, and then calls refreshPage to draw the
     * first slice. Calls on this method's result assume getContext() is an Activity, because of
     * the casts passed to LocaleUtils.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.cal_filter, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // A fresh helper is made on every view creation. It is used below for getShownBlocks and
        // for one raw query, and that database is closed again after the query.
        recordDb = new RecordDbHelper(getContext());

        // The root background only changes in dark mode. In light mode it keeps whatever the
        // layout defines.
        if (prefs.getBoolean("darkMode", false)) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_bg_sub));
        }

        TextView filterInfo = rootView.findViewById(R.id.filter_info);
        // The title string is resolved through LocaleUtils with the "lang" preference and an empty
        // default. The sheet can therefore show a language different from the device locale.
        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.filter_title, filterInfo);

        filterText = rootView.findViewById(R.id.filter_text);

        ImageButton filterBtn = rootView.findViewById(R.id.filter_btn);
        // The confirm button's listener is built from this fragment only. It reaches the sheet's
        // state through the public fields.
        filterBtn.setOnClickListener(new ConfirmClickListener(this));

        Button filterAchieve = rootView.findViewById(R.id.filter_achieve);
        // The label text is taken from the language stored under "lang", with "" as the default,
        // and the same pattern is used for the mood button below.
        filterAchieve.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.filter_all, prefs.getString("lang", "")));
        // This button is labelled with filter_all but is wired to ResetClickListener. Its
        // behaviour is defined by that listener, not by this label.
        filterAchieve.setOnClickListener(new ResetClickListener(this));

        Button filterMood = rootView.findViewById(R.id.filter_mood);
        filterMood.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.filter_mood, prefs.getString("lang", "")));
        // This button is labelled with filter_mood and is wired to ClearClickListener.
        filterMood.setOnClickListener(new ClearClickListener(this));

        iconBtn1 = rootView.findViewById(R.id.filter_btn_1);
        // Each slot is attached through the same static helper with its own button. refreshPage
        // later stores the entry's icon id in the button tag, and clearIcons stores 0 for empty
        // slots.
        MonthPickClickListener.attach(this, iconBtn1);
        iconBtn2 = rootView.findViewById(R.id.filter_btn_2);
        MonthPickClickListener.attach(this, iconBtn2);
        iconBtn3 = rootView.findViewById(R.id.filter_btn_3);
        MonthPickClickListener.attach(this, iconBtn3);
        iconBtn4 = rootView.findViewById(R.id.filter_btn_4);
        MonthPickClickListener.attach(this, iconBtn4);
        iconBtn5 = rootView.findViewById(R.id.filter_btn_5);
        MonthPickClickListener.attach(this, iconBtn5);
        iconBtn6 = rootView.findViewById(R.id.filter_btn_6);
        MonthPickClickListener.attach(this, iconBtn6);
        iconBtn7 = rootView.findViewById(R.id.filter_btn_7);
        MonthPickClickListener.attach(this, iconBtn7);
        iconBtn8 = rootView.findViewById(R.id.filter_btn_8);
        MonthPickClickListener.attach(this, iconBtn8);
        iconBtn9 = rootView.findViewById(R.id.filter_btn_9);
        MonthPickClickListener.attach(this, iconBtn9);
        iconBtn10 = rootView.findViewById(R.id.filter_btn_10);
        MonthPickClickListener.attach(this, iconBtn10);
        iconBtn11 = rootView.findViewById(R.id.filter_btn_11);
        MonthPickClickListener.attach(this, iconBtn11);
        iconBtn12 = rootView.findViewById(R.id.filter_btn_12);
        MonthPickClickListener.attach(this, iconBtn12);
        iconBtn13 = rootView.findViewById(R.id.filter_btn_13);
        MonthPickClickListener.attach(this, iconBtn13);
        iconBtn14 = rootView.findViewById(R.id.filter_btn_14);
        MonthPickClickListener.attach(this, iconBtn14);
        iconBtn15 = rootView.findViewById(R.id.filter_btn_15);
        MonthPickClickListener.attach(this, iconBtn15);
        iconBtn16 = rootView.findViewById(R.id.filter_btn_16);
        MonthPickClickListener.attach(this, iconBtn16);
        iconBtn17 = rootView.findViewById(R.id.filter_btn_17);
        MonthPickClickListener.attach(this, iconBtn17);
        iconBtn18 = rootView.findViewById(R.id.filter_btn_18);
        MonthPickClickListener.attach(this, iconBtn18);
        iconBtn19 = rootView.findViewById(R.id.filter_btn_19);
        MonthPickClickListener.attach(this, iconBtn19);
        iconBtn20 = rootView.findViewById(R.id.filter_btn_20);
        // The last slot. All 20 buttons must be assigned before refreshPage or clearIcons runs,
        // because both use every field directly.
        MonthPickClickListener.attach(this, iconBtn20);


        ImageButton filterUp = rootView.findViewById(R.id.filter_left);
        // The left arrow. Paging depends on currentPage, which refreshPage reads to choose the
        // slice it draws.
        filterUp.setOnClickListener(new PrevPageClickListener(this));

        ImageButton filterDn = rootView.findViewById(R.id.filter_right);
        // The right arrow, built the same way with this fragment.
        filterDn.setOnClickListener(new NextPageClickListener(this));

        // Theming runs after every view is found. The dark branch uses fixed dark_ resources and
        // ignores colorNum for these views. The light branch derives each value from colorNum.
        if (prefs.getBoolean("darkMode", false)) {
            filterText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_bg));
            filterText.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_title_top));

            // Resources are looked up by name with getIdentifier. If a name has no matching
            // drawable, the lookup yields 0 and the view is left without that background.
            filterBtn.setBackgroundResource(getResources().getIdentifier("btn_filter_0", "drawable", getContext().getPackageName()));

            filterAchieve.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_title_top));
            filterMood.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_title_top));

            iconBtn1.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn2.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn3.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn4.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn5.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));

            iconBtn6.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn7.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn8.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn9.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn10.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));

            iconBtn11.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn12.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn13.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn14.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn15.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));

            iconBtn16.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn17.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn18.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn19.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));
            iconBtn20.setBackgroundResource(getResources().getIdentifier("dark_icon_4", "drawable", getContext().getPackageName()));

            // The arrow images are tinted rather than replaced, so a single drawable serves both
            // themes.
            filterUp.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_title_top));
            filterDn.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_title_top));
        }
        else {
            // AppUtils.getColorId combines the "bg_" prefix with colorNum to choose the color. The
            // header therefore follows the current theme index.
            filterText.setBackgroundColor(AppUtils.getColorId(getContext(), colorNum, "bg_"));
            // The "title_top_" color is also used for both text buttons and for the arrow tints
            // below, so the light-mode header and controls share one color.
            filterText.setTextColor(AppUtils.getColorId(getContext(), colorNum, "title_top_"));

            // Example: colorNum 2 gives "btn_filter_2". In dark mode the name is always
            // "btn_filter_0".
            filterBtn.setBackgroundResource(getResources().getIdentifier("btn_filter_"+ colorNum, "drawable", getContext().getPackageName()));

            filterAchieve.setTextColor(AppUtils.getColorId(getContext(), colorNum, "title_top_"));
            filterMood.setTextColor(AppUtils.getColorId(getContext(), colorNum, "title_top_"));

            iconBtn1.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn2.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn3.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn4.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn5.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));

            iconBtn6.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn7.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn8.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn9.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn10.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));

            iconBtn11.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn12.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn13.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn14.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn15.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));

            iconBtn16.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn17.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn18.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn19.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));
            iconBtn20.setBackgroundResource(getResources().getIdentifier("icon_4_" + colorNum, "drawable", getContext().getPackageName()));

            filterUp.setColorFilter(AppUtils.getColorId(getContext(), colorNum, "title_top_"));
            filterDn.setColorFilter(AppUtils.getColorId(getContext(), colorNum, "title_top_"));
        }


        // Index 0 is the first achievement entry. It uses -5 for block id, icon id and image
        // number alike. refreshPage treats indexes 0 to 4 specially and draws this entry with the
        // face_act_5 image.
        blockId.add(-5); iconId.add(-5); imageNum.add(-5);
        // Appends the localized achieve_5 text so that name stays aligned with index 0 of the
        // integer lists.
        LocaleUtils.addLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.achieve_5, name);

        // Index 1, id -4, drawn with face_act_4.
        blockId.add(-4); iconId.add(-4); imageNum.add(-4);
        LocaleUtils.addLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.achieve_4, name);

        // Index 2, id -3, drawn with face_act_3.
        blockId.add(-3); iconId.add(-3); imageNum.add(-3);
        LocaleUtils.addLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.achieve_3, name);

        // Index 3, id -2, drawn with face_act_2.
        blockId.add(-2); iconId.add(-2); imageNum.add(-2);
        LocaleUtils.addLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.achieve_2, name);

        // Index 4, id -1, drawn with face_act_1. The order of these five blocks must match the
        // switch cases 0 to 4 in refreshPage, because that switch hardcodes the image number for
        // each index.
        blockId.add(-1); iconId.add(-1); imageNum.add(-1);
        LocaleUtils.addLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.achieve_1, name);

        // Blocks are loaded before any drawing, because refreshPage calls getBlockColor and that
        // reads this list.
        blocks = recordDb.getShownBlocks();

        // Every icon row is read into this temporary list first, so it can be walked twice below
        // to change the order.
        ArrayList<IconItem> iconItems = new ArrayList<>();
        SQLiteDatabase readableDatabase = recordDb.getReadableDatabase();
        // The left join keeps icons whose bid has no Block row. The order is by block seq and then
        // icon seq. The select order is name, imgnum, seq, bid, iconid, which the getters on the
        // next lines rely on by position.
        Cursor cursor = readableDatabase.rawQuery("select i.name, i.imgnum, i.seq, i.bid, i.iconid from Icon i left join Block b on i.bid = b.bid order by b.seq asc, i.seq asc", null);
        while (cursor.moveToNext()) {
            // Column positions 0 to 4 follow the select list above, and the IconItem constructor
            // takes them in that same order. A change to the query must be made to both.
            iconItems.add(new IconItem(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
        }
        // The cursor and database are closed before the lists are built. After this point the data
        // exists only in iconItems.
        cursor.close();
        readableDatabase.close();

        // First pass: only icons whose id lies in 49 to 56 inclusive. They land directly after the
        // achievements, at indexes 5 onwards. If all eight exist, they fill indexes 5 to 12, the
        // range the -99 selection highlights.
        for (IconItem iconItem : iconItems) {
            if ((iconItem.iconId < 49) || (iconItem.iconId > 56)) continue;
            // All four lists are appended together so index alignment holds.
            blockId.add(iconItem.blockId);  iconId.add(iconItem.iconId);
            imageNum.add(iconItem.imageNum);    name.add(iconItem.name);
        }

        // Second pass: exactly the complement of the first, so each icon is added once. Example:
        // query order ids 10, 50, 60 become indexes 5 = 50, 6 = 10 and 7 = 60, and within each
        // pass the query order is kept.
        for (IconItem iconItem : iconItems) {
            if ((iconItem.iconId >= 49) && (iconItem.iconId <= 56)) continue;
            blockId.add(iconItem.blockId);  iconId.add(iconItem.iconId);
            imageNum.add(iconItem.imageNum);    name.add(iconItem.name);
        }

        // The first draw happens only after all lists are filled and every button is found. Any
        // later change to selectedIconId or currentPage needs another call to show up.
        refreshPage();


        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
    }

    /**
     * Wraps the default dialog so that SheetSizeListener, given this fragment and 0, runs each
     * time the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetSizeListener(this, 0));
        return dialog;
    }

    /**
     * Returns the color of the first block in blocks whose blockId matches, or 4 when none matches
     * or blocks is empty. refreshPage treats 4 as the plain highlighted look, so icons without a
     * shown block render like color 4. The search is linear and may run up to three times per
     * highlighted slot.
     */
    public final int getBlockColor(int blockId) {
        // The fallback value. It is returned unchanged when the loop finds no matching block.
        int blockColor = 4;

        for (Block block : blocks) {
            if (block.blockId != blockId) continue;
            blockColor = block.color;
            // Stops at the first match, so if two blocks share an id the earlier one in blocks
            // decides the color.
            break;
        }

        return blockColor;
    }

    /**
     * Redraws the current page. It blanks all 20 slots first, then fills one slot per entry from
     * index fe up to but not including en. Each filled slot gets its entry's icon id as tag, plus
     * a highlighted or plain image and background chosen by comparing selectedIconId with that
     * tag.
     */
    public final void refreshPage() {
        // Start index of the page. Both branches equal (currentPage - 1) * 20, so page 1 starts at
        // 0 and page 3 starts at 40.
        int fe = currentPage - 1 == 0 ? 0 : (currentPage - 1) * 20;
        // End index, capped at the list size. Example: 43 entries on page 3 gives fe 40 and en 43,
        // so only slots 0 to 2 are filled and the rest stay blank from clearIcons. If currentPage
        // is past the last page, en is below fe and no slot is filled.
        int en = currentPage * 20 > iconId.size() ? iconId.size() : currentPage * 20;

        // Clearing first keeps slots beyond en from showing entries left over from an earlier
        // page.
        clearIcons();

        // Each index is handled independently, and the slot comes from the index. Indexes below 5
        // only occur on page 1, because later pages start at 20 or above.
        for (int i = fe; i < en; i++) {
            if (i < 5) { // 업적 아이콘
                // The case number is the entry index itself. Cases 0 to 4 map to iconBtn1 to
                // iconBtn5 and to image numbers 5 down to 1, following the order in which
                // onCreateView added ids -5 to -1.
                switch (i) {
                    case 0:
                        iconBtn1.setTag(iconId.get(i));

                        // An achievement slot is highlighted either when nothing specific is
                        // selected (DEFAULT_VALUE) or when selectedIconId equals its tag, which
                        // here is -5. The unboxing cast works because setTag just stored an
                        // Integer.
                        if ((selectedIconId == DEFAULT_VALUE) || (selectedIconId == (int) iconBtn1.getTag())) {
                            // Highlighted look: the colored face image plus the icon_sel
                            // background. Example: colorNum 3 gives mipmap "face_act_5_3".
                            iconBtn1.setImageResource(getResources().getIdentifier("face_act_5_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn1.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                        }
                        else {
                            // The plain look uses the "g_" variant of the same face image.
                            // Example: "g_face_act_5_3".
                            iconBtn1.setImageResource(getResources().getIdentifier("g_face_act_5_" + colorNum, "mipmap", getContext().getPackageName()));
                            // The plain background matches the neutral one set in onCreateView:
                            // dark_icon_4 in dark mode, otherwise icon_4_ followed by colorNum.
                            iconBtn1.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 1:
                        // Slot 2 holds id -4. It follows the same rule as slot 1, with face_act_4
                        // images.
                        iconBtn2.setTag(iconId.get(i));

                        if ((selectedIconId == DEFAULT_VALUE) || (selectedIconId == (int) iconBtn2.getTag())) {
                            iconBtn2.setImageResource(getResources().getIdentifier("face_act_4_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn2.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                        }
                        else {
                            iconBtn2.setImageResource(getResources().getIdentifier("g_face_act_4_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn2.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 2:
                        // Slot 3 holds id -3, with face_act_3 images.
                        iconBtn3.setTag(iconId.get(i));

                        if ((selectedIconId == DEFAULT_VALUE) || (selectedIconId == (int) iconBtn3.getTag())) {
                            iconBtn3.setImageResource(getResources().getIdentifier("face_act_3_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn3.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                        }
                        else {
                            iconBtn3.setImageResource(getResources().getIdentifier("g_face_act_3_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn3.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 3:
                        // Slot 4 holds id -2, with face_act_2 images.
                        iconBtn4.setTag(iconId.get(i));

                        if ((selectedIconId == DEFAULT_VALUE) || (selectedIconId == (int) iconBtn4.getTag())) {
                            iconBtn4.setImageResource(getResources().getIdentifier("face_act_2_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn4.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                        }
                        else {
                            iconBtn4.setImageResource(getResources().getIdentifier("g_face_act_2_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn4.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 4:
                        // Slot 5 holds id -1, with face_act_1 images. This is the last achievement
                        // entry.
                        iconBtn5.setTag(iconId.get(i));

                        if ((selectedIconId == DEFAULT_VALUE) || (selectedIconId == (int) iconBtn5.getTag())) {
                            iconBtn5.setImageResource(getResources().getIdentifier("face_act_1_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn5.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                        }
                        else {
                            iconBtn5.setImageResource(getResources().getIdentifier("g_face_act_1_" + colorNum, "mipmap", getContext().getPackageName()));
                            iconBtn5.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }
                        break;
                }
            }
            else { // 일반 아이콘
                // Regular entries go to slot i % 20. Example: index 27 on page 2 goes to case 7,
                // which is iconBtn8.
                switch (i % 20) {
                    // Cases 0 to 4 of this switch are only reached for index 20 or above, that is
                    // from page 2 on. Smaller indexes were handled as achievements above.
                    case 0:
                        iconBtn1.setTag(iconId.get(i));

                        // Regular entries are highlighted only by an exact id match. Unlike
                        // achievements, DEFAULT_VALUE does not highlight them.
                        if (selectedIconId == (int) iconBtn1.getTag()) {
                            // DialogUtils.appendItemAt builds the image name from the given prefix
                            // and the entry at i of imageNum. Here the prefix is "icon_", the
                            // highlighted image.
                            iconBtn1.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            // Color 4, which is also getBlockColor's fallback for an unknown
                            // block, uses the shared icon_sel background instead of a
                            // block-colored one.
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn1.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                // Example: block color 2 gives "dark_icon_2" in dark mode, or
                                // "icon_2_3" in light mode with colorNum 3.
                                iconBtn1.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            // The plain look uses the "b_icon_" image prefix with the same image
                            // number.
                            iconBtn1.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            // The plain background is the same neutral one used for unselected
                            // achievement slots.
                            iconBtn1.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 1:
                        // Indexes 21, 41 and so on. Same exact-match rule as case 0.
                        iconBtn2.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn2.getTag()) {
                            iconBtn2.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn2.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn2.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn2.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn2.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 2:
                        iconBtn3.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn3.getTag()) {
                            iconBtn3.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn3.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn3.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn3.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn3.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 3:
                        iconBtn4.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn4.getTag()) {
                            iconBtn4.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn4.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn4.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn4.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn4.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 4:
                        iconBtn5.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn5.getTag()) {
                            iconBtn5.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn5.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn5.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn5.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn5.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    // Slot 6 holds index 5 on page 1, the first entry after the achievements, and
                    // indexes 25, 45 and so on later. The -99 shortcut applies only while i is
                    // below 20.
                    case 5:
                        iconBtn6.setTag(iconId.get(i));

                        // -99 also highlights slots 5 to 12 of the first page
                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn6.getTag())) {
                            // The highlight image is chosen exactly as for other regular slots.
                            iconBtn6.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            // The color is computed once here for the branch test. The background
                            // name below calls getBlockColor again.
                            int blockColor = getBlockColor(blockId.get(i));
                            // Writes this slot's block color to DebugLog every time slot 6 is
                            // drawn highlighted.
                            DebugLog.log("###########color====>", blockColor, "");
                            // In slots 6 to 13 (cases 5 to 12), color 0 is treated like 4 and gets
                            // icon_sel. In the other regular slots, color 0 would produce
                            // "icon_0_" plus colorNum, or "dark_icon_0".
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn6.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn6.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn6.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn6.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 6:
                        // Same rule as case 5, covering index 6 on page 1 and indexes 26, 46 and
                        // so on.
                        iconBtn7.setTag(iconId.get(i));

                        // The -99 branch lights this slot only on page 1, whatever id it holds.
                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn7.getTag())) {
                            iconBtn7.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            // Same treatment of colors 0 and 4 as case 5.
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn7.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn7.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn7.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn7.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 7:
                        // Index 7 on page 1. Same -99 and color rules as cases 5 and 6.
                        iconBtn8.setTag(iconId.get(i));

                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn8.getTag())) {
                            iconBtn8.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn8.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn8.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn8.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn8.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 8:
                        // Index 8 on page 1. Same -99 and color rules.
                        iconBtn9.setTag(iconId.get(i));

                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn9.getTag())) {
                            iconBtn9.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn9.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn9.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn9.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn9.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 9:
                        // Index 9 on page 1. Same -99 and color rules.
                        iconBtn10.setTag(iconId.get(i));

                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn10.getTag())) {
                            iconBtn10.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn10.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn10.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn10.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn10.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 10:
                        // Index 10 on page 1. Same -99 and color rules.
                        iconBtn11.setTag(iconId.get(i));

                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn11.getTag())) {
                            iconBtn11.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn11.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn11.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn11.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn11.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 11:
                        // Index 11 on page 1. Same -99 and color rules.
                        iconBtn12.setTag(iconId.get(i));

                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn12.getTag())) {
                            iconBtn12.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn12.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn12.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn12.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn12.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 12:
                        // Index 12 on page 1, the last slot the -99 shortcut covers. With all
                        // eight icons 49 to 56 present, this slot holds the eighth of them.
                        iconBtn13.setTag(iconId.get(i));

                        // Beyond this case, -99 no longer highlights anything unless an entry's id
                        // is actually -99.
                        if (((selectedIconId == -99) && (i < 20)) || (selectedIconId == (int) iconBtn13.getTag())) {
                            iconBtn13.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            int blockColor = getBlockColor(blockId.get(i));
                            if ((blockColor != 4) && (blockColor != 0)) {
                                iconBtn13.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                            else {
                                iconBtn13.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                        }
                        else {
                            iconBtn13.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn13.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 13:
                        // From case 13 on, the exact-match rule of cases 0 to 4 applies again, and
                        // only color 4 maps to icon_sel.
                        iconBtn14.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn14.getTag()) {
                            iconBtn14.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            // Here color 0 does not count as plain. It gets a block-colored
                            // background name built from 0.
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn14.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn14.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn14.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn14.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 14:
                        // Indexes 14, 34 and so on. Exact-match rule.
                        iconBtn15.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn15.getTag()) {
                            iconBtn15.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn15.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn15.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn15.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn15.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 15:
                        // Indexes 15, 35 and so on. Exact-match rule.
                        iconBtn16.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn16.getTag()) {
                            iconBtn16.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn16.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn16.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn16.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn16.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 16:
                        // Indexes 16, 36 and so on. Exact-match rule.
                        iconBtn17.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn17.getTag()) {
                            iconBtn17.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn17.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn17.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn17.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn17.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 17:
                        // Indexes 17, 37 and so on. Exact-match rule.
                        iconBtn18.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn18.getTag()) {
                            iconBtn18.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn18.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn18.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn18.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn18.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 18:
                        // Indexes 18, 38 and so on. Exact-match rule.
                        iconBtn19.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn19.getTag()) {
                            iconBtn19.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn19.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn19.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn19.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn19.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                    case 19:
                        // The last slot on every page: indexes 19, 39 and so on. The next index
                        // starts a new page at case 0.
                        iconBtn20.setTag(iconId.get(i));

                        if (selectedIconId == (int) iconBtn20.getTag()) {
                            iconBtn20.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("icon_")), "mipmap", getContext().getPackageName()));
                            if (getBlockColor(blockId.get(i)) == 4) {
                                iconBtn20.setBackgroundResource(ResourceNames.idByName(this, getResources(), "icon_sel", "drawable"));
                            }
                            else {
                                iconBtn20.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_" + getBlockColor(blockId.get(i)) : "icon_" + getBlockColor(blockId.get(i)) + "_" + colorNum, "drawable"));
                            }
                        }
                        else {
                            iconBtn20.setImageResource(getResources().getIdentifier(DialogUtils.appendItemAt(imageNum, i, new StringBuilder("b_icon_")), "mipmap", getContext().getPackageName()));
                            iconBtn20.setBackgroundResource(ResourceNames.idByName(this, getResources(), prefs.getBoolean("darkMode", false) ? "dark_icon_4" : "icon_4_" + colorNum, "drawable"));
                        }

                        break;
                }
            }
        }
    }

    /**
     * Resets all 20 slots to an empty state. refreshPage calls it before filling, so a slot with
     * no entry on the current page ends up without an image, without a background, and with tag 0.
     */
    public final void clearIcons() {
        // A single zero serves as the image resource id, the background color and the tag.
        int i = 0;
        // 아이콘 초기화
        iconBtn1.setImageResource(i);
        // Color 0 is fully transparent, and setting it replaces any drawable background left from
        // the previous draw.
        iconBtn1.setBackgroundColor(i);
        // The tag becomes Integer 0, the same value as DEFAULT_VALUE. An empty slot's tag
        // therefore cannot be told apart from an entry whose id is 0.
        iconBtn1.setTag(i);

        iconBtn2.setImageResource(i);
        iconBtn2.setBackgroundColor(i);
        iconBtn2.setTag(i);

        iconBtn3.setImageResource(i);
        iconBtn3.setBackgroundColor(i);
        iconBtn3.setTag(i);

        iconBtn4.setImageResource(i);
        iconBtn4.setBackgroundColor(i);
        iconBtn4.setTag(i);

        iconBtn5.setImageResource(i);
        iconBtn5.setBackgroundColor(i);
        iconBtn5.setTag(i);

        iconBtn6.setImageResource(i);
        iconBtn6.setBackgroundColor(i);
        iconBtn6.setTag(i);

        iconBtn7.setImageResource(i);
        iconBtn7.setBackgroundColor(i);
        iconBtn7.setTag(i);

        iconBtn8.setImageResource(i);
        iconBtn8.setBackgroundColor(i);
        iconBtn8.setTag(i);

        iconBtn9.setImageResource(i);
        iconBtn9.setBackgroundColor(i);
        iconBtn9.setTag(i);

        iconBtn10.setImageResource(i);
        iconBtn10.setBackgroundColor(i);
        iconBtn10.setTag(i);

        iconBtn11.setImageResource(i);
        iconBtn11.setBackgroundColor(i);
        iconBtn11.setTag(i);

        iconBtn12.setImageResource(i);
        iconBtn12.setBackgroundColor(i);
        iconBtn12.setTag(i);

        iconBtn13.setImageResource(i);
        iconBtn13.setBackgroundColor(i);
        iconBtn13.setTag(i);

        iconBtn14.setImageResource(i);
        iconBtn14.setBackgroundColor(i);
        iconBtn14.setTag(i);

        iconBtn15.setImageResource(i);
        iconBtn15.setBackgroundColor(i);
        iconBtn15.setTag(i);

        iconBtn16.setImageResource(i);
        iconBtn16.setBackgroundColor(i);
        iconBtn16.setTag(i);

        iconBtn17.setImageResource(i);
        iconBtn17.setBackgroundColor(i);
        iconBtn17.setTag(i);

        iconBtn18.setImageResource(i);
        iconBtn18.setBackgroundColor(i);
        iconBtn18.setTag(i);

        iconBtn19.setImageResource(i);
        iconBtn19.setBackgroundColor(i);
        iconBtn19.setTag(i);

        iconBtn20.setImageResource(i);
        iconBtn20.setBackgroundColor(i);
        // The last slot is reset the same way, so all 20 fields must be non-null before this
        // method runs.
        iconBtn20.setTag(i);

    }

}
