package com.zenrivio.sdk.vsm.content;

import java.util.Collection;

/**
 * Several sources scanned together.
 */
public interface ScanCombination extends ScanSource {
    Collection<ScanSource> getSources();
}
