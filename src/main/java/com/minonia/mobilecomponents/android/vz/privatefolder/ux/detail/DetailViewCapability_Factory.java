/*
 * Produces DetailViewCapability instances from a top-bar action provider, a factory for private
 * folder item models, a folder item view model factory and a log. Unlike the other dependencies,
 * the private folder item model factory is not resolved in get. Its Provider is handed unchanged
 * through newInstance to the capability, which can then look up that factory when, and as often
 * as, it needs.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailViewCapability_Factory implements Factory<DetailViewCapability> {
  private final Provider<TopBarActionProvider> topBarActionProvider;

  /**
   * Kept as a Provider and forwarded unresolved; see get.
   */
  private final Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider;

  private final Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider;

  private final Provider<Log> logProvider;

  public DetailViewCapability_Factory(
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<Log> logProvider) {
    this.topBarActionProvider = topBarActionProvider;
    this.privateFolderItemModelFactoryProvider = privateFolderItemModelFactoryProvider;
    this.folderItemViewModelFactoryProvider = folderItemViewModelFactoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public DetailViewCapability get() {
    // Three providers are resolved here, but privateFolderItemModelFactoryProvider is passed as it
    // is, so get itself never calls that provider. Each call still builds a new capability.
    return newInstance(topBarActionProvider.get(), privateFolderItemModelFactoryProvider, folderItemViewModelFactoryProvider.get(), logProvider.get());
  }

  public static DetailViewCapability_Factory create(
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider,
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<Log> logProvider) {
    return new DetailViewCapability_Factory(topBarActionProvider, privateFolderItemModelFactoryProvider, folderItemViewModelFactoryProvider, logProvider);
  }

  /**
   * The second parameter is a Provider, so direct callers must wrap the item model factory in a
   * Provider rather than pass the factory itself.
   */
  public static DetailViewCapability newInstance(TopBarActionProvider topBarActionProvider,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider,
      FolderItemViewModel.Factory folderItemViewModelFactory, Log log) {
    return new DetailViewCapability(topBarActionProvider, privateFolderItemModelFactoryProvider, folderItemViewModelFactory, log);
  }
}
