/*
 * Stream helpers: closing a Closeable while swallowing IOException, and computing a CRC32 over a
 * whole stream.
 */
package com.telteno.ufo.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public final class StreamUtils {

    public static void closeQuietly(Closeable closeable)
    {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
          // ignore IOException
            ioe.getMessage();
        }
    }

    /**
     * Reads 8192-byte chunks until read returns 0 or -1, then closes the stream even on failure,
     * so the caller must not reuse it; an empty stream gives 0.
     */
    public static long computeCrc(InputStream is) throws IOException {
        CRC32 crce = new CRC32();
        int cnt;
        byte[] buf=new byte[8192];
        try {
            while((cnt=is.read(buf)) > 0) {
                crce.update(buf, 0, cnt);
            }
        }
        finally {
            closeQuietly(is);
        }
        return crce.getValue();
    }
}
