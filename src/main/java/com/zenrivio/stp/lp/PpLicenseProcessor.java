package com.zenrivio.stp.lp;

import androidx.annotation.NonNull;

import com.zenrivio.stp.storage.PpConfigurationStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a implementation of {@link LicenseProcessor}. The implementor can use this class to
 * update its storage.
 * <p>
 * It forwards only those license keys which are returned by {@link #getConfigKeys()} to its
 * {@link PpConfigurationStorage} for processing.
 * </p>
 */
public abstract class PpLicenseProcessor implements LicenseProcessor {

    /**
     * Returns the it's own storage of PP configuration.
     *
     * @return a implementation of {@link PpConfigurationStorage}.
     */
    @NonNull
    public abstract PpConfigurationStorage getPpConfigurationStorage();

    /**
     * Returns configuration keys array. Keys not in this array are ignored when processing.
     *
     * @return configuration keys array.
     */
    @NonNull
    public abstract String[] getConfigKeys();

    /**
     * Synchronized so concurrent license updates do not interleave writes to this processor's
     * storage.
     */
    @Override
    public synchronized void process(@NonNull Map<String, String> licenseInfo) {
        String[] keys = getConfigKeys();
        // Only keys present in the license map are copied; absent or null-valued keys are left
        // out, so an empty map is passed when none match.
        Map<String, String> meta = new HashMap<>();

        for (String key : keys) {
            final String value = licenseInfo.get(key);

            if (value != null)
                meta.put(key, value);
        }

        // Storage is always called, even with an empty map.
        getPpConfigurationStorage().process(meta);
    }

    /**
     * Subclasses that need to clear their storage must override this.
     */
    @Override
    public void reset() {
        // No operation.
    }

}
