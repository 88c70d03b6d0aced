package com.zenrivio.sc.fileinfo;

import android.graphics.drawable.Drawable;

import com.zenrivio.cleaner.storage.StorageCleaner2;
import com.zenrivio.sc.ThresholdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a file-info service tells its observers, and the per-category results it keeps.
 */
public final class FileInfoEvent {

    private FileInfoEvent() {
    }

    /** type: 0 files of some categories changed, 1 delete started, 2 delete ended, 3 scan ended. */
    public static class ScanEvent {
        public final int type;

        public ScanEvent(int type) {
            this.type = type;
        }
    }

    public static class FilesEvent extends ScanEvent {
        public final List<String> keys;

        public FilesEvent(List<String> keys) {
            super(0);
            this.keys = keys;
        }
    }

    public static class DeleteEvent extends ScanEvent {
        public final ThresholdUtils.Task task;

        public DeleteEvent(int type, ThresholdUtils.Task task) {
            super(type);
            this.task = task;
        }
    }

    /** Icon and label of an APK file. */
    public static class IconInfo {
        public Drawable icon;
        public String label;
    }

    public static class Stats {
        public long size;
        public int count;
    }

    /** One category's files: its state, total size and items. */
    public static class FileInfoResult {
        public static final int STATE_IDLE = 0;
        public static final int STATE_SCANNING = 1;
        public static final int STATE_DELETING = 2;

        public volatile int state = STATE_IDLE;
        public final Stats stats = new Stats();
        public List<StorageCleaner2.CleanItem> items;
        public Map<String, IconInfo> icons = new HashMap<String, IconInfo>();

        public boolean isScanning() {
            return state == STATE_SCANNING;
        }

        public boolean isDeleting() {
            return state == STATE_DELETING;
        }
    }
}
