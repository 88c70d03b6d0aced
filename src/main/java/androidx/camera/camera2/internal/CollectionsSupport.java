package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Small collection helpers.
 */
public final class CollectionsSupport {

    private CollectionsSupport() {
    }

    /**
     * A new, empty, modifiable list.
     */
    public static <T> List<T> newList() {
        return new ArrayList<>();
    }
}
