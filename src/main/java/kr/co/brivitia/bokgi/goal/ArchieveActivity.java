/*
 * Builds a screen of goals taken from dbHelper.getArchivedGoals for groups 1 to 8, with a
 * localized header before each non-empty group. It also shows two counters: how many goals were
 * listed, and on how many distinct dates in the current period those goals have a positive count
 * in the RGoal table. onCreate binds the views first, then calls buildItemList, which fills items
 * and writes both counters straight into comp_data and challenge_data. The adapter is created
 * afterwards from the resulting list, and then dark-mode or skin colours and the localized titles
 * are applied.
 */
package kr.co.brivitia.bokgi.goal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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

import app.db.RecordDbHelper;
import app.listeners.NavClickListener;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import cache.ActivityResultHandler;

import goals.adapter.ArchiveAdapter;
import app.callback.ArchiveHost;
import app.model.ArchiveItem;
import app.model.ArchiveTitleItem;

import goal.ArchivedGoal;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;

import kr.co.brivitia.bokgi.R;

public class ArchieveActivity extends AppCompatActivity implements ArchiveHost {
    /**
     * Created in onCreate and used by buildItemList for the per-group queries and the RGoal read.
     */
    public RecordDbHelper dbHelper;
    public Context context;
    public SharedPreferences prefs;

    public ConstraintLayout layout;
    public ImageButton close_btn;
    public TextView title_name;

    public LinearLayout comp_box;
    public LinearLayout challenge_box;

    public TextView comp_title;
    public TextView comp_data;
    public TextView challenge_title;
    public TextView challenge_data;

    public LinearLayout empty_box;
    public TextView box_text;

    /**
     * Both values come from the intent extras, and both default to DEFAULT_VALUE.
     */
    public int skinIdx = 0;
    public int callType = 0;

    public ArchiveAdapter adapter;

