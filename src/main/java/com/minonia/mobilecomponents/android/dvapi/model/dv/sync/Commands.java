package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands of one sync response, grouped by kind. recoveryNeeded marks a response after which
 * the repository must be recovered instead of applying the commands.
 */
public class Commands {
    private final List<Delete> deleteList = new ArrayList<>();
    private final List<StoreFile> storeFileList = new ArrayList<>();
    private final List<StoreFolder> storeFolderList = new ArrayList<>();
    private final List<StoreAttribute> storeAttributesList = new ArrayList<>();
    private boolean recoveryNeeded;

    public List<Delete> getDeleteList() {
        return deleteList;
    }

    public List<StoreFile> getStoreFileList() {
        return storeFileList;
    }

    public List<StoreFolder> getStoreFolderList() {
        return storeFolderList;
    }

    public List<StoreAttribute> getStoreAttributesList() {
        return storeAttributesList;
    }

    public boolean isRecoveryNeeded() {
        return recoveryNeeded;
    }

    public void setRecoveryNeeded(boolean recoveryNeeded) {
        this.recoveryNeeded = recoveryNeeded;
    }
}
