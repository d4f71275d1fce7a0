/*
 * Uploads a local file into the Drive app-data folder under a given name, marked as a zip. It runs
 * as a Callable and uses the Drive client held by DriveService. It throws IOException when the
 * create request gives back null, and otherwise returns null.
 */
package app.settings;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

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
        com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File();
        // Files with this parent go into the app's own hidden Drive space, where DriveUploadTask
        // later lists them.
        driveFile.setParents(Collections.singletonList("appDataFolder"));
        driveFile.setName(this.name);
        FileContent content = new FileContent("application/zip", this.file);
        Drive drive = this.service.driveApi;
        Drive.Files files = drive.files();
        if (files.create(driveFile, content).execute() == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return null;
    }
}
