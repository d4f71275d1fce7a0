package app.settings;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveService {
    public final Drive driveApi;
    /**
     * Drive calls run off the caller's thread on a fixed pool of five threads, so at most five run
     * at once.
     */
    public final Executor executor = Executors.newFixedThreadPool(5);

    public DriveService(Drive driveClient) {
        this.driveApi = driveClient;
    }

    // Lists the Drive files on the executor and completes the returned task with the result
    public Task<FileList> enqueue(CancellationToken taskRequest) {
        TaskCompletionSource<FileList> taskSource = new TaskCompletionSource<>(taskRequest);
        this.executor.execute(new DriveUploadTask(this, taskSource));
        // This is the task that DriveUploadTask completes, so callers receive the file list or
        // null on failure.
        return taskSource.getTask();
    }

    // Downloads the content of the Drive file into target on the executor; the task gives target back
    public Task<File> download(String fileId, File target) {
        return Tasks.call(executor, () -> {
            try (OutputStream out = new FileOutputStream(target)) {
                driveApi.files().get(fileId).executeMediaAndDownloadTo(out);
            }
            return target;
        });
    }
}
