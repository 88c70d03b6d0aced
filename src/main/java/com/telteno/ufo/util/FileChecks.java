package com.telteno.ufo.util;

import java.io.File;

/**
 * What kind of file a scan looks at, on top of {@link FileTypeChecks}: Android packages (by name
 * or by content) and the EICAR test marker file.
 */
public final class FileChecks {
    private FileChecks() {
    }

    /** The name says Android package (.apk, .apks). */
    public static boolean hasScannableType(File file) {
        return FileTypeChecks.isPackageFile(file);
    }

    /** The content is an Android package or the test marker, whatever the name. */
    public static boolean hasScannableContent(File file) {
        return isSupported(file);
    }

    public static boolean isEicar(File file) {
        return file != null && FileTypeChecks.isMarkerFile(file);
    }

    /** A zip archive with an Android manifest. */
    public static boolean isApk(File file) {
        return FileTypeChecks.startsWithZipHeader(file) && FileTypeChecks.hasManifest(file);
    }

    public static boolean isSupported(File file) {
        return isEicar(file) || isApk(file);
    }

    /** Files of the read-only system partitions, which are only checked locally. */
    public static boolean isExcluded(File file) {
        String path = file.getAbsolutePath();
        return path.startsWith("/system/") || path.startsWith("/vendor/") || path.startsWith("/product/");
    }
}
