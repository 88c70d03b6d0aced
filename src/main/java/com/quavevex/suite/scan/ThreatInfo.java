package com.quavevex.suite.scan;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.ListItem;

/**
 * Each field is public and mutable, and is left at its Java default until set.
 */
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
    /** The threat can still be acted on (it is not read-only). */
    public boolean active;
    /** The app cannot remove the threat itself (e.g. it lives in another app's storage). */
    public boolean readOnly;
    /** The threat is rated high risk (rating 4). */
    public boolean highRisk;
}
