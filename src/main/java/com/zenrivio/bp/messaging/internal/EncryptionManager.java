/*
 * Encrypts and decrypts strings with AES256Encryptor when the encryption setting read through
 * SharedPrefUtil is on, and otherwise returns the message unchanged. A new encryptor is built from
 * the context on each call.
 */
package com.zenrivio.bp.messaging.internal;

import android.content.Context;

import com.zenrivio.bp.messaging.internal.persistance.SharedPrefUtil;
import com.zenrivio.encryption.AES256Encryptor;

public class EncryptionManager {

    public static String decrypt(Context context, String message) throws Exception {
        return SharedPrefUtil.isEncryptionEnabled(context, false) ?
                new AES256Encryptor(context).decrypt(message) : message;
    }

    public static String encrypt(Context context, String message) throws Exception {
        // Same as the three-argument form with bypassUseKey false, so the stored setting alone
        // decides.
        return encrypt(context, message, false);
    }

    /**
     * When bypassUseKey is true, the message is encrypted even if the setting is off; decrypt has
     * no such flag and follows the setting alone.
     */
    public static String encrypt(Context context, String message, boolean bypassUseKey) throws Exception {
        return (SharedPrefUtil.isEncryptionEnabled(context, false) ||
                bypassUseKey)
                ? new AES256Encryptor(context).encrypt(message) : message;
    }
}
