package com.zenrivio.csp.internal.base.utils;

import java.util.Random;

public class NumberUtils {


    // Random value between min and max, both inclusive
    public static long randomize(int min,int max){
        Random r = new Random();
        long lower = min;
        // Scales a double in [0,1) by the count of values in the range, e.g. min 3, max 5 gives 3
        // values and a result of 3, 4 or 5. Long arithmetic keeps max - min + 1 from overflowing;
        // a Random is made on every call.
        return (int) ((long) (r.nextDouble() * (max - lower + 1L)) + lower);
    }




}
