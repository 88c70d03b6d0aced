/*
 * Translates scan outcomes into one integer scale and turns those integers into display text. On
 * that scale 0 and 6 are unknown, 1 clean, 2 malware, 3 PUA, 4 cancelled, 5 error, 7 whitelisted
 * and 8 undetected. toCode and resolveScanResult produce codes on this scale, toDisplayName reads
 * them, and jobResult uses its own smaller scale.
 */
package com.telteno.ufo.util;

import com.telteno.ufo.scanner.ScanVerdict;

public final class ScanResultMapper {
    public static int toCode(final com.telteno.ufo.FsAccessibilityService.ScanVerdict result) {
        switch (result) {
            case CLEAN:             return 1;
            case INFECTED:          return 2;
            case UNDETECTED:        return 8;
            case INFECTED_PUA:      return 3;
            // Authentication failures, generic errors and expiry all collapse to 5, so
            // toDisplayName shows each of them as "Error".
            case AUTHENTICATION_ERROR:
            case ERROR:
            case EXPIRED:           return 5;
            case CANCELLED:         return 4;
            case WHITELISTED:       return 7;
            case UNKNOWN_SKIPPED:   return 6;
            default:                return 0;
        }
    }

    /**
     * A clean verdict is checked first. A detection with result code 103 maps to 4, any other
     * nonzero code maps to 3, and a detection with code 0 maps to 2. For example, detected with
     * code 7 gives 3, shown as "Infected - PUA".
     */
    public static int resolveScanResult(final ScanVerdict scanResult) {
        if (scanResult.isClean()) {
            return 1;
        }
        if (scanResult.isDetected() && scanResult.getResultCode() != 0) {
            return scanResult.getResultCode() == 103
                    ? 4
                    : 3; // PUA
        }
        if (scanResult.isDetected()) {
            return 2;
        }
        return 0;
    }

    public static String toDisplayName(final int resultCode) {
        switch (resultCode) {
            case 1:             return "Clean";
            case 2:             return "Infected - Malware";
            case 3:             return "Infected - PUA";
            case 4:             return "Cancelled";
            case 5:             return "Error";
            case 7:             return "Whitelisted";
            case 8:             return "Undetected";
            case 0:
            case 6:             return "Unknown";
            default:            return "(unknown)";
        }
    }

    /** A finished job's status for the clients: 2 finished, 3 error, 4 cancelled (103). */
    public static int jobResult(final com.telteno.ufo.scanner.ScanJobState job) {
        return job.getErrorCode() == 103 ? 4 : job.getErrorCode() != 0 ? 3 : 2;
    }
}
