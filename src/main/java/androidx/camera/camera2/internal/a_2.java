package androidx.camera.camera2.internal;

import java.util.ArrayList;

/**
 * Shared outlined helpers (string concatenation and list creation) that several classes call in
 * place of inline code.
 */
public final class a_2 {

    private a_2() {
    }

    /** A new, empty, mutable list. */
    public static <T> ArrayList<T> B() {
        return new ArrayList<>();
    }

    /** Appends the throwable to the builder and returns the text. */
    public static String g(Throwable throwable, StringBuilder builder) {
        builder.append(throwable);
        return builder.toString();
    }

    /** The prefix followed by the value, e.g. k("exception:", e). */
    public static String k(String prefix, Object value) {
        return prefix + value;
    }

    /** The two values joined. */
    public static String m(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** The three values joined. */
    public static String n(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder z(String start) {
        return new StringBuilder().append(start);
    }
}
