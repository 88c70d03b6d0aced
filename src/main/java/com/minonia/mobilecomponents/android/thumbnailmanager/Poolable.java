package com.minonia.mobilecomponents.android.thumbnailmanager;

/**
 * An object that can be returned to a pool for reuse.
 */
public interface Poolable {

    /**
     * Cleans this instance so that it can be pooled.
     */
    void recycle();

    /**
     * Marks this instance as not to be pooled.
     */
    void setNotPoolable();

    /**
     * Marks this instance as one to be pooled.
     */
    void setPoolable();
}
