package androidx.constraintlayout.core.motion.utils;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * Small string helpers shared by the app's code (cutting a string's tail, reading a character
 * from its end, finishing a log message).
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The part of the text from start up to, but not including, its last tailLength characters.
     */
    public static String f(int tailLength, int start, String text) {
        return text.substring(start, text.length() - tailLength);
    }

    /**
     * The character fromEnd positions before the end of the text (1 = the last one).
     */
    public static char a(int fromEnd, String text) {
        return text.charAt(text.length() - fromEnd);
    }

    /**
     * Appends the item and returns the whole message.
     */
    public static String l(Object item, StringBuilder builder) {
        builder.append(item);
        return builder.toString();
    }

    /**
     * Appends the size of the collection and returns the whole message.
     */
    public static String q(Collection<?> items, StringBuilder builder) {
        builder.append(items.size());
        return builder.toString();
    }

    /**
     * Appends a duration converted to milliseconds and a suffix and returns the whole message.
     */
    public static String m(TimeUnit unit, long duration, StringBuilder builder, String suffix) {
        builder.append(unit.toMillis(duration));
        builder.append(suffix);
        return builder.toString();
    }
}
