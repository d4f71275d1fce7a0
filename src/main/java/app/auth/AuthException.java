/*
 * Checked exception that callers must declare or catch, with an optional message and an optional
 * underlying cause.
 */
package app.auth;

public class AuthException extends Exception {
    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
