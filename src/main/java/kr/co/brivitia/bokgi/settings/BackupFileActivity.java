/*
 * This activity exports the app's data as a shareable backup file. onCreate reads purchase flags
 * from shared preferences and requests a rewarded interstitial ad only when every flag is false.
 * It then themes and localizes the screen and hands button clicks to listener classes.
 * shareBackupZip copies the database and the pics folder into a cache folder, zips that folder
 * into a .bokgi file on a worker thread, and offers it through a SEND intent. PicMigrationTask
 * compresses cached picture folders one by one into the files directory, sets the "picMig" flag
 * and then starts the same export. The dialog listeners choose between showing the ad, exporting
 * directly, or opening PlusActivity, and a RESULT_OK from PlusActivity recreates this screen.
 */
package kr.co.brivitia.bokgi.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.contract.CallbackAdapter;
import app.settings.BackupAdCallback;
import app.settings.BackupRewardRetryListener;
import app.db.RecordDbHelper;
import feedback.ClickFeedback;
import app.listeners.ActionClickListener;
import app.settings.BackupZip;
import app.stats.DialogClickListener;
import app.stats.ScreenClickListener;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.ImageCompressor;
import app.ui.LocaleUtils;
import app.ui.Prefs;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kr.co.brivitia.bokgi.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class BackupFileActivity extends AppCompatActivity {
    /**
     * context and activity both point at this activity once onCreate runs; the inner task and
     * callbacks use them for toasts, localized strings and the FileProvider URI.
     */
    public Context context;
    public Activity activity;
    public RecordDbHelper recordDb;
    /**
     * Read from the "CallType" intent extra, 0 when absent.
     */
    public int callType = 0;
    /**
     * Picks the themed colors through the AppUtils.getColorId prefixes and is passed on to
     * PlusActivity by plusDialogListener.
     */
    public int skinIdx = 0;
    public TextView backupMsgView;
    public ImageView loadingImage;
    /**
     * Cache subfolder names that PicMigrationTask handles in list order, indexed by currentIndex,
     * so it needs at least picTotal entries.
     */
    public ArrayList<String> folderNames;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The task returns once currentIndex reaches this count, so it is the number of folders from
     * folderNames to migrate.
     */
    public int picTotal=0; // 전체 작업 개수
    public int currentIndex=0; // 현재 작업 중인 작업의 인덱스
    /**
     * Stays null until onPreExecute or BackupFileCancelListener sets it. It is only read inside the task.
     */
    public Boolean running;

    public String adUnitId = "YOUR_AD_UNIT_ID";
    /**
     * promptDialogListener shows this ad when it is non-null and otherwise exports without an ad.
     */
    public RewardedInterstitialAd rewardedAd;

    /**
     * Loaded once in onCreate; the ad is requested only when all seven purchase flags, including
     * saleYearPurchased, are false.
     */
    public boolean lifetimePurchased, yearPurchased, monthPurchased, halfYearPurchased, threeMonthPurchased, testPurchased;

    public SharedPreferences prefs;

    public boolean saleYearPurchased;


    /**
     * Runs the picture migration off the main thread, publishing the count of finished folders and
     * exporting the backup when all are done.
     */
    public class PicMigrationTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Starting the bar at currentIndex rather than 0 matches the folders already done if
            // the index was not reset.
            progressBar.setProgress(currentIndex); // 초기화
            running = true;
            Log.d("", "onPreExecute: ");
        }

        @Override
        public Integer doInBackground(Integer... integers){
            Log.d("", "doInBackground: ");

            LocalDate.now();

            // running is only checked between folders, so setting it false lets the current folder
            // finish and then makes the task return -1.
            while (running) {
                int index = currentIndex; // 현재 작업 인덱스

                // Example: folderNames ["a","b"] with picTotal 2 handles cache/a, publishes 1,
                // handles cache/b, publishes 2 and returns 1.
                File dir = new File(getCacheDir().getPath() + "/" + folderNames.get(index)); // 디렉터리 경로 설정
                File[] files = dir.listFiles(); // 디렉터리 내 파일 목록 가져오기
                for (File file : files) { // 파일 목록 반복문 실행
                    Log.d("", "@@file===>"+file.getName()+" / "+folderNames.get(index));
                    // Each picture is written under the files directory in a folder with the same
                    // name, keeping its file name.
                    String from = getCacheDir()+"/" + folderNames.get(index) + "/" + file.getName(); // 복사할 파일 경로 설정

                    // 이미지 압축 및 저장
                    ImageCompressor.compressAndSave(getFilesDir()+"", "/" + folderNames.get(index),
                            file.getName(), from, 1000, 1000, 40);
                }

                // 작업 완료 후 다음 작업으로 이동
                currentIndex++;

                // 진행률 업데이트
                publishProgress(currentIndex);
                if (currentIndex >= picTotal) {
                    return 1;
                }
            }
            return -1;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            Log.d("", "onProgressUpdate: ");
            super.onProgressUpdate(values);

            // 진행률 업데이트
            int progress = values[0];
            // The value is the number of folders finished so far, not a percentage.
            progressBar.setProgress(progress);
        }

        @Override
        public void onPostExecute(Integer result) {
            Log.d("", "onPostExecute: ");
            super.onPostExecute(result);

            // 작업 완료 후 동작
            if(result==1) {
                Toast.makeText(context, LocaleUtils.getLocalizedString(activity, R.string.pic_mig_complete, prefs.getString("lang", "")), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                // Records that the migration finished.
                Prefs.putBoolean(prefs, "picMig", true);

                // The index is reset before the export so a later run starts from the first
                // folder.
                currentIndex=0;
                backupAndUpload();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;
        activity=this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Used by shareBackupZip to count diaries for the backup name.
        recordDb = new RecordDbHelper(context); // db 접근

        // Intent에서 전달된 값을 받음
        Intent intent = getIntent();
        skinIdx = intent.getIntExtra("skinIdx", 0);
        callType = intent.getIntExtra("CallType", 0);

        testPurchased = prefs.getBoolean("purTest", false);
        lifetimePurchased = prefs.getBoolean("purLifetime", false);
        yearPurchased = prefs.getBoolean("purYear", false);
        saleYearPurchased = prefs.getBoolean("purSaleYear", false);
        monthPurchased = prefs.getBoolean("purMonth", false);
        threeMonthPurchased = prefs.getBoolean("pur3Month", false);
        halfYearPurchased = prefs.getBoolean("purHalf", false);
        Log.d("", "###purMonth=====>"+monthPurchased);

        // Advertisement Initialize
        MobileAds.initialize(BackupFileActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!lifetimePurchased && !yearPurchased && !monthPurchased && !halfYearPurchased && !threeMonthPurchased && !saleYearPurchased && !testPurchased) { // 구매하지 않은 상품이라면
                    Log.d("", "Request Ad!!!");
                    // Create an ad request.
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Request the ad.
                    RewardedInterstitialAd.load(BackupFileActivity.this, adUnitId, adRequest, new BackupAdCallback(BackupFileActivity.this));
                }
            }
        });

        // Launchers must be registered during onCreate, before the activity starts. RESULT_OK from
        // PlusActivity recreates the activity, so onCreate reads the purchase flags again.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) { // restart
                            recreate();
                        }
                    }
                }
        );

        // The document picked through the import button goes to CallbackAdapter's restore branch.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 11));

        setContentView(R.layout.activity_file_backup);

        Button testMonth = findViewById(R.id.testmonth);
        Button testWeek = findViewById(R.id.testweek);
        // The two test buttons in the layout are always hidden on this screen.
        testMonth.setVisibility(View.GONE);
        testWeek.setVisibility(View.GONE);

        // Guide Button
        Button goGuide = findViewById(R.id.go_guide);
        goGuide.setText(LocaleUtils.getLocalizedString(activity, R.string.backup_guide, prefs.getString("lang","")));
        goGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickFeedback.perform(view.getContext());
                Intent goGuideIntent;
                // Korean users get a Korean guide page; any other language setting, including
                // unset, gets the other page.
                if(prefs.getString("lang","").equals("ko")) {
                    goGuideIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/guide/backup-restore"));
                }else{
                    goGuideIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://guide.example/how-to-back-up-and-restore-my-data-on-android/"));
                }
                startActivity(goGuideIntent);
            }
        });

        loadingImage = findViewById(R.id.loadingImg);
        // The spinner animation is a raw resource looked up by name at run time.
        Glide.with(this)
                .load(getResources().getIdentifier("spinner", "raw", getPackageName()))
                .into(loadingImage);
        backupMsgView=findViewById(R.id.backup_msg);
        // The text is set now but stays hidden until shareBackupZip shows it.
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.backup_export_ing, backupMsgView);
        loadingImage.setVisibility(View.GONE);
        backupMsgView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);

        // Set Theme
        ConstraintLayout basicBg=findViewById(R.id.bg_box);
        TextView titleView = findViewById(R.id.title_name);
        TextView msgView = findViewById(R.id.filedesc);
        ImageButton close_btn=findViewById(R.id.font_close_btn);
        // Close, export and import clicks are handled by listener classes, each given this
        // activity and a numeric code.
        close_btn.setOnClickListener(new ScreenClickListener(this, 6));
        AppCompatButton export_btn=findViewById(R.id.export_btn);
        export_btn.setOnClickListener(new DialogClickListener(this, 6));
        AppCompatButton import_btn=findViewById(R.id.import_btn);
        import_btn.setOnClickListener(new ActionClickListener(this, 9));

        // Dark mode uses fixed dark colors; otherwise each color comes from the skin palette
        // chosen by skinIdx.
        if(prefs.getBoolean("darkMode", false)){
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
            basicBg.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            msgView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            close_btn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            goGuide.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

        } else {
            this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            basicBg.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            titleView.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            msgView.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            goGuide.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }

        // Set Text
        titleView.setText(LocaleUtils.getLocalizedString(this, R.string.set_data_backup_title, prefs.getString("lang","")));
        export_btn.setText(LocaleUtils.getLocalizedString(this, R.string.backup_export, prefs.getString("lang","")));
        import_btn.setText(LocaleUtils.getLocalizedString(this, R.string.backup_import, prefs.getString("lang","")));
        // Each span runs from the start of a warning sentence up to the last occurrence of the
        // text that follows it. The localized string must contain both phrases, because a missing
        // one gives indexOf -1 and setSpan throws.
        if(prefs.getString("lang","").equals("ko")) {
            String tempMsg = LocaleUtils.getLocalizedString(this, R.string.file_backup_info, prefs.getString("lang", ""));
            SpannableStringBuilder builder = new SpannableStringBuilder(tempMsg);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("지정된 파일이름을 임의로 변경하지 마세요."),
                    tempMsg.lastIndexOf("파일이름을"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("파일 내보내기 연결 프로그램으로 구글 드라이브를 선택"),
                    tempMsg.lastIndexOf("하세요. (이메일 선택"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("백업 파일 용량을 확인"),
                    tempMsg.lastIndexOf("해주세요. (0바이트"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgView.setText(builder);
        }else{
            String tempMsg =  LocaleUtils.getLocalizedString(this, R.string.file_backup_info, prefs.getString("lang", ""));
            SpannableStringBuilder builder = new SpannableStringBuilder(tempMsg);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("Please do not change the backup file names."),
                    tempMsg.lastIndexOf("We recommend"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("select Google Drive as the backup connection program."),
                    tempMsg.lastIndexOf("After the backup"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.radar_2)),
                    tempMsg.indexOf("check the backup file size."),
                    tempMsg.lastIndexOf("(0 bytes"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgView.setText(builder);

        }

    }

    /**
     * Assigned in onCreate; resultLauncher opens PlusActivity and fileLauncher opens the document
     * picker for restore.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public ActivityResultLauncher<Intent> fileLauncher;

    /**
     * Must be called on the main thread because it shows the loading views before starting the
     * worker thread.
     */
    public final void shareBackupZip() {
        loadingImage.setVisibility(View.VISIBLE);
        backupMsgView.setVisibility(View.VISIBLE);

        int diaryCnt = recordDb.countDiaries();
        // The name joins a timestamp, "_an_" and the diary count, e.g. a count of 12 gives
        // "<timestamp>_an_12".
        String migrationName = DateFormats.fileTimestampFormat.format(LocalDateTime.now()) +"_an_"+diaryCnt;
        Log.d("", "diaryCnt======>"+diaryCnt);

        // 파일이 저장된 폴더와 생성할 zip 파일 경로 설정
        File bokgiDb = getDatabasePath("bokgi.sqlite");
        // The app's pictures live in files/pics and are copied, not moved.
        File picFolder = new File(getFilesDir(), "pics");
        File tempFile = new File(getCacheDir(), migrationName);
        // Despite its name this is the pictures destination, cache/<name>/pics.
        File destBokgiDb = new File(getCacheDir(), migrationName+"/pics");

        // Copying and zipping run off the main thread, which shows the loading views meanwhile.
        new Thread(() -> {
            try {
                // tempFile is used as a directory here. The database ends up at
                // cache/<name>/bokgi.sqlite, and the original stays in place. Without it there is
                // nothing to share: the export stops and says so.
                copyFile(bokgiDb, tempFile);
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(this::exportFailed);
                return;
            }
            try {
                // Pictures are copied to cache/<name>/pics. A missing pics folder is only logged,
                // and the share still goes ahead.
                copyFolder(picFolder, destBokgiDb);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Same folder as tempFile, now holding the database copy and the pics subfolder.
            File folderToZip = new File(getCacheDir(), migrationName);
            // The zip is written beside the folder, not inside it, so it does not end up inside
            // itself.
            File outputZipFile = new File(getCacheDir(), migrationName + ".bokgi");
            try {
                BackupZip.zip(folderToZip, outputZipFile);
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(this::exportFailed);
                return;
            }

            Log.d("", "making zip file!!!!");
            // View changes and starting the share must happen back on the main thread.
            runOnUiThread(() -> {
                loadingImage.setVisibility(View.GONE);
                backupMsgView.setVisibility(View.GONE);

                // The authority must match a FileProvider declared by the app and configured to
                // cover the cache directory, or getUriForFile throws.
                Uri zipUri = FileProvider.getUriForFile(context, "kr.co.brivitia.file_provider", outputZipFile);
                Log.d("", "zipUri=======>[" + zipUri.toString() + "]");

                // The user chooses the receiving app; the share carries the zip as a content URI
                // stream.
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("application/zip");
                i.putExtra("android.intent.extra.STREAM", zipUri);
                context.startActivity(i);
            });
        }).start();
    }

    /**
     * Hides the loading views and says that the backup failed.
     */
    public final void exportFailed() {
        loadingImage.setVisibility(View.GONE);
        backupMsgView.setVisibility(View.GONE);
        Toast.makeText(context, LocaleUtils.getLocalizedString(activity, R.string.backup_fail, prefs.getString("lang", "")), Toast.LENGTH_LONG).show();
    }

    /**
     * Deletes children depth-first and then the item itself. For a plain file listFiles returns
     * null, so only the file is deleted. Failed deletes are ignored because the boolean results
     * are not checked.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        File[] contents = fileOrDirectory.listFiles();
        if (contents != null) {
            for (File file : contents) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Returns the provider's display name for content URIs and the last path segment for file
     * URIs. Other schemes, or a query with no rows, give null.
     */
    public final String getDisplayName(Uri uri) {
        String displayName = null;
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            String[] projection = { OpenableColumns.DISPLAY_NAME };
            Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(0);
                cursor.close();
            }
        } else if ("file".equals(scheme)) {
            File file = new File(uri.getPath());
            displayName = file.getName();
        }
        return displayName;
    }

    /**
     * Copies sourceFile into destinationDir under the same name and leaves the source in
     * place. The directory is created if it is missing.
     */
    public final void copyFile(File sourceFile, File destinationDir) throws IOException {
        if (!sourceFile.exists()) {
            throw new IOException("Source file does not exist.");
        }

        if (!destinationDir.exists()) {
            if (!destinationDir.mkdirs()) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        // An existing file with the same name in the destination is overwritten.
        File destinationFile = new File(destinationDir, sourceFile.getName());

        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
            // Copies in 1 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            Log.d("", "File moved successfully.");
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown so the caller decides whether the failure stops the
            // export.
            throw e;
        }
    }

    /**
     * Mirrors the directory tree of sourceFolder under destinationFolder and copies each file
     * through copyFile.
     */
    public final void copyFolder(File sourceFolder, File destinationFolder) throws IOException {
        // shareBackupZip catches this and still shares the zip without pictures.
        if (!sourceFolder.exists() || !sourceFolder.isDirectory()) {
            throw new IOException("Source folder does not exist or is not a directory.");
        }

        if (!destinationFolder.exists()) {
            if (!destinationFolder.mkdirs()) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        File[] files = sourceFolder.listFiles();
        // An unreadable folder returns here with its destination already created but empty.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                File newDestinationFolder = new File(destinationFolder, file.getName());
                // Subfolders are rebuilt under the same name before their files are copied.
                copyFolder(file, newDestinationFolder);
            } else {
                copyFile(file, destinationFolder);
            }
        }
        Log.d("", "Folder moved successfully.");
    }


    /**
     * shareBackupZip only starts the worker thread, so copy and zip failures are handled inside
     * it; this wrapper only turns an exception raised before the thread starts into a
     * RuntimeException.
     */
    public final void backupAndUpload() {
        try {
            // 파일 내보내기 연결 프로그램으로 구글 드라이브를 선택해주세요. (이메일 선택X)
            shareBackupZip();
            Log.d("", "google drive zip upload!!");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Only which values 1 and 2 do anything; any other value is ignored.
     */
    public DialogInterface.OnClickListener promptDialogListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which==1) {
                        // Stores today's date as an ISO string such as yyyy-MM-dd under
                        // "admobAdDate" before the ad is shown.
                        prefs.edit().putString("admobAdDate", LocalDate.now().toString()).apply();

                        // Show the ad if it's ready.
                        if (rewardedAd != null) {
                            // BackupRewardRetryListener receives this activity so it can act after
                            // the ad.
                            rewardedAd.show(BackupFileActivity.this, new BackupRewardRetryListener(BackupFileActivity.this));
                        } else {
                            Log.d("", "리워드광고 준비 안됨");
                            backupAndUpload();
                        }
                    }
                    else if (which==2) {
                        Intent i = new Intent(getBaseContext(), PlusActivity.class);
                        // Opening PlusActivity through resultLauncher means a RESULT_OK return
                        // recreates this screen.
                        resultLauncher.launch(i, null);
                    }
                }

            };
    /**
     * Any button opens PlusActivity and passes skinIdx along, which promptDialogListener's path
     * does not do.
     */
    public DialogInterface.OnClickListener plusDialogListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(getBaseContext(), PlusActivity.class);
                    i.putExtra("skinIdx", skinIdx);
                    resultLauncher.launch(i, null);
                }
            };
}
