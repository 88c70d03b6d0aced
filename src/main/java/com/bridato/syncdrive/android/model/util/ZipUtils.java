/*
 * Writes files into a ZIP archive, one entry per file. zipFile opens the archive stream and hands
 * each file to zipGivenFile, which opens an entry, streams the file's bytes into it and closes the
 * entry. The stream, entry and copy steps are instance methods rather than inline constructors, so
 * each step can be replaced in a subclass or a test.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.storage.io.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ZipUtils {

    @Inject
    public ZipUtils() {
    }

    /**
     * A null argument is skipped, and any Exception thrown by close is swallowed, so a cleanup
     * call in a finally block cannot replace the exception that is already propagating.
     */
    public void closeQuietly(final Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (final Exception ignore) {
                // Ignore the exception
            }
        }
    }

    public ZipOutputStream createZipOutputStream(final File file) throws FileNotFoundException {
        return new ZipOutputStream(new FileOutputStream(file));
    }

    public void fileCopy(final InputStream in, final OutputStream out) {
        IOUtils.copy(in, out);
    }

    public FileInputStream getFileInputStream(final File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public ZipEntry getZipEntry(File file) {
        return new ZipEntry(file.getName());
    }

    /**
     * Each entry is named by file.getName() alone, with no directory part, so two inputs with the
     * same name collide; ZipOutputStream rejects a duplicate entry name with a ZipException. With
     * no input files the archive has no entries.
     */
    public void zipFile(File resultFileName, File... filesToBeZipped) throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = createZipOutputStream(resultFileName);
            for (File file : filesToBeZipped) {
                zipGivenFile(file, zos, getZipEntry(file));
            }
            zos.flush();
        } finally {
            // Runs even if an entry fails, so the output file handle is released; a null stream
            // (creation failed) is ignored.
            closeQuietly(zos);
        }

    }

    public void zipGivenFile(File file, ZipOutputStream out, ZipEntry ze) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            // The entry is opened before the source file, so a missing file still leaves an open
            // entry, which the finally block closes.
            out.putNextEntry(ze);
            fileInputStream = getFileInputStream(file);
            fileCopy(fileInputStream, out);
        } finally {
            closeQuietly(fileInputStream);
            // Must follow every putNextEntry so that the next entry can start on the same stream.
            out.closeEntry();
        }
    }
}
