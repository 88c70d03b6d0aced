/*
 * Wraps each native JniHelper call so that any Throwable, including a link error when the native
 * library did not load, becomes a fallback result instead of propagating. Byte-array calls fall
 * back to an empty array, generateKey to a pair of empty keys, getFileStat to FT_OTH with
 * PERM_NONE, resolveSymLink to an empty string, and the int calls to -1. Callers therefore cannot
 * tell a failure from a native result that equals the fallback.
 */
package com.zenrivio.utils;

public class JniFileStatHelper
{
    private final static String TAG = "JniFileStatHelper";
    
    /**
     * Access flags are powers of two and combine with OR.
     */
    public final static int R_OK = 1;
    public final static int W_OK = 2;
    public final static int X_OK = 4;
    
    public static byte[] decryptData(byte[] InBuf, byte[] Key)
    {
        try
        {
            return JniHelper.decryptData(InBuf, Key);
        }
        catch(Throwable th)
        {
            return new byte[0];
        }
    }
    
    public static byte[] encryptData(byte[] InBuf, byte[] Key)
    {
        try
        {
            return JniHelper.encryptData(InBuf, Key);
        }
        catch(Throwable th)
        {
            return new byte[0];
        }
    }
    
    public static MalKeyPair generateKey()
    {
        try
        {
            return JniHelper.generateKey();
        }
        catch(Throwable th)
        {
            return new MalKeyPair(new byte[0], new byte[0]);
        }
    }
    
    public static FileStat getFileStat(String aPathName)
    {
        try
        {
            return JniHelper.getFileStat(aPathName);
        }
        catch(Throwable th)
        {
            return new FileStat();
        }
    }
    
    public static byte[] hashData(byte[] InBuf)
    {
        try
        {
            return JniHelper.hashData(InBuf);
        }
        catch(Throwable th)
        {
            return new byte[0];
        }
    }
    
    public static String resolveSymLink(String aPathName)
    {
        try
        {
            return JniHelper.resolveSymLink(aPathName);
        }
        catch(Throwable th)
        {
            return "";
        }
    }

    public static int setEnv(String varName, String varValue)
    {
        try
        {
            return JniHelper.setEnv(varName, varValue);
        }
        catch(Throwable th)
        {
            return -1;
        }
    }

    public static byte[] signData(byte[] InBuf, byte[] Key)
    {
        try
        {
            return JniHelper.signData(InBuf, Key);
        }
        catch(Throwable th)
        {
            return new byte[0];
        }
    }
    
    public static int verifyData(byte[] Sig, byte[] InBuf, byte[] Key)
    {
        try
        {
            return JniHelper.verifyData(Sig, InBuf, Key);
        }
        catch(Throwable th)
        {
            return -1;
        }
    }

    public static int verifyFile(String aFilePath, byte[] Sig, byte[] Key)
    {
        try
        {
            return JniHelper.verifyFile(aFilePath, Sig, Key);
        }
        catch(Throwable th)
        {
            return -1;
        }
    }
}
