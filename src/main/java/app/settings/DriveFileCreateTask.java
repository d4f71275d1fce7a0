package app.settings;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Callable that uploads the file as application/zip into the appDataFolder under the given name.
 * It returns null on success.
 */
public class DriveFileCreateTask
implements Callable {
    public final DriveService service;
    public final String name;
    public final File file;

    public DriveFileCreateTask(DriveService driveService, String string, File file) {
        this.service = driveService;
        this.name = string;
        this.file = file;
    }

    @Override
    public Object call() throws IOException {
        g9.b_2 driveFile = new g9.b_2();
        driveFile.y = Collections.singletonList("appDataFolder");
        driveFile.x = this.name;
        y8.f_2 content = new y8.f_2("application/zip", this.file);
        f9.a_2 drive = this.service.driveApi;
        f9.a_2.b_2 files = drive.new b_2();
        // A null response is turned into an IOException, so callers see a failed upload instead of
        // a silent null.
        if (files.new a_3(driveFile, content).e() == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return null;
    }
}
