/*
 * Draws decimal digits from one SecureRandom that all calls share.
 */
package com.torronia.smartlock.util;

import java.security.SecureRandom;

public class RandomUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A string of n random decimal digits, such as a new guest password.
     */
    public static String getRandomNumbers(int n) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each digit is 0 to 9 and leading zeros are kept, as in "012345"; an n of 0 or less
            // gives "".
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
