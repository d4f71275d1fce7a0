package app.backup.drive;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import ea.a0;
import ea.f_2;

import f4.e;

import app.backup.drive.d_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class FileContentAdapter implements d_2.a_2, e, pd.d_2, b7.e {

    /**
     * Four separate instances with identical behaviour; they differ only by name.
     */
    public static final FileContentAdapter FILE_PARSER = new FileContentAdapter();
    public static final FileContentAdapter FILE_WRITER = new FileContentAdapter();
    public static final FileContentAdapter FILE_READER = new FileContentAdapter();
    public static final FileContentAdapter FILE_ENCODER = new FileContentAdapter();

    @Override
    public Object apply(Object o) {
        a0 fileContent = (a0) o;

        String content = ia.a_2.b.h(fileContent);

        // UTF-8 is named explicitly so the bytes do not depend on the platform default charset.
        return content.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void g(Exception exception) {
        Log.d("", "Google login Fail!!");
    }

    @Override
    public boolean test(Object valid) {
        // Passes only when the value is false; the argument must be a non-null Boolean.
        return !(Boolean) valid;
    }

    /** Reads a file entry with its name and Base64 contents. */
    @Override
    public Object b(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Unknown keys are skipped so extra fields do not break parsing.
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            if (name.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (name.equals("contents")) {
                // Base64.decode throws IllegalArgumentException on malformed input.
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Gathers every missing field before failing, e.g. both absent gives "Missing required
        // properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new f_2(filename, contents, null);
    }
}
