/*
 * Robolectric tests of backup and restore. The export zips the database and the pictures into a
 * .bokgi in the cache and shares it with ACTION_SEND through the file provider. The import takes a
 * file picked with ACTION_OPEN_DOCUMENT, and a .bokgi sent to MainActivity arrives as a content
 * uri; a Drive backup goes to a LocalDriveServer whose root URL is set as a system property. A
 * restore ends by restarting MainActivity and calling System.exit, which restoresThenExits traps
 * with a SecurityManager. Copying, zipping and uploading run off the main thread, so waitFor polls
 * while draining the main looper. setUp and tearDown clear process-wide state so the tests do not
 * affect one another.
 */
package kr.co.brivitia.bokgi.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.db.RecordDbHelper;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import localdrive.LocalDriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

/** Backup and restore: .bokgi export, import, a .bokgi shared from another app, and Google Drive. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Eight bytes that serve as the picked photo's content and as the content of .bokgi files
     * holding no archive.
     */
    private static final byte[] PHOTO = {1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Dates of the two diaries that makeDiaries saves: DAY1 with achieve 3 and a photo, DAY2 with
     * achieve 5.
     */
    private static final LocalDate DAY1 = LocalDate.of(2024, 3, 1);
    private static final LocalDate DAY2 = LocalDate.of(2024, 3, 2);

    /**
     * Picked files, other apps' files and the Drive server's folder live here, outside the app's
     * own directories, and are removed after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    private SharedPreferences prefs;
    /**
     * Set only by startDrive; tearDown stops it when it is set.
     */
    private LocalDriveServer drive;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Apps that earlier tests left in this process are cleared before initializing again.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The guide flags, the English language and installDate are stored before any activity is
        // built.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en")
                .putString("installDate", LocalDate.now().toString()).apply();
        // FileProvider keeps each authority's roots in a static cache, and every test has a new data dir
        try {
            // The private static field is reached by reflection.
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails setUp right away instead of letting a stale cache break later
            // tests.
            throw new AssertionError(e);
        }
        // the sign-in store is one instance per process: start signed out whatever an earlier test signed in
        Storage.getInstance(app).clear();
    }

    @After
    public void tearDown() {
        BillingClient.resetForTest();
        // The security manager is also removed here, and the Drive URL property is cleared so
        // later tests do not reach a stopped server.
        System.setSecurityManager(null);
        System.clearProperty(LocalDriveServer.ROOT_URL_PROPERTY);
        if (drive != null) {
            drive.stop();
        }
    }

    // settings -> file backup -> export, without Plus through the reward dialog (no ad: exports at once)
    @Test
    public void exportSharesABokgiOfTheDiariesAndPhotos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        idle();
        String photo = makeDiaries();
        // bottomNavigation is a static field, reached here through the instance.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_settings);
        idle();
        main.findViewById(R.id.backup_btn2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The file backup screen is opened with CallType 21.
        assertEquals(21, opened.getIntExtra("CallType", 0));
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, opened).setup().get();

        backup.findViewById(R.id.export_btn).performClick();
        // The first click confirms the export; without Plus the reward dialog comes next.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        DialogFragment reward = (DialogFragment) backup.getSupportFragmentManager().findFragmentByTag("AdDialog");
        reward.getDialog().findViewById(R.id.btn_ads).performClick();
        // the copying and zipping leave the screen free, and its loading views show meanwhile
        assertEquals(android.view.View.VISIBLE, backup.loadingImage.getVisibility());
        // Waits past any other started activity until the share intent arrives.
        Intent share = sharedFile(backup);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/zip", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("kr.co.brivitia.file_provider", stream.getAuthority());
        String name = stream.getLastPathSegment().replace(".bokgi", "");
        // The name is six two-digit-or-more date and time parts followed by "_an_2", for example
        // 2024-03-01-10-00-00_an_2.
        assertTrue(name, name.matches("\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}_an_2"));
        List<String> entries = new ArrayList<>();
        byte[] zippedPhoto = null;
        // The shared uri's last segment names the file in the cache directory.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(app.getCacheDir(), stream.getLastPathSegment())))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
                // Photo entries sit at <name>/pics followed by the stored path, which starts with
                // "/", for example <name>/pics/2024-03-01/x.jpg.
                if (entry.getName().equals(name + "/pics" + photo)) {
                    zippedPhoto = zip.readAllBytes();
                }
            }
        }
        assertTrue(entries.toString(), entries.contains(name + "/bokgi.sqlite"));
        assertArrayEquals(PHOTO, zippedPhoto);
        // picMig is set by the export even when there is nothing in the cache to move.
        assertTrue(prefs.getBoolean("picMig", false));
    }

    // file backup -> import -> the picked .bokgi replaces the diaries and photos, and the app restarts
    @Test
    public void importOfAPickedBokgiRestoresTheDiariesAndPhotos() throws Exception {
        openApp();
        String photo = makeDiaries();
        File backupFile = exportBokgi();
        // Moving the backup into a Download folder outside the app means that clearApp cannot
        // delete it, so the restore must come from the picked file.
        File picked = new File(temp.newFolder("Download"), backupFile.getName());
        Files.move(backupFile.toPath(), picked.toPath());
        clearApp();

        AlertDialog confirm = importPicked(picked);
        // The confirm dialog's message mentions the 2 that ends the file's name.
        assertTrue(shadowOf(confirm).getMessage().toString().contains(" 2"));

        restoresThenExits(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertRestored(photo);
    }

    // import: a backup made without photos (it has no pics folder) still restores the diaries
    @Test
    public void importOfABokgiWithoutPhotosRestoresTheDiaries() throws Exception {
        openApp();
        // A single diary without a photo, so the export has no pics folder.
        Robolectric.buildActivity(DiaryActivity.class, new Intent(app, DiaryActivity.class)
                .putExtra("date", DAY2).putExtra("selIdx", 5)).setup().get().findViewById(R.id.diary_save_btn).performClick();
        idle();
        File backupFile = exportBokgi();
        File picked = new File(temp.newFolder("Download"), backupFile.getName());
        Files.move(backupFile.toPath(), picked.toPath());
        clearApp();

        AlertDialog confirm = importPicked(picked);

        restoresThenExits(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertEquals(5, new RecordDbHelper(app).getDiary(DAY2.toString()).achieve);
    }

    // import: a .bokgi that is no archive restores nothing, and the diaries and photos stay
    @Test
    public void importOfABrokenBokgiKeepsTheDiariesAndPhotos() throws Exception {
        openApp();
        String photo = makeDiaries();
        // Buying Plus makes the import open the picker directly instead of the RestoreDialog.
        Purchases.bought("plus_lifetime");
        // The name fits the backup pattern and the bytes are not empty, so the name and size
        // checks pass and the restore itself meets the broken content.
        File broken = temp.newFile("2024-03-01-10-00-00_an_2.bokgi");
        Files.write(broken.toPath(), PHOTO);
        AlertDialog confirm = importPicked(broken);

        // a restart here would end the click early; the checks below then find what it removed
        restoresThenExits(() -> {
            // No exit comes from a failed restore, so throwing ExitCalled lets restoresThenExits
            // return instead of waiting out its rounds and reporting that the app did not restart.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            throw new ExitCalled();
        });

        // The two diaries and the photo's bytes are the ones makeDiaries wrote.
        assertEquals(2, new RecordDbHelper(app).countDiaries());
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(app.getFilesDir(), "pics" + photo).toPath()));
    }

    // a .bokgi shared to the app (SEND application/octet-stream) is copied to the cache and restored
    @Test
    public void sharedBokgiIsRestored() throws Exception {
        openApp();
        String photo = makeDiaries();
        File backup = exportBokgi();
        // The provider and the stream supplier both read this static field, so it must be set
        // before the share intent is built.
        SharedFiles.file = new File(temp.newFolder("other-app"), backup.getName());
        Files.move(backup.toPath(), SharedFiles.file.toPath());
        clearApp();

        // The size in the uri is the file's real length.
        Robolectric.buildActivity(MainActivity.class, shareIntent(SharedFiles.file.getName(),
                String.valueOf(SharedFiles.file.length()))).setup();
        // Building the activity with the share intent leaves the restore's confirm dialog as the
        // latest alert.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains(" 2"));

        restoresThenExits(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertRestored(photo);
    }

    // a shared file named like a backup but holding no archive leaves the diaries and photos as they are
    @Test
    public void sharedFileThatIsNoBackupKeepsTheDiariesAndPhotos() throws Exception {
        openApp();
        String photo = makeDiaries();
        // The name fits a backup's, but the content is the eight bytes, not an archive.
        SharedFiles.file = new File(temp.newFolder("other-app"), "2024-03-02-10-00-00_an_2.bokgi");
        Files.write(SharedFiles.file.toPath(), PHOTO);
        Robolectric.buildActivity(MainActivity.class, shareIntent(SharedFiles.file.getName(),
                String.valueOf(SharedFiles.file.length()))).setup();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();

        // a restart here would end the click early; the checks below then find what it removed
        restoresThenExits(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            throw new ExitCalled();
        });

        RecordDbHelper db = new RecordDbHelper(app);
        assertEquals(2, db.countDiaries());
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(app.getFilesDir(), "pics" + photo).toPath()));
    }

    // settings -> Google Drive backup: sign in, back up to the app-data folder, then restore from the list
    @Test
    public void driveBackupIsListedAndRestored() throws Exception {
        // The server runs and its URL is set before MainActivity is built.
        startDrive();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        String photo = makeDiaries();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_settings);
        idle();
        main.findViewById(R.id.backup_btn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), opened.getComponent().getClassName());
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, opened).setup().get();
        signIn(backup);
        // After sign-in the account button shows the local server's account address.
        assertEquals("user@localhost", backup.accountBtn.getText().toString());

        backup.backupBtn.performClick();
        idle();
        DialogFragment reward = (DialogFragment) backup.getSupportFragmentManager().findFragmentByTag("AdDialog");
        reward.getDialog().findViewById(R.id.btn_ads).performClick();
        // backUpDate is written only once the upload has finished, and the screen's last-backup
        // text ends with it.
        waitFor(() -> !prefs.getString("backUpDate", "").isEmpty());
        assertTrue(backup.lastBackupDesc.getText().toString().endsWith(prefs.getString("backUpDate", "")));

        clearApp();
        // The sign-in store is cleared as well, so the restore starts signed out, like a new
        // install.
        Storage.getInstance(app).clear();
        backup = Robolectric.buildActivity(BackupActivity.class, driveBackupIntent()).setup().get();
        signIn(backup);
        backup.findViewById(R.id.restore_btn).performClick();
        // The restore list is opened for a result with CallType 22.
        Intent list = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(22, list.getIntExtra("CallType", 0));
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, list).setup().get();
        RecyclerView backups = restore.findViewById(R.id.recyclerview);
        // The listing comes from the server off the main thread, so this polls until the one
        // backup is there.
        waitFor(() -> backups.getAdapter().getItemCount() == 1);
        // Two zero specs are UNSPECIFIED, so the list takes its content's size before the fixed
        // layout.
        backups.measure(0, 0);
        backups.layout(0, 0, 1000, 1000);
        TextView row = (TextView) backups.getChildAt(0);
        // Rows read like file names without "_an": six date and time parts, then "_2".
        assertTrue(row.getText().toString(), row.getText().toString().matches("\\d{4}(-\\d{2}){5}_2"));
        row.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains(" 2"));

        restoresThenExits(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertRestored(photo);
    }

    // export: old cache/YYYY-MM-DD picture folders are moved into files/pics first (once), then exported
    @Test
    public void exportMigratesOldCachePicturesFirst() throws Exception {
        Purchases.bought("plus_lifetime");
        // The older layout kept pictures in cache/<date>/; here a 40 by 30 JPEG is written there.
        File old = new File(app.getCacheDir(), "2020-05-04/old.jpg");
        old.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(old)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, fileBackupIntent()).setup().get();

        backup.findViewById(R.id.export_btn).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        AlertDialog migration = ShadowAlertDialog.getLatestAlertDialog();
        // With an old folder present, the export first asks about moving it, under the
        // pic_mig_title title.
        assertEquals(app.getString(R.string.pic_mig_title), shadowOf(migration).getTitle().toString());
        migration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs.getBoolean("picMig", false));

        // After the move the picture is under files/pics/<date>/, and the later zip has it under
        // <name>/pics/.
        assertTrue(new File(app.getFilesDir(), "pics/2020-05-04/old.jpg").isFile());
        Uri stream = sharedFile(backup).getParcelableExtra(Intent.EXTRA_STREAM);
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(app.getCacheDir(), stream.getLastPathSegment())))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.contains(stream.getLastPathSegment().replace(".bokgi", "") + "/pics/2020-05-04/old.jpg"));
    }

    // without Plus: the export's reward dialog and the import's dialog both lead to PlusActivity, and nothing is picked
    @Test
    public void fileBackupWithoutPlusOffersPlus() {
        // No Plus is bought, so both buttons go through their dialogs.
        openApp();
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, fileBackupIntent()).setup().get();

        backup.findViewById(R.id.export_btn).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ((DialogFragment) backup.getSupportFragmentManager().findFragmentByTag("AdDialog")).getDialog()
                .findViewById(R.id.btn_plus).performClick();
        idle();
        assertEquals(PlusActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());

        backup.findViewById(R.id.import_btn).performClick();
        idle();
        ((DialogFragment) backup.getSupportFragmentManager().findFragmentByTag("RestoreDialog")).getDialog()
                .findViewById(R.id.btn_ads).performClick();
        idle();
        assertEquals(PlusActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());
        // Nothing else was started, in particular no document picker.
        assertNull(shadowOf(backup).getNextStartedActivity());
    }

    // import: a file not named like a backup, or an empty one, is refused with its dialog and nothing is restored
    @Test
    public void importRefusesMisnamedAndEmptyFiles() throws Exception {
        Purchases.bought("plus_lifetime");
        // A name that does not fit the backup pattern, with non-empty content.
        File misnamed = temp.newFile("diary.bokgi");
        Files.write(misnamed.toPath(), PHOTO);
        // A name that fits the pattern but has zero bytes.
        File empty = temp.newFile("2024-03-01-10-00-00_an_3.bokgi");
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, fileBackupIntent()).setup().get();

        backup.findViewById(R.id.import_btn).performClick();
        Intent pick = shadowOf(backup).getNextStartedActivityForResult().intent;
        // -1 is Activity.RESULT_OK; the data is the picked file's uri.
        shadowOf(backup).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(misnamed)));
        idle();
        // The misnamed file gets the name error dialog.
        assertEquals(app.getString(R.string.restore_file_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        backup.findViewById(R.id.import_btn).performClick();
        pick = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(empty)));
        idle();
        // The empty file gets the size error dialog.
        assertEquals(app.getString(R.string.restore_file_size_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Every activity started on the application is taken off its queue; only document pickers
        // may be among them, so no restart happened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.getAction()); // no restart
        }
    }

    // shared file: the name in the uri must be a backup's and its size not 0, else its dialog and no restore
    @Test
    public void sharedFileWithAnotherNameOrNoSizeIsRefused() throws Exception {
        SharedFiles.file = temp.newFile("photo.bokgi");
        // create() alone brings up the dialog; the name "photo.bokgi" is refused before the size
        // is looked at.
        Robolectric.buildActivity(MainActivity.class, shareIntent("photo.bokgi", "5")).create();
        assertEquals(app.getString(R.string.restore_file_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        SharedFiles.file = temp.newFile("2024-03-01-10-00-00_an_3.bokgi");
        // A backup-like name with a size of "0" in the uri gets the size error dialog.
        Robolectric.buildActivity(MainActivity.class, shareIntent(SharedFiles.file.getName(), "0")).create();
        assertEquals(app.getString(R.string.restore_file_size_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // Drive: the restore list's refresh shows a backup made after it opened; signing out hides the backup button
    @Test
    public void driveRefreshListsNewBackupsAndSignOutHidesBackup() throws Exception {
        startDrive();
        Purchases.bought("plus_lifetime");
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, driveBackupIntent()).setup().get();
        // The backup button stays hidden while signed out and appears after sign-in.
        assertEquals(android.view.View.GONE, backup.backupBtn.getVisibility());
        signIn(backup);
        assertEquals(android.view.View.VISIBLE, backup.backupBtn.getVisibility());
        backup.findViewById(R.id.restore_btn).performClick();
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class,
                shadowOf(backup).getNextStartedActivityForResult().intent).setup().get();
        // The list object is kept so that its replacement marks the end of the first listing.
        List<Object> beforeListing = restore.items;
        waitFor(() -> restore.items != beforeListing);
        // Nothing is stored on the server yet.
        assertEquals(0, restore.adapter.getItemCount());

        // With Plus the backup starts without the reward dialog.
        backup.backupBtn.performClick();
        waitFor(() -> !prefs.getString("backUpDate", "").isEmpty());
        // Refreshing lists again and finds the backup made after the screen opened.
        restore.findViewById(R.id.refresh_btn).performClick();
        waitFor(() -> restore.adapter.getItemCount() == 1);

        backup.logoutBtn.performClick();
        idle();
        assertEquals(android.view.View.GONE, backup.backupBtn.getVisibility());
        // Signing out clears the screen's account and the last signed-in account that GoogleSignIn
        // keeps.
        assertNull(backup.account);
        assertNull(com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(app));
    }

    // Drive: old cache/YYYY-MM-DD picture folders are moved into files/pics first, counting on the screen, then backed up
    @Test
    public void driveBackupMigratesOldCachePicturesFirst() throws Exception {
        startDrive();
        Purchases.bought("plus_lifetime");
        File old = new File(app.getCacheDir(), "2020-05-04/old.jpg");
        old.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(old)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, driveBackupIntent()).setup().get();
        signIn(backup);

        backup.backupBtn.performClick();
        // The latest alert asks about moving the old pictures, and confirming starts that move.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs.getBoolean("picMig", false));

        assertTrue(new File(app.getFilesDir(), "pics/2020-05-04/old.jpg").isFile());
        // The backup carries on after the move and records its date.
        waitFor(() -> !prefs.getString("backUpDate", "").isEmpty());
    }

    // Drive: a second tap before the first upload ends makes two backups, and each cleans up only its own cache files
    @Test
    public void repeatedDriveBackupsKeepEachOthersFiles() throws Exception {
        startDrive();
        Purchases.bought("plus_lifetime");
        // A .bokgi in the cache that neither backup made, which must survive their cleanup.
        File otherCache = new File(app.getCacheDir(), "other.bokgi");
        Files.write(otherCache.toPath(), PHOTO);
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, driveBackupIntent()).setup().get();
        signIn(backup);

        backup.backupBtn.performClick();
        Thread.sleep(1100);   // the backups' names count seconds
        backup.backupBtn.performClick();
        // The folder that startDrive handed to the server.
        File kept = new File(temp.getRoot(), "drive");
        // Waits until the server's folder holds two .json files and no .zip is left in the cache.
        waitFor(() -> kept.list((dir, name) -> name.endsWith(".json")).length == 2
                && app.getCacheDir().list((dir, name) -> name.endsWith(".zip")).length == 0);

        assertTrue(otherCache.isFile());
        // No timestamp-named leftovers remain in the cache.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.matches("\\d{4}-.*")).length);
    }

    // Drive: an upload that fails (no network) says so, hides the loading views, cleans up and records no backup
    @Test
    public void failedDriveUploadSaysSoAndRecordsNoBackup() throws Exception {
        startDrive();
        Purchases.bought("plus_lifetime");
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, driveBackupIntent()).setup().get();
        signIn(backup);
        // Stopping the server after sign-in makes the upload fail.
        drive.stop();

        backup.backupBtn.performClick();
        // The loading view being hidden shows that the failure was handled.
        waitFor(() -> backup.loadingView.getVisibility() == android.view.View.GONE);

        assertEquals(app.getString(R.string.backup_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("backUpDate", ""));
        // The failed run leaves no timestamp-named files in the cache, and backUpDate stays empty.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.matches("\\d{4}-.*")).length);
    }

    // ------------------------------------------------------------------------------------------

    /** Two diaries saved through the diary screen, the first with a picked photo; returns its stored name. */
    private String makeDiaries() throws Exception {
        // The picked photo lives outside the app, as one from a gallery would.
        File picked = new File(temp.newFolder(), "picked.jpg");
        Files.write(picked.toPath(), PHOTO);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, new Intent(app, DiaryActivity.class)
                .putExtra("date", DAY1).putExtra("selIdx", 3)).setup().get();
        // The diary copies the picked file into its own pictures folder when it is saved.
        diary.setPhotos(Collections.singletonList(Uri.fromFile(picked)));
        diary.findViewById(R.id.diary_save_btn).performClick();
        diary = Robolectric.buildActivity(DiaryActivity.class, new Intent(app, DiaryActivity.class)
                .putExtra("date", DAY2).putExtra("selIdx", 5)).setup().get();
        diary.findViewById(R.id.diary_save_btn).performClick();
        idle();
        // The database stores the path relative to files/pics; that path is returned for checks
        // such as the zip entry names.
        List<String> photos = new RecordDbHelper(app).getPhotoPaths(DAY1.toString());
        assertEquals(1, photos.size());
        return photos.get(0);
    }

    /** Exports with Plus (no reward dialog) and returns the .bokgi the share sheet gets. */
    private File exportBokgi() throws InterruptedException {
        // This buys Plus, so every step after it in the test runs with Plus, for example an import
        // with no RestoreDialog.
        Purchases.bought("plus_lifetime");
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, fileBackupIntent()).setup().get();
        backup.findViewById(R.id.export_btn).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Uri stream = sharedFile(backup).getParcelableExtra(Intent.EXTRA_STREAM);
        // The exported archive lies in the cache under the uri's last segment.
        return new File(app.getCacheDir(), stream.getLastPathSegment());
    }

    /** The share sheet the export opens once its file is made (a permission request may come first). */
    private static Intent sharedFile(BackupFileActivity backup) throws InterruptedException {
        // A one-slot array lets the lambda store the intent it finds.
        Intent[] share = new Intent[1];
        waitFor(() -> {
            // Pops started intents until one is ACTION_SEND, so a permission request or another
            // activity before the share is skipped.
            for (Intent started; share[0] == null && (started = shadowOf(backup).getNextStartedActivity()) != null; ) {
                share[0] = Intent.ACTION_SEND.equals(started.getAction()) ? started : null;
            }
            return share[0] != null;
        });
        return share[0];
    }

    /** A reinstalled app: no database, pictures or cache. */
    private void clearApp() throws Exception {
        // Deleting the database file and then walking files/pics and the cache in reverse order
        // deletes each child before its parent folder.
        app.getDatabasePath("bokgi.sqlite").delete();
        for (File dir : new File[] {new File(app.getFilesDir(), "pics"), app.getCacheDir()}) {
            if (dir.exists()) {
                Files.walk(dir.toPath()).sorted(Collections.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // Opening the app again creates a fresh database, and the check confirms that it holds no
        // diaries.
        openApp();
        assertEquals(0, new RecordDbHelper(app).countDiaries());
    }

    /** Opening the app copies the bundled database (blocks and icons) when there is none. */
    private void openApp() {
        // create() is enough for the first-start copy of the database; the activity is not
        // resumed.
        Robolectric.buildActivity(MainActivity.class, launcher()).create();
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
    }

    private void assertRestored(String photo) throws Exception {
        RecordDbHelper db = new RecordDbHelper(app);
        assertEquals(2, db.countDiaries());
        assertEquals(3, db.getDiary(DAY1.toString()).achieve);
        assertEquals(5, db.getDiary(DAY2.toString()).achieve);
        assertEquals(Collections.singletonList(photo), db.getPhotoPaths(DAY1.toString()));
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(app.getFilesDir(), "pics" + photo).toPath()));
        // The restore restarts MainActivity from the application with FLAG_ACTIVITY_CLEAR_TASK.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Runs what ends in restoreData's System.exit(0); the test's security manager turns the exit into an exception. */
    private AlertDialog importPicked(File picked) {
        // Opens the file backup screen and answers its document picker with the given file; it
        // expects Plus already bought, so that no RestoreDialog comes first. It returns the latest
        // alert, either the confirm dialog or an error dialog.
        BackupFileActivity backup = Robolectric.buildActivity(BackupFileActivity.class, fileBackupIntent()).setup().get();
        backup.findViewById(R.id.import_btn).performClick();
        Intent pick = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(backup).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(picked)));
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs the action, then idles the looper up to 1000 times at 20 ms, about 20 seconds, waiting
     * for the background restore to call exit. ExitCalled ends the wait with success, and the
     * finally block removes the manager in every case. If the rounds run out, the method fails.
     * Installing a SecurityManager at runtime needs a JVM that allows it.
     */
    private static void restoresThenExits(Runnable action) throws InterruptedException {
        System.setSecurityManager(new SecurityManager() {
            // Empty permission checks allow everything else, including the later
            // setSecurityManager(null).
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            action.run();
            for (int i = 0; i < 1000; i++) {
                Thread.sleep(20);
                idle();
            }
        } catch (ExitCalled expected) {
            return;
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("the app did not restart");
    }

    /**
     * A subclass of its own, so the catch takes only the trapped exit and not other
     * SecurityExceptions.
     */
    private static final class ExitCalled extends SecurityException {
    }

    private void startDrive() throws Exception {
        // The server keeps its files in a temp folder, and its URL goes into the system property
        // read for Drive calls.
        drive = LocalDriveServer.start(temp.newFolder("drive"));
        System.setProperty(LocalDriveServer.ROOT_URL_PROPERTY, drive.rootUrl());
    }

    /** The account button opens the sign-in screen, whose result the backup screen takes. */
    private static void signIn(BackupActivity backup) {
        backup.accountBtn.performClick();
        Intent signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
        // The sign-in screen is started for a result with CallType 20.
        assertEquals(20, signIn.getIntExtra("CallType", 0));
        android.app.Activity screen = Robolectric.buildActivity(
                com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, signIn).setup().get();
        // The sign-in screen's result code and intent are passed back to the backup screen, which
        // sets its account from them.
        shadowOf(backup).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /**
     * The file and Drive screens are opened with the same CallType 21 and skin 0.
     */
    private Intent fileBackupIntent() {
        return new Intent(app, BackupFileActivity.class).putExtra("CallType", 21).putExtra("skinIdx", 0);
    }

    private Intent driveBackupIntent() {
        return new Intent(app, BackupActivity.class).putExtra("CallType", 21).putExtra("skinIdx", 0);
    }

    /** What a file app sends: the name and size ride in the uri, the stream comes from its provider. */
    private Intent shareIntent(String name, String size) {
        // Registers the provider under the authority named in the uri, so queries on it return the
        // file's name and size.
        Robolectric.setupContentProvider(SharedFiles.class, "other.app.files");
        // The _display_name and _size query parameters carry the given values, apart from what the
        // provider reports.
        Uri uri = Uri.parse("content://other.app.files/document/7?_display_name=" + name + "&_size=" + size);
        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, MainActivity.class).setType("application/octet-stream");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The uri is both the EXTRA_STREAM and the clip data of the share.
        share.setClipData(ClipData.newRawUri("", uri));
        // Each time the resolver opens this uri, it gets a new stream of whatever SharedFiles.file
        // is then.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(SharedFiles.file);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return share;
    }

    /** Another app's file provider: names one file (its stream is registered with the resolver). */
    public static final class SharedFiles extends ContentProvider {
        /**
         * Static, so the provider that Robolectric creates and the registered stream supplier both
         * see the file a test sets.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/octet-stream";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void clickLatestDialog(int button) {
        // Idling first lets the dialog show, and idling after runs what the click posted.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Polls up to 1000 times at 20 ms, about 20 seconds, idling the main looper each round so that
     * callbacks from background threads run, then fails with "timed out" if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
