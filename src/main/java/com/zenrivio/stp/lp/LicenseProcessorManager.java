package com.zenrivio.stp.lp;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Interface of license processor manager
 */
public interface LicenseProcessorManager {

    /**
     * Service key that delegates pass to the framework lookup; it must match the name the
     * implementation returns from getName().
     */
    String NAME = "mfe:LicenseProcessor";

    /**
     * STP SDKs manager uses this method to pass the licence keys they received to processors
     * which registered to this manager.
     *
     * @param licenseInfo A map which contains all license keys and values.
     */
    void process(@NonNull final Map<String, String> licenseInfo);
}
