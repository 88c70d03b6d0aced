package com.ixsarix.backup;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.HashStore;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.managers.BackupStateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The media upload of the Upload Media screen: scans the device's photos and videos (MediaStore),
 * keeps which were uploaded (HashStore, as FileBackup records them) and uploads the chosen files
 * one after the other with FileBackup. A media id is the data type's code followed by the row id
 * (FileInfo's form). The scan's state goes to the state listener (0 not scanned, 1 scanning,
 * 2 scanned), each file's progress and changes to the upload listener. The backup server is not
 * rebuilt: FileBackup sends through the command channel as built.
 */
public final class BackupManager2 {

    private static final String TAG = "BackupManager2";
    private static final DataTypes[] MEDIA_TYPES = {
            DataTypes.PHOTOS, DataTypes.PHOTOS_MC, DataTypes.VIDEOS, DataTypes.VIDEOS_MC};

    private static BackupManager2 instance;

    private final Context context;
    private final HashStore hashStore;
    private final Map<Integer, FileInfo> media = new LinkedHashMap<Integer, FileInfo>();
    private final LinkedList<Integer> queue = new LinkedList<Integer>();
    private final Map<Integer, FileBackup> uploads = new LinkedHashMap<Integer, FileBackup>();
    private BackupListener listener;
    private BackupStateListener stateListener;
    private volatile int state = 0;
    private FileBackup current;
    private int currentId;
    private Thread worker;

    private BackupManager2(Context context) {
        this.context = context;
        this.hashStore = HashStore.getInstance(context);
    }

    public static synchronized BackupManager2 getInstance(Context context, BackupListener listener,
            BackupStateListener stateListener) {
        if (instance == null) {
            instance = new BackupManager2(context.getApplicationContext());
        }
        instance.listener = listener;
        instance.stateListener = stateListener;
        return instance;
    }

    /** Drops the instance (and its thumbnails) once nothing uploads. */
    public static synchronized void release() {
        if (instance != null && !instance.isUploading()) {
            synchronized (instance) {
                for (FileInfo info : instance.media.values()) {
                    info.recycleThumbnail();
                }
            }
            instance = null;
        }
    }

    public int getState() {
        return state;
    }

    /** Scans the device's photos and videos in the background. */
    public void scanMedia() {
        if (state == 1) {
            return;
        }
        setState(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<Integer, FileInfo> found = new LinkedHashMap<Integer, FileInfo>();
                for (DataTypes type : MEDIA_TYPES) {
                    scan(type, found);
                }
                synchronized (BackupManager2.this) {
                    media.clear();
                    media.putAll(found);
                }
                setState(2);
            }
        }, "media_scan").start();
    }

    private void scan(DataTypes type, Map<Integer, FileInfo> found) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(type.mUri, new String[]{
                    MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
                    MediaStore.MediaColumns.DATE_MODIFIED}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                int mediaId = Integer.parseInt(type.mnType + "" + cursor.getInt(0));
                FileInfo info = new FileInfo(mediaId, type, cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4) * 1000L);
                found.put(mediaId, info);
            }
        } catch (Exception e) {
            Logger.error(TAG, "scan " + type, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void setState(int newState) {
        state = newState;
        BackupStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    public synchronized int[] getMediaIds() {
        int[] ids = new int[media.size()];
        int i = 0;
        for (Integer id : media.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    private synchronized FileInfo get(int id) {
        return media.get(id);
    }

    public String getName(int id) {
        FileInfo info = get(id);
        return info != null ? info.name : null;
    }

    public long getSize(int id) {
        FileInfo info = get(id);
        return info != null ? info.fileSize : 0L;
    }

    public long getDate(int id) {
        FileInfo info = get(id);
        return info != null ? info.dateTaken : 0L;
    }

    /** The data type's code (photos before videos). */
    public int getType(int id) {
        FileInfo info = get(id);
        return info != null ? info.dataType.mnType : -1;
    }

    public boolean isVideo(int id) {
        FileInfo info = get(id);
        return info != null && (info.dataType == DataTypes.VIDEOS || info.dataType == DataTypes.VIDEOS_MC);
    }

    public Bitmap getThumbnail(int id) {
        FileInfo info = get(id);
        return info != null ? info.getThumbnail(context) : null;
    }

    /** Whether FileBackup recorded the file as uploaded. */
    public boolean isUploaded(int id) {
        FileInfo info = get(id);
        return info != null && hashStore.hasHash(info.imageId, info.dataType.mnType, info.title);
    }

    public synchronized boolean isQueued(int id) {
        return queue.contains(id) || (current != null && currentId == id);
    }

    /** Queued, not started yet. */
    public synchronized boolean isPending(int id) {
        return queue.contains(id);
    }

    public synchronized boolean isUploading() {
        return current != null || !queue.isEmpty();
    }

    public String getStatusText(int id) {
        FileBackup backup;
        synchronized (this) {
            backup = uploads.get(id);
        }
        if (backup != null) {
            return backup.getStatusText();
        }
        FileInfo info = get(id);
        return info != null ? info.getStatusText(context) : "";
    }

    /** Queues the file; allowMetered: the upload may use mobile data. */
    public void upload(int id, boolean allowMetered) {
        FileInfo info = get(id);
        if (info == null || isQueued(id)) {
            return;
        }
        BackupManager.setUseMobileData(allowMetered);
        synchronized (this) {
            queue.add(id);
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runQueue();
                    }
                }, "media_upload");
                worker.start();
            }
        }
        notifyItem(id);
    }

    /** Queues the file when it is a photo. */
    public void uploadPhoto(int id, boolean allowMetered) {
        if (!isVideo(id)) {
            upload(id, allowMetered);
        }
    }

    public void cancelUpload(int id) {
        FileBackup running = null;
        synchronized (this) {
            if (queue.remove(Integer.valueOf(id))) {
                // not started: just dropped
            } else if (current != null && currentId == id) {
                running = current;
            }
        }
        if (running != null) {
            running.cancel();
        }
        notifyItem(id);
    }

    /** Forgets which photos and videos were uploaded; refused while uploading. */
    public boolean deleteIndex() {
        if (isUploading()) {
            return false;
        }
        for (DataTypes type : MEDIA_TYPES) {
            hashStore.clearHashes(type.mnType);
        }
        synchronized (this) {
            uploads.clear();
        }
        return true;
    }

    private void runQueue() {
        while (true) {
            final int id;
            FileInfo info;
            synchronized (this) {
                if (queue.isEmpty()) {
                    current = null;
                    worker = null;
                    return;
                }
                id = queue.removeFirst();
                info = media.get(id);
                if (info == null) {
                    continue;
                }
                currentId = id;
                current = new FileBackup(context, info, new BackupListener() {
                    @Override
                    public void onStateChanged(DataTypes type) {
                        notifyItem(id);
                    }

                    @Override
                    public void onProgress(DataTypes type, int progress, int max) {
                        BackupListener l = listener;
                        if (l != null) {
                            l.onUploadProgress(id, progress, max);
                        }
                    }
                });
                uploads.put(id, current);
            }
            try {
                current.backupData2();
            } catch (Exception e) {
                Logger.error(TAG, "upload " + id, e);
            }
            synchronized (this) {
                current = null;
            }
            notifyItem(id);
        }
    }

    private void notifyItem(int id) {
        BackupListener l = listener;
        if (l != null) {
            l.onItemUpdate(id);
        }
    }
}
