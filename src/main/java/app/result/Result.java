/*
 * Abstract result type whose Success variant carries a Payload.Default built with null.
 */
package app.result;

public abstract class Result {
    public static final class Success extends Result {
        public final Payload payload = new Payload.Default(null);

        public Success() {}
    }
}
