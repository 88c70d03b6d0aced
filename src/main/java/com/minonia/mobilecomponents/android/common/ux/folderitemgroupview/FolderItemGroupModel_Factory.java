/*
 * Builds FolderItemGroupModel instances from two caller-supplied values, a FolderItemSource and
 * the owning FolderItemGroupViewModel, plus a CloudFolderItemModel.Factory and a
 * FolderItemViewModel.Factory from providers. get() pulls both factories and passes all four
 * values to newInstance, which calls the constructor. The group model thus receives factories with
 * which it can build per-item models and view models.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;
import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderItemGroupModel_Factory {
  /**
   * Despite its name, this supplies the cloud folder item model factory, which builds one model
   * per FolderItemData.
   */
  private final Provider<CloudFolderItemModel.Factory> folderItemModelFactoryProvider;

  private final Provider<FolderItemViewModel.Factory> folderItemViewmodelFactoryProvider;

  public FolderItemGroupModel_Factory(
      Provider<CloudFolderItemModel.Factory> folderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewmodelFactoryProvider) {
    this.folderItemModelFactoryProvider = folderItemModelFactoryProvider;
    this.folderItemViewmodelFactoryProvider = folderItemViewmodelFactoryProvider;
  }

  /**
   * Both arguments come from the caller and go first, before the two injected factories, matching
   * the constructor's order; each call creates a new group model.
   */
  public FolderItemGroupModel get(FolderItemSource folderItemSource,
      FolderItemGroupViewModel folderItemGroupViewModel) {
    return newInstance(folderItemSource, folderItemGroupViewModel, folderItemModelFactoryProvider.get(), folderItemViewmodelFactoryProvider.get());
  }

  public static FolderItemGroupModel_Factory create(
      Provider<CloudFolderItemModel.Factory> folderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewmodelFactoryProvider) {
    return new FolderItemGroupModel_Factory(folderItemModelFactoryProvider, folderItemViewmodelFactoryProvider);
  }

  /**
   * Static path for callers that already have both factories and need no providers.
   */
  public static FolderItemGroupModel newInstance(FolderItemSource folderItemSource,
      FolderItemGroupViewModel folderItemGroupViewModel,
      CloudFolderItemModel.Factory folderItemModelFactory,
      FolderItemViewModel.Factory folderItemViewmodelFactory) {
    return new FolderItemGroupModel(folderItemSource, folderItemGroupViewModel, folderItemModelFactory, folderItemViewmodelFactory);
  }
}
