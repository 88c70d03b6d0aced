/*
 * Contract for a file cache keyed by file name: look up, insert, remove, or clear all entries.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;

public interface FileCacheManager {
    void clear();

    FileCacheInfo get(String fileName);

    void insert(FileCacheInfo fileCacheInfo);

    FileCacheInfo remove(FileCacheInfo fileCacheInfo);
}
