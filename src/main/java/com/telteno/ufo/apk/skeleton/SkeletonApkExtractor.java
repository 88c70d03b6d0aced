/*
 * Copies the filtered zip stream that a SkeletonApkWorker produces on its own thread into a cache
 * file named after the scan source. It returns that file, or null when the worker cannot be set up
 * or the copy fails with an I/O error.
 */
package com.telteno.ufo.apk.skeleton;

import com.telteno.ufo.scanner.ScanSource;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SkeletonApkExtractor {
    public static File extract(ScanSource scanSrc, String filterJson) {
        File outFile = null;
        BufferedOutputStream outStream = null;
        final int readBufSize = 4096;

        try {
            SkeletonApkWorker skeletonApkWorker = new SkeletonApkWorker(new File(scanSrc.getPath()), filterJson);
            InputStream inStream = skeletonApkWorker.getStream();
            // The cache path is chosen only after the worker has started. Getting it may also
            // prune older files from the cache directory.
            outFile = SkeletonCache.getInstance().getFile(scanSrc.getCacheFileName());
            outStream = new BufferedOutputStream(new FileOutputStream(outFile));

            byte[] buf = new byte[readBufSize*2];
            int read;
            // Each read blocks until the worker thread writes more data. Once the worker closes
            // its end of the pipe, read returns -1 and the loop stops.
            while ((read = inStream.read(buf, 0, readBufSize)) > 0) {
                outStream.write(buf, 0, read);
            }
            outStream.close();

        } catch (SkeletonException | IOException ignored) {
            // On failure the caller gets null, but any bytes already written stay in the cache
            // file.
            outFile = null;
        } finally {
            closeQuietly(outStream);
        }
        return outFile;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
