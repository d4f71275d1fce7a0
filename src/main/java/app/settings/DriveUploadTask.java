package app.settings;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;

/**
 * Runs on the DriveService executor. It completes the shared task with the listed files, or with
 * null on an IOException.
 */
public class DriveUploadTask
implements Runnable {
    public final TaskCompletionSource<FileList> completion;
    public final DriveService service;

    public DriveUploadTask(DriveService driveService, TaskCompletionSource<FileList> taskSource) {
        this.service = driveService;
        this.completion = taskSource;
    }

    @Override
    public void run() {
        try {
            Drive drive = this.service.driveApi;
            Drive.Files files = drive.files();
            // The backups are in the app-data folder, which a listing shows only when asked for it.
            Drive.Files.List request = files.list().setSpaces("appDataFolder");
            FileList fileList = request.execute();
            // The task may already have been completed elsewhere
            if (!this.completion.getTask().isComplete()) {
                this.completion.setResult(fileList);
            }
        }
        catch (IOException iOException) {
            // Failure completes the task with null, so consumers of the task must treat a null
            // result as a failed listing.
            this.completion.trySetResult(null);
            iOException.printStackTrace();
        }
    }
}
