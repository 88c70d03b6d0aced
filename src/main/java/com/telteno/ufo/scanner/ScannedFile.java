package com.telteno.ufo.scanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.telteno.ufo.util.StreamCloser;

/**
 * A file handed to the scanner. Subclasses read what they need from it lazily and tell what kind
 * of item it is, which decides how it is looked up. The size and the SHA-1 and SHA-256 of the
 * whole file are read once, by {@link #prepare()}.
 */
public abstract class ScannedFile {

    protected final File file;

    private boolean prepared = false;
    private long fileSize = -1;
    private String sha1 = null;
    private String sha256 = null;

    protected ScannedFile(File file) {
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    /** What kind of item this is (APK, EICAR test file, pre-recognised item ...). */
    public abstract ScanKinds.Kind getFileType();

    /**
     * Reads the file once to get its size and hashes. An unreadable or missing file leaves the
     * size at -1 and the hashes null.
     */
    protected final synchronized void prepare() {
        if (prepared || file == null) {
            return;
        }
        prepared = true;
        InputStream in = null;
        try {
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
            MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            long size = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                sha1Digest.update(buffer, 0, n);
                sha256Digest.update(buffer, 0, n);
                size += n;
            }
            fileSize = size;
            sha1 = AccountBehaviorAlertCategoryRiskyNameChange.toHex(sha1Digest.digest());
            sha256 = AccountBehaviorAlertCategoryRiskyNameChange.toHex(sha256Digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            // unreadable file: no size or hashes
        } finally {
            StreamCloser.closeQuietly(in);
        }
    }

    public final long getFileSize() {
        prepare();
        return fileSize;
    }

    /** Lower-case hex SHA-1 of the whole file, or null when it cannot be read. */
    public final String getSha1() {
        prepare();
        return sha1;
    }

    /** Lower-case hex SHA-256 of the whole file, or null when it cannot be read. */
    public final String getSha256() {
        prepare();
        return sha256;
    }

    public final boolean isReadable() {
        return file != null && file.canRead();
    }

    public final String getPath() {
        return file != null ? file.getPath() : null;
    }

    /** When the file was last changed. */
    public final long getTimestamp() {
        return file != null ? file.lastModified() : 0;
    }
}
