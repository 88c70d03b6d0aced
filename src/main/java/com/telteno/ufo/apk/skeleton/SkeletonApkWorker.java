/*
 * Builds a reduced copy of an APK as a zip stream. The constructor parses a JSON filter and picks
 * the matching archive entries; only if setup succeeds does it start the thread. Otherwise it
 * releases what it opened and throws SkeletonException with an InitStatus. The thread writes the
 * picked entries, then the added files, into a pipe that the caller reads through getStream.
 * Entries with a preview limit keep only their first bytes, and the rest is zero-filled. When the
 * thread ends it closes the pipe, which tells the reader the stream is finished.
 */
package com.telteno.ufo.apk.skeleton;

import android.util.Base64;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkeletonApkWorker extends Thread {

    /**
     * The reader takes bytes from pipeIn while run writes them through pipeOut; the two are linked
     * in the constructor.
     */
    private PipedInputStream pipeIn;
    private PipedOutputStream pipeOut;
    private ZipOutputStream zipOut;
    private ZipFile zipFile;
    private InitStatus status;
    private Vector<ZipEntry> writtenEntries = new Vector<>();
    /**
     * Holds the selected source entries in archive order. The constructor fills this list and run
     * consumes it.
     */
    private Vector<ApkEntry> entries = new Vector<>();

    /**
     * Records the outcome of the constructor: NONE means success and starts the thread, and every
     * other value leads to a thrown SkeletonException.
     */
    public enum InitStatus {
        NONE (0),
        FILE_NOT_FOUND (-5001),
        ZIPFILE (-5002),
        IO (-5003),
        FILTER (-5004),
        EMPTY_SKELETON (-5005);

        private int code;

        InitStatus(int code) {
            this.code = code;
        }
    }

    //pairs an archive entry with its filter
    public final class ApkEntry {
        private final EntryFilter filter;
        private final ZipEntry entry;

        private ApkEntry(EntryFilter filter, ZipEntry entry) {
            this.filter = filter;
            this.entry = entry;
        }
        public final ZipEntry getEntry() { return entry; }
        public final EntryFilter getFilter() { return filter; }
    }

    /**
     * Files match only on their exact, case-sensitive entry name; directory keys are lower-cased
     * prefixes; added files map a name to its decoded bytes.
     */
    private Map<String, EntryFilter> includeFiles = new HashMap<>();
    private Map<String, EntryFilter> includeDirs = new HashMap<>();
    private Map<String, byte[]> addedFiles = new HashMap<>();

    public final class EntryFilter {
        /**
         * Number of real content bytes to keep; 0 or less copies the whole entry.
         */
        public int preview;
        public EntryFilter(int previewLen) {
            preview = previewLen;
        }
    }

    private static void closeZip(ZipFile f) {
        if (f != null) {
            try {
                f.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    public SkeletonApkWorker(final File apkFile, String filterJson) throws SkeletonException {
        setName("SkeletonApkWorker/" + getName());
        status = InitStatus.NONE;
        Objects.toString(apkFile);
        try {
            pipeOut = new PipedOutputStream();
            // The pipe buffers 128000 bytes. Once it is full, the writer thread blocks until the
            // reader drains it, so the consumer must read while the thread runs.
            pipeIn = new PipedInputStream(pipeOut, 64*2000);

            // Expected shape: {"APK": {"include": [{"file" or "dir": name, "preview": n}], "add":
            // [{"file": name, "content": base64}]}}. Without an "APK" key, the maps stay empty and
            // the check below reports FILTER.
            JSONObject jsonObj = new JSONObject(filterJson);
            if (jsonObj.has("APK")) {
                jsonObj = jsonObj.getJSONObject("APK");

                if (jsonObj.has("include")) {
                    JSONArray jsonArr = jsonObj.getJSONArray("include");
                    for (int arrSize = jsonArr.length(), i = 0; i < arrSize; i++) {
                        JSONObject finfo = jsonArr.getJSONObject(i);
                        // An item with both keys counts as a file, and an item with neither is
                        // skipped. A repeated name keeps the last filter.
                        if (finfo.has("file")) {
                            String name = finfo.getString("file");
                            int preview = finfo.optInt("preview", 0);
                            includeFiles.put(name, new EntryFilter(preview));
                        } else if (finfo.has("dir")) {
                            String dirName = finfo.getString("dir");
                            int preview = finfo.optInt("preview", 0);
                            // Directory rules match as plain prefixes of the lower-cased entry
                            // name, so "res/raw" also matches "res/rawx/a.bin".
                            includeDirs.put(dirName.toLowerCase(Locale.getDefault()), new EntryFilter(preview));

                        }
                    }
                }
                if (jsonObj.has("add")) {
                    JSONArray jsonArr = jsonObj.getJSONArray("add");
                    for (int arrSize = jsonArr.length(), i = 0; i < arrSize; i++) {
                        JSONObject finfo = jsonArr.getJSONObject(i);
                        if (finfo.has("file")) {
                            String extra = finfo.getString("file");
                            addedFiles.put(
                                    extra,
                                    Base64.decode(finfo.optString("content", "ZWNmNDBiMTRhNDI4MDY5NzkyZWE2ZWQ5NTViYjM2MjhjMWM2YWUyYg=="), Base64.DEFAULT)
                            );
                        }
                    }
                }
            }
            // Only include rules count here, so a filter that has nothing but "add" items is
            // rejected with FILTER.
            if (includeDirs.size() == 0 && includeFiles.size() == 0) {
                throw new JSONException("badly formed skeleton apk filter");
            }
            zipFile = new ZipFile(apkFile);
            final Enumeration<? extends ZipEntry> enumZip = zipFile.entries();

            while (enumZip.hasMoreElements()) {
                ZipEntry zipEntry = enumZip.nextElement();
                final String entryName = zipEntry.getName();
                ApkEntry entry = null;
                // An exact file match wins over directory rules. When several directory prefixes
                // match, HashMap iteration order decides which filter applies.
                if (includeFiles.containsKey(zipEntry.getName())) {
                    entry = new ApkEntry(includeFiles.get(entryName), zipEntry);
                } else {
                    for (String iter : includeDirs.keySet()) {
                        String tmp = entryName.toLowerCase(Locale.getDefault());
                        if (tmp.startsWith(iter)) {
                            entry = new ApkEntry(includeDirs.get(iter), zipEntry);
                            break;
                        }
                    }
                }
                if (entry != null) {
                    entries.add(entry);
                }
            }
        } catch (FileNotFoundException e) {
            status = InitStatus.FILE_NOT_FOUND;
        } catch (ZipException e) {
            status = InitStatus.ZIPFILE;
        } catch (IOException e) {
            status = InitStatus.IO;
        } catch (JSONException e) {
            status = InitStatus.FILTER;
        }

        // A valid filter that matches no entry in the archive still fails, with EMPTY_SKELETON.
        if (status == InitStatus.NONE && entries.size() == 0) {
            status = InitStatus.EMPTY_SKELETON;
        }

        if (status == InitStatus.NONE) {
            start();
        } else {
            status.toString();
            //cleanup in case of error
            if (zipOut != null) {
                try { zipOut.close(); } catch (IOException e) { e.getMessage(); }
            }
            if (pipeOut != null) {
                try { pipeOut.close(); } catch (IOException e) { e.getMessage(); }
            }
            // Closing the archive here matters because run, which would normally close it, never
            // starts on this path.
            closeZip(zipFile);
            throw new SkeletonException(status, "SkeletonAPK init failed");
        }
    }

    /**
     * Valid only after a successful constructor. The caller must keep reading, or the worker
     * blocks on a full pipe.
     */
    public final InputStream getStream() {
        if (status != InitStatus.NONE) {
            throw new IllegalStateException("not initialized!");
        }
        return pipeIn;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void run() {
        final int bufSize = 1000*64;
        try {
            byte[] buf = new byte[bufSize];
            // Every written entry gets this same fixed timestamp, so the output does not carry the
            // source entry times.
            Calendar cal = new GregorianCalendar(2000, 1, 1, 1, 1, 1);

            zipOut = new ZipOutputStream(pipeOut);
            for (ApkEntry apkEntry : entries) {
                apkEntry.getEntry().getName();
                int filesize = 0;
                ZipEntry entry = apkEntry.getEntry();
                // Only the name is copied, so ZipOutputStream uses its default DEFLATED method and
                // computes the size and CRC itself.
                ZipEntry writeEntry = new ZipEntry(entry.getName());
                writeEntry.setTime(cal.getTimeInMillis());
                zipOut.putNextEntry(writeEntry);
                InputStream inStream = zipFile.getInputStream(entry);
                boolean truncatedWrite = false;
                int previewSize = apkEntry.getFilter().preview;

                int len;
                // Copying ends at the end of the source entry (-1) or once a preview has been
                // written and padded.
                while (((len = inStream.read(buf)) >= 0) && ! truncatedWrite) {
                    if (previewSize > 0) {
                        // Example: with preview 100, a first read of 64000 bytes is cut to 100, so
                        // filesize becomes 100 and padding starts.
                        len = Math.min(len, previewSize);
                    }

                    zipOut.write(buf, 0, len);
                    filesize += len;
                    if (previewSize > 0 && filesize >= previewSize) {
                        //write 0 octets instead of file content
                        long remain = entry.getSize() - filesize;
                        byte[] filler = new byte[bufSize];
                        long written = 0;
                        int chunk;
                        while (written < remain) {
                            chunk = (int) Math.min(remain - written, bufSize);
                            zipOut.write(filler, 0, chunk);
                            written += chunk;
                        }
                        truncatedWrite = true;
                    }
                }
                zipOut.closeEntry();
                writtenEntries.add(writeEntry);
            }
            //add unconditionally
            for (String fname : addedFiles.keySet()) {
                ZipEntry entry = new ZipEntry(fname);
                entry.setTime(cal.getTimeInMillis());
                zipOut.putNextEntry(entry);
                byte[] data = addedFiles.get(fname);
                zipOut.write(data, 0, data.length);
                zipOut.closeEntry();
                writtenEntries.add(entry);
            }
            // finish writes the central directory; without it the reader would get an archive it
            // cannot open.
            zipOut.finish();
        } catch (IOException e) {
            //streams are closed below
        } finally {
            closeQuietly(zipOut);
            // Closing the pipe's write end is what makes the reader's read return -1.
            closeQuietly(pipeOut);
            closeZip(zipFile);
        }
    }
}
