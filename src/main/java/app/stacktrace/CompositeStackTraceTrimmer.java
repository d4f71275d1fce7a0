/*
 * Shrinks stack traces longer than 1024 elements. It applies the trimmers in array order and stops
 * as soon as the result fits. Anything still too long is capped by the StackTraceLimiter built
 * from limitLength. Traces of 1024 elements or fewer come back as the same array.
 */
package app.stacktrace;

import trimming.StackTraceLimiter;

/**
 * Composes multiple stack trace trimmers into one.
 */
public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final StackTraceLimiter limiter;

    public CompositeStackTraceTrimmer(final int limitLength, final StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.limiter = new StackTraceLimiter(limitLength);
    }

    @Override
    public StackTraceElement[] trim(final StackTraceElement[] stacktrace) {
        if (stacktrace.length <= 1024) {
            return stacktrace;
        }
        StackTraceElement[] trimmed = stacktrace;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(trimmed);
        }
        if (trimmed.length > 1024) {
            // limitLength sets only this last step; the 1024 threshold is fixed.
            trimmed = limiter.limit(trimmed);
        }
        return trimmed;
    }
}
