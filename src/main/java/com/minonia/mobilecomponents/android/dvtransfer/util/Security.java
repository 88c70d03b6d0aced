/*
 * Computes SHA-256 checksums, as hex strings or raw bytes, over in-memory byte arrays or over
 * files reached through MediaStoreHelper. The path/Uri overloads of sha256 both go through
 * sha256digest, which opens the stream, optionally skips a leading offset, hashes either the whole
 * file or a byte range, and always closes the stream it opened. byte2Hex then turns the raw digest
 * into lowercase hex. The read buffer size comes from DvtConfigurable's max chunk size, clamped to
 * the file size, so the configuration is read on every call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.net.Uri;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Security {

    private static final String LOG_TAG = Security.class.getName();

    /**
     * Lower bound on the read buffer, used when the configured chunk size is smaller.
     */
    private static final int BUFFER_SIZE = 1024;

    private final CustomFileInputStreamFactory mCustomFileInputStreamFactory;

    private final Log mLog;

    private final MediaStoreHelper mediaStoreHelper;

    private final DvtConfigurable dvtConfigurable;

    @Inject
    public Security(final CustomFileInputStreamFactory customFileInputStreamFactory, final Log log,
            final MediaStoreHelper mediaStoreHelper, final DvtConfigurable dvtConfigurable) {
        mCustomFileInputStreamFactory = customFileInputStreamFactory;
        mLog = log;
        this.mediaStoreHelper = mediaStoreHelper;
        this.dvtConfigurable = dvtConfigurable;
    }

    /**
     * Each byte is masked with 0xFF to get 0..255 before formatting, so -1 becomes "ff" rather
     * than a sign-extended value, and single-digit results are zero-padded (10 gives "0a"). The
     * output is always two characters per input byte.
     */
    public String byte2Hex(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length);
        String temp;
        for (byte b : data) {
            temp = Integer.toHexString(b & 0xFF);
            if (1 == temp.length()) {
                temp = "0" + temp;
            }
            builder.append(temp);
        }
        return builder.toString();
    }

    /**
     * Returns null when the file can't be sized or opened, has a negative size, or an IOException
     * occurs. A negative length hashes the whole file and ignores start. Otherwise it skips start
     * bytes and hashes up to length bytes, stopping early at end of stream, so a range past the
     * end hashes only what exists.
     */
    public byte[] sha256digest(String path, final Uri uri, long start, long length) {
        byte[] ret = null;

        InputStream is = null;
        boolean bFileExists = false;

        int bufferSize = dvtConfigurable.getMaxChunkSize();

        long fileSize = 0;
        try {
            fileSize = mediaStoreHelper.getFileSize(uri, path);
            is = mediaStoreHelper
                    .createInputStream(uri, path, mCustomFileInputStreamFactory);
            // Only reached when both getFileSize and createInputStream returned without throwing;
            // any exception from either leaves the flag false and is reported as a missing file
            // below.
            bFileExists = true;
        } catch (Exception ignored) {
        }

        if (bFileExists) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

                if (0 < fileSize) {
                    if (bufferSize < BUFFER_SIZE) {
                        bufferSize = BUFFER_SIZE;
                    }

                    // Example: chunk size 512 and a 300-byte file become 1024 after the floor and
                    // then 300 after this cap, so the buffer is never larger than the file.
                    if (bufferSize > fileSize) {
                        bufferSize = (int) fileSize;
                    }

                    byte[] buf = new byte[bufferSize];

                    int len;
                    // reads entire file for checksum
                    if (0 > length) {
                        while (-1 != (len = is.read(buf))) {
                            messageDigest.update(buf, 0, len);
                        }
                    } else { // digest specific bytes in the file

                        // skip to the right spot
                        if (0 < start) {
                            long skip = 0;
                            // Skipping works by reading into the buffer and discarding the bytes,
                            // at most bufferSize per read. Subtracting the actual count handles
                            // short reads, and an early end of stream stops the loop without
                            // error.
                            while(0 < start) {
                                skip = Math.min(bufferSize, start);
                                len = is.read(buf, 0, (int)skip);
                                if (-1 == len) {
                                    break;
                                }
                                // decrease the remaining offset by the bytes read
                                start -= len;
                            }
                        }
                        while (0 < length) {
                            // Each read is limited to the bytes still wanted, so the last read
                            // never pulls data beyond the range into the digest.
                            len = is.read(buf, 0, (int) Math.min(bufferSize, length));


                            if (-1 == len) {
                                break;
                            }

                            messageDigest.update(buf, 0, len);

                            length -= len;
                        }
                    }

                    ret = messageDigest.digest();
                } else if (fileSize == 0) { // empty file
                    // An empty file still yields the SHA-256 of zero bytes; it does not return
                    // null.
                    ret = messageDigest.digest();
                } else {
                    mLog.e(LOG_TAG, "File has length < 0: %s", path);
                }
            } catch (IOException | NoSuchAlgorithmException e) {
                mLog.e(LOG_TAG, e.getMessage(), e);
            } finally {
                // Runs for every outcome once the stream was opened, including the negative-size
                // branch and exceptions.
                IOUtils.closeQuietly(is);
            }
        } else {
            mLog.e(LOG_TAG, "File does not exist: %s", path);
        }

        return ret;
    }

    /**
     * Returns an empty string, not null, if SHA-256 is unavailable. The hex loop below matches
     * byte2Hex.
     */
    public String sha256(byte[] message) {
        String ret = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(message);

            byte[] digest = messageDigest.digest();

            StringBuilder builder = new StringBuilder(digest.length);
            String temp;
            for (byte b : digest) {
                temp = Integer.toHexString(b & 0xFF);
                if (1 == temp.length()) {
                    temp = "0" + temp;
                }
                builder.append(temp);
            }
            ret = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            mLog.e(LOG_TAG, e.getMessage(), e);
        }

        return ret;
    }

    /**
     * Calculates an SHA-256 checksum on a file, using the given Uri.
     *
     * @param path The path of the file to calculate a checksum from.
     * @param fileUri the Uri of the file
     * @return The SHA-256 checksum calculated on the input file.
     */
    public String sha256(String path, final Uri fileUri) {
        String ret = "";

        mLog.d(LOG_TAG, "sha256 to generate checksum");
        // Passing -1 for both start and length selects the whole-file branch of sha256digest.
        byte[] digest = sha256digest(path, fileUri, -1, -1);

        if (null != digest) {
            ret = byte2Hex(digest);
        }

        return ret;
    }

    /**
     * @param path   the path of the file
     * @param uri    the Uri of the file
     * @param start  the bytes to skip
     * @param length the number of bytes to calculate checksum for
     * @return the hex encoded SHA-256 checksum, or an empty String on failure
     */
    public String sha256(String path, final Uri uri, long start, long length) {
        String ret = "";

        // Any null from sha256digest, such as a missing file or a read error, becomes an empty
        // string, so callers can't tell failure apart from other causes.
        byte[] digest = sha256digest(path, uri, start, length);

        if (null != digest) {
            ret = byte2Hex(digest);
        }

        return ret;
    }

}
