/*
 * Builds DetailScreenCapability objects by taking one ViewModelFactory, one
 * CloudFolderItemModel.Factory and one FolderItemViewModel.Factory from the three stored providers
 * and passing them to the constructor in that order. The instance path (get) and the static path
 * (create, then get) both end in newInstance, so the constructor call is written in one place.
 * Callers that already hold the three values can call newInstance directly. The empty
 * ScopeMetadata marks the binding as unscoped, so this factory keeps no instance and every get
 * call constructs a new capability.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.capability;

import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailScreenCapability_Factory implements Factory<DetailScreenCapability> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider;

  private final Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider;

  public DetailScreenCapability_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.cloudFolderItemModelFactoryProvider = cloudFolderItemModelFactoryProvider;
    this.folderItemViewModelFactoryProvider = folderItemViewModelFactoryProvider;
  }

  @Override
  public DetailScreenCapability get() {
    // Each provider is asked exactly once per call, in constructor parameter order. Whether a
    // provider hands back a shared or a new dependency depends on how the component built that
    // provider, not on this class.
    return newInstance(viewModelFactoryProvider.get(), cloudFolderItemModelFactoryProvider.get(), folderItemViewModelFactoryProvider.get());
  }

  public static DetailScreenCapability_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider) {
    return new DetailScreenCapability_Factory(viewModelFactoryProvider, cloudFolderItemModelFactoryProvider, folderItemViewModelFactoryProvider);
  }

  public static DetailScreenCapability newInstance(ViewModelFactory viewModelFactory,
      CloudFolderItemModel.Factory cloudFolderItemModelFactory,
      FolderItemViewModel.Factory folderItemViewModelFactory) {
    return new DetailScreenCapability(viewModelFactory, cloudFolderItemModelFactory, folderItemViewModelFactory);
  }
}
