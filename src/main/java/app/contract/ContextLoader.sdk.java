// SDK branches of app.contract.ContextLoader (R8 lambda group), moved out of ContextLoader.java
// (cut, not copied): datatransport's context query and Crashlytics' binary-image JSON reader. Kept
// verbatim; this file is not part of the build (see README).
package app.contract;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import app.backup.drive.ReportJsonParser;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

// The instances are in ContextLoader.java.
public final class ContextLoader implements EventStore.Operation, ReportJsonParser.ObjectReader {

    /**
     * Runs against the database it is given and lists each transport context that at least one
     * stored event points at. DISTINCT keeps a context that many events share to a single row, and
     * a context with no events is left out. The rows are turned into objects by
     * ResultMapper.cursorMapper through EventStore.withCursor, and the result is cast to List.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        transport.EventEncoding eventEncoding = EventStore.encoding;
        // The query has no placeholders, so an empty selection-argument array is passed.
        return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ResultMapper.cursorMapper);
    }

    /**
     * Reads one JSON object into a LoadedImage. The keys may come in any order, and unknown keys
     * are skipped. baseAddress, size and name are required, while uuid is optional and stays null
     * when absent.
     */
    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        encoding.JsonEncoder jsonEncoder = ReportJsonParser.encoder;
        jsonReader.beginObject();
        String name = null;
        String uuid = null;
        Long baseAddress = null;
        Long size = null;
        while (jsonReader.hasNext()) {
            String readName = AppInfoFunctions.readName(jsonReader);
            if (readName.equals("name")) {
                name = jsonReader.nextString();
                Objects.requireNonNull(name, "Null name");
            } else if (readName.equals("size")) {
                size = Long.valueOf(jsonReader.nextLong());
            } else if (readName.equals("uuid")) {
                // Flag 2 is Base64.NO_WRAP. The decoded bytes become a string in Report.charset.
                uuid = new String(Base64.decode(jsonReader.nextString(), 2), reportmodel.Report.charset);
            } else if (readName.equals("baseAddress")) {
                baseAddress = Long.valueOf(jsonReader.nextLong());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Each absent required key adds its name with a leading space. For example, with only
        // baseAddress present the text is " size name", and the exception reads "Missing required
        // properties: size name".
        String missing = baseAddress == null ? " baseAddress" : "";
        if (size == null) {
            missing = missing + " size";
        }
        if (name == null) {
            missing = missing + " name";
        }
        if (missing.isEmpty()) {
            // Unboxing baseAddress and size cannot meet null here, because an empty missing list
            // means both were read.
            return new reportmodel.LoadedImage(baseAddress.longValue(), size.longValue(), name, uuid, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
