/*
 * Feeds a byte range of a random-access file into a MessageDigest, seeking and reading it in
 * chunks of at most 8192 bytes.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

final class FileDigester {
    public static void updateDigest(MessageDigest digest, RandomAccessFile file, long offset, int length) throws IOException {
        byte[] buffer = new byte[8192];
        int totalReadLen = 0;
        while (length > 0) {
            int reqReadLen;
            if (buffer.length > length) {
                reqReadLen = length;
            } else {
                reqReadLen = buffer.length;
            }
            // Seeking before every chunk ignores wherever the file pointer was; e.g. length 10000
            // digests 8192 bytes at offset, then 1808 bytes at offset + 8192.
            file.seek(totalReadLen + offset);
            // End of file stops the loop without an error.
            if (file.read(buffer, 0, reqReadLen) == -1) {
                break;
            }
            digest.update(buffer, 0, reqReadLen);
            length -= reqReadLen;
            totalReadLen += reqReadLen;
        }
    }
}
