/*
 * Runs a backup settings screen: the user signs in with a Google account, backs up the diary
 * database and the pics folder to that account's Drive app-data space, and turns backup
 * notifications on or off. onCreate reads purchase flags, skin and dark mode from
 * SharedPreferences, asks for a rewarded interstitial ad only when no purchase flag is set, hands
 * buttons to listener objects built with this activity, and shows the signed-in email and last
 * backup date. A backup goes startBackup, then initDriveService, then zipAndUpload. zipAndUpload
 * copies and zips on a worker thread, uploads through DriveService's executor, and finishes on the
 * main thread by recording backUpDate or calling backupFailed. BackupTask compresses cached
 * pictures folder by folder and starts a backup when the last folder is done.
 */
package kr.co.brivitia.bokgi.settings;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.support.AppUtils;

import app.ui.DateFormats;
import app.ui.ImageCompressor;
import app.ui.LocaleUtils;

import app.db.RecordDbHelper;

import app.stats.DialogClickListener;
import app.stats.MultiClickListener;
import app.stats.ScreenClickListener;

import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;

import app.settings.BackupAdLoadCallback;
import app.settings.BackupNotiSwitchListener;
import app.settings.BackupRewardListener;
import app.settings.BackupZip;
import app.settings.DriveFileCreateTask;
import app.settings.DriveService;
import app.ui.Prefs;

