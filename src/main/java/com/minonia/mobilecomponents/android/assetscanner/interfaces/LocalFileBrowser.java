/*
 * Declares a browser over local files: building a filter string from integer type codes, loading
 * one item by Uri and id, turning a Cursor into a FolderItem, searching either as one list or page
 * by page, and a hasFile check.
 */
package com.minonia.mobilecomponents.android.assetscanner.interfaces;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.observer.AddItemObserver;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.PaginatedFolderItemSource;

import java.util.List;

public abstract interface LocalFileBrowser {
  /**
   * The tag is the interface's simple class name.
   */
  public static final String LOG_TAG = LocalFileBrowser.class.getSimpleName();

  public abstract String createFilter(List<Integer> types);

  /**
   * Callers must handle a null result, as the annotation marks.
   */
  @Nullable
  public abstract FolderItem loadFolderItem(Uri uri, long id);

  public abstract FolderItem createFolderItemFromCursor(Cursor cursor, Uri uri);

  /**
   * The transformation may be null. The other search method instead takes an AddItemObserver and
   * returns a List.
   */
  public abstract PaginatedFolderItemSource searchPaginated(ListQueryDto listQueryDto, @Nullable PageFolderItemTransformation transformation);

  public abstract List<AssetFolderItem> search(ListQueryDto listQueryDto, AddItemObserver addItemObserver);

  public abstract boolean hasFile();
}
