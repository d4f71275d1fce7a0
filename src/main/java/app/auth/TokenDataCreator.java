/*
 * Rebuilds a TokenData from a Parcel written as a header-prefixed field list. validateHeader
 * returns the end position, and the loop then reads each field header and dispatches on its id to
 * a typed ParcelReader call until the end is reached. Unknown ids are skipped. ensureAtEnd runs
 * after the loop, and the collected values are passed to the TokenData constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0, false or null.
        int version = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        String token = null;
        Long expiration = null;
        ArrayList<String> list = null;
        String extra = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header carry the field id.
            switch ((char) readInt) {
                case 1:
                    version = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    token = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    expiration = ParcelReader.readLongObject(parcel, readInt);
                    break;
                case 4:
                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    secondFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    list = ParcelReader.readStringList(parcel, readInt);
                    break;
                case 7:
                    extra = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so the loop goes on to the
                    // next header.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from field ids: the flags (ids 4 and 5) come after expiration
        // (id 3) and before the list (id 6).
        return new TokenData(version, token, expiration, firstFlag, secondFlag, list, extra);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed TokenData array of length i, with all slots null.
        return new TokenData[i];
    }
}
