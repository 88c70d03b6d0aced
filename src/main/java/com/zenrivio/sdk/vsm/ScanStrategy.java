package com.zenrivio.sdk.vsm;

import com.zenrivio.sdk.vsm.content.ScanSource;

/**
 * Decides which technologies scan each source.
 */
public interface ScanStrategy {
    int TECHNOLOGY_ALL = -1;
    int TECHNOLOGY_NONE = 0;
    int TECHNOLOGY_SIGNATURES = 1;
    int TECHNOLOGY_CLOUD = 1 << 1;

    /** A combination of the TECHNOLOGY_ flags. */
    int getTechnology(ScanSource source);
}
