/*
 * Converts an IBinder into a result object, and the conversion may fail with remote, I/O or
 * AuthException errors.
 */
package app.auth;

import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;

public interface BinderConverter {
    Object fromBinder(IBinder binder) throws RemoteException, IOException, AuthException;
}
