package androidx.camera.camera2.internal;

/**
 * Small string helpers shared by code that builds log and error messages.
 */
public final class CameraStrings {

    private CameraStrings() {
    }

    /**
     * The prefix followed by the value's text, e.g. ("SYNC: ", 3) gives "SYNC: 3".
     */
    public static String appendValue(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Joins the parts' texts in order; a null part reads as "null".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
