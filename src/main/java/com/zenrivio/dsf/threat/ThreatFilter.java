package com.zenrivio.dsf.threat;

import com.zenrivio.dsf.scan.core.Threat;

/**
 * Lets the host see, and change or drop, the threats and clean results of one content type before
 * they are recorded.
 */
public interface ThreatFilter {

    /** The content type the filter applies to. */
    String filteredContentType();

    /** An object (by URI) was scanned clean with the given weight. */
    void reportClean(String objUri, int weight);

    /** Returns the threat to record, or null to drop it. */
    Threat reportThreat(Threat threat);
}
