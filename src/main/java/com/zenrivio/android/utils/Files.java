package com.zenrivio.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility functions for file and directory operation.
 */
public final class Files {

    private Files() { /* Nothing */ }

    /**
     * Copies the data from specified raw resource into target file.
     *
     * @param context    the use context
     * @param resId      the id of raw resource
     * @param targetFile the target file
     * @return the size of copied data
     * @throws IOException If any I/O related error occurs.
     */
    public static long copy(final Context context, final int resId, final File targetFile)
            throws IOException {
        // The raw resource stream is closed by try-with-resources even when the copy throws.
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return copy(is, targetFile);
        }
    }

    /**
     * Copies the data from asset into target file.
     *
     * @param context     the user context
     * @param assetName   relative path to file in asset directory
     * @param targetFile  the target file
     * @return the size of copied data
     * @throws IOException If any I/O related error occurs.
     */
    public static long copy(final Context context, final String assetName, final File targetFile)
            throws IOException {
        // The asset stream is closed by try-with-resources even when the copy throws.
        try (InputStream is = context.getAssets().open(assetName)) {
            return copy(is, targetFile);
        }
    }

    /**
     * Copies the data from input stream into target file.
     *
     * @param is          the input stream
     * @param targetFile  the target file
     * @return the size of copied data
     * @throws IOException If any I/O related error occurs.
     */
    public static long copy(final InputStream is, final File targetFile)
            throws IOException {
        // Missing parent directories are created first; mkdirs failing is not checked here, so
        // that case surfaces as the FileOutputStream constructor throwing.
        final File parent = targetFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Any failure after the target is opened deletes the partial file and rethrows the same
        // exception, so a half-written file is never left behind.
        try {
            long size = 0;
            try (OutputStream os = new FileOutputStream(targetFile)) {
                final byte[] buf = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1; the input stream is never
                // closed here and stays owned by the caller.
                for (int read = is.read(buf); read != -1; read = is.read(buf)) {
                    os.write(buf, 0, read);
                    // Size is summed as a long, so copies larger than 2 GB are counted without
                    // overflow.
                    size += read;
                }
            }
            return size;
        } catch (Exception e) {
            targetFile.delete();
            throw e;
        }
    }

    /**
     * Deletes the file or directory.
     *
     * @param fileOrDirectory the file or directory to be deleted
     */
    public static void delete(File fileOrDirectory) {
        // A directory's contents are removed first, because File.delete only removes an empty
        // directory.
        if (fileOrDirectory.isDirectory()) {
            emptyDir(fileOrDirectory);
        }
        // The boolean result is ignored, so a file that cannot be deleted is left in place without
        // notice.
        fileOrDirectory.delete();
    }

    /**
     * Empty the specified directory.
     *
     * @param path path of target
     */
    public static void emptyDir(File path) {
        // Recurses through delete, so nested directories are removed depth first; a non-directory
        // path does nothing.
        if (path.isDirectory()) {
            File[] childs = path.listFiles();
            // listFiles returns null on an I/O error, which is treated as having no children.
            if (childs != null) {
                for (File child : childs) {
                    delete(child);
                }
            }
        }
    }
}
