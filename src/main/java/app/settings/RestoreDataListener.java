/*
 * A dialog handler on BackupFileActivity that restores a backup zip from the cache directory. It
 * unzips the zip into cache/unzip, puts the restored pics folder and bokgi.sqlite database in
 * place of the current ones, and restarts the app. The current pics folder and database are first
 * renamed to pics_old and bokgi.sqlite.old, so a failed copy can rename them back. The set-aside
 * copies, the unzip folder and the zip are deleted only after the database copy succeeds.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public final class RestoreDataListener implements DialogInterface.OnClickListener {

  public final BackupFileActivity backupFileActivity;
  public final String backupFileName;


    public RestoreDataListener(BackupFileActivity backupFileActivity, String backupFileName) {
        this.backupFileActivity = backupFileActivity;
        this.backupFileName = backupFileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

      BackupFileActivity activity = this.backupFileActivity;
      String path = activity.getCacheDir() + "/" + backupFileName;
      // For example, if backupFileName is "backup.zip", folder is "/backup.zip" with the leading
      // slash kept, and folderName cuts at the first dot to give "/backup". A name with no dot
      // makes indexOf return -1, and substring then throws.
      String folder = path.substring(path.lastIndexOf("/"));

      String folderName = folder.substring(0,folder.indexOf("."));
      Log.d("", "restoreData_path=======>" +path+ " / folder==>" +folder);
      // Because java.io.File makes an absolute child relative to the parent, this names the backup
      // zip itself inside the cache directory.
      File sourceFolder = new File(activity.getCacheDir(), folder);
      File destFolder = new File(activity.getCacheDir(), "unzip");

      try{
        // Files are extracted into cache/unzip. A failure ends the restore before anything is
        // removed.
        BackupZip.unzip(sourceFolder, destFolder);
      }catch(IOException e){
        e.printStackTrace();
        return;
      }

      // Current pics are set aside first, so the restored pictures replace them completely.
      File delFolder = new File(activity.getFilesDir() + "/pics");
      File oldPics = new File(activity.getFilesDir(), "pics_old");
      // If there is no current pics folder, nothing is set aside. A failed rename returns before
      // the live data changes, but cache/unzip is left in place.
      if(delFolder.exists()) {
        if(oldPics.exists()) activity.deleteRecursively(oldPics);
        if(!delFolder.renameTo(oldPics)) return;
      }
       Log.d("", "Origin file delete completely!!");
      File copyFolder = new File(activity.getCacheDir(), "unzip/"+ folderName + "/pics");
      File pasteFloder = new File(activity.getFilesDir(), "pics");
      try{
        activity.copyFolder(copyFolder, pasteFloder);
      }catch(IOException e){
        e.printStackTrace();
        // A backup made without pictures has no pics folder; only a failed copy ends the restore.
        if(copyFolder.exists()) {
          if(pasteFloder.exists()) activity.deleteRecursively(pasteFloder);
          oldPics.renameTo(pasteFloder);
          return;
        }
      }

      // The live database file is set aside before the backup copy takes its place.
      File dbName = activity.getDatabasePath("bokgi.sqlite");
      File oldDb = new File(dbName.getPath() + ".old");
      // Any older .old file is removed first, so the rename has a free target.
      oldDb.delete();
      dbName.renameTo(oldDb);
      File dbFile = new File(activity.getCacheDir(), "unzip/"+folderName+"/bokgi.sqlite"); //복사의 출발점
      File databaseName = activity.getDatabasePath("bokgi.sqlite");

      String filesDir = databaseName.getPath();
      // folderPath is the database file's path up to its last slash, which is the database
      // directory.
      String folderPath = filesDir.substring(0, databaseName.getPath().lastIndexOf("/"));

      File folderPasteFile = new File(folderPath);

      try{
        activity.copyFile(dbFile, folderPasteFile);
      }catch(IOException e){
        e.printStackTrace();
        // A failed database copy puts back the old database and then the old pictures, undoing
        // both swaps in reverse order.
        oldDb.renameTo(databaseName);
        if(pasteFloder.exists()) activity.deleteRecursively(pasteFloder);
        oldPics.renameTo(pasteFloder);
        return;
      }
      // This point is reached only after the database copy succeeded, so the set-aside database
      // and pictures are discarded.
      oldDb.delete();
      if(oldPics.exists()) activity.deleteRecursively(oldPics);

      File unzipFolder = new File(activity.getCacheDir()+"/unzip");
      if(unzipFolder.exists()) {
        activity.deleteRecursively(unzipFolder);
      }
      Log.d("", "Unzip file delete completely!!");

      // Now that its contents are in place, the backup zip is deleted from the cache.
      sourceFolder.delete();

        // The launch activity is started again as a new task and the process exits, so the app
        // comes back up on the restored files.
        activity.startActivity(Intent.makeRestartActivityTask(activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent()));
        System.exit(0);
    }
}
