package com.telteno.ufo.scanner;

import java.io.File;

/**
 * The reduced copy (skeleton) of a package that is sent for scanning in place of the whole file.
 * It keeps the original, so the scan request can name the original's SHA-1.
 */
public final class SkeletonTarget extends ScannedFile {
    private final ScannedFile original;

    public SkeletonTarget(File skeleton, ScannedFile original) {
        super(skeleton);
        this.original = original;
    }

    public ScannedFile getOriginal() {
        return original;
    }

    public String getOriginalSha1() {
        return original.getSha1();
    }

    @Override
    public ScanKinds.Kind getFileType() {
        return ScanKinds.Kind.APK;
    }

    /** The original file as a skeleton source: read from its path, cached under its SHA-1. */
    public static ScanSource sourceOf(final ScannedFile target) {
        return new ScanSource() {
            @Override
            public String getPath() {
                return target.getFile().getPath();
            }

            @Override
            public String getCacheFileName() {
                String sha1 = target.getSha1();
                return (sha1 != null ? sha1 : target.getFile().getName()) + ".apk";
            }
        };
    }
}
