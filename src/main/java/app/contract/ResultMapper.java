/*
 * Converts values in one of several ways, chosen by the mode fixed at construction. In apply, mode
 * 0 turns cursor rows into a list of built send contexts, mode 3 wraps a list as an iterable
 * source, and modes 1, 2, 4 and any other value encode a report model into a byte array. run logs
 * one fixed debug line whatever the mode, and readJson hands the reader straight to the report
 * JSON parser.
 */
package app.contract;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.backup.drive.ReportJsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ResultMapper implements EventStore.Operation, ReportJsonParser.ObjectReader, rx.SideEffect, rx.Mapper, transport.PayloadTransformer {
    public static final ResultMapper cursorMapper = new ResultMapper(0);
    public static final ResultMapper flagMapper = new ResultMapper(2);
    public static final ResultMapper listWrapper = new ResultMapper(3);
    public static final ResultMapper voidMapper = new ResultMapper(4);
    /**
     * Selects apply's branch; the four shared instances fix it at 0, 2, 3 and 4, so flagMapper and
     * voidMapper both take the report-encoding branch.
     */
    public final int mode;

    public ResultMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Cursor cursor = (Cursor) obj;
                transport.EventEncoding eventEncoding = EventStore.encoding;
                ArrayList arrayList = new ArrayList();
                // Each row becomes one element, in cursor order, from columns 1 (backend name), 2
                // (priority code) and 3 (Base64 extras); column 0 is never read, and an empty
                // cursor yields an empty list.
                while (cursor.moveToNext()) {
                    runtime.SendContext.Builder builder = runtime.SendContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(scheduling.PriorityCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null column leaves extras null instead of reaching the decoder.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    // The cast only holds if builder() returns that concrete builder; extras are
                    // set on its field directly, not through a setter.
                    runtime.AutoSendContext.Builder contextBuilder = (runtime.AutoSendContext.Builder) builder;
                    contextBuilder.extras = extras;
                    arrayList.add(contextBuilder.build());
                }
                return arrayList;
            case 1:
            case 2:
            default:
                report.ReportModel reportModel = (report.ReportModel) obj;
                Objects.requireNonNull(reportModel);
                serialization.DataEncoder dataEncoder = crash.ReportTransform.encoder;
                Objects.requireNonNull(dataEncoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    dataEncoder.encode(reportModel, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            case 3:
                List list = (List) obj;
                Objects.requireNonNull(list, "source is null");
                return new flow.IterableSource<>(list);
        }
    }

    @Override
    public void run() {
        logging.Logs.debug("Rate limiter client write success");
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        return ReportJsonParser.parseObject(jsonReader);
    }
}
