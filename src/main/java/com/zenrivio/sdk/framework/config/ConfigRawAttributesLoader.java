/*
 * Reads the SDK's default configuration from an Android raw resource, decrypting it first through
 * CipherUtil when SDKCommonConfig marks it encrypted, and feeds the resulting stream to the Java
 * Preferences importer inherited from PreferencesImporter. The Context overload checks the config
 * and opens the stream, then delegates to the InputStream overload. That overload does the import,
 * logs the outcome and closes the stream.
 */
package com.zenrivio.sdk.framework.config;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.encryption.CipherUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class ConfigRawAttributesLoader extends PreferencesImporter {

    private static final String TAG = ConfigRawAttributesLoader.class.getName();
    private final CipherUtil mCipherUtil;

    public ConfigRawAttributesLoader() {
        this(new CipherUtil());
    }

    /**
     * The injected CipherUtil is the one used for decryption, not the CipherUtil held by
     * SDKCommonConfig.
     */
    public ConfigRawAttributesLoader(@NotNull CipherUtil cipherUtil) {
        mCipherUtil = cipherUtil;
    }

    /**
     * Load default configuration attributes from rawResources.
     *
     * @param context {@link Context}
     * @param sdkCommonConfig {@link SDKCommonConfig}
     * @return true or false
     */
    public boolean loadConfig(Context context, SDKCommonConfig sdkCommonConfig) {
        boolean isSuccess = false;
        if (sdkCommonConfig == null) {
            McLog.INSTANCE.d(TAG, "loadConfig() sdkCommonConfig null");
            return isSuccess;
        }

        boolean isEncrypted = sdkCommonConfig.isConfigFileEncrypted();
        String sdkConfigKey = sdkCommonConfig.getSdkConfigKey();
        int sdkConfigRawFileId = sdkCommonConfig.getConfigFileRawId();
        // Loading is attempted only with a context, a non-zero resource id and, for encrypted
        // files, a non-empty key; otherwise the method logs and returns false.
        if (context != null && (sdkConfigRawFileId != 0) && (!isEncrypted || (!TextUtils.isEmpty(sdkConfigKey)))) {
            InputStream inputStream = null;
            try {
                inputStream = isEncrypted ? getEncryptedFileInputStream(context, sdkConfigRawFileId, sdkConfigKey) :
                        context.getResources().openRawResource(sdkConfigRawFileId);
                // The overload closes the stream itself, and the finally block below closes it
                // again; a failed second close is only logged.
                return loadConfig(inputStream);
            } catch (Exception e) {
                McLog.INSTANCE.e(TAG, "Error loading config");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        McLog.INSTANCE.e(TAG, "Error closing inputStream");
                    }
                }
            }
            // Reached only when opening, decrypting or importing threw, so the result stays false.
            McLog.INSTANCE.d(TAG, "loadConfig() import failed isEncrypted : " + isEncrypted +
                    ", key : " + sdkConfigKey + ", configFileRawId : " + sdkConfigRawFileId);
        } else {
            McLog.INSTANCE.d(TAG, "loadConfig() failed isEncrypted : " + isEncrypted + ", key : " + sdkConfigKey +
                    ", configFileRawId : " + sdkConfigRawFileId);
        }
        return isSuccess;
    }

    /**
     * @param inputStream The inputStream from where to start reading.
     *                    It is closed by this method.
     * @return true or false
     */
    public boolean loadConfig(InputStream inputStream) {
        // Any exception from the import is caught and logged, so callers only see a boolean.
        McLog.INSTANCE.d(TAG, "loadConfig() inputStream : " + (inputStream != null));

        boolean isSuccess = false;
        if (inputStream != null) {
            try {
                importPreferences(inputStream);
                isSuccess = true;
                McLog.INSTANCE.d(TAG, "loadConfig() importPreferences success");
            } catch (Exception e) {
                McLog.INSTANCE.e(TAG, "Error calling importPreferences");
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    McLog.INSTANCE.e(TAG, "Error closing inputStream");
                }
            }

            if (!isSuccess) {
                McLog.INSTANCE.d(TAG, "loadConfig() importPreferences failed");
            }
        } else {
            // A null stream is treated as success, so this method returns false only when the
            // import itself fails.
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Opens the raw resource and hands it, with the key, to CipherUtil, which returns the
     * decrypted content as an in-memory stream.
     */
    private ByteArrayInputStream getEncryptedFileInputStream(Context context, int rawResourceId, String sdkKey) {
        InputStream inputStream = context.getResources().openRawResource(rawResourceId);
        return mCipherUtil.getEncryptedFileInputStream(inputStream, sdkKey);
    }
}
