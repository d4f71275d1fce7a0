/*
 * Sets up the app's main screen and restores user data from a shared backup. When started by a
 * SEND intent carrying application/octet-stream, onCreate checks each shared file's name and size
 * from its URI text and shows a size-error, format-error or restore-confirmation dialog. It then
 * fills in missing preferences, registers Play app-update listeners, copies the bundled database
 * if absent and runs table creation, places the first fragment and themes the bottom navigation by
 * the stored skin index. restoreData unzips a backup from the cache directory, replaces the
 * files/pics folder and the database file using the move helpers, cleans up and restarts the
 * process.
 */
package kr.co.brivitia.bokgi;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.db.RecordDbHelper;
import app.contract.DeviceTypeFunctions;
import app.contract.TaskCallback;
import app.settings.BackupZip;
import app.stats.CalendarFragment;
import app.stats.GoalFragment;
import app.stats.DeleteOrCopyDialogListener;
import app.stats.EmptyTabDialogListener;
import app.stats.NoOpDialogListener;
import app.stats.SettingsFragment;
import app.stats.StatisticsFragment;
import app.stats.SwitchDialogClickListener;
import app.stats.TimelineFragment;
import app.stats.TypedDialogListener;
import app.support.AppUtils;
import app.tasks.TypedCallbackDispatcher;
import app.ui.LocaleUtils;
import app.ui.Prefs;

import cache.TabSelectListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.threeten.bp.LocalDate;

public class MainActivity extends AppCompatActivity {
    
