/*
 * Restores the diary from a backup kept in the app's Drive app-data folder. onCreate themes the
 * screen, builds a Drive client for the last signed-in Google account and starts listing backups
 * in the background; RestoreCallback receives that listing on the main thread. confirmRestore asks
 * before restoring a chosen backup, downloadAndRestore fetches its zip into the cache, and
 * restoreData swaps the pictures folder and database for the backup's and restarts the app. The
 * spinner and progress message fields are shared by these steps, shown when a download starts and
 * hidden again on any failure.
 */
package kr.co.brivitia.bokgi.settings;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import app.db.RecordDbHelper;
import app.stats.DialogClickListener;
import app.listeners.ActionClickListener;
import app.contract.FrameParser;
import app.settings.BackupZip;
import app.ui.LocaleUtils;
import app.settings.RestoreAdapter;
import app.settings.RestoreCallback;
import app.settings.DriveService;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;

import kr.co.brivitia.bokgi.R;

public class RestoreActivity extends AppCompatActivity {
    public int callType = 0;
    public static final int ZERO_VALUE = 0;
    public Context context;
    public Activity activity;
    public ArrayList<Object> items;
    public RestoreAdapter adapter;
    public GoogleSignInAccount googleAccount;
    public DriveService driveService;
    public CancellationTokenSource tokenSource;
    public ImageView loadingImg;
    public TextView restoreMsgView;
    public String statusText = "";

    public RecordDbHelper dbHelper;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        this.dbHelper = new RecordDbHelper(context);

        Intent intent = getIntent();
        // Skin index 0 is used when the caller passes none; it drives both the adapter's look and
        // the light-mode colors below.
        int skinIdx = intent.getIntExtra("skinIdx", ZERO_VALUE);
        callType = intent.getIntExtra("CallType", 0);

        setContentView(R.layout.activity_restore);

        ConstraintLayout bg_box = findViewById(R.id.bg_box);
        TextView title_name = findViewById(R.id.title_name);

