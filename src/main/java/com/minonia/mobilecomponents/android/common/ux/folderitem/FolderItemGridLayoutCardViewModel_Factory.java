/*
 * Provides FolderItemGridLayoutCardViewModel through the Factory interface, with no caller
 * arguments. get() fetches a FolderItemViewModel.Factory and a CloudFolderItemModel.Factory from
 * its providers and passes them to the constructor, so the card view model receives factories it
 * can use to build models and view models itself rather than finished instances.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderItemGridLayoutCardViewModel_Factory implements Factory<FolderItemGridLayoutCardViewModel> {
  /**
   * Holds the factory, not a view model, so the card view model can create one view model per
   * folder item.
   */
  private final Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider;

  private final Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider;

  public FolderItemGridLayoutCardViewModel_Factory(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider) {
    this.folderItemViewModelFactoryProvider = folderItemViewModelFactoryProvider;
    this.cloudFolderItemModelFactoryProvider = cloudFolderItemModelFactoryProvider;
  }

  @Override
  public FolderItemGridLayoutCardViewModel get() {
    // Each call constructs a new card view model; provider scoping alone decides whether the two
    // factories inside are shared between them.
    return newInstance(folderItemViewModelFactoryProvider.get(), cloudFolderItemModelFactoryProvider.get());
  }

  public static FolderItemGridLayoutCardViewModel_Factory create(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider) {
    return new FolderItemGridLayoutCardViewModel_Factory(folderItemViewModelFactoryProvider, cloudFolderItemModelFactoryProvider);
  }

  /**
   * Static route for callers that already hold both factories and want no providers involved.
   */
  public static FolderItemGridLayoutCardViewModel newInstance(
      FolderItemViewModel.Factory folderItemViewModelFactory,
      CloudFolderItemModel.Factory cloudFolderItemModelFactory) {
    return new FolderItemGridLayoutCardViewModel(folderItemViewModelFactory, cloudFolderItemModelFactory);
  }
}
