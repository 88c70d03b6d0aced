package com.zenrivio.dsf.scan.core;

import java.util.List;

/**
 * Decides, per content type, which scanners scan an object and which verdict stands.
 */
public interface ScanPolicy {

    /** How many critical and reference scans an object was given. */
    class ScanCount {
        public int critical = 0;
        public int reference = 0;

        @Override
        public String toString() {
            return "ScanCount{critical=" + critical + ", reference=" + reference + '}';
        }
    }

    /** The content type the policy applies to; null for the default policy. */
    String getSupportedContentType();

    /** Starts the scans of the object on the scanners it should get. */
    ScanCount scan(List scanners, ScanObj obj);

    /**
     * Merges the verdict already held for the object with the new one; null means clean.
     */
    InfectedObj resolveInfection(InfectedObj previous, InfectedObj current);
}
