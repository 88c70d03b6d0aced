/*
 * Holds one value plus a change flag that only set raises and only clearChanged lowers; neither
 * constructor raises it.
 */
package com.zenrivio.android.utils;

public final class Mutable<T> {

    private T mValue;

    private boolean mChanged;

    public Mutable() {
        mValue = null;
        mChanged = false;
    }

    public Mutable(T initialValue) {
        mValue = initialValue;
        mChanged = false;
    }

    public final void clearChanged() {
        mChanged = false;
    }

    public final T get() {
        return mValue;
    }

    public final boolean hasChanged() {
        return mChanged;
    }

    /**
     * Equal values, by reference or by equals on the new value, leave both fields alone and return
     * false.
     */
    public final boolean set(T newValue) {
        if (mValue == newValue || (newValue != null && newValue.equals(mValue))) {
            return false;
        }
        mValue = newValue;
        mChanged = true;
        return true;
    }
}
