/*
 * Encrypts and decrypts values for encrypted preference storage with AES in CBC mode, carrying the
 * ciphertext as Base64 text. One shared instance holds the key, which loadKey derives from the
 * activation base key and a device id. encode and decode throw StorageException until a key has
 * been loaded. Both directions convert bytes to and from strings with the platform default
 * charset.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.encryption.AesEncryption;
import com.zenrivio.stp.security.AREString;
import com.zenrivio.stp.storage.EncryptedPreferencesSettings;
import com.zenrivio.stp.storage.StorageException;
import com.zenrivio.stp.util.DeviceIdUtils;

import java.nio.charset.Charset;

/**
 * Preferences encryption.
 */
final class PrefsEncryptor implements EncryptedPreferencesSettings.Encryptor {

    private static final Charset charset = Charset.defaultCharset();

    private static PrefsEncryptor instance;

    /**
     * Null until loadKey succeeds; a loadKey that exits early leaves any earlier key in place.
     */
    private String key;

    /**
     * Creates the single instance lazily; it is synchronized so concurrent first calls cannot
     * create two instances.
     */
    public static synchronized PrefsEncryptor getInstance() {
        if (instance == null) {
            instance = new PrefsEncryptor();
        }
        return instance;
    }

    private PrefsEncryptor() {
    }

    public void loadKey(Context context) {
        String base = ActivationConfig.getBaseEncKey(context);
        if (TextUtils.isEmpty(base)) {
            McLog.INSTANCE.e("SMETR", "Base not available" );
            return;
        }

        // A device id is generated and saved only when none is stored yet, so later runs derive
        // the same key and can still decrypt earlier data.
        String deviceId = ActivationSettings.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.getDeviceIdFromPhone(context);
            ActivationSettings.setDeviceId(context, deviceId);
        }

        this.key = DeviceIdUtils.getKeyUsingDeviceId(base, deviceId);
    }

    @NonNull
    @Override
    public byte[] decode(@NonNull byte[] raw) throws StorageException {
        // Fails before any decryption when no key is loaded, for example because loadKey has not
        // run or found no base key.
        if (TextUtils.isEmpty(key)) {
            throw new StorageException(new AREString(new char[] { }).get());
        }
        String input = new String(raw, charset);
        try {
            return AesEncryption.cbcBase64DecodeAndDecryptString(input, key).getBytes(charset.name());
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    @NonNull
    @Override
    public byte[] encode(@NonNull byte[] raw) throws StorageException {
        if (TextUtils.isEmpty(key)) {
            throw new StorageException(new AREString(new char[] { }).get());
        }
        String input = new String(raw, charset);
        try {
            return AesEncryption.cbcEncryptAndBase64EncodeString(input, key).getBytes(charset.name());
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }
}
