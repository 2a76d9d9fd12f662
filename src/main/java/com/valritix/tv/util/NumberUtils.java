package com.valritix.tv.util;

import java.math.BigDecimal;

public class NumberUtils {

    public static float divideAndRound(float value, int scale) {
        BigDecimal v1 = new BigDecimal(Float.toString(value));
        return v1.divide(new BigDecimal(Integer.toString(scale)), 1, BigDecimal.ROUND_HALF_DOWN)
                .floatValue();
    }
}
