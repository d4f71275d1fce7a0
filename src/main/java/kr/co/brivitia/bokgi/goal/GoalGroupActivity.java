/*
 * Shows one goal group as a vertical list: the user's stored goals in that group that are not
 * archived, followed by the group's built-in suggestion texts, all localized by the "lang"
 * preference and colored by skin or dark mode. onCreate reads preferences and intent extras, binds
 * the views, then calls buildItems. buildItems queries the Goal table through RecordDbHelper and
 * assembles the mixed list of divider, goal, suggestion and footer objects that GoalGroupAdapter
 * renders. The groupIdx extra drives the query, the suggestion strings, the title and the guide
 * text. A dialog click listener opens PlusActivity through a launcher that onCreate registers, so
 * that listener depends on onCreate having run first.
 */
package kr.co.brivitia.bokgi.goal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import app.ui.LocaleUtils;

import app.stats.ScreenClickListener;

import app.ui.SpacingItemDecoration;

import app.db.RecordDbHelper;

import app.di.ResultCallback;

import goals.adapter.GoalGroupAdapter;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

import app.callback.GoalGroupHost;

import app.model.DividerItem;
import app.model.FooterItem;
import app.model.GoalGroupBasicItem;

import goal.ArchivedGoal;

/**
 * Implements GoalGroupHost and passes itself to the adapter, so the adapter can call back into
 * this screen.
 */
public class GoalGroupActivity extends AppCompatActivity implements GoalGroupHost {

    public TextView titleView;
    public ImageButton closeButton;
    public TextView guideTitle;
    public TextView guideDesc;
    public LinearLayout guideBox;

    public ConstraintLayout wheelBox;
    public RecordDbHelper dbHelper;
    public GoalGroupAdapter adapter;
    /**
     * skinIdx picks color and drawable resources when dark mode is off. groupIdx picks both the
     * database rows and the string set; only values 1 to 8 have strings here. These initial values
     * match the defaults onCreate uses when an extra is absent.
     */
    public int skinIdx = 0, groupIdx = 1, callType = 0;
    public static final int NO_INDEX = 0;
    /**
     * Holds DividerItem, ArchivedGoal, GoalGroupBasicItem and FooterItem objects side by side,
     * which is why the element type is Object; buildItems replaces it on every call.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public SharedPreferences prefs;

    //상점(PlusActivity) 이동
    public DialogInterface.OnClickListener plusClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes skinIdx on so the store screen can use the same skin. The launch goes
                    // through plusLauncher, which is null until onCreate registers it; a dialog
                    // can only be clicked after that.
                    Intent intent = new Intent(getBaseContext(), PlusActivity.class);
                    intent.putExtra("skinIdx", skinIdx);
                    plusLauncher.launch(intent, null);
                }
            };


    public Context context;

    //상점 구매정보
    public boolean purchasedTest;
    /**
     * Each flag is read once in onCreate and is false when its key has never been written; a later
     * purchase is not reflected here until the activity is created again.
     */
    public boolean purchasedLifetime;
    public boolean purchasedYear;
    public boolean purchasedSaleYear;
    public boolean purchasedMonth;
    public boolean purchased3Month;
    public boolean purchasedHalf;


    /**
     * Registered in onCreate rather than at click time, because Android only accepts activity
     * result registrations before the activity is started.
     */
    public ActivityResultLauncher<Intent> plusLauncher;


