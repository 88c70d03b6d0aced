package com.zenrivio.security.vsm.content

/**
 * Represent a group of scan sources.
 */
public interface ScanCombination : ScanSource {
    /**
     * Return the list of scan sources
     * 
     * @return The list of scan sources or null.
     */
    public val sources: MutableCollection<ScanSource>?
}
