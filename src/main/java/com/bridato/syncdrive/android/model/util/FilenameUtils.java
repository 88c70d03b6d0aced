package com.bridato.syncdrive.android.model.util;

/**
 * File name helpers: where a name's extension starts and what it is. Only the last dot after the
 * last path separator counts, so "dir.v2/file" has no extension.
 */
public final class FilenameUtils {

    public static final char EXTENSION_SEPARATOR = '.';
    private static final char UNIX_SEPARATOR = '/';
    private static final char WINDOWS_SEPARATOR = '\\';

    private FilenameUtils() {
    }

    /**
     * Index of the last dot that starts the extension, or -1 when there is none (or the name is
     * null). For example, "a/b.txt" gives 3 and "a.b/c" gives -1.
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
        int lastSeparator = Math.max(filename.lastIndexOf(UNIX_SEPARATOR), filename.lastIndexOf(WINDOWS_SEPARATOR));
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    /**
     * The extension without the dot, "" when there is none, or null for a null name. For example,
     * "photo.jpg" gives "jpg" and "archive.tar.gz" gives "gz".
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        return index == -1 ? "" : filename.substring(index + 1);
    }
}
