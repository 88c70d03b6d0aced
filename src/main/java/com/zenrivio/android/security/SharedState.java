/*
 * Holds a mutable static byte array and int counter, with no locking.
 */
package com.zenrivio.android.security;

final class SharedState
{
    public static byte[] data = null;
    public static int count = 0;
}
