/*
 * Loads local media entries as AssetFolderItem lists. prepareLocalItems times and logs a call to
 * loadDescriptionItemsFromCursor, which asks the LocalDescriptionFactory for a cursor and turns
 * each row into an item tagged with a data type from the query's item type. An item is kept only
 * if it has a URI, passes every validator and, unless a feature flag is on, has a name not seen
 * before. Kept items are streamed to an AddItemObserver in batches and also collected into one
 * list. Documents take a separate path through getLocalDocs, which hands the validators to a
 * LocalFileBrowserImpl.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.observer.AddItemObserver;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class LocalDescriptionItemsUtils {

  private final LocalDescriptionFactory mLocalDescriptionFactory;
  private final Log mLog;
  private final LocalDescriptionHelper mLocalDescriptionHelper;
  private final LocalFileBrowserImpl.Factory mLocalFileBrowserImplFactory;
  private final Context mContext;
  private final FeatureManager featureManager;

  private static final String LOG_TAG = LocalDescriptionItemsUtils.class.getSimpleName();

  @Inject
  public LocalDescriptionItemsUtils(Log applicationLog,
                                    LocalDescriptionFactory localDescriptionFactory,
                                    LocalDescriptionHelper localDescriptionHelper,
                                    LocalFileBrowserImpl.Factory localFileBrowserImplFactory,
                                    Context context,
                                    FeatureManager pFeatureManager) {
    mLog = applicationLog;
    mLocalDescriptionFactory = localDescriptionFactory;
    mLocalDescriptionHelper = localDescriptionHelper;
    mLocalFileBrowserImplFactory = localFileBrowserImplFactory;
    mContext = context;
    this.featureManager = pFeatureManager;
  }

  /**
   * Requires every validator to accept the item and stops at the first refusal. An empty validator
   * list accepts everything.
   */
  private boolean isValidFolderItem(FolderItem folderItem, List<FolderItemValidating> folderItemDisplayable) {
    for (FolderItemValidating validator :
        folderItemDisplayable) {
      if (!validator.isValid(folderItem)) {
        return false;
      }
    }
    return true;
  }

  public List<AssetFolderItem> createDescriptionItemsListObject() {
    return new ArrayList<>();
  }
  public ListQueryDto createListQueryDtoObject() {
    return new ListQueryDto();
  }

  public List<AssetFolderItem> getLocalDocs(final List<FolderItemValidating> pFolderItemValidators
      , AddItemObserver pObserver){
    mLog.d(LOG_TAG, "getLocalDocs start");
    long start = System.currentTimeMillis();
    // A new browser is built from the given validators on each call, and its result is sized in
    // the log without a null check.
    List<AssetFolderItem> items = mLocalFileBrowserImplFactory.create(pFolderItemValidators).search(null, pObserver);
    mLog.d(LOG_TAG, "getLocalDocs end for DOCS, list size: %d, t: %dms",
        items.size(), System.currentTimeMillis() - start);
    return items;
  }

  /**
   * This method is for loading descriptive units from cursor
   *
   * @param listQueryDto dto object with additional information
   * @return description of items
   */
  public List<AssetFolderItem> loadDescriptionItemsFromCursor(final ListQueryDto listQueryDto, List<FolderItemValidating> folderItemDisplayable, AddItemObserver pObserver) {
    // When the flag is on, namesFilter stays null and items with the same name are all kept.
    // Otherwise only the first item with each name is kept.
    boolean disableUniqueCheck = featureManager.isEnabled(new FeatureIdentifier("disableUniqueFileNameForUpload"));
    mLog.d(LOG_TAG, "loadDescriptionItemsFromCursor start, disableUniqueFileNameForUpload = %b", disableUniqueCheck);
    Cursor cursor = null;
    try {
      // A failed cursor lookup is only logged; cursor stays null and the method falls through to
      // the empty result.
      cursor = mLocalDescriptionFactory.obtainCursor(mContext, listQueryDto);
    } catch (AssetException e) {
      mLog.d(LOG_TAG, "e: %s", e.getMessage());
    }
    try {
      if (null != cursor && cursor.getCount() > 0) {
        ArrayList<AssetFolderItem> mediaStoreDescriptionItemsList = new ArrayList<>(cursor.getCount());
        mLog.d(LOG_TAG, "loadDescriptionItemsFromCursor cursor size: %d", cursor.getCount());
        // A fresh Android cursor sits before its first row, so this moves to row one before the
        // loop checks isAfterLast.
        cursor.moveToNext();
        Set<String> namesFilter = null;
        if(!disableUniqueCheck)
          namesFilter = new HashSet<>();

        // Batch buffer: once it reaches the observer's threshold, a copy is sent and the buffer is
        // cleared, and whatever remains is sent after the loop. With threshold 3 and 7 kept items,
        // the observer gets batches of 3, 3 and 1. A threshold of 0 sends each item alone, and a
        // negative one throws from the ArrayList constructor.
        List<AssetFolderItem> assetFolderItem = new ArrayList<>(pObserver.getThreshold());
        while (!cursor.isAfterLast()) {
          AssetFolderItem item = mLocalDescriptionFactory.createSingleAssetFolderItem(
              cursor,
              listQueryDto,
              mContext,
              false);

          if (item != null) {
            setDataClassType(listQueryDto, item);

            if (item.getUri() != null && isValidFolderItem(item, folderItemDisplayable)) {
              if (namesFilter == null || !namesFilter.contains(item.getName())) {
                mediaStoreDescriptionItemsList.add(item);
                if(!disableUniqueCheck)
                  namesFilter.add(item.getName());
                assetFolderItem.add(item);
                if(assetFolderItem.size() >= pObserver.getThreshold()) {
                  // A copy is sent because the buffer is cleared and reused right after.
                  pObserver.onItemsAdded(new ArrayList<>(assetFolderItem));
                  assetFolderItem.clear();
                }
              }
            }
          }
          cursor.moveToNext();
        }

        if(assetFolderItem.size() > 0)
          pObserver.onItemsAdded(assetFolderItem);

        mLog.d(LOG_TAG, "loadDescriptionItemsFromCursor cursor loop end, size: %d", mediaStoreDescriptionItemsList.size());
        // The full list holds every kept item, including those already passed to the observer.
        return mediaStoreDescriptionItemsList;
      }
    } catch (SQLiteException ex) {
      mLog.e(LOG_TAG, "loadDescriptionItemsFromCursor SQLiteException:", ex);
    } finally {
      mLog.d(LOG_TAG, "loadDescriptionItemsFromCursor close cursor");
      // Runs on every path, including when no cursor was obtained, in which case closeCursor
      // receives null.
      mLocalDescriptionHelper.closeCursor(cursor);
    }
    mLog.d(LOG_TAG, "loadDescriptionItemsFromCursor end, size: 0");
    // Collections.emptyList() cannot be modified, so callers must not add to the result of an
    // empty or failed load.
    return Collections.emptyList();
  }

  /**
   * This method is for Preparing List Of AssetItems Present in Local Medias
   *
   * @param queryDto To set filters during getting Local Medias
   * @param pFolderItemValidators To set Validator for getting Local Items
   * @return List of AssetItems
   */
  public List<AssetFolderItem> prepareLocalItems(
      final ListQueryDto queryDto, List<FolderItemValidating> pFolderItemValidators, AddItemObserver pObserver) {
    long start = System.currentTimeMillis();
    mLog.d(LOG_TAG, "prepareLocalItems start for: %s", queryDto.getTypeOfItem());
    List<AssetFolderItem> folderItems = loadDescriptionItemsFromCursor(queryDto, pFolderItemValidators, pObserver);
    mLog.d(LOG_TAG, "prepareLocalItems end for: %s, list size: %d, t: %dms",
        queryDto.getTypeOfItem(), folderItems.size(), System.currentTimeMillis() - start);
    return folderItems;
  }

  public void setDataClassType(ListQueryDto listQueryDto, AssetFolderItem assetFolderItem) {
    // Maps PICTURE to 32, MOVIE to 64, SONG to 16 and every other type to 4. The comparison is
    // exact and case-sensitive, and a null item type throws NullPointerException.
    if (listQueryDto.getTypeOfItem().equals("PICTURE"))
      assetFolderItem.setDataType(32L);
    else if (listQueryDto.getTypeOfItem().equals("MOVIE"))
      assetFolderItem.setDataType(64L);
    else if (listQueryDto.getTypeOfItem().equals("SONG"))
      assetFolderItem.setDataType(16L);
    else
      assetFolderItem.setDataType(4L);
  }
}
