package we;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Returns the current thread's ThreadLocalRandom instead of one shared Random.
 */
public final class a_2 extends ve.a_2 {

    @Override
    public Random b() {
        return ThreadLocalRandom.current();
    }
}
