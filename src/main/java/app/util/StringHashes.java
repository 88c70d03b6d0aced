/*
 * Static string helpers: concatenation through a StringBuilder, and a hash that adds an offset and
 * then multiplies.
 */
package app.util;

public abstract class StringHashes {
    public static String concat(String string, String string2) {
        return new StringBuilder(string).append(string2).toString();
    }

    public static int hashCombine(int i, int i2, String string) {
        // For string "a" (hash 97), i 3 and i2 31, the result is (97 + 3) * 31 = 3100; an overflow
        // wraps silently.
        return (string.hashCode() + i) * i2;
    }
}
