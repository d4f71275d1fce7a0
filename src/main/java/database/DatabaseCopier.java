package database;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.db.RecordDbHelper;
import kr.co.brivitia.bokgi.R;

/**
 * Puts the database bundled as res/raw/bokgi.sqlite (diary tables with the default blocks and
 * icons, made from tools/bokgi.sql) in place at first start, then lets RecordDbHelper add the
 * tables of the current version.
 */
public class DatabaseCopier {
    public final Resources resources;

    public DatabaseCopier(Context context, Resources resources) {
        this.resources = resources;
    }

    /** Copies the bundled database to file, creating its folder. */
    public void copyDatabase(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = resources.openRawResource(R.raw.bokgi);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Opening the database for writing runs RecordDbHelper's onCreate (bundled file, version 0) or
     * onUpgrade (older version), which create the tables the bundled file lacks.
     */
    public void createTables(RecordDbHelper helper) {
        helper.getWritableDatabase();
        helper.close();
    }
}
