/*
 * A UserRecoverableAuthException that carries a message and the Intent a user can launch to
 * recover.
 */
package app.auth;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

public class ConsentRequiredException extends UserRecoverableAuthException {
    public ConsentRequiredException(int statusCode, String message, Intent intent) {
        super(message, intent);
    }
}