    /**
     * Rebuilds the list in a fixed order: stored goals (if any) under a true divider, then a false
     * divider, then the group's suggestions, then a footer. It assigns a new list to items instead
     * of clearing the old one, so a list object handed out earlier is left unchanged. prefs and
     * dbHelper must be set before it is called, which onCreate does.
     */
    public final ArrayList<Object> buildItems() {
        ArrayList<Object> newGoalList = new ArrayList<>();

        items = new ArrayList<>();

        //보관되지 않은 그룹 목표 조회
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only rows with archive = 0 whose groupid equals groupIdx are read. groupIdx is an int,
        // so the concatenated value is always a plain number.
        Cursor cursor = db.rawQuery("select title, gid, color from Goal where archive = 0 and groupid = "
                + groupIdx, null);

        while (cursor.moveToNext()) {
            String title = cursor.getString(0);
            int gid = cursor.getInt(1);
            int color = cursor.getInt(2);

            // The query selects title, gid, color in that order, but ArchivedGoal takes title,
            // color, gid, so the column indexes above must stay in line with the select list.
            newGoalList.add(new ArchivedGoal(title, color, gid));
        }
        cursor.close();
        // Cursor and database are closed before any suggestion strings are loaded, so no database
        // handle stays open while the rest of the list is built.
        db.close();

        // The true divider is added only when at least one stored goal exists, so an empty group
        // shows no empty goal section.
        if (newGoalList.size() != 0) {
            items.add(new DividerItem(true));
            items.addAll(newGoalList);
        }

        // The false divider is always added, so the suggestion section has a separator even when
        // the goal section is skipped.
        items.add(new DividerItem(false));

        // Group 1 adds 15 suggestions, groups 5 and 8 add 4 each, and groups 2, 3, 4, 6 and 7 add
        // 5 each. Any other groupIdx adds none and leaves only the divider and footer. Every
        // string is localized with the "lang" preference, which is read again for each item and
        // falls back to "" when unset.
        switch (groupIdx) {
            case 1:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_5, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_6, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_7, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_8, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_9, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_10, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_11, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_12, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_13, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_14, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1_15, prefs.getString("lang", ""))));
                break;
            case 2:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2_5, prefs.getString("lang", ""))));
                break;
            case 3:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3_5, prefs.getString("lang", ""))));
                break;

            case 4:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4_5, prefs.getString("lang", ""))));
                break;
            case 5:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_5_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_5_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_5_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_5_4, prefs.getString("lang", ""))));
                break;
            case 6:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6_5, prefs.getString("lang", ""))));
                break;
            case 7:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7_4, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7_5, prefs.getString("lang", ""))));
                break;
            case 8:
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_8_1, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_8_2, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_8_3, prefs.getString("lang", ""))));
                items.add(new GoalGroupBasicItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_8_4, prefs.getString("lang", ""))));
                break;
        }


        // The footer is always the last element. For example, group 3 with two stored goals yields
        // 1 + 2 + 1 + 5 + 1 = 10 items. With no stored goals it yields 1 + 5 + 1 = 7 items.
        items.add(new FooterItem());


        // Returns the same list object now stored in items, so callers and the field refer to one
        // list.
        return items;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps below matters: prefs and dbHelper are created before buildItems reads
        // them, views are bound before they are colored, and the adapter is built only after items
        // has been filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goalgroup);


        //설정정보 sharedPref
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //DB생성
        dbHelper = new RecordDbHelper(getBaseContext());

        // Keeps a reference to this activity as a public field.
        context = this;

        //상점 구매정보 조회
        purchasedTest = prefs.getBoolean("purTest", false);
        // Purchase state comes only from SharedPreferences keys; nothing in this class checks it
        // against a store.
        purchasedLifetime = prefs.getBoolean("purLifetime", false);
        purchasedYear = prefs.getBoolean("purYear", false);
        purchasedSaleYear = prefs.getBoolean("purSaleYear", false);
        purchasedMonth = prefs.getBoolean("purMonth", false);
        purchased3Month = prefs.getBoolean("pur3Month", false);
        purchasedHalf = prefs.getBoolean("purHalf", false);



        //인텐트 값 조회
        Intent callerIntent = getIntent();
        // These defaults match the field initializers, so a missing extra behaves the same as
        // never setting the field.
        skinIdx = callerIntent.getIntExtra("skinIdx",0);
        groupIdx = callerIntent.getIntExtra("groupIdx",1);
        // This extra's key is "CallType" with capital letters, unlike "skinIdx" and "groupIdx", so
        // a caller must use that exact spelling.
        callType = callerIntent.getIntExtra("CallType",0);

        //위젯 바인딩
        {
            wheelBox = findViewById(R.id.wheel_bg_box);
            titleView = findViewById(R.id.title_name);
            closeButton = findViewById(R.id.close_btn);
            // The close button's behavior comes from ScreenClickListener, which receives this
            // activity and the value 3.
            closeButton.setOnClickListener(new ScreenClickListener(this, 3));
            guideTitle = findViewById(R.id.guide_title);
            guideBox = findViewById(R.id.guide_box);
            guideDesc = findViewById(R.id.guide_desc);

        }
        //리사이클러뷰 연결을 위한 설정
        {
            RecyclerView recyclerView = findViewById(R.id.goal_recyclerview);
            // Vertical, not reversed, so items show top to bottom in the order buildItems added
            // them.
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));

            //어댑터 배열 생성
            buildItems();

            // Spacing is added to every item through the decoration, with 30 passed to it.
            recyclerView.addItemDecoration(new SpacingItemDecoration(30));
            // Must come after buildItems, because the adapter receives the items list as it stands
            // at this moment. This activity is passed in three roles.
            adapter = new GoalGroupAdapter(items, skinIdx, this,this,this);
            recyclerView.setAdapter(adapter);
        }

        // ResultCallback receives this activity and 4 and handles the result when PlusActivity
        // returns.
        plusLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(this, 4)
        );

        //UI 적용
        if( prefs.getBoolean("darkMode", false) ) {
            // With dark mode on, fixed dark colors and the "dark_linebg" drawable are used, and
            // skinIdx is ignored for these views.
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            wheelBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            guideTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            guideBox.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable",getPackageName()));
            guideDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            // In light mode every color is looked up from skinIdx with a name prefix, so each skin
            // needs a color for each prefix used here.
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            wheelBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            titleView.setTextColor(AppUtils.getColorId(this,skinIdx,"textDark_"));
            guideTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            // The drawable name is built from skinIdx; for example, skin 2 looks up "linebg_2".
            // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
            // then clears the background.
            guideBox.setBackgroundResource(getResources().getIdentifier("linebg_"+skinIdx, "drawable",getPackageName()));
            guideDesc.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        // The status bar follows the same rule as wheelBox, so the top of the screen matches the
        // background in both modes.
        if (prefs.getBoolean("darkMode", false)) {
            // 상태바 색상 (다크모드 배경색 / 스킨 배경색)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }


        // Title and guide text follow groupIdx as the list does. For a groupIdx outside 1 to 8,
        // both views keep whatever text the layout gives them.
        switch (groupIdx) {
            case 1:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_1,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_1,guideDesc);
                break;
            case 2:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_2,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_2,guideDesc);
                break;
            case 3:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_3,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_3,guideDesc);
                break;
            case 4:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_4,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_4,guideDesc);
                break;
            case 5:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_5,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_5,guideDesc);
                break;
            case 6:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_6,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_6,guideDesc);
                break;
            case 7:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_7,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_7,guideDesc);
                break;
            case 8:
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_8,titleView);
                LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_area_8,guideDesc);
                break;
        }
        // The guide heading does not depend on the group and is always set, even when groupIdx
        // matched no case above.
        LocaleUtils.setLocalizedText(prefs, "lang", "",this,R.string.goal_group_guide,guideTitle);
    }


}
