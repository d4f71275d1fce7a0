package app.ui;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opening and closing files without leaving their streams open. */
public final class Streams {

    /** Throws FileNotFoundException when path can't be opened for reading; the probe stream is closed again. */
    public static void checkReadable(String path) throws FileNotFoundException {
        closeQuietly(new FileInputStream(path));
    }

    /** Closes c unless it is null; a failed close is ignored. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
