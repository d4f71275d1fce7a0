/*
 * Robolectric tests drive DiaryActivity through its save button and its child screens, then read
 * back the RDiary, RIcon, RPhoto and RGoal rows with direct SQL. Each test builds the activity
 * with open(), which passes the date and either the edit flag or a preselected achieve value.
 * open() then drains the main looper and lays out the block list, so holder() can reach a block by
 * its adapter view type. Child screens (TextActivity, SleepActivity, the image picker's proxy) are
 * built from the intent the diary started, and their result is handed back with receiveResult
 * before the list is laid out again. Trial, expired trial and purchased plus are switched through
 * the installDate preference and Purchases.bought before the diary opens.
 */
package kr.co.brivitia.bokgi.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import gun0912.tedimagepicker.TedImagePickerActivity;
import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.db.RecordDbHelper;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

/** Writing a day in DiaryActivity, with its text, sleep and photo screens. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * A fixed date, so rows queried by date do not depend on the clock, while the trial is still
     * measured from LocalDate.now().
     */
    private static final LocalDate DAY = LocalDate.of(2024, 5, 3);
    private Application app;
    /**
     * Default preferences of the test application; tests that end the trial overwrite installDate
     * before calling open().
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Firebase is initialised before any activity in these tests is built.
        FirebaseApp.initializeApp(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // installed today: the 7-day trial is running
        prefs.edit().putString("installDate", LocalDate.now().toString()).putString("lang", "en").commit();
        // the bundled database, put in place as MainActivity does at first start
        DatabaseCopier copier = new DatabaseCopier(app, app.getResources());
        // The bundled file is copied to the database path first, so createTables then runs on a
        // helper that opens the copied file.
        copier.copyDatabase(app.getDatabasePath("bokgi.sqlite"));
        copier.createTables(new RecordDbHelper(app));
    }

    @After
    public void tearDown() {
        // Resets the billing client's test state after every test, since some tests record a
        // purchase with Purchases.bought.
        BillingClient.resetForTest();
    }

    @Test
    public void writeDay_savesDiaryIconsAndMood_andReturnsToCalendar() {
        // selIdx 4 is passed as the preselected achieve value, which the save later stores as "4".
        DiaryActivity diary = open(DAY, false, 4);
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        // first icon of the first icon block, then the third feeling
        RecyclerView.ViewHolder icons = holder(list, 2);
        // The first child of the icon box is the first row, and its first cell holds the first
        // icon.
        ViewGroup row = (ViewGroup) ((ViewGroup) icons.itemView.findViewById(R.id.diary_icon_iconbox)).getChildAt(0);
        View sunny = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        sunny.performClick();
        // a grey block's picked icon gets the icon_sel frame, as it has when the diary opens
        assertEquals(R.drawable.icon_sel, shadowOf(sunny.getBackground()).getCreatedFromResId());
        // The mood block has view type 3; mood_btn_3 is the third feeling.
        holder(list, 3).itemView.findViewById(R.id.mood_btn_3).performClick();

        // Saving posts work, so the looper is drained before the asserts read the database and the
        // activity state.
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();

        assertEquals("4", one("select achieve from RDiary where date = ?", DAY.toString()));
        // Two icon rows for the day: the picked sunny icon and the feeling.
        assertEquals("2", one("select count(*) from RIcon where date = ?", DAY.toString()));
        // the feeling, stored under the feelings block (11) with colour 4
        assertEquals("4", one("select color from RIcon where bid = 11 and date = ?", DAY.toString()));
        assertTrue(diary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(diary).getResultCode());
        // The result carries back CallType 7, the value open() put into the diary's intent.
        assertEquals(7, shadowOf(diary).getResultIntent().getIntExtra("CallType", 0));
        List<String> updated = new ArrayList<>();
        // Collects the class names of every APPWIDGET_UPDATE broadcast, so all three widget
        // providers can be checked.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())) {
                updated.add(i.getComponent().getClassName());
            }
        }
        assertTrue(updated.contains(AppWidget1.class.getName()));
        assertTrue(updated.contains(AppWidget2.class.getName()));
        assertTrue(updated.contains(AppWidget3.class.getName()));
    }

    @Test
    public void emptyMood_showsDiaryEmpty_andSavesNothing() {
        // With -1 and no edit flag, open() passes no selIdx, so no achieve value is chosen.
        DiaryActivity diary = open(DAY, false, -1);
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        assertEquals(app.getString(R.string.diary_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("0", one("select count(*) from RDiary where date = ?", DAY.toString()));
        // The activity stays open after the empty toast, so the user can still pick a value.
        assertFalse(diary.isFinishing());
    }

    @Test
    public void withoutPlusOrTrial_adDialog_savesWhenNoAdLoaded() {
        // Thirty days after install the 7-day trial is over, so saving goes through the ad dialog.
        prefs.edit().putString("installDate", LocalDate.now().minusDays(30).toString()).commit();
        DiaryActivity diary = open(DAY, false, 2);
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        // Nothing is stored while the dialog waits for a choice.
        assertEquals("0", one("select count(*) from RDiary where date = ?", DAY.toString()));
        DialogFragment ad = (DialogFragment) diary.getSupportFragmentManager().findFragmentByTag("AdDialog");
        ad.getDialog().findViewById(R.id.btn_ads).performClick();
        idle();
        assertEquals("2", one("select achieve from RDiary where date = ?", DAY.toString()));
        // Choosing the ad records today's date under admobAdDate when the save goes through.
        assertEquals(LocalDate.now().toString(), prefs.getString("admobAdDate", ""));
        assertTrue(diary.isFinishing());
    }

    @Test
    public void withoutPlusOrTrial_secondOption_opensPlus() {
        prefs.edit().putString("installDate", LocalDate.now().minusDays(30).toString()).commit();
        DiaryActivity diary = open(DAY, false, 2);
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        DialogFragment ad = (DialogFragment) diary.getSupportFragmentManager().findFragmentByTag("AdDialog");
        ad.getDialog().findViewById(R.id.btn_plus).performClick();
        idle();
        // The second option starts PlusActivity instead of saving.
        assertEquals(PlusActivity.class.getName(), shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", one("select count(*) from RDiary where date = ?", DAY.toString()));
    }

    @Test
    public void plusPurchase_savesWithoutDialog() {
        prefs.edit().putString("installDate", LocalDate.now().minusDays(30).toString()).commit();
        // A bokgi_year purchase lets the save skip the ad dialog even though the trial has ended.
        Purchases.bought("bokgi_year");
        DiaryActivity diary = open(DAY, false, 5);
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        assertEquals("5", one("select achieve from RDiary where date = ?", DAY.toString()));
    }

    @Test
    public void editDay_showsStoredDiary_andUpdatesIt() {
        RecordDbHelper db = new RecordDbHelper(app);
        db.insertDiary(DAY.toString(), "", "", "", "old text", 2, -1);
        DiaryActivity diary = open(DAY, true, -1);
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        TextView text = holder(list, 6).itemView.findViewById(R.id.diary_text_view);
        assertEquals("old text", text.getText().toString());
        // The achieve block has view type 0; achieve_btn_5 replaces the stored value 2 with 5.
        holder(list, 0).itemView.findViewById(R.id.achieve_btn_5).performClick();
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        assertEquals("5", one("select achieve from RDiary where date = ?", DAY.toString()));
        // Only one row exists in the whole table, so editing updated the stored row instead of
        // inserting a second one.
        assertEquals("1", one("select count(*) from RDiary", null));
    }

    @Test
    public void text_fullScreenEditor_returnsTextIntoTheDay() {
        DiaryActivity diary = open(DAY, false, 3);
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        // The text block has view type 6; its write button opens the full-screen editor.
        holder(list, 6).itemView.findViewById(R.id.diary_text_btn).performClick();
        Intent started = shadowOf(diary).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("CallType", 0));

        TextActivity editor = Robolectric.buildActivity(TextActivity.class, started).setup().get();
        editor.editText.setText("A good day");
        editor.findViewById(R.id.text_save_btn).performClick();
        // Hands the editor's result code and intent back to the diary as if the editor had
        // returned.
        shadowOf(diary).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        // The list is laid out again so the text block is rebound with the returned text.
        layout(list);
        TextView text = holder(list, 6).itemView.findViewById(R.id.diary_text_view);
        assertEquals("A good day", text.getText().toString());
        diary.findViewById(R.id.diary_save_btn).performClick();
        // No idle() is needed here: the row is already written when the click returns.
        assertEquals("A good day", one("select text from RDiary where date = ?", DAY.toString()));
    }

    @Test
    public void text_clearedInTheEditor_showsTheWriteButtonAgain() {
        new RecordDbHelper(app).insertDiary(DAY.toString(), "", "", "", "old text", 2, -1);
        DiaryActivity diary = open(DAY, true, -1);
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        // Tapping the shown text, not only the write button, opens the editor.
        holder(list, 6).itemView.findViewById(R.id.diary_text_view).performClick();
        Intent started = shadowOf(diary).getNextStartedActivity();
        TextActivity editor = Robolectric.buildActivity(TextActivity.class, started).setup().get();
        editor.editText.setText("");
        editor.findViewById(R.id.text_save_btn).performClick();
        shadowOf(diary).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        layout(list);
        View block = holder(list, 6).itemView;
        // With the text cleared, the block shows the write button again and hides the text view.
        assertEquals(View.VISIBLE, block.findViewById(R.id.diary_text_btn).getVisibility());
        assertEquals(View.GONE, block.findViewById(R.id.diary_text_view).getVisibility());
    }

    @Test
    public void sleep_dialReturnsStartEndDurationQuality() {
        DiaryActivity diary = open(DAY, false, 3);
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        // The sleep block has view type 4; its button starts SleepActivity with CallType 8.
        holder(list, 4).itemView.findViewById(R.id.diary_sleep_btn).performClick();
        Intent started = shadowOf(diary).getNextStartedActivity();
        assertEquals(SleepActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("CallType", 0));

        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, started).setup().get();
        CircleAlarmTimerView dial = sleep.findViewById(R.id.circularProgressBar);
        // The dial is measured, laid out and drawn at 800×800 before touch() reads its centre,
        // radius and track width.
        dial.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 800, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        dial.draw(canvas);
        // drag the wake-up handle from 07:00 to 08:00
        drag(dial, 7 * 150, 8 * 150 + 1);
        dial.draw(canvas);
        // From the 11:00 PM start to 08:00 AM is nine hours, shown as 09:00.
        assertEquals("08:00 AM", sleep.t2.getText().toString());
        assertEquals("09:00", sleep.t3.getText().toString());
        SeekBar quality = sleep.findViewById(R.id.progress_seek);
        TextView qualityText = sleep.findViewById(R.id.sleepquality);
        quality.setProgress(9); // the quality runs from 1 to 5
        assertEquals(app.getString(R.string.sleep_q5), qualityText.getText().toString());
        quality.setProgress(0);
        assertEquals(app.getString(R.string.sleep_q1), qualityText.getText().toString());
        quality.setProgress(4);
        sleep.findViewById(R.id.sleep_save_btn).performClick();
        Intent result = shadowOf(sleep).getResultIntent();
        // The start time was not dragged and stays at 11:00 PM.
        assertEquals("11:00 PM", result.getStringExtra("sleeps"));
        assertEquals("08:00 AM", result.getStringExtra("sleepe"));
        assertEquals(4, result.getIntExtra("quality", 0));

        shadowOf(diary).receiveResult(started, shadowOf(sleep).getResultCode(), result);
        idle();
        layout(list);
        TextView button = holder(list, 4).itemView.findViewById(R.id.diary_sleep_btn);
        // After the result is received and the list rebound, the sleep button's label includes the
        // 09:00 duration.
        assertTrue(button.getText().toString().contains("09:00"));
        diary.findViewById(R.id.diary_save_btn).performClick();
        // Joins the four sleep columns with '|', so one query checks start, end, duration and
        // quality together.
        assertEquals("11:00 PM|08:00 AM|09:00|4",
                one("select sleeps || '|' || sleepe || '|' || sleeptime || '|' || sleepquality from RDiary where date = ?", DAY.toString()));
    }

    @Test
    public void sleep_midnightReadsAmNoonReadsPmAndEachReopensAtItsHour() {
        // Built directly with stored start and end times, with no diary behind it.
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, new Intent()
                .putExtra("sleeps", "11:00 PM").putExtra("sleepe", "07:00 AM").putExtra("quality", 3)
                .putExtra("CallType", 8).putExtra("skinIdx", 1)).setup().get();
        // Hour 0 is shown as 12 AM and hour 12 as 12 PM.
        assertEquals("12:30 AM", pickTime(sleep, R.id.start_btn, 0, 30));
        assertEquals("12:20 PM", pickTime(sleep, R.id.end_btn, 12, 20));
        // 12:20 minus 00:30 gives a duration of 11:50.
        assertEquals("11:50", sleep.t3.getText().toString());
        sleep.findViewById(R.id.start_btn).performClick();
        // Reopening each picker starts it at the hour its label stands for: 0 for 12:30 AM, 12 for
        // 12:20 PM.
        assertEquals(0, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
        sleep.findViewById(R.id.end_btn).performClick();
        assertEquals(12, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
    }

    /**
     * Taps a time button, sets the latest TimePickerDialog, confirms it and returns the start
     * label t1 for start_btn or the end label t2 otherwise.
     */
    private static String pickTime(SleepActivity sleep, int button, int hour, int minute) {
        sleep.findViewById(button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return (button == R.id.start_btn ? sleep.t1 : sleep.t2).getText().toString();
    }

    @Test
    public void photos_pickedImagesCopiedUnderPics_andStored() throws Exception {
        DiaryActivity diary = open(DAY, false, 3);
        // openPicker grants the permission and returns the proxy activity that starts the
        // library's picker.
        Activity proxy = openPicker(diary);
        Intent picker = shadowOf(proxy).getNextStartedActivity();
        assertEquals(TedImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(image("a.jpg"));
        picked.add(image("b.jpg"));
        // The picked URIs go back under the extra name that the picker library reads.
        shadowOf(proxy).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", picked));
        idle();

        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        layout(list);
        View block = holder(list, 5).itemView;
        // With two photos, the second image slot is shown and the third stays hidden.
        assertEquals(View.VISIBLE, block.findViewById(R.id.dpicImg2).getVisibility());
        assertEquals(View.GONE, block.findViewById(R.id.dpicImg3).getVisibility());
        diary.findViewById(R.id.diary_save_btn).performClick();
        assertEquals("2", one("select count(*) from RPhoto where date = ?", DAY.toString()));
        // pid 1 is the second picked image; its stored path is relative and begins with
        // /2024-05-03/.
        String second = one("select photopath from RPhoto where pid = 1 and date = ?", DAY.toString());
        assertTrue(second.startsWith("/" + DAY + "/"));
        // The copy holds "b.jpg" because image() writes each file's own name as its bytes; the
        // stored path is resolved under files/pics.
        assertEquals("b.jpg", new String(Files.readAllBytes(new File(app.getFilesDir(), "pics" + second).toPath())));
    }

    @Test
    public void photoLimit_oneWithoutPlusOrTrial_sixInTrialOrWithPlus() throws Exception {
        // Installed today, the trial allows six photos.
        assertEquals(6, maxPhotos(open(DAY, false, 3)));
        prefs.edit().putString("installDate", LocalDate.now().minusDays(30).toString()).commit();
        // With the trial over and no purchase, the picker allows one photo.
        assertEquals(1, maxPhotos(open(DAY, false, 3)));
        Purchases.bought("plus_lifetime");
        // plus_lifetime restores the limit of six.
        assertEquals(6, maxPhotos(open(DAY, false, 3)));
    }

    @Test
    public void editDay_movedToAnotherDate_takesRowsPhotosAndGoalsAlong() throws Exception {
        // Two days later: 2024-05-05.
        LocalDate other = DAY.plusDays(2);
        RecordDbHelper db = new RecordDbHelper(app);
        db.insertDiary(DAY.toString(), "", "", "", "moving", 4, -1);
        db.insertIconRecord(DAY.toString(), 1, 3, 12);
        db.insertPhoto(DAY.toString(), 0, "/" + DAY + "/a.jpg");
        db.insertGoalRecord(DAY.toString(), 1, 1, 1);
        // An empty file at pics/2024-05-03/a.jpg gives the move an actual photo to carry.
        File photo = new File(app.getFilesDir(), "pics/" + DAY + "/a.jpg");
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();

        DiaryActivity diary = open(DAY, true, -1);
        // the date the calendar sheet (goal_date_btn) hands back
        diary.onDateSelected(other);
        diary.findViewById(R.id.diary_save_btn).performClick();

        // The old date keeps no diary row after the save.
        assertEquals("0", one("select count(*) from RDiary where date = ?", DAY.toString()));
        assertEquals("moving", one("select text from RDiary where date = ?", other.toString()));
        assertEquals("12", one("select iconid from RIcon where date = ?", other.toString()));
        // The photo path is rewritten to the new date's folder.
        assertEquals("/" + other + "/a.jpg", one("select photopath from RPhoto where date = ?", other.toString()));
        assertEquals("1", one("select count(*) from RGoal where date = ?", other.toString()));
        assertTrue(new File(app.getFilesDir(), "pics/" + other + "/a.jpg").exists());
        // The file is moved, not copied: the old path no longer exists.
        assertFalse(photo.exists());
    }

    /**
     * Reads the limit from the builder the picker library receives as EXTRA_BUILDER.
     */
    private int maxPhotos(DiaryActivity diary) throws Exception {
        Intent picker = shadowOf(openPicker(diary)).getNextStartedActivity();
        TedImagePickerBaseBuilder<?> builder = picker.getParcelableExtra("EXTRA_BUILDER");
        // the message at the limit names no count: the limit is 1 or 6
        assertFalse(builder.getMaxCountMessage$tedimagepicker_release().matches(".*\\d.*"));
        return builder.getMaxCount$tedimagepicker_release();
    }

    // taps the photo block; the picker library checks the permission, then starts its picker
    // through a proxy activity, which is returned
    @SuppressWarnings("unchecked")
    private Activity openPicker(DiaryActivity diary) throws Exception {
        // what the library's manifest provider does at start on a device
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        // The permission is granted up front, so the permission activity passes straight on to the
        // proxy.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        RecyclerView list = diary.findViewById(R.id.diary_recyclerview);
        holder(list, 5).itemView.findViewById(R.id.diary_photo_btn).performClick();
        idle();
        // The library starts its activities from the application, so they are read from the
        // application's shadow, not the diary's.
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), permission.getComponent().getClassName());
        // Building TedPermissionActivity runs its check, which then starts the proxy.
        Robolectric.buildActivity(TedPermissionActivity.class, permission).setup();
        idle();
        Intent proxy = shadowOf(app).getNextStartedActivity();
        // The proxy class is loaded by the name in the intent and built with that intent.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(proxy.getComponent().getClassName()), proxy).setup().get();
    }

    /**
     * Presses at one dial time, moves to another and releases there, as one drag gesture.
     */
    private static void drag(CircleAlarmTimerView dial, int fromUnits, int toUnits) {
        dial.dispatchTouchEvent(touch(dial, MotionEvent.ACTION_DOWN, fromUnits));
        dial.dispatchTouchEvent(touch(dial, MotionEvent.ACTION_MOVE, toUnits));
        dial.dispatchTouchEvent(touch(dial, MotionEvent.ACTION_UP, toUnits));
    }

    // a touch on the dial's track at a time given in the dial's units (150 an hour)
    private static MotionEvent touch(CircleAlarmTimerView dial, int action, int units) {
        // 3600 units make a full turn, 24 hours at 150 an hour; 1050 units is 1050 / 3600 × 360 =
        // 105 degrees.
        double angle = units / 3600.0 * 2 * Math.PI;
        // The radius of the track's middle: the outer radius less half the track width and the
        // edge margin.
        float r = dial.radius - dial.trackWidth / 2f - dial.edgeMargin;
        // x grows with sine and y falls with cosine, so 0 units is at the top and times advance
        // clockwise.
        return MotionEvent.obtain(0, 0, action, dial.centerX + (float) (Math.sin(angle) * r),
                dial.centerY - (float) (Math.cos(angle) * r), 0);
    }

    /**
     * Writes a cache file whose bytes are its own name and returns its file URI, so a copy can be
     * checked by content.
     */
    private Uri image(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return Uri.fromFile(f);
    }

    /**
     * edit takes precedence; selIdx is passed only when not editing and not -1.
     */
    private DiaryActivity open(LocalDate date, boolean edit, int selIdx) {
        Intent intent = new Intent(app, DiaryActivity.class).putExtra("date", date).putExtra("skinIdx", 1)
                .putExtra("CallType", 7);
        if (edit) {
            intent.putExtra("edit", true);
        } else if (selIdx != -1) {
            intent.putExtra("selIdx", selIdx);
        }
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, intent).setup().get();
        idle();
        // The list is laid out once after the looper drains, so holder() finds bound blocks.
        layout(diary.findViewById(R.id.diary_recyclerview));
        return diary;
    }

    /**
     * The 40000-pixel height lets the list lay out blocks far down, so holder() finds them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /**
     * Returns the holder at the first adapter position with the given view type, or throws when no
     * block has it.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                // Can be null if that position has no laid-out view.
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no block of type " + viewType);
    }

    /**
     * Returns the first column of the first row as text, or null when there is no row; a null arg
     * runs the query unbound.
     */
    private String one(String sql, String arg) {
        try (Cursor c = new RecordDbHelper(app).getReadableDatabase().rawQuery(sql, arg == null ? null : new String[] {arg})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
