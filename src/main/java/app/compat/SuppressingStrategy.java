/*
 * Provides the addSuppressed hook for Kotlin's platform implementations. It chooses between the
 * JVM's own Throwable#addSuppressed and the superclass fallback. The choice uses an SDK level that
 * the nested holder resolves once, in its static initializer, before the first call.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;

public class SuppressingStrategy extends PlatformImplementations {

    // Throwable#addSuppressed is used directly unless the SDK level is known to be below 19.
    @Override
    public void addSuppressed(Throwable th, Throwable th2) {
        boolean z;
        Integer num = BuildVersion.sdkInt;
        if (num != null) {
            z = num.intValue() >= 19;
        } else {
            // A null level means the class or field could not be read, for example off Android, so
            // the platform method is assumed to exist.
            z = true;
        }
        if (z) {
            th.addSuppressed(th2);
        } else {
            super.addSuppressed(th, th2);
        }
    }

    public static final class BuildVersion {
        // Android SDK level read reflectively; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            Integer num;
            Integer num2;
            // Throwable is caught so that a missing class, a missing field or an access failure
            // all end as null instead of failing class initialization.
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
                num2 = num;
            } catch (Throwable unused) {
                num2 = null;
            }
            // A value of 0 or -1 also becomes null, so addSuppressed takes the direct path for it.
            sdkInt = (num2 == null || num2.intValue() <= 0) ? null : num2;
        }
    }
}
