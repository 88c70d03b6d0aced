package com.telteno.ufo.scanner;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.FsAccessibilityService.ScanVerdict;
import com.telteno.ufo.reputation.CachedVerdict;
import com.telteno.ufo.util.FileChecks;

import java.io.File;
import java.util.List;

/**
 * Turns a file into the scan target the lookups work on, and the answers of the caches into one
 * verdict.
 */
public final class Verdicts {

    /** A verdict and where it came from. */
    public static final class Verdict {
        public enum Source { NORMAL, _101, MIND, KARMA }

        public ScanVerdict result = ScanVerdict.UNKNOWN;
        public Source source = Source.NORMAL;
    }

    /** A file that is neither a package nor the test file. */
    private static final class PlainTarget extends ScannedFile {
        private final ScanKinds.Kind kind;

        PlainTarget(File file, ScanKinds.Kind kind) {
            super(file);
            this.kind = kind;
        }

        @Override
        public ScanKinds.Kind getFileType() {
            return kind;
        }
    }

    private Verdicts() {
    }

    /**
     * The target for the file, or null when the file needs no lookup: it cannot be read, or it is
     * of a type the scanner does not judge.
     */
    public static ScannedFile analyze(File file, String origin, String source) {
        if (file == null || !file.isFile() || !file.canRead()) {
            return null;
        }
        if (FileChecks.isEicar(file)) {
            return new PlainTarget(file, ScanKinds.Kind.EICAR);
        }
        if (FileChecks.isApk(file)) {
            return new ApkInfo(file);
        }
        if (!FileChecks.isSupported(file)) {
            return null;
        }
        return new PlainTarget(file, ScanKinds.Kind.UNKNOWN);
    }

    /** Whether the verdict settles the file without asking a service. */
    public static boolean isFinal(ScanVerdict verdict) {
        switch (verdict) {
            case CLEAN:
            case CLEAN_SYSTEM:
            case INFECTED:
            case INFECTED_PUA:
            case WHITELISTED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Combines the cached answers: a detection wins over a clean answer, which wins over none.
     * The detection name of a detection is recorded on the file.
     */
    public static Verdict evaluate(List<CachedVerdict> cached, FileInfo fileInfo) {
        Verdict verdict = new Verdict();
        for (CachedVerdict entry : cached) {
            ScanVerdict result = entry.getVerdict();
            if (rank(result) <= rank(verdict.result)) {
                continue;
            }
            verdict.result = result;
            verdict.source = sourceOf(entry.getSource(), result);
            if (result == ScanVerdict.INFECTED || result == ScanVerdict.INFECTED_PUA) {
                fileInfo.addDetection(entry.getDetectionName(), result == ScanVerdict.INFECTED ? 1 : 2);
            }
        }
        return verdict;
    }

    private static int rank(ScanVerdict verdict) {
        switch (verdict) {
            case INFECTED:
                return 4;
            case INFECTED_PUA:
                return 3;
            case CLEAN:
            case CLEAN_SYSTEM:
            case UNDETECTED:
                return 2;
            case UNKNOWN:
                return 0;
            default:
                return 1;
        }
    }

    private static Verdict.Source sourceOf(int source, ScanVerdict result) {
        if (source == 2) {
            return Verdict.Source.MIND;
        }
        if (source == 3) {
            return Verdict.Source.KARMA;
        }
        return result == ScanVerdict.UNDETECTED ? Verdict.Source._101 : Verdict.Source.NORMAL;
    }
}
