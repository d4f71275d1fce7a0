package kr.co.brivitia.bokgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;


import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.FirebaseApp;

import java.io.StringWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.SleepActivity;
import kr.co.brivitia.bokgi.diary.TextActivity;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;
import kr.co.brivitia.bokgi.goal.WheelOneActivity;
import kr.co.brivitia.bokgi.search.SearchActivity;
import kr.co.brivitia.bokgi.search.SearchResultActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.settings.FaqActivity;
import kr.co.brivitia.bokgi.settings.FontActivity;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;
import kr.co.brivitia.bokgi.settings.RestoreActivity;
import kr.co.brivitia.bokgi.settings.SaleActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import kr.co.brivitia.bokgi.share.ShareActivity;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;
import kr.co.brivitia.bokgi.widget.InputActivity;

/**
 * Every activity of the manifest opens (its layout inflates and onCreate..onResume run) with the
 * extras its callers pass. Screens are grouped by area; a failing group names each screen that
 * did not start and why.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String PKG = "kr.co.brivitia.bokgi";
    private static final int SKIN = 3;
    private Context context;

    /** What MainActivity's first start leaves behind, past the guide and without a lock. */
    @Before
    public void firstStart() throws Exception {
        context = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("guidePlus", true).putString("lang", "en").putInt("skinIdx", SKIN)
                .putInt("fontIdx", 0).putInt("fontSize", 3).putString("installDate", LocalDate.now().toString())
                .putString("alramTime", "10:00 PM").apply();
        DatabaseCopier copier = new DatabaseCopier(context, context.getResources());
        copier.copyDatabase(context.getDatabasePath("bokgi.sqlite"));
        copier.createTables(new RecordDbHelper(context));
    }

    @Test
    public void everyManifestActivityHasAnEntryHere() throws Exception {
        ActivityInfo[] declared = context.getPackageManager()
                .getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities;
        TreeSet<String> names = new TreeSet<>();
        for (ActivityInfo info : declared) {
            if (info.name.startsWith(PKG + ".")) {
                names.add(info.name);
            }
        }
        TreeSet<String> covered = new TreeSet<>();
        for (Map<Class<? extends Activity>, Intent> group : List.of(calendar(), diary(), goals(), settings(), others())) {
            for (Class<? extends Activity> cls : group.keySet()) {
                covered.add(cls.getName());
            }
        }
        covered.add(MainActivity.class.getName());
        assertEquals(names, covered);
    }

    @Test
    public void mainActivityStartsFromTheLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(PKG, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.bottom_navigation));
    }

    @Test
    public void calendarScreensOpen() {
        assertAllOpen(calendar());
    }

    @Test
    public void diaryScreensOpen() {
        assertAllOpen(diary());
    }

    @Test
    public void goalScreensOpen() {
        assertAllOpen(goals());
    }

    @Test
    public void settingsScreensOpen() {
        assertAllOpen(settings());
    }

    @Test
    public void searchShareStatisticsAndWidgetScreensOpen() {
        assertAllOpen(others());
    }

    // ---- the intents the callers build ----

    private Map<Class<? extends Activity>, Intent> calendar() {
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(GuideActivity.class, intent(GuideActivity.class));                                   // CalendarFragment
        m.put(PlusMenuActivity.class, intent(PlusMenuActivity.class)                               // MenuClickListener
                .putExtra("CallType", 19).putExtra("CallType2", 18).putExtra("CallType3", 17));
        m.put(SkinMonthActivity.class, intent(SkinMonthActivity.class).putExtra("skinIdx", SKIN)   // CalendarFragment
                .putExtra("targetDate", LocalDate.now().toString()).putExtra("CallType", 2));
        m.put(PasswordActivity.class, intent(PasswordActivity.class).putExtra("CallType", -999));   // CalendarFragment
        return m;
    }

    private Map<Class<? extends Activity>, Intent> diary() {
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(DiaryActivity.class, intent(DiaryActivity.class).putExtra("date", LocalDate.now())   // CalendarFragment, a new day
                .putExtra("selIdx", 1).putExtra("skinIdx", SKIN).putExtra("CallType", 7));
        m.put(TextActivity.class, intent(TextActivity.class).putExtra("text", "A quiet day")       // DiaryActivity
                .putExtra("dateStr", "Mar 5 (Tue)").putExtra("CallType", 6).putExtra("skinIdx", SKIN));
        m.put(SleepActivity.class, intent(SleepActivity.class).putExtra("sleeps", "11:30 PM")      // DiaryAdapter
                .putExtra("sleepe", "07:00 AM").putExtra("quality", -1).putExtra("CallType", 8).putExtra("skinIdx", SKIN));
        m.put(BlockActivity.class, intent(BlockActivity.class).putExtra("skinIdx", SKIN).putExtra("CallType", 15)); // NavClickListener
        m.put(PhotoActivity.class, intent(PhotoActivity.class)                                      // TimelineFragment
                .putExtra("photoList", new String[] {"files/photo_1.jpg"})
                .putExtra("photoOldList", new String[] {"files/photo_1.jpg"}).putExtra("photoSeq", 0));
        return m;
    }

    private Map<Class<? extends Activity>, Intent> goals() {
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(GoalGroupActivity.class, intent(GoalGroupActivity.class).putExtra("CallType", 9)     // GoalFragment
                .putExtra("skinIdx", SKIN).putExtra("groupIdx", 1));
        m.put(GoalOneActivity.class, intent(GoalOneActivity.class).putExtra("CallType", 10)        // GoalStartClickListener
                .putExtra("skinIdx", SKIN).putExtra("groupIdx", 1).putExtra("basicName", "Drink 8 glasses of water")
                .putExtra("isEdit", false));
        m.put(ArchieveActivity.class, intent(ArchieveActivity.class).putExtra("CallType", 13).putExtra("skinIdx", SKIN)); // MultiClickListener
        m.put(WheelActivity.class, intent(WheelActivity.class).putExtra("CallType", 11)            // WheelDialog
                .putExtra("CallType2", 12).putExtra("skinIdx", SKIN));
        m.put(WheelOneActivity.class, intent(WheelOneActivity.class).putExtra("CallType", 11)      // WheelTypeClickListener
                .putExtra("skinIdx", SKIN).putExtra("type", 1));
        m.put(WheelHistoryActivity.class, intent(WheelHistoryActivity.class).putExtra("CallType", 11) // ActionClickListener2
                .putExtra("skinIdx", SKIN));
        return m;
    }

    private Map<Class<? extends Activity>, Intent> settings() {
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(SkinActivity.class, intent(SkinActivity.class).putExtra("CallType", 3).putExtra("skinIdx", SKIN)); // SkinOpenOrPurchaseListener
        m.put(StoreActivity.class, intent(StoreActivity.class).putExtra("skinIdx", SKIN));            // StoreOpenOrPurchaseListener
        m.put(FontActivity.class, intent(FontActivity.class).putExtra("CallType", 4).putExtra("skinIdx", SKIN)); // NavOrPurchaseClickListener
        m.put(BackupActivity.class, intent(BackupActivity.class).putExtra("skinIdx", SKIN));          // no caller in the code
        m.put(BackupFileActivity.class, intent(BackupFileActivity.class).putExtra("CallType", 21).putExtra("skinIdx", SKIN));
        signIn();                                                                                    // BackupActivity opens it only when signed in
        m.put(RestoreActivity.class, intent(RestoreActivity.class).putExtra("skinIdx", SKIN).putExtra("CallType", 22)); // ActionClickListener
        m.put(FaqActivity.class, intent(FaqActivity.class).putExtra("skinIdx", SKIN));                // SelectionClickListener
        m.put(PlusActivity.class, intent(PlusActivity.class).putExtra("skinIdx", SKIN));              // CalendarFragment
        m.put(SaleActivity.class, intent(SaleActivity.class).putExtra("skinIdx", SKIN));              // no caller in the code
        return m;
    }

    private Map<Class<? extends Activity>, Intent> others() {
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(SearchActivity.class, intent(SearchActivity.class).putExtra("skinIdx", SKIN).putExtra("CallType", 1)); // NavClickListener
        m.put(SearchResultActivity.class, intent(SearchResultActivity.class).putExtra("query", "quiet") // SearchActivity
                .putExtra("skinIdx", SKIN));
        m.put(ShareActivity.class, intent(ShareActivity.class).putExtra("skinIdx", SKIN)             // CalendarFragment
                .putExtra("img_uri", Uri.parse("content://kr.co.brivitia.file_provider/cache/share.png"))
                .putExtra("targetDate", LocalDate.now().toString()).putExtra("selIdx", 0));
        m.put(ShareDayActivity.class, intent(ShareDayActivity.class).putExtra("skinIdx", SKIN)       // CalendarFragment
                .putExtra("img_uri", Uri.parse("content://kr.co.brivitia.file_provider/cache/share.png"))
                .putExtra("targetDate", LocalDate.now().toString()));
        m.put(StaticGoalMainActivity.class, intent(StaticGoalMainActivity.class).putExtra("CallType", 16) // MultiActionClickListener
                .putExtra("skinIdx", SKIN));
        m.put(StaticGoalDetailActivity.class, intent(StaticGoalDetailActivity.class).putExtra("goalId", goalId()) // GoalClickListener
                .putExtra("skinIdx", SKIN).putExtra("isStatistics", true));
        m.put(InputActivity.class, intent(InputActivity.class));                                     // no caller in the code
        return m;
    }

    // ---- helpers ----

    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(context, cls);
    }

    /** A Google account in the sign-in store, as after BackupActivity's sign-in. */
    private void signIn() {
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(
                GoogleSignInAccount.fromAccount(new Account("diary@example.com", "com.google")), GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    /** A goal to show, saved the way GoalOneActivity's save does. */
    private int goalId() {
        android.database.sqlite.SQLiteDatabase db = new RecordDbHelper(context).getWritableDatabase();
        db.execSQL("insert into Goal (groupid, num, color, title, noti, ftype, frequency, endDate, date, notion, archive) values (?,?,?,?,?,?,?,'',?,?,0)",
                new Object[] {"1", "1", "3", "Drink 8 glasses of water", "9:00 PM", "D", "Mon,Tue,Wed,Thu,Fri,Sat,Sun",
                        LocalDate.now().toString(), "1"});
        android.database.Cursor cursor = db.rawQuery("select max(gid) from Goal", null);
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        cursor.close();
        db.close();
        return id;
    }

    private void assertAllOpen(Map<Class<? extends Activity>, Intent> screens) {
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Intent> e : screens.entrySet()) {
            try {
                Activity activity = Robolectric.buildActivity(e.getKey(), e.getValue()).setup().get();
                org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
                assertNotNull(activity.getWindow().getDecorView());
                // the screens' endless clocks run on AsyncTask's one thread; their close buttons cancel them, so do that here
                if (activity instanceof SaleActivity) {
                    ((SaleActivity) activity).countdownTask.cancel(true);
                } else if (activity instanceof PlusMenuActivity) {
                    ((PlusMenuActivity) activity).timeUpdateTask.cancel(true);
                }
            } catch (Throwable t) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                failures.add(e.getKey().getSimpleName() + ": " + trace.toString().lines().limit(12)
                        .reduce((a, b) -> a + "\n    " + b).orElse(""));
            }
        }
        assertTrue(failures.size() + " screen(s) did not open:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
