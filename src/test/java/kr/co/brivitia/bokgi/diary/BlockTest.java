/*
 * Drives BlockActivity, and the DiaryActivity that opens it, through Robolectric, then checks the
 * results in the SQLite database, the preferences and the views. Before every test, setUp copies
 * the bundled database into place and creates the tables, so each test starts from the same seed
 * blocks and icons. Tests click rows of the block RecyclerView, fill in AlertDialogs or the order
 * and icon sheets, run the main looper with idle(), and read stored values with one(). The helpers
 * do the locating: layout forces every row to exist, holderOfBlock and holderOfType map itemList
 * positions to holders, iconCell and pickImage index grids four cells wide, and find and textView
 * walk view trees depth-first.
 */
package kr.co.brivitia.bokgi.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import app.blockorder.IconEditDialog;
import app.db.RecordDbHelper;
import app.reorder.ItemTouchCallback;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

/** Customising the diary's blocks and icons in BlockActivity. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    /**
     * Fixed day passed to the diary as its date extra and used as the date of every inserted icon
     * record.
     */
    private static final LocalDate DAY = LocalDate.of(2024, 5, 3);
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit rather than apply stores installDate and lang before the first activity is built
        // and reads them.
        prefs.edit().putString("installDate", LocalDate.now().toString()).putString("lang", "en").commit();
        // Copies the bundled bokgi.sqlite to the app's database path, then creates tables through
        // RecordDbHelper. Seed-dependent numbers below, such as 64 icons and the next block id 17,
        // rest on this copy.
        DatabaseCopier copier = new DatabaseCopier(app, app.getResources());
        copier.copyDatabase(app.getDatabasePath("bokgi.sqlite"));
        copier.createTables(new RecordDbHelper(app));
    }

    @Test
    public void editBlocksFromDiary_renamedBlockShowsInTheDiary() {
        // The diary gets CallType 7, but its edit button must start BlockActivity with CallType
        // 15, as the next asserts check.
        Intent open = new Intent(app, DiaryActivity.class).putExtra("date", DAY).putExtra("selIdx", 3)
                .putExtra("skinIdx", 1).putExtra("CallType", 7);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, open).setup().get();
        diary.findViewById(R.id.diary_edit_btn).performClick();
        Intent started = shadowOf(diary).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(15, started.getIntExtra("CallType", 0));

        // Reuses the intent the diary started, so BlockActivity receives exactly the extras the
        // diary sent.
        BlockActivity blocks = Robolectric.buildActivity(BlockActivity.class, started).setup().get();
        // rename the Exercise block (bid 3) and make it red
        holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_edit).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The edit dialog holds one EditText, prefilled with the block's current name, and one
        // RadioGroup; find returns the first of each type.
        EditText name = find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals(app.getString(R.string.basic_block3), name.getText().toString());
        name.setText("Sport");
        // Checks the radio button whose view id is 3; the query below expects colour 3 stored for
        // bid 3.
        find(edit.getWindow().getDecorView(), RadioGroup.class).check(3);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-thread work finish before the database is queried.
        idle();
        assertEquals("Sport|3", one("select bname || '|' || color from Block where bid = 3"));
        // A renamed block is flagged in preferences under block plus its bid.
        assertTrue(prefs.getBoolean("block3", false));

        blocks.findViewById(R.id.block_close_btn).performClick();
        assertEquals(15, shadowOf(blocks).getResultIntent().getIntExtra("CallType", 0));
        // Robolectric does not deliver the result on its own, so it is handed back to the diary
        // with the same request intent.
        shadowOf(diary).receiveResult(started, shadowOf(blocks).getResultCode(), shadowOf(blocks).getResultIntent());
        idle();
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        // Lays the list out tall enough that every row becomes a child and the loop below sees all
        // of them.
        layout(list);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.diary_color_title);
            // Any row whose title reads Sport counts; a row without diary_color_title is skipped
            // by the null check.
            shown |= title != null && title.getText().toString().equals("Sport");
        }
        assertTrue(shown);
    }

    @Test
    public void addBlock_goesFirstWithItsColour() {
        BlockActivity blocks = open();
        // The row of view type 0 holds the add button; block rows have other view types, which is
        // how holderOfBlock tells them apart.
        holderOfType(blocks, 0).itemView.findViewById(R.id.block_add_btn).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        find(add.getWindow().getDecorView(), EditText.class).setText("Reading");
        find(add.getWindow().getDecorView(), RadioGroup.class).check(2);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The new block gets bid 17, colour 2 from the checked radio button, seq 1 so it comes
        // first, type 1 and isShow 1.
        assertEquals("17|2|1|1|1", one("select bid || '|' || color || '|' || seq || '|' || type || '|' || isShow from Block where bname = 'Reading'"));
        // bid 11 sits first in the seed order, so the new block at seq 1 pushes it to seq 2.
        assertEquals("2", one("select seq from Block where bid = 11"));
        // kind holds a block row's bid, the field holderOfBlock also matches on.
        assertEquals(17, blocks.itemList.get(1).kind);
    }

    @Test
    public void hideBlock_movesItLast_andTheDiaryLeavesItOut() {
        BlockActivity blocks = open();
        // Hiding sets isShow to 0 and gives the block the highest seq, so it sorts last.
        // getShownBlocks then omits it.
        holderOfBlock(blocks, 14).itemView.findViewById(R.id.block_sleep_hide).performClick();
        idle();
        assertEquals("0", one("select isShow from Block where bid = 14"));
        assertEquals("14", one("select bid from Block order by seq desc limit 1"));
        for (app.db.Block b : new RecordDbHelper(app).getShownBlocks()) {
            assertNotEquals(14, b.blockId);
        }
    }

    @Test
    public void reorderBlocks_savesTheDraggedOrder() {
        BlockActivity blocks = open();
        blocks.findViewById(R.id.block_order_btn).performClick();
        idle();
        // Every order sheet is added under the tag orderDialog: the block order sheet, an icon
        // order sheet and the move-target sheet.
        DialogFragment sheet = (DialogFragment) blocks.getSupportFragmentManager().findFragmentByTag("orderDialog");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.order_recycleview);
        // a drag of the first row (Feelings) one down
        ((ItemTouchCallback.ItemMoveAdapter) rows.getAdapter()).onItemMove(0, 1);
        sheet.getDialog().findViewById(R.id.order_save_btn).performClick();
        idle();
        // Before the swap bid 11 was first and bid 1 second; saving writes seq from the new
        // positions, so bid 1 gets 1 and bid 11 gets 2.
        assertEquals("1", one("select seq from Block where bid = 1"));
        assertEquals("2", one("select seq from Block where bid = 11"));
    }

    // the phone turns while a sheet is open: what each sheet shows is handed in by its opener, so the sheet closes
    @Test
    public void orderSheetsOpenWhenThePhoneTurns_closeInsteadOfCrashing() {
        ActivityController<BlockActivity> screen = Robolectric.buildActivity(BlockActivity.class,
                new Intent(app, BlockActivity.class).putExtra("skinIdx", 1).putExtra("CallType", 15)).setup();
        // Round 0 opens the block order sheet, round 1 the icon order sheet of bid 3, and round 2
        // the move-target sheet for the second icon of bid 3.
        for (int sheet = 0; sheet < 3; sheet++) {
            BlockActivity blocks = screen.get();
            layout(blocks.findViewById(R.id.block_recyclerview));
            if (sheet == 0) {
                blocks.findViewById(R.id.block_order_btn).performClick();
            } else if (sheet == 1) {
                holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_order).performClick();
            } else {
                iconCell(blocks, 3, 1).performClick();
                textView(ShadowAlertDialog.getLatestAlertDialog(), app.getString(R.string.block_icon_move)).performClick();
            }
            idle();
            assertNotNull(blocks.getSupportFragmentManager().findFragmentByTag("orderDialog"));
            // recreate destroys and rebuilds the activity as on rotation, and screen.get() then
            // returns the new instance for the next round.
            screen.recreate();
            idle();
            assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("orderDialog"));
        }
    }

    @Test
    public void deleteBlock_removesItsIconsAndRecords() {
        // Adds a record for icon 12 of bid 3, so the delete must also clear RIcon rows.
        new RecordDbHelper(app).insertIconRecord(DAY.toString(), 1, 3, 12);
        BlockActivity blocks = open();
        holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_del).performClick();
        // The positive button of the confirmation dialog performs the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", one("select count(*) from Block where bid = 3"));
        assertEquals("0", one("select count(*) from Icon where bid = 3"));
        assertEquals("0", one("select count(*) from RIcon where bid = 3"));
    }

    @Test
    public void addIcon_pickedImageAndName_appendedToTheBlock() {
        BlockActivity blocks = open();
        ViewGroup icons = holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_iconbox);
        // Exercise has 5 icons: the add cell is the second of the second row
        ((ViewGroup) ((ViewGroup) icons.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        idle();
        IconEditDialog sheet = (IconEditDialog) blocks.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertFalse(sheet.nameEdit.isShown()); // the name step follows the picked image
        // Chooses image 3 of group 0; only after an image is picked does the name field appear.
        pickImage(sheet, 0, 3);
        assertTrue(sheet.nameEdit.isShown());
        sheet.nameEdit.setText("Swimming");
        sheet.saveButton.performClick();
        idle();
        // The icon joins bid 3 at seq 6, after its five icons. It gets iconid 65, one past the
        // seed's 64 icons, and the imgnum 103 stored for that pick.
        assertEquals("3|6|103|65", one("select bid || '|' || seq || '|' || imgnum || '|' || iconid from Icon where name = 'Swimming'"));
    }

    @Test
    public void addIcon_duplicateName_showsIconNameDup_andAddsNothing() {
        BlockActivity blocks = open();
        ViewGroup icons = holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_iconbox);
        ((ViewGroup) ((ViewGroup) icons.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        idle();
        IconEditDialog sheet = (IconEditDialog) blocks.getSupportFragmentManager().findFragmentByTag("Dialog");
        pickImage(sheet, 0, 3);
        // Running already exists as icon 13 of bid 3, so saving is refused with a toast and the
        // icon count stays at the seed's 64.
        sheet.nameEdit.setText("Running");
        sheet.saveButton.performClick();
        idle();
        assertEquals(app.getString(R.string.icon_name_dup), ShadowToast.getTextOfLatestToast());
        assertEquals("64", one("select count(*) from Icon"));
    }

    @Test
    public void addIcon_imageAlreadyUsed_asksFirst() {
        BlockActivity blocks = open();
        ViewGroup icons = holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_iconbox);
        ((ViewGroup) ((ViewGroup) icons.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        idle();
        IconEditDialog sheet = (IconEditDialog) blocks.getSupportFragmentManager().findFragmentByTag("Dialog");
        // Selects image number 13 directly, bypassing the picker grid. That image is already in
        // use, so saving first asks for confirmation and writes nothing until the positive button
        // is pressed.
        sheet.onIconSelected(13);
        sheet.nameEdit.setText("Jogging");
        sheet.saveButton.performClick();
        idle();
        assertEquals("0", one("select count(*) from Icon where name = 'Jogging'"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("13", one("select imgnum from Icon where name = 'Jogging'"));
    }

    @Test
    public void editIcon_renameAndReimage_marksItRenamed() {
        BlockActivity blocks = open();
        iconCell(blocks, 3, 1).performClick();     // Running
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The menu item with the block_icon_order text opens the edit sheet, prefilled with the
        // icon's name.
        textView(menu, app.getString(R.string.block_icon_order)).performClick();
        idle();
        IconEditDialog sheet = (IconEditDialog) blocks.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertEquals("Running", sheet.nameEdit.getText().toString());
        // Tapping the image reopens the picker before image 0 of group 1 is chosen.
        sheet.iconImage.performClick();
        pickImage(sheet, 1, 0);
        sheet.nameEdit.setText("Jog");
        sheet.saveButton.performClick();
        idle();
        // Iconid 13 keeps its id and takes the new name and the imgnum 200 stored for that pick.
        // Preference icon13 then marks it as renamed.
        assertEquals("Jog|200", one("select name || '|' || imgnum from Icon where iconid = 13"));
        assertTrue(prefs.getBoolean("icon13", false));
    }

    @Test
    public void moveIcon_toAnotherBlock_movesItsRecordsToo() {
        // One record of icon 13 in bid 3, to check that moving the icon also rewrites the bid of
        // its records.
        new RecordDbHelper(app).insertIconRecord(DAY.toString(), 1, 3, 13);
        BlockActivity blocks = open();
        iconCell(blocks, 3, 1).performClick();
        textView(ShadowAlertDialog.getLatestAlertDialog(), app.getString(R.string.block_icon_move)).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) blocks.getSupportFragmentManager().findFragmentByTag("orderDialog");
        RecyclerView targets = sheet.getDialog().findViewById(R.id.order_recycleview);
        layout(targets);
        // The target block is chosen by its displayed name and then saved; Icon and RIcon must
        // both end up with bid 4.
        textView(targets, app.getString(R.string.basic_block4)).performClick();   // Good habits
        sheet.getDialog().findViewById(R.id.order_save_btn).performClick();
        idle();
        assertEquals("4", one("select bid from Icon where iconid = 13"));
        assertEquals("4", one("select bid from RIcon where iconid = 13"));
    }

    @Test
    public void deleteIcon_removesItAndItsRecords() {
        // Adds a record for icon 13, so the delete must also remove it from RIcon.
        new RecordDbHelper(app).insertIconRecord(DAY.toString(), 1, 3, 13);
        BlockActivity blocks = open();
        iconCell(blocks, 3, 1).performClick();
        textView(ShadowAlertDialog.getLatestAlertDialog(), app.getString(R.string.block_icon_del)).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", one("select count(*) from Icon where iconid = 13"));
        assertEquals("0", one("select count(*) from RIcon where iconid = 13"));
    }

    @Test
    public void reorderIcons_savesTheDraggedOrder() {
        BlockActivity blocks = open();
        holderOfBlock(blocks, 3).itemView.findViewById(R.id.block_color_order).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) blocks.getSupportFragmentManager().findFragmentByTag("orderDialog");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.order_recycleview);
        ((ItemTouchCallback.ItemMoveAdapter) rows.getAdapter()).onItemMove(0, 1);
        sheet.getDialog().findViewById(R.id.order_save_btn).performClick();
        idle();
        assertEquals("1", one("select seq from Icon where iconid = 13"));
        assertEquals("2", one("select seq from Icon where iconid = 12"));
    }

    // picks the n-th image of a group in the icon sheet's picker
    private static void pickImage(IconEditDialog sheet, int group, int n) {
        // Lays out the picker so the group's holder exists. Inside a group view, child 0 is
        // skipped and images follow in rows of four: n 3 is row child 1, cell 3, and n 4 would be
        // row child 2, cell 0.
        layout(sheet.iconList);
        ViewGroup groupView = (ViewGroup) sheet.iconList.findViewHolderForAdapterPosition(group).itemView;
        ((ViewGroup) groupView.getChildAt(1 + n / 4)).getChildAt(n % 4).performClick();
    }

    /**
     * Opens BlockActivity with the same extras the diary passes, CallType 15 and skinIdx 1, and
     * lays out its list so block holders can be found.
     */
    private BlockActivity open() {
        Intent intent = new Intent(app, BlockActivity.class).putExtra("skinIdx", 1).putExtra("CallType", 15);
        BlockActivity blocks = Robolectric.buildActivity(BlockActivity.class, intent).setup().get();
        layout(blocks.findViewById(R.id.block_recyclerview));
        return blocks;
    }

    /**
     * Icons sit in rows of four inside block_color_iconbox, and each cell wraps the clickable view
     * as child 0. Index 1 is row 0, cell 1, and index 5 would be row 1, cell 1, the add cell when
     * a block has five icons.
     */
    private static View iconCell(BlockActivity blocks, int bid, int index) {
        ViewGroup icons = holderOfBlock(blocks, bid).itemView.findViewById(R.id.block_color_iconbox);
        return ((ViewGroup) ((ViewGroup) icons.getChildAt(index / 4)).getChildAt(index % 4)).getChildAt(0);
    }

    /**
     * Scans itemList, whose positions match the adapter's, skipping view type 0 and matching kind
     * against the bid. Throws AssertionError when no row matches, so the test fails with the bid
     * in its message.
     */
    private static RecyclerView.ViewHolder holderOfBlock(BlockActivity blocks, int bid) {
        RecyclerView list = blocks.findViewById(R.id.block_recyclerview);
        layout(list);
        for (int i = 0; i < blocks.itemList.size(); i++) {
            if (blocks.itemList.get(i).viewType != 0 && blocks.itemList.get(i).kind == bid) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no block " + bid);
    }

    /**
     * Returns the holder of the first item with the given view type, after layout so that the
     * holder exists.
     */
    private static RecyclerView.ViewHolder holderOfType(BlockActivity blocks, int viewType) {
        RecyclerView list = blocks.findViewById(R.id.block_recyclerview);
        layout(list);
        for (int i = 0; i < blocks.itemList.size(); i++) {
            if (blocks.itemList.get(i).viewType == viewType) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no block of type " + viewType);
    }

    private static View textView(AlertDialog dialog, String text) {
        return textView(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, the root
     * included; returns null when nothing matches.
     */
    private static View textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search, by class; isInstance lets subclasses match too.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures and lays out at exactly 1080 by 40000 pixels, so the RecyclerView binds every row
     * rather than only those a phone screen would show. Without this,
     * findViewHolderForAdapterPosition returns null for rows never laid out.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /**
     * Returns the first column of the first row as a string, or null when the query has no rows,
     * and closes the cursor. The queries join columns with | so one string compares several
     * values.
     */
    private String one(String sql) {
        try (Cursor c = new RecordDbHelper(app).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Runs everything queued on the main looper, so work posted by a click, such as fragment
     * commits, completes before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
