/*
 * Declares the operations that turn a ListQueryDto query into local asset data: a Cursor, a
 * LatestItemsContainer, or a single AssetFolderItem built from a Cursor.
 */
package com.minonia.mobilecomponents.android.assetscanner.interfaces;

import android.content.Context;
import android.database.Cursor;

import com.minonia.mobilecomponents.android.assetscanner.container.LatestItemsContainer;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

public interface LocalDescriptionFactory {
    AssetFolderItem createSingleAssetFolderItem(Cursor cursor, ListQueryDto listQueryDto, Context context, boolean flag);

    /**
     * This method and obtainCursor declare the checked AssetException, so callers must catch or
     * rethrow it.
     */
    LatestItemsContainer obtainLatestItemsContainer(Context context, ListQueryDto listQueryDto) throws AssetException;

    Cursor obtainCursor(Context context, ListQueryDto listQueryDto) throws AssetException;
}
