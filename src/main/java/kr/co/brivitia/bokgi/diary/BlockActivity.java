/*
 * Lists the stored blocks and their icons, and applies the edits the adapter and dialogs report
 * back through the implemented callbacks: renaming or recoloring a block, editing, adding or
 * moving an icon, and reordering icons or blocks. Each callback writes to the Block, Icon or RIcon
 * table through RecordDbHelper. It then calls loadBlocks to rebuild itemList from the database and
 * notifyDataSetChanged to redraw. The adapter holds the same itemList instance, which is why
 * loadBlocks clears and refills it instead of replacing it. onCreate must set prefs and dbHelper
 * before the first loadBlocks, and it creates the adapter after that call.
 */
package kr.co.brivitia.bokgi.diary;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.block.BlockAdapter;
import app.db.Block;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.stats.ActionClickListener3;
import app.stats.MultiClickListener;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import dialog.DialogUtils;

import kr.co.brivitia.bokgi.R;

import app.model.BlockItem;
import app.reorder.ItemsListener;

import callbacks.ActivityRef;

import listener.BlockMoveListener;
import listener.BlockOrderListener;
import listener.IconSelectionListener;

import java.util.ArrayList;

public class BlockActivity extends AppCompatActivity implements ActivityRef, ItemsListener, BlockOrderListener, BlockMoveListener, IconSelectionListener {

    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences prefs;
    public RecordDbHelper dbHelper;
    public BlockActivity self;
    /**
     * Skin index from the intent, 0 when absent; it picks the skin-based colors and is passed to
     * the adapter.
     */
    public int skinIdx = DEFAULT_VALUE;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public AlertDialog dialog;
    public ArrayList<Block> blockList;
    public final ArrayList<BlockItem> itemList = new ArrayList<>();