import cache.ActivityResultHandler;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.brivitia.bokgi.R;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class BackupActivity extends AppCompatActivity {

    public Activity activity;
    public Context context;
    public SharedPreferences prefs;
    public TextView lastBackupDesc;
    public Button accountBtn, logoutBtn;
    public RecordDbHelper diaryDb;
    public AppCompatButton backupBtn;
    public GoogleSignInAccount account;
    public GoogleSignInClient signInClient;
    /**
     * Taken from the "CallType" intent extra in onCreate; 0 when the extra is absent.
     */
    public int callType = 0;
    /**
     * Skin number from the "skinIdx" extra; AppUtils.getColorId joins it with prefixes such as
     * "bg_" or "title_top_" to pick the light-mode colors.
     */
    public int skinIdx = 0;
    public static final int DEFAULT_FLAG;
    public ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Boxed flag that keeps BackupTask's loop going; onPreExecute sets it to true before
     * doInBackground reads it.
     */
    public Boolean isRunning;
    public ProgressBar progressBar;
    /**
     * Progress through folderNames: currentIndex is the next folder BackupTask handles and
     * totalCount is where it stops; currentIndex goes back to 0 after a finished run.
     */
    public int totalCount = 0, currentIndex = 0;
    /**
     * Names of cache subfolders that BackupTask reads by index, from currentIndex up to totalCount
     * - 1.
     */
    public ArrayList<String> folderNames;
    public TextView backupMsg;
    public ImageView loadingView;
    public DriveService driveHelper;
    /**
     * Loaded once in onCreate from the "pur..." preference keys; if any one is true, no ad is
     * requested.
     */
    public boolean isTestPurchased, isLifetimePurchased, isYearPurchased, isSaleYearPurchased, isMonthPurchased, is3MonthPurchased, isHalfPurchased;
    public RewardedInterstitialAd interstitialAd;
    public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Gets custom codes 1 and 2 from whoever shows the reward dialog. DialogInterface's own
     * BUTTON_ constants are negative, so they never match these branches. Any other value does
     * nothing.
     */
    public DialogInterface.OnClickListener rewardDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 1) {
                // Today's date goes into admobAdDate in ISO form (for example 2024-05-01, from
                // LocalDate.toString) before the ad is shown, so it is recorded even if the ad
                // never finishes.
                prefs.edit().putString("admobAdDate", LocalDate.now().toString()).apply();
                if (interstitialAd != null) {
                    interstitialAd.show(BackupActivity.this, new BackupRewardListener(BackupActivity.this));
                } else {
                    Log.d("", "\ub9ac\uc6cc\ub4dc\uad11\uace0 \uc900\ube44 \uc548\ub428");
                    // With no ad loaded, the backup starts at once rather than leaving the user
                    // waiting.
                    startBackup();
                }
            } else if (which == 2) {
                Intent intent = new Intent(getBaseContext(), PlusActivity.class);
                // Launched through signInLauncher, so PlusActivity's result goes to the same
                // ActivityResultHandler (code 5) as a sign-in result.
                signInLauncher.launch(intent);
            }
        }
    };

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        // Every preference read and write on this screen goes to the default shared preferences.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.diaryDb = new RecordDbHelper(this.context);

        Intent intent = getIntent();
        // Both extras default to 0 when the caller leaves them out.
        skinIdx = intent.getIntExtra("skinIdx", 0);
        callType = intent.getIntExtra("CallType", 0);

        isTestPurchased = prefs.getBoolean("purTest", false);
        isLifetimePurchased = prefs.getBoolean("purLifetime", false);
        isYearPurchased = prefs.getBoolean("purYear", false);
        isSaleYearPurchased = prefs.getBoolean("purSaleYear", false);
        isMonthPurchased = prefs.getBoolean("purMonth", false);
        is3MonthPurchased = prefs.getBoolean("pur3Month", false);
        isHalfPurchased = prefs.getBoolean("purHalf", false);

        // Initialization is asynchronous; the ad request waits for the callback below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization is complete.
                if (!isLifetimePurchased && !isYearPurchased && !isMonthPurchased && !isHalfPurchased && !is3MonthPurchased && !isSaleYearPurchased && !isTestPurchased) {
                    // Reached only when all seven purchase flags are false.
                    Log.d("", "Request Ad!!!");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load result goes to BackupAdLoadCallback. Until interstitialAd is set,
                    // the reward dialog skips the ad and backs up directly.
                    RewardedInterstitialAd.load(BackupActivity.this, adUnitId, adRequest, new BackupAdLoadCallback(BackupActivity.this));
                }
            }
        });

        // One launcher, registered here in onCreate as registerForActivityResult requires, serves
        // sign-in, PlusActivity and any other launches on this screen.
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();

        // Create an ActivityResultLauncher using the contract and the result callback
        signInLauncher = registerForActivityResult(resultContract, new ActivityResultHandler(this, 5));

        //switch 테마
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}};

        // Each colors array follows the order of states: the unchecked color first, then the
        // checked one. colors1 and colors2 tint the switch in light mode, colors4 and colors5 in
        // dark mode.
        int[] colors1 =
                new int[]{
                        ContextCompat.getColor(this, R.color.textLight),
                        AppUtils.getColorId(this, skinIdx, "title_top_")};
        int[] colors2 =
                new int[]{
                        ContextCompat.getColor(this, R.color.line),
                        AppUtils.getColorId(this, skinIdx, "title_sub_")};
        int[] colors4 =
                new int[]{
                        ContextCompat.getColor(this, R.color.textLight),
                        ContextCompat.getColor(this, R.color.title_top_0)};
        int[] colors5 =
                new int[]{
                        ContextCompat.getColor(this, R.color.line),
                        ContextCompat.getColor(this, R.color.dark_title_top)};

        // Must come before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_backup);

        //loading img
        loadingView = findViewById(R.id.loadingImg);
        // The spinner is looked up by name in res/raw; Glide animates it in loadingView.
        Glide.with(this)
                .load( getResources().getIdentifier("spinner", "raw", getPackageName()) )
                .into(loadingView);

        backupMsg = findViewById(R.id.backup_msg);
        LocaleUtils.setLocalizedText(prefs,"lang", "",  activity, R.string.backup_ing,backupMsg);
        // The loading image and message stay hidden until zipAndUpload shows them.
        loadingView.setVisibility(View.GONE);
        backupMsg.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);

        ConstraintLayout bg_box = findViewById(R.id.bg_box);

        TextView title = findViewById(R.id.title_name);

        ConstraintLayout profileBox = findViewById(R.id.profile_box);
        TextView accountTitle = findViewById(R.id.account_title);
        accountBtn = findViewById(R.id.account_btn);
        // The numbers passed to these listener classes choose the action each one runs for this
        // screen.
        accountBtn.setOnClickListener(new MultiClickListener(BackupActivity.this, 8));
        logoutBtn = findViewById(R.id.logout_btn);
        logoutBtn.setOnClickListener(new ScreenClickListener(BackupActivity.this, 5));

        ConstraintLayout noti_box = findViewById(R.id.noti_box);
        TextView noti_title = findViewById(R.id.backup_noti_title);

        SwitchCompat noti_view = findViewById(R.id.noti_switch);
        noti_view.setOnCheckedChangeListener(new BackupNotiSwitchListener(BackupActivity.this));
        // The listener is attached before setChecked. If the switch was unchecked, turning it on
        // here also reaches BackupNotiSwitchListener. The switch is on unless offBackupNoti is
        // true.
        if (!prefs.getBoolean("offBackupNoti", false)) {
            noti_view.setChecked(true);
        }

        ConstraintLayout restore_box = findViewById(R.id.restore_box);
        TextView restore_title = findViewById(R.id.restore_title);
        Button restore_btn = findViewById(R.id.restore_btn);
        restore_btn.setOnClickListener(new ActionClickListener(BackupActivity.this, 8));
        lastBackupDesc = findViewById(R.id.backup_last_desc);
        backupBtn = findViewById(R.id.backup_btn);
        backupBtn.setOnClickListener(new DialogClickListener(BackupActivity.this, 5));


        ImageButton fontCloseBtn = findViewById(R.id.font_close_btn);
        fontCloseBtn.setOnClickListener(new MenuClickListener(this, 6));

        //테마 색 적용
        if (prefs.getBoolean("darkMode", false)) {
            // Dark mode uses fixed dark colors and dark card drawables and ignores skinIdx. The
            // else branch takes every color from the skin.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
            bg_box.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            title.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            profileBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal","drawable",getPackageName()));
            noti_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal","drawable",getPackageName()));
            restore_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal","drawable",getPackageName()));
            accountTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            accountBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            logoutBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            noti_title.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // Thumb and track get separate state lists so the checked and unchecked looks differ.
            DrawableCompat.setTintList(noti_view.getThumbDrawable(), new ColorStateList(states, colors4));
            DrawableCompat.setTintList(noti_view.getTrackDrawable(), new ColorStateList(states, colors5));
            restore_title.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            restore_btn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            lastBackupDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            fontCloseBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
        }
        else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            bg_box.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            title.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            profileBox.setBackgroundResource(getResources().getIdentifier("card_view_normal","drawable",getPackageName()));
            noti_box.setBackgroundResource(getResources().getIdentifier("card_view_normal","drawable",getPackageName()));
            restore_box.setBackgroundResource(getResources().getIdentifier("card_view_normal","drawable",getPackageName()));
            accountTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            accountBtn.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            logoutBtn.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            noti_title.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            DrawableCompat.setTintList(noti_view.getThumbDrawable(), new ColorStateList(states, colors1));
            DrawableCompat.setTintList(noti_view.getTrackDrawable(), new ColorStateList(states, colors2));
            restore_title.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            restore_btn.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            lastBackupDesc.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            fontCloseBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }

        //language setting
        title.setText(LocaleUtils.getLocalizedString(this, R.string.set_data_backup_title, prefs.getString("lang", "")));
        accountTitle.setText(LocaleUtils.getLocalizedString(this, R.string.set_account_text, prefs.getString("lang", "")));
        accountBtn.setText(LocaleUtils.getLocalizedString(this, R.string.set_account_btn, prefs.getString("lang", "")));
        logoutBtn.setText(LocaleUtils.getLocalizedString(this, R.string.set_account_logout, prefs.getString("lang", "")));
        noti_title.setText(LocaleUtils.getLocalizedString(this, R.string.set_backup_noti, prefs.getString("lang", "")));
        restore_title.setText(LocaleUtils.getLocalizedString(this, R.string.set_restore_title, prefs.getString("lang", "")));
        restore_btn.setText(LocaleUtils.getLocalizedString(this, R.string.restore_view, prefs.getString("lang", "")));
        backupBtn.setText(LocaleUtils.getLocalizedString(this, R.string.set_backup_google, prefs.getString("lang", "")));

        // GoogleSignInAccount 객체를 받아서 사용자의 정보를 쉽게 받아올 수 있게 해주는 객체입니다.
        // 이 이후로 GoogleSignInAccount 객체를 사용할 것이기 때문에 임시로 전역변수화 했습니다.
        account = GoogleSignIn.getLastSignedInAccount(this);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        // This scope string also appears in startSignIn and in the Drive credential. All three
        // must match so the account is granted the scope the Drive client asks for.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        // Build a GoogleSignInClient with these options.
        signInClient = GoogleSignIn.getClient(this, signInOptions);

        // Without a signed-in account there is nothing to back up to, so logout and backup are
        // hidden. accountBtn stays visible so the user can sign in.
        if (account == null) {
            logoutBtn.setVisibility(View.GONE);
            backupBtn.setVisibility(View.GONE);
            LocaleUtils.setLocalizedText(prefs,"lang", "",  activity, R.string.before_login,lastBackupDesc);
        } else {
            logoutBtn.setVisibility(View.VISIBLE);
            // The email replaces the account button label that was set just above, so this must
            // run after the language setting.
            String acctName = account.getEmail();
            accountBtn.setText(acctName);
            String lastDate = "";

            // backUpDate is read with a default of "", so an unset date takes the "no backup yet"
            // wording.
            if (prefs.getString("backUpDate", "").equals("")) {
                lastDate += LocaleUtils.getLocalizedString(this, R.string.set_last_backup, prefs.getString("lang", "")) + " ";
                lastDate += LocaleUtils.getLocalizedString(this, R.string.set_last_backup_no, prefs.getString("lang", ""));
            } else {
                lastDate += LocaleUtils.getLocalizedString(this, R.string.set_last_backup, prefs.getString("lang", "")) + " ";
                lastDate += prefs.getString("backUpDate", "");
            }
            lastBackupDesc.setText(lastDate);

        }
    }

    /**
     * Builds the sign-in client again with the same scope as onCreate and launches its intent. The
     * result goes to ActivityResultHandler with code 5, like every launch from this screen.
     */
    public final void startSignIn() {

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        // This builds the same options as onCreate, so keep the two builds in step.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        // Build a GoogleSignInClient with these options.
        signInClient = GoogleSignIn.getClient(this.context, options);

        Intent signInIntent = signInClient.getSignInIntent();
        // The extra rides on the sign-in intent itself, marking it with CallType 20.
        signInIntent.putExtra("CallType", 20);
        signInLauncher.launch(signInIntent);

    }

    /**
     * Builds the Drive client only once per activity; later calls keep the existing driveHelper.
     * The account field must already hold the signed-in account, because its Account is read here.
     */
    public final void initDriveService() {
        if (driveHelper == null) {
            // Use the authenticated account to sign in to the Drive service.
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(
                            this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
            Account googleAccount = account.getAccount();
            // The credential asks for the same single app-data scope that sign-in requested, so
            // the token it gets covers Drive's app-data folder.
            credential.setSelectedAccount(googleAccount);
            // The Drive API client.
            Drive.Builder driveBuilder =
                    new Drive.Builder(
                            new NetHttpTransport.Builder().build(),
                            new GsonFactory(),
                            credential);
            driveBuilder.setApplicationName("Bokgi Lucky Diary");
            // Drive's address, unless the "bokgi.drive.rootUrl" setting points elsewhere (README: Drive replacement).
            driveBuilder.setRootUrl(System.getProperty("bokgi.drive.rootUrl", Drive.DEFAULT_ROOT_URL));
            // build() yields the Drive API client that DriveService wraps; DriveFileCreateTask
            // later uses it through driveHelper.
            Drive googleDriveService = driveBuilder.build();

            // DriveService also provides the executor that zipAndUpload uses to run the upload.
            driveHelper = new DriveService(googleDriveService);
            Log.d("", "mDriveServiceHelper======>" + driveHelper);
        }
    }

    /**
     * Does nothing when driveHelper is null, so initDriveService must have run first, as
     * startBackup does.
     */
    public final void zipAndUpload() {
        if (driveHelper != null) {
            loadingView.setVisibility(View.VISIBLE);
            backupMsg.setVisibility(View.VISIBLE);

            // The diary count becomes part of the backup name.
            int diaryCount = diaryDb.countDiaries();

            // The name is a file timestamp, an underscore and the diary count. With 42 diaries it
            // ends in "_42". Later lastIndexOf("_") strips only that last part, so underscores
            // inside the timestamp do no harm.
            String strDate = DateFormats.fileTimestampFormat.format(LocalDateTime.now())
                    + "_" + diaryCount;
            Log.d("", "diaryCnt======>" + diaryCount);
            // The live database file, opened through the app's database directory.
            File file = getDatabasePath("bokgi.sqlite");
            File picsFile = new File(this.getFilesDir(), "pics");
            // A folder, not a file: copyFile puts the database inside it, giving
            // cache/<name>/bokgi.sqlite.
            File tempFile = new File(this.getCacheDir(), strDate);
            // Pictures go next to the database under cache/<name>/pics, so one zip of cache/<name>
            // holds both.
            File tempPicsFile = new File(this.getCacheDir(), strDate+"/pics");
            // Copying, zipping and the upload run off the main thread, which shows the loading
            // views meanwhile.
            new Thread(() -> {
                try {
                    copyFile(file, tempFile);
                } catch (IOException e) {
                    // Without the database there is nothing to back up: the backup stops and says
                    // so.
                    e.printStackTrace();
                    // backupFailed touches views, so it is posted to the main thread. The return
                    // keeps the zip and upload from running on a partial folder.
                    runOnUiThread(() -> backupFailed(strDate));
                    return;
                }
                try {
                    // A missing pics folder is only logged, and the backup goes ahead without
                    // pictures.
                    copyFolder(picsFile, tempPicsFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The same folder as tempFile; it now holds the database and any copied pictures.
                File source = new File(this.getCacheDir(), strDate); // 압축할 폴더 경로

                File target = new File(this.getCacheDir(), strDate+".zip"); // ZIP 파일 경로

                try {
                    // The zip sits beside the folder as cache/<name>.zip, so it is not inside the
                    // folder it compresses.
                    BackupZip.zip(source, target);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed zip cleans up the folder and any partial zip through backupFailed
                    // and skips the upload.
                    runOnUiThread(() -> backupFailed(strDate));
                    return;
                }
                Log.d("", "making zip file!!!!");
                // The upload runs on driveHelper's executor. The DriveFileCreateTask result
                // reaches the success listener as name, and both listeners run on the main thread.
                Task createTask = Tasks.call(driveHelper.executor, new DriveFileCreateTask(driveHelper, strDate, target));
                createTask
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, name -> {
                            Log.d("", "create????===>" + name);
                            // Dropping the "_<count>" suffix leaves the timestamp, which is parsed
                            // back with the format that made it.
                            String date12 = strDate.substring(0, strDate.lastIndexOf("_"));
                            // The stored backUpDate is the same moment in the 12-hour display
                            // format, not the raw file timestamp.
                            String format12 = DateFormats.dateTime12hFormat.format(DateFormats.fileTimestampFormat.parse(date12));
                            prefs.edit().putString("backUpDate", format12).apply();

                            String lastDate = "";

                            lastDate += LocaleUtils.getLocalizedString(activity, R.string.set_last_backup, prefs.getString("lang", "")) + " ";
                            // Reads back the value just written. apply() updates the in-memory
                            // preferences at once, so the new date is already there.
                            lastDate += prefs.getString("backUpDate", "");

                            lastBackupDesc.setText(lastDate);
                            loadingView.setVisibility(View.GONE);
                            backupMsg.setVisibility(View.GONE);
                            Toast.makeText(context, LocaleUtils.getLocalizedString(activity, R.string.file_upload, prefs.getString("lang", "")), Toast.LENGTH_LONG).show();

                            // Built from this upload's own strDate, captured when the thread
                            // started.
                            String zipFileName = getCacheDir() + "/" + strDate + ".zip"; // 삭제하려는 zip 파일의 이름

                            // zip 파일 삭제
                            File zipFile = new File(zipFileName);

                            // The zip goes first and then the folder, both this backup's own
                            // (strDate), so a second backup started meanwhile keeps its files.
                            zipFile.delete();

                            // This backup's temporary folder, holding the database copy and the
                            // pics copy.
                            File folderToDelete = new File(getCacheDir() + "/" + strDate); // 삭제하려는 폴더 경로
                            // 폴더 안의 모든 파일과 폴더 삭제
                            if (folderToDelete.exists()) {
                                deleteRecursively(folderToDelete);
                            }
                            Log.d("", "temp file delete completely!!");
                        })
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> backupFailed(strDate));
            }).start();
        }
    }

    /**
     * Hides the loading views, removes the backup's zip and folder from the cache and says that
     * the backup failed; backUpDate is left as it was.
     */
    public final void backupFailed(String name) {
        // Runs on the main thread because it hides views and shows a Toast. Both deletes work on
        // names under the cache directory built from the given backup name.
        loadingView.setVisibility(View.GONE);
        backupMsg.setVisibility(View.GONE);
        new File(getCacheDir(), name + ".zip").delete();
        deleteRecursively(new File(getCacheDir(), name));
        Toast.makeText(context, LocaleUtils.getLocalizedString(activity, R.string.backup_fail, prefs.getString("lang", "")), Toast.LENGTH_LONG).show();
    }

    // 재귀적으로 폴더 안의 모든 파일과 폴더 삭제
    public final void deleteRecursively(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory())
                    deleteRecursively(child);
                else
                    child.delete();
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * destinationFile is a directory. It is created when missing, and the copy is written into it
     * under the source's name. An existing file with that name is overwritten, because
     * FileOutputStream truncates it.
     */
    public final void copyFile(File sourceFile, File destinationFile) throws IOException {
        if (!sourceFile.exists()) {
            throw new IOException("Source file does not exist.");
        }

        // Check if the destination directory exists, and create it if it doesn't.
        if (!destinationFile.exists()) {
            // mkdirs returns false when it cannot create the path; that aborts the copy before any
            // stream opens.
            boolean directoryCreated = destinationFile.mkdirs();
            if (!directoryCreated) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        // Create a new File with the destination file path and the name of the source file.
        File destination = new File(destinationFile, sourceFile.getName());

        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(destination)) {

            byte[] buffer = new byte[1024];
            int len;

            // read returns -1 at end of stream, which ends the loop. Each pass writes exactly the
            // bytes read, at most 1024.
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }

            Log.d("", "File moved successfully.");
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging, so callers such as zipAndUpload see the failure;
            // try-with-resources has already closed both streams.
            throw e;
        }
    }

    /**
     * Copies the tree recursively. Subfolders are recreated by name and files go through copyFile
     * into the matching destination folder. A missing source throws, and zipAndUpload catches that
     * and carries on without pictures.
     */
    public final void copyFolder(File sourceFolder, File destinationFolder) throws IOException {
        if (!sourceFolder.exists() || !sourceFolder.isDirectory()) {
            throw new IOException("Source folder does not exist or is not a directory.");
        }

        // 대상 폴더가 존재하지 않으면 생성합니다.
        if (!destinationFolder.exists()) {
            boolean directoryCreated = destinationFolder.mkdirs();
            if (!directoryCreated) {
                throw new IOException("Failed to create destination directory.");
            }
        }

        File[] files = sourceFolder.listFiles();

        // listFiles can return null on an I/O error even for an existing folder; the copy then
        // ends quietly with only the empty destination.
        if (files == null) {
            return; // 원본 폴더 목록을 읽을 수 없으면 종료합니다.
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // 하위 폴더를 대상 폴더로 복사합니다.
                File destinationSubFolder = new File(destinationFolder, file.getName());
                // Recursing keeps the same relative layout, so pics/a/b.jpg becomes
                // <name>/pics/a/b.jpg.
                copyFolder(file, destinationSubFolder);
            } else {
                // 파일을 대상 폴더로 복사합니다.
                copyFile(file, destinationFolder);
            }
        }

        Log.d("", "Folder moved successfully.");
    }

    /**
     * Each pass of the loop handles one cache folder, folderNames[currentIndex]. Every image in it
     * is compressed into the folder of the same name under the files directory, and progress goes
     * to the bar and to lastBackupDesc.
     */
    public class BackupTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Starts the bar at currentIndex, so a run that begins partway shows the folders
            // already done.
            progressBar.setProgress(currentIndex);
            isRunning = true;
            Log.d("", "onPreExecute: ");
        }

        @Override
        public Integer doInBackground(Integer... integers) {
            Log.d("", "doInBackground: ");
            LocalDate.now();
            // Ends by return once currentIndex reaches totalCount, or with -1 if isRunning becomes
            // false.
            while (isRunning) {
                int i = currentIndex;
                // The folder is read from the cache directory by name; the compressed copies go
                // under getFilesDir() with the same folder name.
                File folder = new File(getCacheDir().getPath() + "/" + folderNames.get(i));
                File[] files = folder.listFiles();
                for (File file : files) {
                    Log.d("", "@@file===>" + file.getName() + " / " + folderNames.get(i));
                    String originalImageFilePath = getCacheDir() + "/" + folderNames.get(i) + "/" + file.getName();
                    String dstPathName = getFilesDir() + "";
                    String newDstPath = "/" + folderNames.get(i);
                    ImageCompressor.compressAndSave(dstPathName, newDstPath, file.getName(), originalImageFilePath, 1000, 1000, 40);
                }


                StringBuilder progress = new StringBuilder();
                LocaleUtils.appendLocalizedText(prefs, "lang", "", activity, R.string.progress_ing, progress, " ");
                progress.append( currentIndex + 1 ).append( "/").append( totalCount);
                String progressIng = progress.toString();
                // doInBackground runs off the main thread, so the text change is posted to the
                // view.
                lastBackupDesc.post(() -> lastBackupDesc.setText(progressIng));

                // Counts the folder as done before the check. With totalCount 3, the third pass
                // makes currentIndex 3 and returns 1.
                currentIndex = currentIndex + 1;
                publishProgress(currentIndex);
                if (currentIndex >= totalCount) {
                    return 1;
                }
            }

            return -1;

        }

        @Override
        public void onProgressUpdate(Integer... values) {
            Log.d("", "onProgressUpdate: ");
            super.onProgressUpdate(values);
            // values[0] is currentIndex after the increment, so the bar reaches totalCount at the
            // end.
            progressBar.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Integer result) {
            Log.d("", "onPostExecute: ");
            super.onPostExecute(result);
            // Only a full run (result 1) marks the migration done. A -1 result leaves the bar as
            // it is and does not start a backup.
            if (result == 1) {
                Toast.makeText(context, LocaleUtils.getLocalizedString(activity, R.string.pic_mig_complete, prefs.getString("lang", "")), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                // picMig set to true records that the picture migration has finished.
                Prefs.putBoolean(prefs, "picMig", true);
                currentIndex = 0;

                String lastDate = "";

                if (prefs.getString("backUpDate", "").equals("")) {
                    lastDate += LocaleUtils.getLocalizedString(activity, R.string.set_last_backup, prefs.getString("lang", "")) + " ";
                    lastDate += LocaleUtils.getLocalizedString(activity, R.string.set_last_backup_no, prefs.getString("lang", ""));
                } else {
                    lastDate += LocaleUtils.getLocalizedString(activity, R.string.set_last_backup, prefs.getString("lang", "")) + " ";
                    lastDate += prefs.getString("backUpDate", "");
                }
                lastBackupDesc.setText(lastDate);
                // A backup follows the migration straight away, so the uploaded zip already holds
                // the compressed pictures.
                startBackup();
            }


        }

    }

    /**
     * Entry point for a backup after an ad, a migration or a direct request. It builds the Drive
     * client if needed, then zips and uploads; with no client, nothing happens.
     */
    public final void startBackup() {
        initDriveService();
        if (driveHelper != null) {
            try {
                zipAndUpload();
                Log.d("", "google drive zip upload!!");
            } catch (Exception e) {
                // Any exception thrown while zipAndUpload sets up is rethrown unchecked. Failures
                // on its worker thread go to backupFailed instead.
                throw new RuntimeException(e);
            }
        }
    }

}