    public SharedPreferences preferences;
    /**
     * Static, so every instance shares one reference; onCreate assigns it after setContentView, so
     * it is null until then.
     */
    public static BottomNavigationView bottomNavigation;
    /**
     * Holds a CalendarFragment; it is the fragment onCreate first places in R.id.container.
     */
    public CalendarFragment mainFragment;
    public TimelineFragment timelineFragment;
    /**
     * Holds a GoalFragment instance.
     */
    public GoalFragment settingsFragment;
    public StatisticsFragment statsFragment;
    /**
     * Holds a SettingsFragment instance.
     */
    public SettingsFragment calendarFragment;
    /**
     * Created in onCreate; onResume uses it, which works because onResume always follows onCreate.
     */
    public AppUpdateManager appComponent;


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each resume adds another listener to a new update-info task.
        appComponent.getAppUpdateInfo().addOnSuccessListener(new TypedCallbackDispatcher(this, 5));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 412 is examined, and a non-OK result is only logged; nothing is
        // retried here.
        if(requestCode == 412){
            if(resultCode != RESULT_OK) {
                Log.d("", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // 공유(intent 수신)에 의해 실행된 경우 복원 안내 ===============================================================================
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Objects.equals tolerates a null action; the shared content must also be typed
        // application/octet-stream for the restore dialogs to appear.
        if (Objects.equals(action, "android.intent.action.SEND") && type.equals("application/octet-stream")) {
            Log.d("", "importFiles!!!!!");
            Log.d("", "intent[" + intent + "]");
            Log.d("", "intent.getClipData()====>" + intent.getClipData());
            ClipData clipData = intent.getClipData();
            // Each clip item is checked on its own, so sharing several files can open several
            // dialogs one after another.
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri_ = clipData.getItemAt(i).getUri();
                // Items without a URI are skipped.
                if (uri_ != null) {
                    // 파일 URI 처리
                    Log.d("", "#####clip uri===>" + uri_.toString());

                    String uriStr = uri_.toString();
                    String file_name = "";
                    String cnt_ = "";
                    String file_length = "";
                    try {
                        // The name is read straight from the URI text: it starts 14 characters
                        // after "_display_name=", which is that marker's length, and runs up to
                        // ".bokgi". A StringIndexOutOfBoundsException from any of these substrings
                        // lands in the catch below, which shows the generic restore error.
                        file_name = uriStr.substring(uriStr.indexOf("_display_name=") + 14, uriStr.indexOf(".bokgi"));

                        Log.d("", "#####uriStr===>" + file_name);

                        // The count is whatever follows the last underscore, so a name ending
                        // "_an_12" yields "12".
                        cnt_ = file_name.substring(file_name.lastIndexOf("_")+1);

                        // Everything after the last "_size=" (6 characters) is taken as the size
                        // text; only the exact text "0" counts as an empty file.
                        file_length = uriStr.substring(uriStr.lastIndexOf("_size=") + 6);

                        // The name must be four digits, then five more dash-separated two-digit
                        // groups, then "_an_" and one or more digits; anything else gets the
                        // format-error dialog.
                        if (file_name.matches("^[\\d]{4}-[\\d]{2}-[\\d]{2}-[\\d]{2}-[\\d]{2}-[\\d]{2}_an_[\\d]+")) {

                            AlertDialog alertDialog = null;
                            if(file_length.equals("0")) {
                                alertDialog = new AlertDialog.Builder(this, R.style.myAlertDialog)
                                        .setTitle(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_size_error_title, preferences.getString("lang", "")))
                                        .setMessage(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_size_error, preferences.getString("lang", "")))
                                        .setNegativeButton(LocaleUtils.getLocalizedString(MainActivity.this, R.string.confirm, preferences.getString("lang", "")), TypedDialogListener.TAB_LISTENER).create();
                                // The background is looked up by resource name at run time, the
                                // same way in all four dialogs.
                                alertDialog.getWindow().setBackgroundDrawableResource(getResources().getIdentifier("dialog_box", "drawable", getPackageName()));
                                alertDialog.show();
                                // The dialog's message view exists only after show() has built the
                                // content, so the text size is set after show.
                                TextView textView = alertDialog.findViewById(android.R.id.message);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                            }else {

                                // The confirmation text joins the localized count label, the count
                                // parsed from the name, and the localized restore prompt.
                                String restore_file_msg = "🌼" + LocaleUtils.getLocalizedString(this, R.string.file_diary_cnt, preferences.getString("lang", "")) + " " + cnt_
                                        + LocaleUtils.getLocalizedString(this, R.string.restore_file, preferences.getString("lang", ""));

                                Uri finalUri = uri_;
                                // The positive button hands the shared URI to
                                // DeleteOrCopyDialogListener with argument 1; the negative button
                                // uses a shared no-op listener instance.
                                alertDialog = new AlertDialog.Builder(this, R.style.myAlertDialog)
                                        .setTitle(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_title, preferences.getString("lang", "")))
                                        .setMessage(restore_file_msg)
                                        .setPositiveButton(LocaleUtils.getLocalizedString(this, R.string.set_restore_btn, preferences.getString("lang", "")), new DeleteOrCopyDialogListener(MainActivity.this, finalUri, 1))
                                        .setNegativeButton(LocaleUtils.getLocalizedString(this, R.string.cancel, preferences.getString("lang", "")), NoOpDialogListener.secondInstance).create();
                                alertDialog.getWindow().setBackgroundDrawableResource(getResources().getIdentifier("dialog_box", "drawable", getPackageName()));
                                alertDialog.show();
                                TextView textView = alertDialog.findViewById(android.R.id.message);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            }
                            
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.myAlertDialog)
                                    .setTitle(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_error_title, preferences.getString("lang", "")))
                                    .setMessage(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_error, preferences.getString("lang", "")))
                                    .setNegativeButton(LocaleUtils.getLocalizedString(MainActivity.this, R.string.confirm, preferences.getString("lang", "")), EmptyTabDialogListener.INSTANCE).create();
                            alertDialog.getWindow().setBackgroundDrawableResource(getResources().getIdentifier("dialog_box", "drawable", getPackageName()));
                            alertDialog.show();
                            TextView textView = alertDialog.findViewById(android.R.id.message);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        }
                    }catch (Exception e) {
                        // Reached for any exception in parsing or dialog building; it shows the
                        // same title and message as the format-error dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.myAlertDialog)
                                .setTitle(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_error_title, preferences.getString("lang", "")))
                                .setMessage(LocaleUtils.getLocalizedString(MainActivity.this, R.string.restore_file_error, preferences.getString("lang", "")))
                                .setNegativeButton(LocaleUtils.getLocalizedString(MainActivity.this, R.string.confirm, preferences.getString("lang", "")), SwitchDialogClickListener.instanceZero).create();
                        alertDialog.getWindow().setBackgroundDrawableResource(getResources().getIdentifier("dialog_box", "drawable", getPackageName()));
                        alertDialog.show();
                        TextView textView = alertDialog.findViewById(android.R.id.message);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    }
                }
            }
        }

        // The language is filled in before the alarm defaults below, because the alarm message and
        // title are localized with the stored "lang" value.
        if(preferences.getString("lang", "").equals("")) {
            // Takes the language code of the first configured locale.
            String defaultLang = getResources().getConfiguration().getLocales().get(0).getLanguage();
            preferences.edit().putString("lang", defaultLang).apply();
        }

        // Skin index -1 means never set; the default stored is 1.
        if(preferences.getInt("skinIdx", -1) == -1) {
            DeviceTypeFunctions.putIntPreference(preferences, "skinIdx", 1);
        }

        // Font size 3 is stored only together with the first font index, so fontSize gets a
        // default only when fontIdx was missing.
        if(preferences.getInt("fontIdx", -1) == -1) {
            DeviceTypeFunctions.putIntPreference(preferences, "fontIdx", 0);
            DeviceTypeFunctions.putIntPreference(preferences, "fontSize", 3);
        }

        // if alram time has never set
        if(preferences.getString("alramTime", "").equals("")) {
            // All four alarm values are written together, keyed on alramTime being empty, so an
            // existing alarm setup is left untouched.
            Prefs.putBoolean(preferences, "offAlram", false);

            preferences.edit().putString("alramMsg", LocaleUtils.getLocalizedString(this, R.string.alram_msg, preferences.getString("lang", ""))).apply();
            preferences.edit().putString("alramTime", getString(R.string.alram_time)).apply();
            preferences.edit().putString("alramTitle", LocaleUtils.getLocalizedString(this, R.string.app_name, preferences.getString("lang", ""))).apply();
        }

        // 기존 유저 installDate 저장
        if(preferences.getString("installDate", "").equals("")) {
            // LocalDate.toString gives the ISO yyyy-MM-dd form; the value is written once and kept
            // on later starts.
            preferences.edit().putString("installDate", LocalDate.now().toString()).apply();
        }
        Log.d("", "installDate=======>" + "[" + preferences.getString("installDate", "") + "]");

        // Stored once in the same ISO form if absent.
        if(preferences.getString("admobAdDate", "").equals("")) {
            preferences.edit().putString("admobAdDate", LocalDate.now().toString()).apply();
        }

        // inject
        this.appComponent = AppUpdateManagerFactory.create(this);

        // callback 바인딩
        appComponent.getAppUpdateInfo().addOnSuccessListener(new TaskCallback(this, 6));

        // 최초 DB Copy
        Resources resources = getResources();
        // The bundled database is copied only when no bokgi.sqlite exists yet; an IOException
        // during that copy ends onCreate with a RuntimeException.
        database.DatabaseCopier copier = new database.DatabaseCopier(getBaseContext(), resources);
        File file = getBaseContext().getDatabasePath("bokgi.sqlite");
        if (!file.exists()) {
            try {
                copier.copyDatabase(file);
            } catch (IOException ex) {
                throw new RuntimeException("Error creating source database", ex);
            }
        }

        // 최신 version의 Table Create
        copier.createTables(new RecordDbHelper(getBaseContext()));

        // Frag 생성
        mainFragment = new CalendarFragment();
        // All five fragments are built on each onCreate, but only mainFragment is added here.
        timelineFragment = new TimelineFragment();
        settingsFragment = new GoalFragment();
        statsFragment = new StatisticsFragment();
        calendarFragment = new SettingsFragment();

        // Container 범위 지정
        FragmentManager fm = getSupportFragmentManager();
        // The container's content is replaced with mainFragment on every onCreate, including a
        // recreation with saved state.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, mainFragment);
        transaction.commit();

        // Navigation 선언
        bottomNavigation = findViewById(R.id.bottom_navigation);

        // Navigation 색설정
        bottomNavigation.setBackgroundColor(AppUtils.getColorId(this, preferences.getInt("skinIdx", 0), "tab_bg_"));

        // Skin indexes 0 to 16 each select a matching tint selector; any other value keeps the
        // view's default icon tint. The 0 default is not reached in practice, because skinIdx was
        // set above if missing.
        switch (preferences.getInt("skinIdx", 0)) {
            case 0 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_0, null)); break;
            case 1 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_1, null)); break;
            case 2 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_2, null)); break;
            case 3 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_3, null)); break;
            case 4 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_4, null)); break;
            case 5 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_5, null)); break;
            case 6 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_6, null)); break;
            case 7 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_7, null)); break;
            case 8 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_8, null)); break;
            case 9 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_9, null)); break;
            case 10 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_10, null)); break;
            case 11 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_11, null)); break;
            case 12 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_12, null)); break;
            case 13 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_13, null)); break;
            case 14 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_14, null)); break;
            case 15 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_15, null)); break;
            case 16 : bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_16, null)); break;
        }

        // Navigation 이동
        bottomNavigation.setOnItemSelectedListener(new TabSelectListener(this, 7));
    }

    /**
     * Restore order: unzip into cache/unzip, replace files/pics, replace the database, clear the
     * unzip folder and source file, then restart. A failed unzip, or an archive without the database,
     * ends the restore; other steps' IOExceptions are only printed, and later steps still run.
     */
    public final void restoreData(String data_file_nm) {

        // Expects a path with a slash and a dot in the last segment. Taking from the last "/"
        // keeps the slash, so "/dir/backup.bokgi" gives "/backup.bokgi", and folder becomes
        // "/backup".
        String fileName = data_file_nm.substring(data_file_nm.lastIndexOf("/"));
        String folder = fileName.substring(0, fileName.indexOf("."));
        Log.d("", "restoreData_path=======>" + data_file_nm + " / folder==>" + fileName);

        // Only the last path segment is used, so the backup must already be in the cache
        // directory; the example resolves to cache/backup.bokgi.
        File srcFile = new File(getCacheDir(), fileName);
        File outputDir = new File(getCacheDir(), "unzip");
        try {
            BackupZip.unzip(srcFile, outputDir);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // For the example this is cache/unzip/backup/bokgi.sqlite; the doubled slash from the kept
        // "/" is harmless in a File path.
        File targetFile = new File(getCacheDir(), "unzip/" + folder + "/bokgi.sqlite");
        if (!targetFile.exists()) {
            return;
        }

        // The existing pics folder is removed first, so the restored pics replace it rather than
        // merge with it.
        File tempDir = new File(getFilesDir() + "/pics");
        if(tempDir.exists()) {
            deleteRecursively(tempDir); //기존 폴더 삭제
        }
        Log.d("", "Origin file delete completely!!");

        // moveFolder throws if the archive has no pics folder; that is only printed, and the
        // database step still runs.
        File targetFolder = new File(getCacheDir(), "unzip/" + folder + "/pics");
        File destinationFolder = new File(getFilesDir(), "pics");
        try {
            moveFolder(targetFolder, destinationFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The current database is set aside before the restored copy is moved into its directory.
        File backupDb = new File(getDatabasePath("bokgi.sqlite").getPath() + ".bak");
        getDatabasePath("bokgi.sqlite").renameTo(backupDb);
        // Cutting at the last "/" gives the database directory. moveFile keeps the source name
        // bokgi.sqlite, so the copy lands exactly at the database path.
        File destinationDir = new File(getDatabasePath("bokgi.sqlite").getPath().substring(0, getDatabasePath("bokgi.sqlite").getPath().lastIndexOf("/")));

        try {
            moveFile(targetFile, destinationDir);
            // The backup copy is dropped only after the new file has been fully written.
            backupDb.delete();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed move, any partly written file is removed and the set-aside copy is
            // renamed back into place.
            getDatabasePath("bokgi.sqlite").delete();
            backupDb.renameTo(getDatabasePath("bokgi.sqlite"));
        }

        // The whole unzip tree is cleared, including any files the moves left behind.
        File folderToDelete = new File(getCacheDir() + "/unzip");
        if(folderToDelete.exists()) {
            deleteRecursively(folderToDelete); //압축 해제 폴더 삭제
        }
        Log.d("", "Unzip file delete completely!!");

        srcFile.delete();

        // 재시작
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());

        // The launcher activity is started in a fresh task, then System.exit ends this process, so
        // the next start reads the replaced database and pics from scratch.
        startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
        System.exit(0);

    }

    /**
     * Works depth-first, because a directory can be deleted only once it is empty. The results of
     * delete are ignored, so anything left undeleted stays in place without an error.
     */
    public final void deleteRecursively(File folder) {
        // listFiles is null for a plain file or a read error; the final delete then still runs, so
        // a plain file passed in is deleted too.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        folder.delete();
    }

    /**
     * Returns null for schemes other than content and file, and for a content URI whose query
     * returns no row.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = { OpenableColumns.DISPLAY_NAME };
            // Only the display-name column is requested, so index 0 is that column.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // For file URIs the name is the last segment of the path.
            result = new File(uri.getPath()).getName();
        }
        return result;
    }

    /**
     * Copies rather than renames. An existing file of the same name in the destination is
     * overwritten, and the source is deleted only after the copy loop ends without an exception.
     */
    public final void moveFile(File file, File destinationFolder) throws IOException {
        if (!file.exists()) {
            throw new IOException("Source file does not exist.");
        }

        if (!destinationFolder.exists()) {
            if (!destinationFolder.mkdirs()) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        File destinationFile = new File(destinationFolder, file.getName());

        try (FileInputStream fis = new FileInputStream(file);
             FileOutputStream fos = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            // This runs before the streams close, and its result is ignored, so the source may
            // remain.
            file.delete();
            Log.d("", "File moved successfully.");
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after printing, so callers such as restoreData can react
            // to the failure.
            throw e;
        }
    }

    /**
     * Recreates the source tree under the destination, moving files with moveFile. An exception
     * from any child stops the walk and leaves the remaining files in the source.
     */
    public final void moveFolder(File sourceFolder, File destinationFolder) throws IOException {
        if (!sourceFolder.exists() || !sourceFolder.isDirectory()) {
            throw new IOException("Source folder does not exist or is not a directory.");
        }

        if (!destinationFolder.exists()) {
            if (!destinationFolder.mkdirs()) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        File[] files = sourceFolder.listFiles();
        if (files == null) {
            // listFiles returns null on a read error; then nothing is moved and the source folder
            // is kept.
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                File newDestinationFolder = new File(destinationFolder, file.getName());
                moveFolder(file, newDestinationFolder);
            } else {
                moveFile(file, destinationFolder);
            }
        }
        // Succeeds only if every child was removed, because a non-empty directory cannot be
        // deleted.
        sourceFolder.delete();
        Log.d("", "Folder moved successfully.");
    }
}