    /**
     * Holds ArchiveTitleItem headers mixed with ArchiveItem rows. buildItemList assigns a new list
     * here instead of clearing this one, so anything still holding the earlier reference keeps the
     * earlier contents.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public ActivityResultLauncher<Intent> launcher;
    /**
     * Filled from today's date with DateFormats.yearFormat. It is used as the LIKE prefix for
     * RGoal.date and is also placed inside both counter titles.
     */
    public String monthStr = "";

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archieve);

        // 전체 설정값 로드
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dbHelper = new RecordDbHelper(getBaseContext());
        context = this;

        Intent secondIntent = getIntent();
        skinIdx = secondIntent.getIntExtra("skinIdx", DEFAULT_VALUE);
        callType = secondIntent.getIntExtra("CallType", DEFAULT_VALUE);
        monthStr = DateFormats.yearFormat.format(LocalDate.now());

        // 종료 결과를 받을 launcher 처리
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 4));

        layout = findViewById(R.id.bg_box);
        title_name = findViewById(R.id.title_name);

        close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new NavClickListener(this,7));

        comp_box = findViewById(R.id.comp_box);
        challenge_box = findViewById(R.id.challenge_box);

        comp_title = findViewById(R.id.comp_title);
        comp_data = findViewById(R.id.comp_data);
        challenge_title = findViewById(R.id.challenge_title);
        challenge_data = findViewById(R.id.challenge_data);

        RecyclerView goalListView = findViewById(R.id.goal_recyclerview);

        empty_box = findViewById(R.id.empty_box);
        box_text = findViewById(R.id.box_text);

        // Vertical, not reversed.
        goalListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        goalListView.addItemDecoration(new SpacingItemDecoration(30));

        // This has to run after comp_data and challenge_data are bound, because it writes the
        // counters into them. It also has to run before the adapter is created, because the
        // adapter is built from the list it produces.
        buildItemList();

        adapter = new ArchiveAdapter(items, skinIdx, this,this,this);
        goalListView.setAdapter(adapter);

        // A header is only added for a group that has goals, so items is empty exactly when all
        // eight groups came back empty.
        if(items.size() == 0) {
            empty_box.setVisibility(View.VISIBLE);
        } else {
            empty_box.setVisibility(View.GONE);
        }

        // 다크모드 전환
        if (prefs.getBoolean("darkMode", false)) {
            close_btn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            title_name.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            // getIdentifier looks up the drawable by name at run time and returns 0 when no
            // drawable has that name. Passing 0 to setBackgroundResource clears the background.
            comp_box.setBackgroundResource(context.getResources().getIdentifier("dark_goal_basic", "drawable", context.getPackageName()));
            challenge_box.setBackgroundResource(context.getResources().getIdentifier("dark_goal_basic", "drawable", context.getPackageName()));

            comp_title.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            challenge_title.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            comp_data.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            challenge_data.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));

            empty_box.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable", getPackageName()));
            box_text.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            layout.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            title_name.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

            comp_box.setBackgroundResource(context.getResources().getIdentifier("goal_basic", "drawable", context.getPackageName()));
            challenge_box.setBackgroundResource(context.getResources().getIdentifier("goal_basic", "drawable", context.getPackageName()));

            comp_title.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            challenge_title.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

            comp_data.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            challenge_data.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));

            // The name is built from the skin index, so skin 2 looks up "linebg_2".
            empty_box.setBackgroundResource(getResources().getIdentifier("linebg_" + skinIdx, "drawable", getPackageName()));
            box_text.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        getWindow().setStatusBarColor(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(this, R.color.dark_bg) : AppUtils.getColorId(this, skinIdx, "bg_"));

        // Every label goes through LocaleUtils with the "lang" preference, which defaults to an
        // empty string.
        title_name.setText(LocaleUtils.getLocalizedString(this, R.string.goal_archieve, prefs.getString("lang", "")));

        // Each title is a single surrogate-pair character, then monthStr, then a localized label.
        String comp_str = "\uD83C\uDFC6" + monthStr + LocaleUtils.getLocalizedString(this, R.string.goal_archieve_run, prefs.getString("lang", ""));
        comp_title.setText(comp_str);
        String challenge_str = "\uD83D\uDCC6" + monthStr + LocaleUtils.getLocalizedString(this, R.string.goal_archieve_day, prefs.getString("lang", ""));
        challenge_title.setText(challenge_str);

        box_text.setText(LocaleUtils.getLocalizedString(this, R.string.goal_archieve_msg, prefs.getString("lang", "")));
    }

    /**
     * Queries groups 1 to 8 in order. For each non-empty group it adds a header and then one row
     * per goal, and after that it computes the two counters. For example, if group 1 holds goals
     * with gid 3 and 5 and group 4 holds gid 9, items becomes [header 1, 3, 5, header 4, 9],
     * gidStr becomes "3,5,9", and the goal counter shows 3.
     */
    public final void buildItemList() {
        items = new ArrayList<>();

        ArrayList<ArchivedGoal> itemList01 = dbHelper.getArchivedGoals(1);
        ArrayList<ArchivedGoal> itemList02 = dbHelper.getArchivedGoals(2);
        ArrayList<ArchivedGoal> itemList03 = dbHelper.getArchivedGoals(3);
        ArrayList<ArchivedGoal> itemList04 = dbHelper.getArchivedGoals(4);
        ArrayList<ArchivedGoal> itemList05 = dbHelper.getArchivedGoals(5);
        ArrayList<ArchivedGoal> itemList06 = dbHelper.getArchivedGoals(6);
        ArrayList<ArchivedGoal> itemList07 = dbHelper.getArchivedGoals(7);
        ArrayList<ArchivedGoal> itemList08 = dbHelper.getArchivedGoals(8);

        if(itemList01.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList01) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList02.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList02) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList03.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList03) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList04.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList04) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList05.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList05) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList06.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList06) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList07.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList07) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }
        if(itemList08.size() != 0) {
            items.add(new ArchiveTitleItem(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", ""))));

            for (ArchivedGoal item : itemList08) {
                items.add(new ArchiveItem(item.title, item.color, item.gid));
            }
        }

        // Concatenates the eight groups in the same order as the display list, so gidStr follows
        // display order.
        ArrayList<ArchivedGoal> list = new ArrayList<>();
        list.addAll(itemList01);
        list.addAll(itemList02);
        list.addAll(itemList03);
        list.addAll(itemList04);
        list.addAll(itemList05);
        list.addAll(itemList06);
        list.addAll(itemList07);
        list.addAll(itemList08);
        int count = 0;
        String gidStr = "";
        // Comparing count with the last index leaves out the separator after the final gid. A
        // single goal with gid 7 gives "7".
        for (ArchivedGoal item : list) {
            if((list.size() - 1 ) == count) {
                gidStr = gidStr + item.gid;
            } else {
                gidStr = gidStr + item.gid + ",";
            }
            count++;
        }

        Log.d("", "#####gidStr====>" + gidStr);

        ArrayList<String> dateList = new ArrayList<>();
        ArrayList<String> tmpdateList = new ArrayList<>();

        // When no goals were found the query is skipped entirely, dateList stays empty and the day
        // counter shows 0.
        if(!gidStr.equals("")) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Matches RGoal rows whose date text starts with monthStr and whose gid is one of the
            // listed goals.
            Cursor cursor = db.rawQuery("SELECT date, num from RGoal where date like '" + monthStr + "%' and gid in (" + gidStr + ")", null);
            while (cursor.moveToNext()) {
                cursor.getString(0);
                // 달성 횟수가 있는 날짜만 모은다
                if (cursor.getInt(1) > 0) {
                    tmpdateList.add(cursor.getString(0));
                }
            }
            cursor.close();
            db.close();

            // Removes duplicate dates while keeping first-seen order, so rows on dates [a, b, a]
            // count as 2 days.
            for (String date : tmpdateList) {
                if(!dateList.contains(date)) {
                    dateList.add(date);
                }
            }
        }

        String comp_str = "";
        String challenge_str = "";

        // Counts goals, not RGoal rows, followed by a localized unit.
        comp_str = "" + list.size() + LocaleUtils.getLocalizedString(this, R.string.goal_archieve_run_unit, prefs.getString("lang", "")); //회

        comp_data.setText(comp_str);

        // Counts the distinct qualifying dates, followed by a localized unit.
        challenge_str = "" + dateList.size() + LocaleUtils.getLocalizedString(this, R.string.goal_archieve_day_unit, prefs.getString("lang", "")); //일
        challenge_data.setText(challenge_str);
    }
}
