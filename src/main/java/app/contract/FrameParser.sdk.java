// SDK branches of app.contract.FrameParser (R8 lambda group), moved out of FrameParser.java (cut,
// not copied): a datatransport SQLiteEventStore payload-blob join, a Crashlytics task continuation,
// an RxJava predicate, a metrics recorder callback and Crashlytics' thread/frames JSON reader. Kept
// verbatim; this file is not part of the build (see README).
package app.contract;

import android.database.Cursor;
import android.util.JsonReader;

import app.backup.drive.ReportJsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

// The instances and the app's onFailure are in FrameParser.java.
public final class FrameParser implements EventStore.Operation, metrics.Recorder.Callback, ReportJsonParser.ObjectReader, rx.Condition, tasks.TaskContinuation {

    /**
     * Joins column 0 of every remaining cursor row into one byte array, in row order. The first
     * pass keeps each blob and sums the lengths, so the result is allocated once at its exact
     * size. For example, blobs of 3 and 5 bytes give an 8-byte array with the second copied at
     * offset 3. An empty cursor gives an empty array.
     */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        transport.EventEncoding eventEncoding = EventStore.encoding;
        ArrayList blobs = new ArrayList();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int i = 0; i < blobs.size(); i++) {
            byte[] chunk = (byte[]) blobs.get(i);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public Object continueWith(tasks.Task2 task) {
        Object marker = crash.SessionState.marker;
        return -1;
    }

    /**
     * Passes only false values. A null argument throws on unboxing.
     */
    @Override
    public boolean test(Object obj) {
        return !((Boolean) obj).booleanValue();
    }

    @Override
    public void onRecord(metrics.Record record) {
        int count = core.Registry.count;
    }

    /**
     * Reads one thread object. name, importance and frames are all required, and unknown keys are
     * skipped. frames is read as an array whose elements each go through FRAME_PARSER.
     */
    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        encoding.JsonEncoder jsonEncoder = ReportJsonParser.encoder;
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        reportmodel.ImmutableItems frames = null;
        while (jsonReader.hasNext()) {
            String readName = AppInfoFunctions.readName(jsonReader);
            if (readName.equals("frames")) {
                frames = ReportJsonParser.parseArray(jsonReader, runtime.SharedLambdas.FRAME_PARSER);
            } else if (readName.equals("name")) {
                name = jsonReader.nextString();
                Objects.requireNonNull(name, "Null name");
            } else if (readName.equals("importance")) {
                importance = jsonReader.nextInt();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Absent keys are collected in the same fixed order whatever order the JSON used. For
        // example, a thread with only a name gives " importance frames" in the exception message.
        String missing = name == null ? " name" : "";
        if (importance == null) {
            missing = missing + " importance";
        }
        if (frames == null) {
            missing = missing + " frames";
        }
        if (missing.isEmpty()) {
            // The fourth ThreadInfo argument is always null from this reader.
            return new reportmodel.ThreadInfo(name, importance, frames, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
