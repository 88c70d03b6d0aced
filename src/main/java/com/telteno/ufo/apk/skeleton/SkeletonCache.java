/*
 * Gives out files inside a "skeleton" folder of the app cache directory through one lazily
 * created, synchronized instance. Each getFile call makes sure the folder exists, then prunes it.
 * Pruning starts at 25 files: files known to FileIndex are removed oldest-first by index timestamp
 * down to 10. If that pass deletes fewer than 10, files not in the index are also removed
 * oldest-first by modification time down to 10.
 */
package com.telteno.ufo.apk.skeleton;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.index.FileIndex;
import com.telteno.ufo.index.IndexedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class SkeletonCache {

    private final String cacheName = "SkeletonApkCache";
    private String cacheDir;
    private final int keepCount = 10;
    private static SkeletonCache instance;
    private final int pruneThreshold = 25;

    private SkeletonCache() throws SkeletonException {
        cacheDir = FsAccessibilityService.getAppContext().getCacheDir().getAbsolutePath() + "/skeleton/";
        ensureDir();
    }

    //single instance for synchronization
    public static synchronized SkeletonCache getInstance() throws SkeletonException {
        if (instance == null) {
            instance = new SkeletonCache();
        }
        return instance;
    }

    private void ensureDir() throws SkeletonException {
        File dir = new File(cacheDir);
        if (! dir.exists()) {
            if (! dir.mkdirs()) {
                throw new SkeletonException(SkeletonApkWorker.InitStatus.IO, "Could not create cache directory");
            }
        }
    }

    /**
     * Example: 30 files, 12 of them indexed. The first pass deletes the 2 oldest indexed files;
     * since 2 < 10, the 18 unindexed files lose their 8 oldest. Only the first pass spares known.
     */
    private synchronized void prune(File known) {
        FileIndex dex = FileIndex.forContext(FsAccessibilityService.getAppContext());

        ArrayList<File> unsorted = new ArrayList<>();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();

        if (files.length < pruneThreshold) {
            //have some reserve before removing
            return;
        }

        Collections.addAll(unsorted, files);
        ArrayList<IndexedFile> sorted = new ArrayList<>();

        Iterator<File> iter = unsorted.iterator();
        while (iter.hasNext()) {
            // Files found in the index move to sorted, so unsorted ends up holding only files the
            // index does not know.
            IndexedFile tmp = dex.lookup(iter.next().getName());
            if (tmp != null) {
                sorted.add(tmp);
                iter.remove();
            }
        }

        Collections.sort(sorted, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return Long.valueOf(((IndexedFile)lhs).getTimestamp()).compareTo(((IndexedFile)rhs).getTimestamp());
            }
        });
        //have at least keepCount
        int max = sorted.size() - Math.min(keepCount, sorted.size());
        for (int i = 0; i < max ; i++) {
            IndexedFile fd = sorted.get(i);
            File toPrune = new File(cacheDir + fd.getFileName());

            //prevent deletion of the very file that we were called with
            if (toPrune.exists() && !toPrune.equals(known)) {
                toPrune.delete();
            }
        }
        if (max < keepCount) {
            //not enough files with timestamps -> go by file modification time
            Collections.sort(unsorted, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return Long.valueOf(((File)lhs).lastModified()).compareTo(((File)rhs).lastModified());
                }
            });
            max = unsorted.size() - Math.min(keepCount, unsorted.size());
            for (int i = 0; i < max ; i++) {
                File toPrune = unsorted.get(i);
                if (toPrune.exists()) {
                    toPrune.delete();
                }
            }
        }
    }

    public final File getFile(String name) throws SkeletonException {
        ensureDir();

        // Only a path is built here; the caller creates and writes the file.
        File f = new File(cacheDir + name);
        f.getAbsolutePath();
        f.exists();
        //cleanup file cache
        prune(f);
        return f;
    }
}
