package androidx.collection;

/**
 * String helper used by the sync handlers.
 */
public final class AppKeyTypes {

    private AppKeyTypes() {
    }

    /**
     * The two texts joined by the separator, e.g. (' ', "Android", "14") gives "Android 14".
     */
    public static String join(char separator, String first, String second) {
        return first + separator + second;
    }
}
