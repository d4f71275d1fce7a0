/*
 * Kotlin Random that draws from the calling thread's ThreadLocalRandom, fetched again on each
 * getImpl call.
 */
package we;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class a_2 extends AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
