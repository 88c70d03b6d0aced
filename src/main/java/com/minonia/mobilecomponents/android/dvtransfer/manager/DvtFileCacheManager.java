/*
 * Contract for a cache of FileCacheInfo entries: look up by file name, insert, remove by entry, or
 * empty it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;

public interface DvtFileCacheManager {

    FileCacheInfo get(String fileName);

    FileCacheInfo remove(FileCacheInfo fileCacheInfo);

    void insert(FileCacheInfo fileCacheInfo);

    void clear();
}
