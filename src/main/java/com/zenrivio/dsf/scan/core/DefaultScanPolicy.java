/*
 * Default scan policy: it hands an object to each scanner in the given list and counts how many
 * were critical and how many reference. When two verdicts meet, it keeps the heavier one.
 */
package com.zenrivio.dsf.scan.core;

import java.util.Iterator;
import java.util.List;

/**
 * Scans every object with every scanner of its type; the verdict with the greater weight stands.
 */
public class DefaultScanPolicy implements ScanPolicy {

    @Override
    public String getSupportedContentType() {
        return null;
    }

    @Override
    public ScanCount scan(List scanners, ScanObj obj) {
        ScanCount count = new ScanCount();
        if (scanners == null || obj == null) {
            return count;
        }
        // Null entries are skipped and not counted. Every other scanner is counted before its scan
        // starts.
        for (Iterator it = scanners.iterator(); it.hasNext(); ) {
            ObjectScanner scanner = (ObjectScanner) it.next();
            if (scanner == null) {
                continue;
            }
            if (scanner.isCritical()) {
                count.critical++;
            } else {
                count.reference++;
            }
            scanner.scan(obj);
        }
        return count;
    }

    @Override
    public InfectedObj resolveInfection(InfectedObj previous, InfectedObj current) {
        if (previous == null) {
            return current;
        }
        if (current == null) {
            return previous;
        }
        // On equal weights the current verdict wins. For example, previous weight 5 and current
        // weight 5 keep current.
        return current.getWeight() >= previous.getWeight() ? current : previous;
    }
}
