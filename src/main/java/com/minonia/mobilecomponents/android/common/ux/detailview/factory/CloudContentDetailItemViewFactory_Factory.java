/*
 * Creates CloudContentDetailItemViewFactory objects from a FolderItemViewModel.Factory, a Compose
 * FontFamily and a CloudFolderItemModel.Factory, each drawn from its own provider. get fetches all
 * three values and routes them through newInstance, which is also the entry point for callers that
 * already hold the values. create only wraps the three providers and resolves none of them until
 * get runs. The binding is unscoped, so each get call constructs a new factory object.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.factory;

import androidx.compose.ui.text.font.FontFamily;

import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudContentDetailItemViewFactory_Factory implements Factory<CloudContentDetailItemViewFactory> {
  private final Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider;

  private final Provider<FontFamily> fontFamilyProvider;

  private final Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider;

  public CloudContentDetailItemViewFactory_Factory(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<FontFamily> fontFamilyProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider) {
    this.folderItemViewModelFactoryProvider = folderItemViewModelFactoryProvider;
    this.fontFamilyProvider = fontFamilyProvider;
    this.cloudFolderItemModelFactoryProvider = cloudFolderItemModelFactoryProvider;
  }

  @Override
  public CloudContentDetailItemViewFactory get() {
    // The arguments must follow the constructor's order: the view model factory first, then the
    // font family, then the cloud folder item model factory. This order differs from
    // DetailScreenCapability_Factory, which takes the cloud folder item model factory second.
    return newInstance(folderItemViewModelFactoryProvider.get(), fontFamilyProvider.get(), cloudFolderItemModelFactoryProvider.get());
  }

  public static CloudContentDetailItemViewFactory_Factory create(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<FontFamily> fontFamilyProvider,
      Provider<CloudFolderItemModel.Factory> cloudFolderItemModelFactoryProvider) {
    return new CloudContentDetailItemViewFactory_Factory(folderItemViewModelFactoryProvider, fontFamilyProvider, cloudFolderItemModelFactoryProvider);
  }

  public static CloudContentDetailItemViewFactory newInstance(
      FolderItemViewModel.Factory folderItemViewModelFactory, FontFamily fontFamily,
      CloudFolderItemModel.Factory cloudFolderItemModelFactory) {
    // newInstance takes plain values and does not touch the providers, so it builds an object from
    // whatever arguments it receives.
    return new CloudContentDetailItemViewFactory(folderItemViewModelFactory, fontFamily, cloudFolderItemModelFactory);
  }
}
