/*
 * Declares local storage operations: a space check, an upload size check, lookups that return a
 * file as a Path, and a setter for a failed-attempt count.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.net.Uri;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

/**
 * Defines the local file storage operations
 */
public interface LocalFileManager {
    
    public Boolean checkAvailability(long size);
    
    public boolean fileExists(String path);

    public Path getStorageFilePath(String fullPath, boolean fileExists);

    public Path getStorageFilePath(String fullPath);

    public Path fileExists(String fileName, Uri contentUri, String itemTypeOfItem, boolean bruteForce);

    public void setAttemptsFailed(int attemptsFailed);

    boolean checkFileSize(long size);

}
