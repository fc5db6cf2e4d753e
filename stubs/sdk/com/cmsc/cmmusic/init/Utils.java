// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls.
package com.cmsc.cmmusic.init;

import java.util.Random;

public class Utils {

    /**
     * A random number of the given count of digits, as text.
     */
    public static String getRandomInt(int digits) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
