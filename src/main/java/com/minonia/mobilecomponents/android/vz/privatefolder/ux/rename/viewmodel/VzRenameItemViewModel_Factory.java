/*
 * Creates VzRenameItemViewModel instances for Dagger from six providers: log, home navigation
 * state, rename item state, global navigation helper, API configuration manager and rename model.
 * The providers are stored once, through either the constructor or the static create(), and are
 * only queried when get() runs. get() resolves all six and hands the results to newInstance(),
 * which can also be called directly with values already in hand.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzRenameItemViewModel_Factory implements Factory<VzRenameItemViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<RenameItemState> renameItemStateProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<RenameItemModel> modelProvider;

  /**
   * The providers are stored without checks, so a null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public VzRenameItemViewModel_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<RenameItemState> renameItemStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<RenameItemModel> modelProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.renameItemStateProvider = renameItemStateProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public VzRenameItemViewModel get() {
    // Queries the six providers left to right in the order of the constructor's parameters and
    // wraps the results in a new view model each time. Whether the dependencies themselves are
    // shared depends on how each provider is bound.
    return newInstance(logProvider.get(), navStateProvider.get(), renameItemStateProvider.get(), globalNavHelperProvider.get(), apiConfigManagerProvider.get(), modelProvider.get());
  }

  public static VzRenameItemViewModel_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<RenameItemState> renameItemStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<RenameItemModel> modelProvider) {
    return new VzRenameItemViewModel_Factory(logProvider, navStateProvider, renameItemStateProvider, globalNavHelperProvider, apiConfigManagerProvider, modelProvider);
  }

  /**
   * Skips the providers entirely, so callers or tests can pass concrete dependencies in the exact
   * parameter order of the view model's constructor.
   */
  public static VzRenameItemViewModel newInstance(Log log, HomeNavState navState,
      RenameItemState renameItemState, GlobalNavigationHelper globalNavHelper,
      CloudAppApiConfigManager apiConfigManager, RenameItemModel model) {
    return new VzRenameItemViewModel(log, navState, renameItemState, globalNavHelper, apiConfigManager, model);
  }
}
