/*
 * Mutable list entry that pairs one Threat with its kind and its ignored, selected and quarantined
 * states.
 */
package com.quavevex.suite.scan;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.ListItem;

public class ThreatInfo implements ListItem {

	public enum ThreatType {
		APP, 
		FILE, 
		SMS,
        ATTACHMENT,
		UNKNOWN
	};

	public Threat threat;
	public boolean ignored;
	public boolean selected;
	public boolean quarantined;
    public ThreatType threatType;
}
