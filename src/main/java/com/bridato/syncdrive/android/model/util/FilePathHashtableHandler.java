/*
 * Keeps five in-memory sets of file-path hash codes, one per media type index from 0 to 4, with
 * each set guarded by its own monitor. Adds and counts work on the set chosen by the caller, while
 * removal and clearing walk the sets recursively from index 0 upward. Paths are stored only as
 * String.hashCode values, so two different paths with equal hash codes count as one entry.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilePathHashtableHandler {

    /**
     * Indexed by the FILE_HASH_TYPE_* constants; an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final HashSet<Integer>[] mHashes;

    public static final int FILE_HASH_TYPE_UNKOWN = 0;

    public static final int FILE_HASH_TYPE_IMAGES = 1;

    public static final int FILE_HASH_TYPE_VIDEOS = 2;

    public static final int FILE_HASH_TYPE_SONGS = 3;

    public static final int FILE_HASH_TYPE_DOCUMENTS = 4;

    /**
     * Clears all five sets, starting the recursion at index 0.
     */
    public void clearDb() {
        clearDb(FILE_HASH_TYPE_UNKOWN);
    }

    public boolean removeItemHash(DescriptionItem descriptionItem) {
        return removeItemHash(descriptionItem.getLocalFilePath().hashCode(), FILE_HASH_TYPE_UNKOWN);
    }

    /**
     * Each level clears its set and recurses while still holding its lock. Locks are therefore
     * taken in ascending index order, and all five are held at the deepest call.
     */
    private void clearDb(int hashType) {
        if (hashType > FILE_HASH_TYPE_DOCUMENTS) {
            return;
        }

        synchronized (mHashes[hashType]) {
            mHashes[hashType].clear();
            clearDb(hashType + 1);
        }
    }

    /**
     * Removes the hash from the first set, by index, that contains it. || short-circuits, so a
     * hash present in several sets is removed only from the lowest one. Returns false after index
     * 4.
     */
    private boolean removeItemHash(int itemHash, int hashType) {
        if (hashType > FILE_HASH_TYPE_DOCUMENTS) {
            return false;
        }
        synchronized (mHashes[hashType]) {
            boolean isRemoved = mHashes[hashType].remove(itemHash) || removeItemHash(itemHash, hashType + 1);
            return isRemoved;
        }
    }

    /**
     * Constructor initializing instance.
     */
    @SuppressWarnings("unchecked")
    @Inject
    public FilePathHashtableHandler() {
        // Builds a generic array through reflection, since new HashSet<Integer>[5] is not allowed.
        mHashes = (HashSet<Integer>[]) Array.newInstance(new HashSet<Integer>(0).getClass(), 5);
        for (int i = 0; i < mHashes.length; i++) {
            mHashes[i] = new HashSet<>();
        }
    }

    /**
     * Adds every item's path hash to the set selected by the second argument and returns how many
     * were new. For example, three items where one hash is already present return 2.
     */
    public int addAllItemsHash(List<DescriptionItem> descriptionItems, int fileHashTypeDocuments) {
        int addedFilesHashCount = 0;

        synchronized (mHashes[fileHashTypeDocuments]) {
            for (DescriptionItem item : descriptionItems) {
                boolean isAdded = mHashes[fileHashTypeDocuments].add(item.getLocalFilePath().hashCode());
                addedFilesHashCount += isAdded ? 1 : 0;
            }
        }
        return addedFilesHashCount;
    }

    public int getItemHashCount(int hashType) {
        synchronized (mHashes[hashType]) {
            return mHashes[hashType].size();
        }
    }

    /**
     * Returns 1 if the hash was new to that set, -1 if it was already there.
     */
    public long insertItemHash(DescriptionItem item, int itemType) {
        synchronized (mHashes[itemType]) {
            boolean isAdded = mHashes[itemType].add(item.getLocalFilePath().hashCode());
            return (isAdded) ? 1 : -1;
        }
    }

    /**
     * Counts items whose hash was found in any set; a repeated path in the list is counted only
     * the first time.
     */
    public int removeItemsHash(List<DescriptionItem> descriptionItems) {
        int removedFilesHashCount = 0;
        for (DescriptionItem item : descriptionItems) {
            boolean isRemoved = removeItemHash(item.getLocalFilePath().hashCode(), FILE_HASH_TYPE_UNKOWN);
            removedFilesHashCount += isRemoved ? 1 : 0;
        }
        return removedFilesHashCount;
    }
}
