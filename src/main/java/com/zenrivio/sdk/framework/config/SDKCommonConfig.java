/*
 * Holds the immutable settings needed to load the SDK config file: the raw resource id, whether it
 * is encrypted, the decryption key, and a CipherUtil. The CipherUtil is either passed in, built
 * with its defaults, or chosen from an encryption version string. All fields are final and set
 * once in a constructor.
 */
package com.zenrivio.sdk.framework.config;

import com.zenrivio.android.encryption.CipherUtil;
import com.zenrivio.android.parser.ConfigEncryptionVersion;
import com.zenrivio.android.security.CipherAttributes;

import org.jetbrains.annotations.NotNull;

public class SDKCommonConfig {

    private final CipherUtil mCipherUtil;
    private final int mConfigFileRawId;
    private final String mSdkConfigKey;
    private final boolean mIsConfigFileEncrypted;

    /**
     * Represents the properties corresponding to config.xml to be built into product sdk integration.
     *
     * @param isConfigFileEncrypted represents whether the specified configXml is encrypted
     * @param configFileRawId R.raw.<file_name> containing the sdk config
     * @param sdkConfigKey decryption key to be used to obtain sdk config plainXml
     */
    public SDKCommonConfig(boolean isConfigFileEncrypted, int configFileRawId, String sdkConfigKey) {
        // Uses a CipherUtil with its default algorithms, the same one the unknown-version branch
        // below produces.
        this(isConfigFileEncrypted, configFileRawId, sdkConfigKey, new CipherUtil());
    }

    public SDKCommonConfig(boolean isConfigFileEncrypted, int configFileRawId, String sdkConfigKey,
                           @NotNull CipherUtil cipherUtil) {
        mIsConfigFileEncrypted = isConfigFileEncrypted;
        mConfigFileRawId = configFileRawId;
        mSdkConfigKey = sdkConfigKey;
        mCipherUtil = cipherUtil;
    }

    /**
     * The version string picks the cipher setup; see getCipherUtilInstance for how each value
     * maps.
     */
    public SDKCommonConfig(boolean isConfigFileEncrypted, int configFileRawId, String sdkConfigKey,
                           @NotNull String sdkConfigEncryptionVersion) {
        mIsConfigFileEncrypted = isConfigFileEncrypted;
        mConfigFileRawId = configFileRawId;
        mSdkConfigKey = sdkConfigKey;
        mCipherUtil = getCipherUtilInstance(sdkConfigEncryptionVersion);
    }

    private CipherUtil getCipherUtilInstance(String sdkConfigEncryptionVersion) {
        CipherUtil cipherUtil;
        // The match ignores case, so "v1" or "V2" select the V1 or V2 setup, while a null or
        // unrecognised string falls through to the default CipherUtil.
        if (ConfigEncryptionVersion.V1.name().equalsIgnoreCase(sdkConfigEncryptionVersion)) {
            cipherUtil = new CipherUtil(CipherAttributes.KeyCipherAlgorithm.PKCS1Padding,
                    CipherAttributes.DataCipherAlgorithm.PKCS5Padding);
        } else if (ConfigEncryptionVersion.V2.name().equalsIgnoreCase(sdkConfigEncryptionVersion)) {
            // V2 pairs OAEP with SHA-256 and MGF1 for the key cipher and PKCS7 padding for the
            // data cipher. V1 uses PKCS1 and PKCS5 padding instead.
            cipherUtil = new CipherUtil(CipherAttributes.KeyCipherAlgorithm.OAEPWithSHA256AndMGF1Padding,
                    CipherAttributes.DataCipherAlgorithm.PKCS7Padding);
        } else {
            cipherUtil = new CipherUtil();
        }
        return cipherUtil;
    }

    @NotNull
    public CipherUtil getCipherUtil() {
        return mCipherUtil;
    }

    public int getConfigFileRawId() {
        return mConfigFileRawId;
    }

    public String getSdkConfigKey() {
        return mSdkConfigKey;
    }

    public boolean isConfigFileEncrypted() {
        return mIsConfigFileEncrypted;
    }
}
