package com.telteno.ufo.scanner;

import com.telteno.ufo.util.FileChecks;

import java.io.File;

/**
 * The on-device verdict for a file, in the verdict codes that scan callbacks carry: 1 known clean,
 * 2 malicious, 0 unknown. Locally the engine knows the test marker (EICAR) as malicious and the
 * read-only system partitions as clean; anything else stays unknown.
 */
public class EngineProvider {
    public static final int VERDICT_UNKNOWN = 0;
    public static final int VERDICT_CLEAN = 1;
    public static final int VERDICT_MALICIOUS = 2;

    public int scan(File file) {
        if (file == null || !file.exists() || !file.canRead()) {
            return VERDICT_UNKNOWN;
        }
        if (FileChecks.isEicar(file)) {
            return VERDICT_MALICIOUS;
        }
        if (FileChecks.isExcluded(file)) {
            return VERDICT_CLEAN;
        }
        return VERDICT_UNKNOWN;
    }

    /** The detection name reported for a malicious verdict. */
    public String detectionName(File file) {
        return FileChecks.isEicar(file) ? "EICAR-Test-File" : "Unknown";
    }
}
