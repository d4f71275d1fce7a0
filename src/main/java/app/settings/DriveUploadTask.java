package app.settings;

import java.io.IOException;

/**
 * Runs on the DriveService executor. It completes the shared task with the listed files, or with
 * null on an IOException.
 */
public class DriveUploadTask
implements Runnable {
    public final b7.k_2 completion;
    public final DriveService service;

    public DriveUploadTask(DriveService driveService, b7.k_2 taskSource) {
        this.service = driveService;
        this.completion = taskSource;
    }

    @Override
    public void run() {
        try {
            f9.a_2 drive = this.service.driveApi;
            f9.a_2.b_2 files = drive.new b_2();
            w8.c_2 request = files.new b_3();
            g9.c_2 fileList = (g9.c_2) request.e();
            // The task may already have been completed elsewhere
            if (!this.completion.a.o()) {
                this.completion.a.t(fileList);
            }
        }
        catch (IOException iOException) {
            // Failure completes the task with null, so consumers of the task must treat a null
            // result as a failed listing.
            this.completion.a.t(null);
            iOException.printStackTrace();
        }
    }
}
