/*
 * Halves or otherwise divides a float through BigDecimal and keeps one decimal place, rounding
 * ties downward.
 */
package com.valritix.tv.util;

import java.math.BigDecimal;

public class NumberUtils {

    public static float divideAndRound(float value, int divisor) {
        BigDecimal v1 = new BigDecimal(Float.toString(value));
        // Float.toString gives the short decimal form, so 7.5 / 2 is 3.75 exactly, and HALF_DOWN
        // then yields 3.7 rather than 3.8; a divisor of 0 makes divide throw ArithmeticException.
        return v1.divide(new BigDecimal(Integer.toString(divisor)), 1, BigDecimal.ROUND_HALF_DOWN)
                .floatValue();
    }
}
