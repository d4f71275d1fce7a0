package sequences;

import te.l_2;

// A lambda that checks whether an item is null
public final class IsNullPredicate extends ue.f_2 implements l_2 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IsNullPredicate instance = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object c(Object v) {
        return (v ==null);
    }
}
