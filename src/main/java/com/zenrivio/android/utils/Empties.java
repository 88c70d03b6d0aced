package com.zenrivio.android.utils;

/**
 * Shared empty values, so callers need not allocate them.
 */
public final class Empties {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    private Empties() {
    }
}
