package kg;

import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;

/**
 * A base class that implements subtraction in terms of addition.
 */
public abstract class b_2 extends DefaultInterfaceTemporalAccessor implements Temporal {

    /**
     * Subtracting 5 becomes plus(-5, unit), so all subtraction goes through plus.
     */
    @Override  
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Negating Long.MIN_VALUE overflows, so it is subtracted in two steps.
        return amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit)
                : plus(-amountToSubtract, unit);
    }
}
