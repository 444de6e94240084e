// Stand-in for the CmGame game SDK's random numbers.
package com.cmcm.cmgame.utils;

import java.util.Random;

public final class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * From min (included) to max (excluded).
     */
    public static int nextIntInRange(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    /**
     * From 0 (included) to bound (excluded).
     */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
