package com.zenrivio.sdk.vsm.builder;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.zenrivio.android.encryption.CipherUtil;
import com.zenrivio.android.security.CipherAttributes;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.vsm.SDKVSMInitializerCallBack;

/**
 * A collection of basic settings of VirusScan SDK
 */
@Keep
public class VSMSDKConfig extends SDKCommonConfig {

    /**
     * Instance id stored alongside the base settings; it is not passed to the superclass.
     */
    public String instanceId;
    /**
     * Defaults to false; no constructor sets it, so callers assign it directly.
     */
    public boolean disableAutoTelemetry;
    /**
     * Optional initializer callback; no constructor sets it, so it stays null unless the caller
     * assigns it.
     */
    public SDKVSMInitializerCallBack mSdkInitBuilder;

    /**
     * Constructor for VSMSDKConfig
     *
     * @param SDKAllowDatUpdate Let VSM decide whether to update DAT
     * @param opmode            Specify the operation mode like BACKGROUND_MODE or
     *                          FOREGROUND_MODE
     * @param appKey            The app key
     * @param instanceId        The instance id
     */
    public VSMSDKConfig(boolean SDKAllowDatUpdate, int opmode, String appKey, String instanceId) {
        super(SDKAllowDatUpdate, opmode, appKey);
        this.instanceId = instanceId;
    }

    /**
     * Constructor for VSMSDKConfig with a shared key
     *
     * @param SDKAllowDatUpdate Let VSM decide whether to update DAT
     * @param opmode            Specify the operation mode like BACKGROUND_MODE or
     *                          FOREGROUND_MODE
     * @param mobileMcsKey      The mobile mcs key
     * @param instanceId        The instance id
     * @param sharedKey         The shared key
     */
    public VSMSDKConfig(boolean SDKAllowDatUpdate, int opmode, String mobileMcsKey, String instanceId, @NonNull String sharedKey) {
        // Uses the base constructor that takes a shared key; sharedKey is marked NonNull.
        super(SDKAllowDatUpdate, opmode, mobileMcsKey, sharedKey);
        this.instanceId = instanceId;
    }

    /**
     * Constructor for VSMSDKConfig that has support for multi-crypt
     *
     * @param SDKAllowDatUpdate Let VSM decide whether to update DAT
     * @param opmode            Specify the operation mode like BACKGROUND_MODE or
     *                          FOREGROUND_MODE
     * @param mobileMcsKey      The mobile mcs key
     * @param instanceId        The instance id
     * @param isMulticryptSupported Enable to get key ciphers supported
     */
    @Deprecated
    public VSMSDKConfig(boolean SDKAllowDatUpdate, int opmode, String mobileMcsKey, String instanceId, boolean isMulticryptSupported) {
        // With multi-crypt on, the key cipher uses PKCS1 padding and the data cipher uses PKCS5
        // padding; with it off, the CipherUtil defaults are used.
        super(SDKAllowDatUpdate, opmode, mobileMcsKey, isMulticryptSupported ?
                new CipherUtil(CipherAttributes.KeyCipherAlgorithm.PKCS1Padding,
                               CipherAttributes.DataCipherAlgorithm.PKCS5Padding) : new CipherUtil());
        this.instanceId = instanceId;
    }
}
