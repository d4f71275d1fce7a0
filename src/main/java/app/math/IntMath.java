package app.math;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntMath {

	/**
	 * Rounds log2 of a positive x by mode. Zero or less throws. For 9, floor gives 3 and ceiling
	 * gives 4.
	 */
	public static int log2(final int x, final RoundingMode mode) {

		if (x <= 0) {
			throw new IllegalArgumentException(
					String.format("x (%s) must be > 0", x)
			);
		}

		switch (mode) {
			case UNNECESSARY: checkRoundingUnnecessary( x > 0 & ( (x - 1) & x ) == 0 ); // x must be a power of two; fall through
			case DOWN:
			case FLOOR:
				return ( 31 - Integer.numberOfLeadingZeros(x) );
			case UP:
			case CEILING:
				// Using x - 1 keeps exact powers in place: 8 gives 32 - nlz(7) = 32 - 29 = 3.
				return ( 32 - Integer.numberOfLeadingZeros(x - 1) );
			case HALF_DOWN:
			case HALF_UP:
			case HALF_EVEN:
				final int leadingZeros = Integer.numberOfLeadingZeros(x);
				// Rounds up when x exceeds sqrt(2) times the floor power. For x = 5 the shifted
				// constant is 5, which is not less than 5, giving 2. For 6 it gives 3.
				return ( 31 - leadingZeros + isLessThan((SQRT_2_FLOORED_0 >>> leadingZeros), x) );
			default:
				throw new AssertionError();
		}
	}

	// floor(sqrt(2) * 2^31), read as an unsigned value
	private static final int SQRT_2_FLOORED_0 = 0xb504_f333;

	public static int divide(final int p, final int q, final RoundingMode mode) {

		Objects.requireNonNull(mode);

		if (q == 0) {
			throw new ArithmeticException("/ by zero");
		}

		final int div = p / q;
		final int rem = p - q * div; // equal to p % q

		if (rem == 0) {
			return ( div );
		}

		// signum is -1 if (p, q) have different signs, otherwise 1.
		final int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
		boolean increment;
		switch (mode) {
			case UNNECESSARY:
				checkRoundingUnnecessary(rem == 0);
				// fall through
			case DOWN:
				increment = false;
				break;
			case UP:
				increment = true;
				break;
			case CEILING:
				increment = signum > 0;
				break;
			case FLOOR:
				increment = signum < 0;
				break;
			case HALF_EVEN:
			case HALF_DOWN:
			case HALF_UP:
				// Compares 2|r| with |q| without doubling r. 7 / 2 gives div 3, rem 1, an exact
				// half, so HALF_EVEN rounds to 4.
				final int absRem = Math.abs(rem);
				final int cmpRemToHalf = absRem - (Math.abs(q) - absRem); // (|2r| - |q|)
				if (cmpRemToHalf == 0) { // exactly half
					increment = (mode == RoundingMode.HALF_UP
									| (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
				} else {
					increment = cmpRemToHalf > 0;
				}
				break;
			default:
				throw new AssertionError();
		}

		// signum moves the result away from zero: -7 / 2 under FLOOR goes from -3 to -4.
		return ( increment ? div + signum : div );

	} // divide()

	/**
	 * Returns 1 when x < y, else 0, provided x - y does not overflow.
	 */
	public static int isLessThan(final int x, final int y) {
		final int difference = ~~(x - y); // negative if x < y
		return ( difference >>> (Integer.SIZE - 1) );
	}

	/** Throws when a rounding mode of UNNECESSARY would have to round. */
	private static void checkRoundingUnnecessary(boolean condition) {
		if (!condition) {
			throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
		}
	}

}
