package com.zenrivio.sc.fileinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.cleaner.storage.StorageCleaner2;
import com.zenrivio.sc.ThresholdUtils;
import com.zenrivio.sc.util.ScanCategories;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The junk-file service ("jfs"): scans the shared storage for app caches, thumbnails, APK files,
 * big files and downloads, keeps one result per category and deletes what the user picks.
 * Observers get FileInfoEvent.ScanEvent payloads.
 */
public class JunkFileInfo extends BaseFileInfoService {
    private static final String TAG = "JunkFileInfo";

    private final Map<String, FileInfoEvent.FileInfoResult> results = new HashMap<String, FileInfoEvent.FileInfoResult>();
    private final StorageCleaner2.CleanResult currentResult = new StorageCleaner2.CleanResult();

    JunkFileInfo(Context context, String name) {
        super(context, name);
        for (String key : ScanCategories.categories) {
            results.put(key, new FileInfoEvent.FileInfoResult());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        startScan();
    }

    public FileInfoEvent.FileInfoResult getResult(String key) {
        synchronized (results) {
            return results.get(key);
        }
    }

    public StorageCleaner2.CleanResult getCurrentResult() {
        return currentResult;
    }

    /** Bytes found in the category (0 for an unknown one). */
    public long getSize(String key) {
        FileInfoEvent.FileInfoResult r = getResult(key);
        return r == null ? 0 : r.stats.size;
    }

    private void startScan() {
        final List<String> keys = Arrays.asList(ScanCategories.categories);
        synchronized (results) {
            for (String key : keys) {
                results.get(key).state = FileInfoEvent.FileInfoResult.STATE_SCANNING;
            }
        }
        post(new FileInfoEvent.FilesEvent(keys));
        execute(new Runnable() {
            @Override
            public void run() {
                scan(keys);
            }
        });
    }

    private void scan(List<String> keys) {
        Map<String, List<StorageCleaner2.CleanItem>> found = new HashMap<String, List<StorageCleaner2.CleanItem>>();
        for (String key : keys) {
            found.put(key, new ArrayList<StorageCleaner2.CleanItem>());
        }
        File root = Environment.getExternalStorageDirectory();
        long bigFile = ThresholdUtils.getBigFileThreshold(activationNotifier) * 1024L * 1024L;
        try {
            if (root != null && root.canRead()) {
                // app caches: Android/data/<package>/cache
                File[] apps = new File(root, "Android/data").listFiles();
                if (apps != null) {
                    for (File app : apps) {
                        File cache = new File(app, "cache");
                        long size = sizeOf(cache);
                        if (size > 0) {
                            found.get("ext.appcache").add(new StorageCleaner2.CleanItem(cache.getPath(), size));
                        }
                    }
                }
                File thumbs = new File(root, Environment.DIRECTORY_DCIM + "/.thumbnails");
                long thumbSize = sizeOf(thumbs);
                if (thumbSize > 0) {
                    found.get("ext.thumbnail").add(new StorageCleaner2.CleanItem(thumbs.getPath(), thumbSize));
                }
                String download = new File(root, Environment.DIRECTORY_DOWNLOADS).getPath();
                walk(root, download, bigFile, found, 0);
            }
        } catch (Exception e) {
            Logger.d(TAG, "scan failed", e);
        }
        currentResult.currentItem = null;
        synchronized (results) {
            for (String key : keys) {
                FileInfoEvent.FileInfoResult r = results.get(key);
                List<StorageCleaner2.CleanItem> items = found.get(key);
                long size = 0;
                for (StorageCleaner2.CleanItem item : items) {
                    size += item.size;
                }
                r.items = items;
                r.stats.size = size;
                r.stats.count = items.size();
                if ("ext.apk".equals(key)) {
                    r.icons = loadApkIcons(items);
                }
                r.state = FileInfoEvent.FileInfoResult.STATE_IDLE;
            }
        }
        post(new FileInfoEvent.FilesEvent(keys));
        post(new FileInfoEvent.ScanEvent(3));
    }

    /** Walks the shared storage (not Android/ and hidden folders) for APKs, big files and downloads. */
    private void walk(File dir, String download, long bigFile, Map<String, List<StorageCleaner2.CleanItem>> found, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 12) {
            return;
        }
        for (File f : files) {
            if (f.getName().startsWith(".") || (depth == 0 && "Android".equals(f.getName()))) {
                continue;
            }
            if (f.isDirectory()) {
                walk(f, download, bigFile, found, depth + 1);
                continue;
            }
            long size = f.length();
            StorageCleaner2.CleanItem item = new StorageCleaner2.CleanItem(f.getPath(), size);
            currentResult.currentItem = item;
            if (f.getName().toLowerCase().endsWith(".apk")) {
                found.get("ext.apk").add(item);
            } else if (f.getPath().startsWith(download + File.separator)) {
                found.get("ext.sysdownload").add(item);
            } else if (size >= bigFile) {
                found.get("ext.bigfile").add(item);
            }
        }
    }

