/*
 * Static helpers for lowercase hex encoding of bytes, a UTC timestamp string, and reflective reads
 * of public static String or Long fields and static no-argument String methods. The reflective
 * helpers turn any failure into null, and the timestamp helper turns any failure into
 * UNKNOWN_VALUE.
 */
package com.zenrivio.mcs.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Utils {
    public static final String UNKNOWN_VALUE = "NA";

    // Converts a byte to hex digits
    public static String byteToHex(byte b) {
        // Masking after the shift drops sign extension, so byte -1 (0xFF) gives "ff" rather than a
        // negative digit; forDigit yields lowercase letters.
        char[] array = {
            Character.forDigit((b >> 4) & 0x0F, 16),
            Character.forDigit(b & 0x0F, 16)
        };

        return new String(array);
    }

    // Converts an array of bytes to hex digits
    public static String byteToString(byte ba[]) {
        StringBuilder s = new StringBuilder();
        // An empty array gives an empty string; a null array throws NullPointerException, which is
        // not caught here.
        for (byte b : ba) {
            s.append(byteToHex(b));
        }

        return s.toString();
    }

    // Calls a static no-argument method that returns a String
    public static String callStringMethod(Class<?> builderClass, String nameOfMethod) {
        String result = null;
        Method method;
        try {
            method = builderClass.getMethod(nameOfMethod);
            // The null receiver works only for static methods, so a missing method, an instance
            // method or a non-String return all land in the catch and give null.
            result = (String) method.invoke(null, (Object[]) null);
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    public static String getDeviceDate() {
        try {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            Calendar calendar = Calendar.getInstance(tz);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
            // The formatter's own time zone must be set as well, or the output would use the
            // device's local zone instead of UTC.
            sdf.setTimeZone(tz);

            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return UNKNOWN_VALUE;
        }
    }

    // Accesses a field of type Long
    public static Long getLongField(Class<?> builderClass, String nameOfField) {
        Long result = null;
        Field field;
        try {
            field = builderClass.getField(nameOfField);
            // A public static long field is boxed to Long and read; an int field boxes to Integer,
            // so the cast fails and null is returned.
            result = (Long) field.get(null);
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    // Accesses a field of type String
    public static String getStringField(Class<?> builderClass, String nameOfField) {
        String result = null;
        Field field;
        try {
            field = builderClass.getField(nameOfField);
            result = (String) field.get(null);
        } catch (Exception e) {
            return null;
        }

        return result;
    }
}
