/*
 * Null-tolerant static helpers for byte arrays: equals compares contents and hashCode folds them,
 * so two arrays that equals accepts always hash alike.
 */
package com.torsavio.syncml.sdk.utils;

public final class ArrayTools {
    private ArrayTools() {
    }

    public static boolean equals(byte[] array1, byte[] array2) {
        if (array1 == array2) {
            return true;
        }
        if (!(array1 == null || array2 == null)) {
            int len = array1.length;
            if (array2.length != len) {
                return false;
            }
            for (int i = 0; i < len; i++) {
                if (array1[i] != array2[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static int hashCode(byte[] array) {
        if (array == null) {
            return 0;
        }
        // Starts at 1 and, for each signed byte, multiplies by 31 and adds it. Example: {1, -1}
        // gives (1*31+1)*31-1 = 991.
        int hashCode = 1;
        for (byte b : array) {
            hashCode = (hashCode * 31) + b;
        }
        return hashCode;
    }
}
