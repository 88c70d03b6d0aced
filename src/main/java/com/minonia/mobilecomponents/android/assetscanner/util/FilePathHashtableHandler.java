/*
 * Tracks which asset URIs have been seen by storing the String.hashCode of each item's URI text in
 * five sets, indexed by the FILE_HASH_TYPE constants 0 to 4. Inserts go to the set for the given
 * type. Lookups and removals walk the sets upward from index 0 through recursive helpers, each of
 * which holds one set's lock while locking the next. An item whose URI is null or has empty text
 * is never stored, found or removed. A type outside 0 to 4 throws ArrayIndexOutOfBoundsException.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilePathHashtableHandler {
  private final HashSet<Integer>[] mHashes;
  public static final int FILE_HASH_TYPE_IMAGES = 1;
  public static final int FILE_HASH_TYPE_VIDEOS = 2;
  public static final int FILE_HASH_TYPE_SONGS = 3;
  public static final int FILE_HASH_TYPE_DOCUMENTS = 4;
  public static final int FILE_HASH_TYPE_UNKOWN = 0;

  public boolean containsItems(AssetFolderItem pItem) {
    String fullPath = null;
    if(hasFilePath(pItem))
      fullPath = pItem.getUri().toString();
    if (null != fullPath)
      return containsItems(fullPath.hashCode(), 0);
    return false;

  }

  public boolean removeItemHash(AssetFolderItem pItem) {
    Integer fullPathHash = null;
    if(hasFilePath(pItem))
      fullPathHash = pItem.getUri().toString().hashCode();
    if (null != fullPathHash) {
      return removeItemHash(fullPathHash,0);
    } else {
      return false;
    }
  }

  public void clearDb() {
    clearDb(0);
  }

  private void clearDb(int hashTableIndex){
    if (4 < hashTableIndex) {
      return;
    }
    synchronized (mHashes[hashTableIndex]) {
      mHashes[hashTableIndex].clear();
      clearDb(hashTableIndex + 1);
    }
  }

  private boolean removeItemHash(int fullPathHash, int hashTableIndex){

    if (4 < hashTableIndex) {
      return false;
    }
    synchronized (mHashes[hashTableIndex]) {
      // The || stops at the first set that held the hash, so a hash stored under two types is
      // removed only from the lower index. For example, if the hash is in sets 1 and 3, one call
      // empties it from set 1 and containsItems still reports true.
      return mHashes[hashTableIndex].remove(fullPathHash) || removeItemHash(fullPathHash, hashTableIndex + 1);
    }
  }

  public boolean containsItems(int fullPathHash, int hashTableIndex) {

    if (4 < hashTableIndex) {
      return false;
    }
    synchronized (mHashes[hashTableIndex]) {
      return mHashes[hashTableIndex].contains(fullPathHash) || containsItems(fullPathHash, hashTableIndex + 1);
    }
  }

  @Inject
  public FilePathHashtableHandler() {
    // FILE_HASH_TYPE_DOCUMENTS + 1 gives five sets, which matches the constant 4 used as the last
    // index in the recursive helpers.
    mHashes = new HashSet[FILE_HASH_TYPE_DOCUMENTS + 1];
    for (int i = 0; i < mHashes.length; i++) {
      mHashes[i] = new HashSet<>();
    }
  }

  private boolean hasFilePath(AssetFolderItem item) {
    return item.getUri()!=null && !TextUtils.isEmpty(item.getUri().toString());
  }

  public int addAllItemsHash(List<AssetFolderItem> pItems,int type) {
    int counter = 0;
    synchronized (mHashes[type]) {
      for (AssetFolderItem itemDescriptor : pItems) {
        if (hasFilePath(itemDescriptor) && mHashes[type].add(itemDescriptor.getUri().toString().hashCode())) {
          counter++;
        }
      }
    }
    return counter;
  }

  public int getItemHashCount(int type){
    synchronized (mHashes[type]) {
      return mHashes[type].size();
    }
  }

  public long insertItemHash(AssetFolderItem pItem,int type) {
    synchronized (mHashes[type]) {
      // Returns 1 only when the hash was new to this type's set. An item with no path, or one
      // already in this set, gives -1, even if the same hash sits in another type's set.
      if(hasFilePath(pItem) && mHashes[type].add(pItem.getUri().toString().hashCode()))
        return 1l;
    }
    return -1l;
  }

  public int removeItemsHash(List<AssetFolderItem> pItems) {
    int counter = 0;
    for (AssetFolderItem itemDescriptor : pItems) {
      if (hasFilePath(itemDescriptor) && removeItemHash(itemDescriptor.getUri().toString().hashCode(), 0)) {
        counter++;
      }
    }
    return counter;
  }
}
