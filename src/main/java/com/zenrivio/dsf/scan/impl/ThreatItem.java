package com.zenrivio.dsf.scan.impl;

import com.zenrivio.dsf.scan.core.ScanItem;
import com.zenrivio.dsf.scan.core.Threat;

/**
 * A scan request item asking to scan the object of a known threat again.
 */
public class ThreatItem extends ScanItem {
    private final Threat threat;

    public ThreatItem(Threat threat) {
        super(threat.getContentType());
        this.threat = threat;
    }

    public Threat getThreat() {
        return threat;
    }
}
