package androidx.compose.material;

/**
 * Shared outlined string helpers that several classes call in place of inline concatenation.
 */
public final class a_2 {

    private a_2() {
    }

    /** Appends the three texts to the builder. */
    public static StringBuilder A(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third);
    }

    /** first + second + the closing character, e.g. k(')', " AND(", where). */
    public static String k(char close, String first, String second) {
        return first + second + close;
    }

    /** The value between prefix and suffix, e.g. l(42, "l_", "_l") is "l_42_l". */
    public static String l(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding prefix + value + suffix, to be continued by the caller. */
    public static StringBuilder t(Object value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
