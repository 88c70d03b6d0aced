/*
 * Extracts either one named jar entry or every entry under a directory prefix into an output
 * location, and returns the absolute paths it wrote. extractJar picks the entries, maps each name
 * onto the output path with the prefix stripped, and skips names that resolve outside that path.
 * It hands each stream to copyStream with whatever is left of a shared 8 MiB budget. Any exception
 * after the jar is opened closes the jar, plus the entry's streams if it came during a copy,
 * before being rethrown.
 */
package com.telteno.ufo.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public final class JarExtractor {
    /**
     * Copies at most max_limit bytes and returns how many were copied. Each read asks for
     * min(8192, bytes left), so with max_limit 10000 it reads up to 8192 bytes and then up to
     * 1808. Closing the buffered wrapper also closes os.
     */
    private static int copyStream(InputStream is, FileOutputStream os, int max_limit) throws IOException {
        if (max_limit == 0) {
            return 0;
        }
        byte[] data = new byte[8192];
        BufferedOutputStream dest = null;
        try {
            dest = new BufferedOutputStream(os, 8192);
            int read = 0;
            while (true) {
                int count = is.read(data, 0, Math.min(data.length, max_limit - read));
                if (-1 == count) {
                    break;
                }
                dest.write(data, 0, count);
                read += count;
                if (read >= max_limit) {
                    break;
                }
            }
            dest.flush();
            return read;
        } finally {
            StreamUtils.closeQuietly(dest);
        }
    }

    /**
     * A null output_path yields null and an item name starting with a separator yields an empty
     * vector, both before the jar is opened.
     */
    public static Vector<String> extractJar(String jar_path, String jar_item_name, String output_path) throws IOException {
        if (output_path == null) {
            return null;
        }
        if (jar_item_name.startsWith(File.separator)) {
            return new Vector<>(0);
        }
        boolean no_suffix = false;
        // A non-empty name without a trailing separator selects a single entry, and output_path is
        // then the destination file itself: for "classes.dex", stripping 11 characters leaves an
        // empty name. Otherwise every entry starting with the prefix is taken, and the canonical
        // root gets a trailing separator so that a sibling like /out2 does not pass a check
        // against /out.
        if (!jar_item_name.isEmpty() && !jar_item_name.endsWith(File.separator)) {
            no_suffix = true;
        }
        String output_path_canonical = new File(output_path).getCanonicalPath() + (no_suffix ? "" : File.separator);
        Vector<String> result = new Vector<>();
        JarFile jar = new JarFile(jar_path);
        try {
            Vector<ZipEntry> entries_to_extract = new Vector<>();
            if (!jar_item_name.isEmpty() && !jar_item_name.endsWith(File.separator)) {
                ZipEntry entry = jar.getEntry(jar_item_name);
                if (entry != null) {
                    entries_to_extract.add(entry);
                }
            } else {
                Enumeration<JarEntry> remaining = jar.entries();
                while (remaining.hasMoreElements()) {
                    ZipEntry entry = remaining.nextElement();
                    if (entry.getName().startsWith(jar_item_name)) {
                        entries_to_extract.add(entry);
                    }
                }
            }
            int prefix_length = jar_item_name.length();
            int total_read = 0;
            Enumeration<ZipEntry> e = entries_to_extract.elements();
            while (true) {
                if (!e.hasMoreElements()) {
                    break;
                }
                ZipEntry entry = e.nextElement();
                // In directory mode, item "lib/" with output /out maps entry lib/arm64/a.so to
                // /out/arm64/a.so.
                File output_file = new File(output_path, entry.getName().substring(prefix_length));
                // entries that would land outside the output directory are skipped
                if (!output_file.getCanonicalPath().startsWith(output_path_canonical)) {
                    continue;
                }
                // at most 8 MiB are extracted in total
                if (total_read >= 8388608) {
                    break;
                }
                output_file.getParentFile().mkdirs();
                if (output_file.exists()) {
                    entry.getCrc();
                    StreamUtils.computeCrc(new FileInputStream(output_file));
                }
                output_file.getAbsolutePath();
                output_file.delete();
                // Each copy gets only the remaining budget, so the file that crosses 8 MiB is
                // truncated: after 8,000,000 bytes the next entry gets at most 388,608.
                int max_limit = 8388608 - total_read;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(output_file);
                    inputStream = jar.getInputStream(entry);
                    total_read += copyStream(inputStream, outputStream, max_limit);
                    result.add(output_file.getAbsolutePath());
                } catch (Throwable th) {
                    StreamUtils.closeQuietly(inputStream);
                    StreamUtils.closeQuietly(outputStream);
                    throw th;
                }
                StreamUtils.closeQuietly(inputStream);
                try {
                    outputStream.close();
                } catch (IOException io_exception) {
                    io_exception.getMessage();
                }
            }
        } catch (Throwable th) {
            try {
                jar.close();
            } catch (IOException close_exception) {
            }
            throw th;
        }
        try {
            jar.close();
        } catch (IOException close_exception) {
        }
        return result;
    }
}
