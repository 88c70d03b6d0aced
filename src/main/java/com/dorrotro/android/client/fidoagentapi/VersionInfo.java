package com.dorrotro.android.client.fidoagentapi;

import java.util.Collections;
import java.util.List;

/**
 * This class is used to provide detailed information on the underlying implementation.
 */
public class VersionInfo {

    /**
     * Value of a version code that does not apply to the implementation.
     */
    public static final int NOT_APPLICABLE = -1;

    /**
     * Types of SDK implementation.
     */
    public enum SdkImplementation {
        FidoAgentApi,

        FidoByodApi
    }

    /**
     * biometrics related custom extensions support.
     */
    public static final String FEATURE_BIOMETRIC_AUTH = "biometric";

    /**
     * pass authenticator related custom extensions support.
     */
    public static final String FEATURE_SPASS_AUTH = "spass";

    /**
     * shared registrations support.
     */
    public static final String FEATURE_SHARED = "shared";

    /**
     * silent authentication support.
     */
    public static final String FEATURE_VZW_SILENT_AUTH = "vzsilent";

    /**
     * PIN authentication support.
     */
    public static final String FEATURE_ZENKEY_PIN_AUTH = "pin-zenkey";

    /**
     * types of SDK implementation.
     */
    public final SdkImplementation sdkImplementation;

    /**
     * version code of this Client SDK component.
     * For example: 2
     */
    public final int clientSdkVersionCode;

    /**
     * version name of this Client SDK component.
     * For example: "2.3"
     */
    public final String clientSdkVersionName;

    /**
     * version code of the FIDO Agent app component (if applicable) for
     * this implementation, or {@link #NOT_APPLICABLE}.
     */
    public final int fidoAgentVersionCode;

    /**
     * version name of the FIDO Agent app component (if applicable) for
     * this implementation.
     */
    public final String fidoAgentVersionName;

    /**
     * package name of the FIDO Agent app component (if applicable) for
     * this implementation.
     */
    public final String fidoAgentAppPackageName;

    /**
     * version name of the underlying vendor SDK component.
     * For example: "1.1.1rc2"
     */
    public final String vendorSdkVersionName;

    /**
     * supported features (like authenticator specific custom authentication support)
     * for the implementation.
     */
    public final List<String> features;

    /**
     * The version code and name come from the clientVersion* parameters, and productVersion is
     * stored as vendorSdkVersionName.
     */
    public VersionInfo(SdkImplementation sdkImplementation, int clientVersionCode,
                       String clientVersionName,
                       int fidoAgentVersionCode, String fidoAgentVersionName,
                       String fidoAgentAppPackageName,
                       String productVersion,
                       List<String> features) {
        this.sdkImplementation = sdkImplementation;
        this.clientSdkVersionCode = clientVersionCode;
        this.clientSdkVersionName = clientVersionName;
        this.fidoAgentVersionCode = fidoAgentVersionCode;
        this.fidoAgentVersionName = fidoAgentVersionName;
        this.fidoAgentAppPackageName = fidoAgentAppPackageName;
        this.vendorSdkVersionName = productVersion;
        // A null feature list becomes an empty list, so features is never null. The stored list is
        // read-only through this field.
        this.features = Collections.unmodifiableList(
                                           features == null
                                               ? Collections.emptyList()
                                               : features);
    }
}
