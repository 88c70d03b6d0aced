/*
 * Dagger factory for UploadFolderItemSource, which needs a list of folder items and a log. Each
 * get asks both providers again and builds a new source through newInstance. Which list a source
 * receives therefore depends on what the list provider returns at that moment.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFolderItemSource_Factory implements Factory<UploadFolderItemSource> {
  // The wildcard type lets the provider supply a list of any FolderItem subtype.
  private final Provider<List<? extends FolderItem>> folderItemListProvider;

  private final Provider<Log> logProvider;

  public UploadFolderItemSource_Factory(
      Provider<List<? extends FolderItem>> folderItemListProvider, Provider<Log> logProvider) {
    this.folderItemListProvider = folderItemListProvider;
    this.logProvider = logProvider;
  }

  @Override
  public UploadFolderItemSource get() {
    return newInstance(folderItemListProvider.get(), logProvider.get());
  }

  public static UploadFolderItemSource_Factory create(
      Provider<List<? extends FolderItem>> folderItemListProvider, Provider<Log> logProvider) {
    return new UploadFolderItemSource_Factory(folderItemListProvider, logProvider);
  }

  public static UploadFolderItemSource newInstance(
      List<? extends FolderItem> folderItemList, Log log) {
    // Hands the given list and log to the source constructor unchanged.
    return new UploadFolderItemSource(folderItemList, log);
  }
}
