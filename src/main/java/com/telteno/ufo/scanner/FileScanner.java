/*
 * Collects readable files of selected MIME types by first asking Android's media scanner to index
 * the root, then querying MediaStore's external files table for those MIME types. For each row it
 * rebuilds an absolute path and pushes existing readable files onto a stack. setRoot must succeed
 * before indexRoot or nextFile, since it creates the stack and resets both counters. nextFile then
 * pops files in reverse order of discovery and returns null once the stack is empty. stop sets a
 * flag that indexRoot checks between cursor rows.
 */
package com.telteno.ufo.scanner;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;


import java.io.File;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class FileScanner implements FileSource {
    /**
     * Set by stop and checked once per cursor row in indexRoot; setRoot does not touch it.
     */
    private boolean stopped;
    /**
     * Counts rows whose volume matched, before the file-existence checks, so missing files are
     * included.
     */
    private long scannedCount;
    /**
     * Counts only files actually pushed onto pending.
     */
    private long matchedCount;
    private File root;
    /**
     * Null until setRoot succeeds; indexRoot and nextFile dereference it.
     */
    private Stack<File> pending;
    /**
     * Serves both as the media-scan filter and as the query's selection arguments, so its length
     * fixes the number of placeholders built in indexRoot.
     */
    private final String[] mimeTypes = {
        "application/vnd.android.package-archive",
        "application/octet-stream",
        "application/x-msdos-program",
        "text/plain",
        "application/zip"
    };

    public final long getScannedCount() {
        return scannedCount;
    }

    /**
     * Returns false and keeps the previous root, stack and counters when the directory is missing
     * or unreadable; a null root throws NullPointerException.
     */
    public final boolean setRoot(File root) {
        if (root.exists() && root.canRead()) {
            pending = new Stack<>();
            this.root = root;
            scannedCount = 0;
            matchedCount = 0;
            return true;
        }
        return false;
    }

    @Override
    public final void stop() {
        stopped = true;
    }

    /**
     * RELATIVE_PATH and VOLUME_NAME are MediaStore columns from API 29, hence the Q requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void indexRoot() {
        // Let the media scanner index the root first, waiting at most 20 seconds
        final CountDownLatch latch = new CountDownLatch(1);
        // The completion callback counts the latch down; await returns after 20 seconds even if
        // that never happens, and its result is ignored, so the query runs either way.
        MediaScannerConnection.scanFile(com.telteno.ufo.FsAccessibilityService.getAppContext(),
                new String[]{root.getAbsolutePath()}, mimeTypes,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public final void onScanCompleted(String path, Uri uri) {
                        root.getAbsolutePath();
                        latch.countDown();
                    }
                });
        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag; nothing is queried
            // or pushed.
            return;
        }
        ContentResolver resolver =
                com.telteno.ufo.FsAccessibilityService.getAppContext().getContentResolver();
        Cursor cursor;
        String[] projection = {
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                MediaStore.Files.FileColumns.VOLUME_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE
        };

        // With the five types listed this yields "mime_type = ? OR mime_type = ? OR ..." with five
        // placeholders, bound one-to-one to mimeTypes.
        StringBuilder builder = new StringBuilder(
                MediaStore.Files.FileColumns.MIME_TYPE + " = ?");
        for (int index = 1; index < mimeTypes.length; index += 1) {
            builder.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?");
        }
        String mimeClause = builder.toString();
        try {
            cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                    projection,
                    mimeClause,
                    mimeTypes,
                    null);
        } catch (IllegalArgumentException ex) {
            // On a rejected query the method returns with nothing pushed and counters unchanged.
            return;
        }
        int nameColIdx = cursor.getColumnIndex(
                MediaStore.Files.FileColumns.DISPLAY_NAME);
        int pathColIdx = cursor.getColumnIndex(
                MediaStore.Files.FileColumns.RELATIVE_PATH);
        int volColIdx = cursor.getColumnIndex(
                MediaStore.Files.FileColumns.VOLUME_NAME);
        int typeColIdx = cursor.getColumnIndex(
                MediaStore.Files.FileColumns.MIME_TYPE);
        if (nameColIdx == -1 || pathColIdx == -1 || volColIdx == -1 ||
            typeColIdx == -1) {
            // A required column is missing
            cursor.close();
            return;
        }
        // Base path that the relative paths from MediaStore are resolved against
        final String matchPath;
        // Example: root /storage/emulated/0/Download gives matchPath /storage/emulated/0; the
        // query has no path filter, so matching rows anywhere on that volume are taken, not only
        // those under root.
        if (root.getAbsolutePath().startsWith(
                Environment.getExternalStorageDirectory().getAbsolutePath())) {
            matchPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            matchPath = root.getAbsolutePath();
        }
        while (cursor.moveToNext() && !stopped) {
            cursor.getString(typeColIdx);
            String displayPath = cursor.getString(nameColIdx);
            String volName = cursor.getString(volColIdx);
            // Mapping external_primary to the storage path lets the contains check below match it;
            // other volume names are compared as returned against the lowercased matchPath.
            if (volName.equals("external_primary")) {
                volName = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
            }
            String relPath = cursor.getString(pathColIdx);
            if (matchPath.toLowerCase().contains(volName)) {
                // Example: matchPath /storage/emulated/0, relPath "Download/", name "a.apk" gives
                // a file under /storage/emulated/0/Download.
                File mediaFile = new File(matchPath + "/" + relPath,
                        displayPath);
                scannedCount += 1;
                if (!mediaFile.isFile() || !mediaFile.canRead() ||
                        !mediaFile.exists()) {
                    continue;
                }
                pending.push(mediaFile);
                matchedCount += 1;
            }
        }
        cursor.close();
    }

    /**
     * Pops from the stack, so the last file pushed by indexRoot is returned first.
     */
    @Override
    public final File nextFile() {
        if (pending.isEmpty()) {
            return null;
        }
        return pending.pop();
    }
}
