/*
 * Builds PrivateFolderItemModel objects that need a FolderItemData from the caller at creation
 * time, alongside the log and private folder service taken from providers. It does not implement
 * Dagger's Factory, because its get() takes an argument. PrivateFolderItemModel_Factory_Impl
 * exposes it through the PrivateFolderItemModel.Factory interface.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderItemModel_Factory {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public PrivateFolderItemModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  /**
   * Each call resolves both providers again and pairs the results with the given data. One
   * instance of this class can therefore serve any number of items.
   */
  public PrivateFolderItemModel get(FolderItemData folderItemData) {
    return newInstance(logProvider.get(), privateFolderServiceProvider.get(), folderItemData);
  }

  public static PrivateFolderItemModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new PrivateFolderItemModel_Factory(logProvider, privateFolderServiceProvider);
  }

  public static PrivateFolderItemModel newInstance(Log log,
      PrivateFolderService privateFolderService, FolderItemData folderItemData) {
    return new PrivateFolderItemModel(log, privateFolderService, folderItemData);
  }
}
