package kg;

import lg.d_2;
import lg.l_2;

import p6.k0_2;

/**
 * A base class that implements subtraction in terms of addition.
 */
public abstract class b_2 extends k0_2 implements d_2 {

    /**
     * Subtracting 5 becomes r(-5, unit), so all subtraction goes through r.
     */
    @Override  
    public d_2 u(long amountToSubtract, l_2 unit) {
        // Negating Long.MIN_VALUE overflows, so it is subtracted in two steps.
        return amountToSubtract == Long.MIN_VALUE ? r(Long.MAX_VALUE, unit).r(1, unit)
                : r(-amountToSubtract, unit);
    }
}
