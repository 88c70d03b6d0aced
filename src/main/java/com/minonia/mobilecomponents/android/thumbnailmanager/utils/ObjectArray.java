/*
 * Holds one array or list of several element types by reference and renders it through toString,
 * without wrapping the data in an adapter.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Description: Simple wrapper to avoid creation of a Array adapter for common types of data.
 */
public class ObjectArray<T> {
    private T[] mObjs;

    private int[] mInts;

    private List<T> mLists;

    private long[] mLongs;

    private ObjectArray() {
        // do nothing
    }

    public ObjectArray(T[] arr) {
        mObjs = arr;
    }

    public ObjectArray(int[] arr) {
        mInts = arr;
    }

    public ObjectArray(long[] arr) {
        mLongs = arr;
    }

    public ObjectArray(List<T> list) {
        mLists = list;
    }

    /**
     * Checks the fields in the order object array, list, int array, long array and prints the
     * first one set; object arrays get no type suffix. If none is set, as after the private
     * constructor or a null argument, it throws IllegalStateException.
     */
    @Override
    public String toString() {
        if (mObjs != null) {
            return Arrays.asList(mObjs).toString();
        }

        if (mLists != null) {
            return mLists.toString() + ", type: List";
        }

        if (mInts != null) {
            return Arrays.toString(mInts) + ", type: int";
        }

        if (mLongs != null) {
            return Arrays.toString(mLongs) + ", type: long";
        }

        throw new IllegalStateException("No data is properly set!");
    }
}
