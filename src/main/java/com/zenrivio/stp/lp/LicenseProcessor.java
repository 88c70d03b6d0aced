package com.zenrivio.stp.lp;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * STP SDK uses license processors to process the license information it received.
 * <p>
 * A license processor checks the key/values for its configuration keys and updates the
 * corresponding storage when a key is found.
 * </p>
 * <p>
 * {@link #reset()} allows each processor to clear its storage.
 * </p>
 */
public interface LicenseProcessor {

    /**
     * This method will be called by STP SDK when it receives a new license information.
     *
     * @param licenseInfo A map which contains all key/values.
     */
    void process(@NonNull final Map<String, String> licenseInfo);

    /**
     * Implementors can clear data in their storage when this method is called.
     */
    void reset();

}