        ImageButton close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new DialogClickListener(this, 7));
        TextView restore_desc = findViewById(R.id.restore_desc);
        LinearLayout restore_box = findViewById(R.id.restore_box);
        RecyclerView list = findViewById(R.id.recyclerview);
        // The Drive backups show here once RestoreCallback (or the refresh) has filled items.
        items = new ArrayList<>();
        adapter = new RestoreAdapter(this, skinIdx);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        loadingImg = findViewById(R.id.loadingImg);
        // The raw "spinner" animation is loaded once and stays hidden until a download begins.
        Glide.with(this).load(getResources().getIdentifier("spinner", "raw", getPackageName())).into(loadingImg);
        loadingImg.setVisibility(View.GONE);
        restoreMsgView  = findViewById(R.id.restore_msg);
        LocaleUtils.setLocalizedText(prefs, "lang", "", this.activity, R.string.restore_ing, restoreMsgView );
        restoreMsgView .setVisibility(View.GONE);

        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        this.googleAccount = signedInAccount;

        // The drive.appdata scope limits the client to the app's own hidden folder on Drive, which
        // is where the backups are listed from.
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(scope)
                .build();

        GoogleSignIn.getClient(this, googleSignInOptions);

        if (driveService == null) {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));

            // The credential is bound to the account from getLastSignedInAccount, so a Google
            // sign-in must already have happened before this screen opens.
            Account account2 = this.googleAccount.getAccount();
            credential.setSelectedAccount(account2);

            Drive.Builder driveBuilder = new Drive.Builder(new NetHttpTransport.Builder().build(), new GsonFactory(), credential);
            driveBuilder.setApplicationName("Bokgi Lucky Diary");
            // Drive's address, unless the "bokgi.drive.rootUrl" setting points elsewhere (README: Drive replacement).
            driveBuilder.setRootUrl(System.getProperty("bokgi.drive.rootUrl", Drive.DEFAULT_ROOT_URL));
            Drive drive = driveBuilder.build();
            this.driveService = new DriveService(drive);

            // The token source is kept in a field so the listing's cancellation token stays
            // reachable after onCreate returns.
            this.tokenSource = new CancellationTokenSource();
            Task<FileList> execute = this.driveService.enqueue(this.tokenSource.getToken());
            // The callback fills items with the listed backups, which the list then shows.
            RestoreCallback restoreCallback = new RestoreCallback(this, list, skinIdx);
            Task<FileList> task = execute;
            Objects.requireNonNull(task);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // Both listeners run on the main thread, so the callback can touch the list and views
            // directly.
            task.addOnSuccessListener(executor, restoreCallback);
            task.addOnFailureListener(executor, FrameParser.consumeDiscard);
        }

        TextView log_title = findViewById(R.id.log_title);

        Button refresh_btn = findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(new ActionClickListener(this, 10));

        int colorCodeT1;
        // Dark mode uses fixed dark colors; otherwise colors come from the chosen skin through
        // AppUtils, keyed by a prefix such as "bg_" or "title_top_".
        boolean darkMode = this.prefs.getBoolean("darkMode", false);
        if (darkMode) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
            bg_box.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            title_name.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

            close_btn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));

            restore_desc.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            restore_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getPackageName()));

            colorCodeT1 = ContextCompat.getColor(this, R.color.dark_title_top);
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            bg_box.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            title_name.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));

            close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));

            restore_desc.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            restore_box.setBackgroundResource(getResources().getIdentifier("card_view_normal", "drawable", getPackageName()));

            colorCodeT1 = AppUtils.getColorId(this, skinIdx, "textDark_");
        }

        // colorCodeT1 is set in both branches, so the log title follows the same theme as the
        // description text.
        log_title.setTextColor(colorCodeT1);

        // Each label is localized using the "lang" preference, with an empty string when none is
        // stored.
        restore_desc.setText(LocaleUtils.getLocalizedString(this, R.string.set_restore_desc, this.prefs.getString("lang", "")));
        log_title.setText(LocaleUtils.getLocalizedString(this, R.string.back_list, this.prefs.getString("lang", "")));
        refresh_btn.setText(LocaleUtils.getLocalizedString(this, R.string.list_refresh, this.prefs.getString("lang", "")));

    }

    /**
     * Asks, as the file import does, before restoring the chosen backup; its name ends in the diary
     * count ("<timestamp>_<count>").
     */
    public final void confirmRestore(com.google.api.services.drive.model.File backup) {
        // The count is whatever follows the last underscore: for "abc_12", lastIndexOf gives 3 and
        // substring(4) gives "12". A name with no underscore gives -1 + 1 = 0, so the whole name
        // is shown.
        String name = backup.getName();
        String message = "\ud83c\udf3c" + LocaleUtils.getLocalizedString(this, R.string.file_diary_cnt, prefs.getString("lang", "")) + " "
                + name.substring(name.lastIndexOf("_") + 1) + LocaleUtils.getLocalizedString(this, R.string.restore_file, prefs.getString("lang", ""));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.myAlertDialog)
                .setTitle(LocaleUtils.getLocalizedString(this, R.string.restore_file_title, prefs.getString("lang", "")))
                .setMessage(message)
                .setPositiveButton(LocaleUtils.getLocalizedString(this, R.string.set_restore_btn, prefs.getString("lang", "")), (d, which) -> downloadAndRestore(backup))
                .setNegativeButton(LocaleUtils.getLocalizedString(this, R.string.cancel, prefs.getString("lang", "")), null)
                .create();
        dialog.getWindow().setBackgroundDrawableResource(getResources().getIdentifier("dialog_box", "drawable", getPackageName()));
        dialog.show();
    }

    /** Downloads the backup's zip into the cache, then restores it. */
    public final void downloadAndRestore(com.google.api.services.drive.model.File backup) {
        // The spinner and message are shown before the asynchronous download, so they stay visible
        // until restoreData finishes or a failure listener hides them.
        loadingImg.setVisibility(View.VISIBLE);
        restoreMsgView.setVisibility(View.VISIBLE);
        statusText = backup.getName();
        // The target is the cache directory with ".zip" appended to the Drive name, for example
        // "abc_12" becomes cache/abc_12.zip, which restoreData later cuts back to the folder name.
        Task<File> download = driveService.download(backup.getId(), new File(getCacheDir(), backup.getName() + ".zip"));
        download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::restoreData);
        // On failure the error is only logged and the progress views are hidden; the user can try
        // again from the list.
        download.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            Log.d("", "Drive download failed: " + e);
            loadingImg.setVisibility(View.GONE);
            restoreMsgView.setVisibility(View.GONE);
        });
    }

    /**
     * Like the file import: unzips into cache/unzip, replaces files/pics and the database with the
     * backup's, removes the unzipped copy and the zip, and restarts the app. A zip that can't be
     * unzipped, or holds no database, changes nothing.
     */
    public final void restoreData(File zipFile) {
        // Everything after the last dot is removed, so cache/abc_12.zip gives "abc_12". Only the
        // added ".zip" goes, even when the Drive name itself contains dots.
        String folder = zipFile.getName().substring(0, zipFile.getName().lastIndexOf("."));
        File unzipDir = new File(getCacheDir(), "unzip");
        // The zip is expected to hold a top-level folder named after the backup, for example
        // cache/unzip/abc_12/bokgi.sqlite.
        File restoredDb = new File(unzipDir, folder + "/bokgi.sqlite");
        try {
            BackupZip.unzip(zipFile, unzipDir);
            // A missing database is turned into an IOException so it takes the same cleanup path
            // as a failed unzip, before any live data is touched.
            if (!restoredDb.exists()) throw new IOException("No bokgi.sqlite in " + zipFile);
        } catch (IOException e) {
            e.printStackTrace();
            // A partial unzip is cleared so a later attempt starts from an empty cache/unzip.
            deleteRecursively(unzipDir);
            loadingImg.setVisibility(View.GONE);
            restoreMsgView.setVisibility(View.GONE);
            return;
        }
        File pics = new File(getFilesDir(), "pics");
        // The current pictures folder is removed first so the rename moves the backup's folder
        // into a free path instead of onto an existing one.
        deleteRecursively(pics);
        new File(unzipDir, folder + "/pics").renameTo(pics);
        // The live database is removed before the restored one is moved into its path, for the
        // same reason as the pictures folder.
        getDatabasePath("bokgi.sqlite").delete();
        restoredDb.renameTo(getDatabasePath("bokgi.sqlite"));
        // After the moves, cache/unzip holds only what was not used, and it is removed together
        // with the downloaded zip.
        deleteRecursively(unzipDir);
        zipFile.delete();

        // A new task and a new process open the restored database and pictures.
        startActivity(Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent()));
        // The restart is requested before the process ends; in the other order nothing would be
        // left running to start it.
        System.exit(0);
    }

    /**
     * Children are deleted before their directory because File.delete cannot remove a directory
     * that still holds entries. listFiles returns null for a plain file or a missing path, so
     * those are deleted directly, or the call does nothing.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

}
