/*
 * Pairs a numeric id with a Threat in an immutable holder whose two fields are set once in the
 * constructor.
 */
package com.zenrivio.dsf.threat;

import com.zenrivio.dsf.scan.core.Threat;

final class ThreatDB {
    
    /**
     * Threat model class. 
     */
    public static class ThreatRecord {
        public final long   id;
        public final Threat threat;
        
        public ThreatRecord(long id, Threat threat) {
            this.id     = id;
            this.threat = threat;
        }
    };
}
