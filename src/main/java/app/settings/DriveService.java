package app.settings;

import callbacks.ResultCallback;
import drive.DriveCompleteHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveService {
    public final f9.a_2 driveApi;
    /**
     * Drive calls run off the caller's thread on a fixed pool of five threads, so at most five run
     * at once.
     */
    public final Executor executor = Executors.newFixedThreadPool(5);

    public DriveService(f9.a_2 driveClient) {
        this.driveApi = driveClient;
    }

    // Lists the Drive files on the executor and completes the returned task with the result
    public b7.j_2<g9.c_2> enqueue(b7.p taskRequest) {
        DriveCompleteHandler driveCompleteHandler = new DriveCompleteHandler(this);
        b7.c0_2<Void> task = taskRequest.a;
        ResultCallback resultCallback = new ResultCallback(driveCompleteHandler, 17);
        task.f(b7.l_2.a, resultCallback);
        b7.k_2 taskSource = new b7.k_2<>(taskRequest);
        this.executor.execute(new DriveUploadTask(this, taskSource));
        // This is the task that DriveUploadTask completes, so callers receive the file list or
        // null on failure.
        return taskSource.a;
    }
}
