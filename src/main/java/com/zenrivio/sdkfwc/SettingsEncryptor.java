/*
 * Encrypts and decrypts stored setting bytes with AES-CBC and Base64 under a key derived from a
 * base key in SubscriptionConfig and the device ID. One process-wide instance is shared; initKey
 * must run before encode or decode, which otherwise throw StorageException.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.stp.debug.Tracer;
import com.zenrivio.stp.encryption.AesEncryption;
import com.zenrivio.stp.security.AREString;
import com.zenrivio.stp.storage.EncryptedPreferencesSettings;
import com.zenrivio.stp.storage.StorageException;
import com.zenrivio.stp.util.DeviceIdUtils;

import java.nio.charset.Charset;

final class SettingsEncryptor implements EncryptedPreferencesSettings.Encryptor {

    private static final Charset charset = Charset.defaultCharset();
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static SettingsEncryptor instance;
    private String encryptionKey;

    private SettingsEncryptor() {
    }

    public static synchronized SettingsEncryptor getInstance() {
        if (instance == null) instance = new SettingsEncryptor();
        return instance;
    }

    public final void initKey(Context context) {
        String base = SubscriptionConfig.getBaseEncKey(context);
        // Without a base key the method returns early and leaves any earlier key untouched.
        if (TextUtils.isEmpty(base)) {
            Tracer.e("SMETR", "Base not available");
            return;
        }
        String deviceId = DeviceIdSettings.getDeviceId(context);
        // When no device ID is stored, one is read from the phone and saved, so later calls derive
        // the key from the same ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.getDeviceIdFromPhone(context);
            DeviceIdSettings.setDeviceId(context, deviceId);
        }
        encryptionKey = DeviceIdUtils.getKeyUsingDeviceId(base, deviceId);
    }

    @NonNull
    @Override
    public final byte[] decode(@NonNull byte[] data) throws StorageException {
        if (TextUtils.isEmpty(encryptionKey))
            throw new StorageException(new AREString(new char[]{}).get());
        // Bytes become text with the platform default charset and are turned back into bytes with
        // the same charset after decryption; any failure in decryption or conversion surfaces as a
        // StorageException wrapping it.
        String payload = new String(data, charset);
        try {
            return AesEncryption.cbcBase64DecodeAndDecryptString
                    (payload, encryptionKey).getBytes(charset.name());
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }

    @NonNull
    @Override
    public final byte[] encode(@NonNull byte[] data) throws StorageException {
        if (TextUtils.isEmpty(encryptionKey))
            throw new StorageException(new AREString(new char[]{}).get());
        String payload = new String(data, charset);
        try {
            return AesEncryption.cbcEncryptAndBase64EncodeString
                    (payload, encryptionKey).getBytes(charset.name());
        } catch (Exception e) {
            throw new StorageException(e);
        }
    }
}
