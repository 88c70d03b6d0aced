/*
 * Encrypts and decrypts string values with AES256Encryptor, choosing between ciphertext and plain
 * text by the flag that SharedPrefUtils.isEncryptionEnabled(context, false) reads from shared
 * preferences.
 */
package com.zenrivio.csp.internal.base.encryption;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;
import com.zenrivio.encryption.AES256Encryptor;

public class EncryptionManager {
    private static String TAG = EncryptionManager.class.getSimpleName();

    /**
     * Passes skipMgrEncrypt as false, so the stored flag alone decides whether the value is
     * encrypted.
     */
    public static String encrypt(Context context, String value) {
        return encrypt(context, value, false);
    }

    /**
     * The value comes back unchanged only when the flag is off and skipMgrEncrypt is false. If
     * either is true, a new AES256Encryptor built from context encrypts it; for example, flag off
     * with skip true still gives ciphertext.
     */
    public static String encrypt(Context context, String value, boolean skipMgrEncrypt) {
        Tracer.d(TAG, "encrypt shared flag : " + SharedPrefUtils.isEncryptionEnabled(context, false));
        if (!SharedPrefUtils.isEncryptionEnabled(context, false)&& !skipMgrEncrypt){
            Tracer.d(TAG +"plain e value : ", value);
            return value;
        } else {
            AES256Encryptor aesE = new AES256Encryptor(context);
            value = aesE.encrypt(value);
            Tracer.d(TAG + "encrypted value : ", value);
            return value;
        }

    }

    /**
     * The stored flag alone decides here, since there is no skip option. With the flag off, the
     * value is returned exactly as given.
     */
    public static String decrypt(Context context, String value) {
        Tracer.d(TAG, "decrypt shared flag : " + SharedPrefUtils.isEncryptionEnabled(context, false));
        if (SharedPrefUtils.isEncryptionEnabled(context, false)) {
            AES256Encryptor aesD = new AES256Encryptor(context);
            value = aesD.decrypt(value);
            Tracer.d(TAG +"decrypted value : ", value);
        }else {
            Tracer.d(TAG +"plain d value : ", value);
        }
        return value;
    }
}
