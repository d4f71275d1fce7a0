package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// A lambda that checks whether an item is null
public final class IsNullPredicate extends Lambda implements Function1 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IsNullPredicate instance = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object v) {
        return (v ==null);
    }
}
