package com.minonia.syncdrive.android.image.util;

/**
 * General image rendering interface.
 */
public interface ImageRenderer<T> {
    /**
     * Called with the loaded resource of type T.
     */
    void onRenderImage(T resource);
}