    /**
     * Pixel sizes are computed at construction from fixed dp values, without the activity's
     * context.
     */
    public final int gapPx = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f);
    {
        // 4dp -> px, result unused
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());
    }
    /**
     * Uses the system display metrics: at density 2.0, 200dp gives 400px.
     */
    public final int maxWidthPx = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 200, Resources.getSystem().getDisplayMetrics());// 200dp -> px
    public final int strokePx = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f);
    public final int smallPadding = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f);
    public final int mediumPadding = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f);
    public final int largePadding = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f);
    public final int extraLargePadding = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f);

    /**
     * Reads all blocks by ascending seq, so the list order follows the seq values the reorder
     * callbacks write.
     */
    public final void loadBlocks() {
        ArrayList<Block> list = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select isShow, bname, unitname, color, seq, type, bid from Block order by seq asc",
                null);
        while (cursor.moveToNext()) {
            // Column indexes follow the select list: 0 isShow, 1 bname, 2 unitname, 3 color, 4
            // seq, 5 type, 6 bid.
            list.add(new Block(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                    cursor.getInt(4), cursor.getInt(5), cursor.getInt(6)));
        }
        cursor.close();
        database.close();
        blockList = list;
        itemList.clear();

        // A leading entry built from 0 comes first, so block entries start at position 1.
        itemList.add(new BlockItem(0));
        for(Block block : blockList) {

            // Block type picks BlockItem's fourth argument. Type 1 with color 4 gives 2, any other
            // type 1 gives 1, and types 2 to 5 give 3 to 6. Any other type is left out of the
            // list, and only type 1 carries an icon list.
            if(block.type == 1){
                int c = block.color;
                ArrayList<IconItem> iconList = dbHelper.getIconsOfBlock(block.blockId);
                if(c == 4){
                    itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 2, c, iconList));
                }else{
                    itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 1, c, iconList));
                }

            }else if(block.type == 2){
                itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 3));
            }else if(block.type == 3){
                itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 4));
            }else if(block.type == 4){
                itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 5));
            }else if(block.type == 5){
                itemList.add(new BlockItem(block.name, block.isShow, block.blockId, 6));
            }
        }
    }

    /**
     * For ids up to 16, also records block<id> = true in the default preferences before updating
     * the row.
     */
    public void updateBlock(String blockName, int blockColor, int blockId) {
        if(blockId <= 16){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("block"+blockId, true);
            editor.apply();
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Object[] args = {blockName, blockColor, blockId};
        // A failing update is only printed; the list is still reloaded and shows the unchanged
        // row.
        try {
            database.execSQL("update Block set bname = ?, color = ? where bid = ?", args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        database.close();
        loadBlocks();
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the image number and name by iconid; ids below 65 also set icon<id> = true. dialog
     * must be non-null here, since it is hidden before the reload.
     */
    @Override
    public void updateIcon(int iconId, int imgNum, String iconName) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Object[] args = {imgNum, iconName, iconId};
        try {
            database.execSQL("update Icon set imgnum = ?, name = ? where iconid = ?", args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        database.close();
        if(iconId < 65){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("icon"+iconId, true);
            editor.apply();
        }
        dialog.hide();
        loadBlocks();
        adapter.notifyDataSetChanged();
    }

    /**
     * The new icon takes id max(iconid) + 1 and a seq one past the block's current icon count: a
     * block holding 3 icons gives the new icon seq 4.
     */
    @Override
    public void insertIcon(int blockId, int imgNum, String iconName) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select max(iconid) as newid from Icon ", null);
        int maxId = 0;
        // The aggregate query yields a single row, so the loop reads one value.
        while (cursor.moveToNext()) {
            maxId = cursor.getInt(0);
        }
        cursor.close();
        database.close();
        int seq = dbHelper.getIconsOfBlock(blockId).size() + 1;
        dbHelper.insertIcon(blockId, maxId+1, seq, iconName, imgNum);
        loadBlocks();
        adapter.notifyDataSetChanged();
    }

    /**
     * Renumbers seq from 1 in the order of finalList. Each update also matches bid, so an icon
     * listed under another block is left as is.
     */
    @Override
    public void setBlocks(ArrayList<IconItem> finalList) {
        int idx = 1;
        for(IconItem icon : finalList) {
            // A database is opened and closed for every icon, so each update commits separately,
            // and a failure skips only that icon.
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            Object[] args = {idx, icon.blockId, icon.iconId};
            try {
                database.execSQL("update Icon set seq = ? where bid = ? and iconid = ?", args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            database.close();
            idx++;
        }

        loadBlocks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        skinIdx = getIntent().getIntExtra("skinIdx", DEFAULT_VALUE);

        // Must exist before loadBlocks below and before any callback runs.
        dbHelper = new RecordDbHelper(getBaseContext());
        self = this;

        // 1. 뒤로가기
        ImageButton backBtn = findViewById(R.id.block_close_btn);
        backBtn.setOnClickListener(new ActionClickListener3(this,5));

        // 2. 순서편집
        ImageButton editBtn = findViewById(R.id.block_order_btn);
        editBtn.setOnClickListener(new MultiClickListener(this,5));

        // 3. 타이틀
        TextView title = findViewById(R.id.block_title);
        title.setText(LocaleUtils.getLocalizedString(this, R.string.block_title
                ,prefs.getString("lang","")));

        loadBlocks();

        RecyclerView recyclerView = findViewById(R.id.block_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(40);
        recyclerView.addItemDecoration(itemDecoration);
        // Created after loadBlocks, so the adapter starts with the filled list; this activity is
        // passed in twice.
        adapter = new BlockAdapter(itemList, this, this, skinIdx);
        recyclerView.setAdapter(adapter);

        // The darkMode preference, read twice below, picks fixed dark colors; otherwise the colors
        // come from AppUtils by prefix and skinIdx.
        RelativeLayout layout = findViewById(R.id.block_bg);
        // Change StatusBar Color
        if(prefs.getBoolean("darkMode",false)){
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        }else{
            this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        TextView titleView = findViewById(R.id.block_title);
        ImageButton close = findViewById(R.id.block_close_btn);
        ImageButton order = findViewById(R.id.block_order_btn);
        // Dark Mode
        if(prefs.getBoolean("darkMode",false)){
            titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));

            close.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            order.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));

        }else {
            titleView.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            layout.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));

            close.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            order.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }
    }

    /**
     * Moves the icon to durBlockId in Icon and also in every RIcon row with that iconid, so both
     * tables keep the same bid. Each update runs on its own connection. dialog must be non-null,
     * as it is hidden last.
     */
    @Override
    public void onBlockSelected(IconItem icon, int durBlockId) {
        Log.d("", "BlockActivity moveIcon!!!!~~~~>"+ icon.blockId+" / will ==> "+durBlockId);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Object[] args = {durBlockId, icon.iconId};
        try {
            database.execSQL("update Icon set bid = ? where iconid = ?", args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        database.close();
        SQLiteDatabase rIconDatabase = dbHelper.getWritableDatabase();
        Object[] rIconArgs = {durBlockId, icon.iconId};
        try {
            rIconDatabase.execSQL("update RIcon set bid = ? where iconid = ?", rIconArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rIconDatabase.close();

        loadBlocks();
        adapter.notifyDataSetChanged();
        dialog.hide();
    }

    @Override
    public void setMoveIcon(int index) {

    }

    /**
     * Writes each item's list position as seq, matching rows whose bid equals the item's kind:
     * kinds 7, 2, 5 get seq 1, 2, 3. loadBlocks then reads them back in that order.
     */
    @Override
    public void setItems(ArrayList<BlockItem> finalList) {
        int idx = 1;
        for(BlockItem block : finalList) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            Object[] args = {idx, block.kind};
            try {
                database.execSQL("update Block set seq = ? where bid = ?", args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            database.close();
            idx++;
        }

        loadBlocks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIconSelected(int blockId) {

    }

}