    private Map<String, FileInfoEvent.IconInfo> loadApkIcons(List<StorageCleaner2.CleanItem> items) {
        Map<String, FileInfoEvent.IconInfo> icons = new HashMap<String, FileInfoEvent.IconInfo>();
        PackageManager pm = activationNotifier.getPackageManager();
        for (StorageCleaner2.CleanItem item : items) {
            try {
                PackageInfo pi = pm.getPackageArchiveInfo(item.path, 0);
                if (pi != null && pi.applicationInfo != null) {
                    ApplicationInfo ai = pi.applicationInfo;
                    ai.sourceDir = item.path;
                    ai.publicSourceDir = item.path;
                    FileInfoEvent.IconInfo info = new FileInfoEvent.IconInfo();
                    info.icon = ai.loadIcon(pm);
                    CharSequence label = ai.loadLabel(pm);
                    info.label = label == null ? null : label.toString();
                    icons.put(item.path, info);
                }
            } catch (Exception e) {
                Logger.d(TAG, "apk info failed " + item.path, e);
            }
        }
        return icons;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes the given items per category in the background. Observers get a DeleteEvent of type
     * 1 at the start and 2 at the end (carrying the returned task), then a FilesEvent.
     */
    public ThresholdUtils.Task delete(final HashMap<String, List<StorageCleaner2.CleanItem>> items) {
        final ThresholdUtils.Task task = new ThresholdUtils.Task();
        final List<String> keys = new ArrayList<String>(items.keySet());
        synchronized (results) {
            for (String key : keys) {
                FileInfoEvent.FileInfoResult r = results.get(key);
                if (r != null) {
                    r.state = FileInfoEvent.FileInfoResult.STATE_DELETING;
                }
            }
        }
        post(new FileInfoEvent.DeleteEvent(1, task));
        execute(new Runnable() {
            @Override
            public void run() {
                for (String key : keys) {
                    List<StorageCleaner2.CleanItem> list = items.get(key);
                    if (list == null) {
                        continue;
                    }
                    for (StorageCleaner2.CleanItem item : new ArrayList<StorageCleaner2.CleanItem>(list)) {
                        currentResult.currentItem = item;
                        StorageCleaner2.clean(item);
                    }
                    synchronized (results) {
                        FileInfoEvent.FileInfoResult r = results.get(key);
                        if (r != null) {
                            if (r.items != null) {
                                List<StorageCleaner2.CleanItem> left = new ArrayList<StorageCleaner2.CleanItem>();
                                long size = 0;
                                for (StorageCleaner2.CleanItem item : r.items) {
                                    if (new File(item.path).exists()) {
                                        left.add(item);
                                        size += item.size;
                                    }
                                }
                                r.items = left;
                                r.stats.size = size;
                                r.stats.count = left.size();
                            }
                            r.state = FileInfoEvent.FileInfoResult.STATE_IDLE;
                        }
                    }
                }
                currentResult.currentItem = null;
                task.setDone();
                post(new FileInfoEvent.DeleteEvent(2, task));
                post(new FileInfoEvent.FilesEvent(keys));
            }
        });
        return task;
    }

    private void post(FileInfoEvent.ScanEvent event) {
        setChanged();
        notifyObservers(event);
    }
}
