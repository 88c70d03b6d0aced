package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Small string and list helpers shared by the sync code.
 */
public final class AppKeyTypes {

    private AppKeyTypes() {
    }

    /**
     * The two texts one after the other, e.g. ("/sdcard", "/DCIM") gives "/sdcard/DCIM".
     */
    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }

    /**
     * A new, empty, modifiable list.
     */
    public static <T> List<T> createList() {
        return new ArrayList<>();
    }
}
