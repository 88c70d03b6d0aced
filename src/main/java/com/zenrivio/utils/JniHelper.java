/*
 * Declares the native entry points and loads their library once, when the class initializes. The
 * library name comes from the system property mfe.lib.jnihelper and defaults to jnihelper.
 */
package com.zenrivio.utils;

import com.zenrivio.android.debug.McLog;

public class JniHelper
{
    private final static String TAG = "JniHelper";
    
    static
    {
        String libName = System.getProperty("mfe.lib.jnihelper", "jnihelper");
        try
        {
            System.loadLibrary(libName);
        }
        catch(Throwable th)
        {
            // The failure is logged but not rethrown, so the class still initializes, and each
            // native method then throws UnsatisfiedLinkError when called.
            McLog.INSTANCE.e(TAG, th, "load " + libName);
        }
    }
    
    public native static byte[] decryptData(byte[] InBuf, byte[] Key);
    
    public native static byte[] encryptData(byte[] InBuf, byte[] Key);
    
    public native static MalKeyPair generateKey();
    
    public native static FileStat getFileStat(String aPathName);
    
    public native static byte[] hashData(byte[] InBuf);
        
    public native static String resolveSymLink(String aPathName);

    public native static int setEnv(String varName, String varValue);

    public native static byte[] signData(byte[] InBuf, byte[] Key);
    
    public native static int verifyData(byte[] Sig, byte[] InBuf, byte[] Key);

    public native static int verifyFile(String aFilePath, byte[] Sig, byte[] Key);
}
