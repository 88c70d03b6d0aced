/*
 * Builds a VpnSetupViewModel by taking an Application, an AppStateManager and a PermissionUtils
 * from three providers and passing them to the view model's constructor. Callers either get a
 * factory through create and call get, or call newInstance directly with objects they already
 * hold.
 */
package com.zenrivio.vpn.ui.setupvpn;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSetupViewModel_Factory implements Factory<VpnSetupViewModel> {
  /**
   * The factory holds providers rather than their values, so each get call asks them again;
   * whether that returns the same object depends on how each is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public VpnSetupViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public VpnSetupViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get());
  }

  public static VpnSetupViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new VpnSetupViewModel_Factory(applicationProvider, appStateManagerProvider, permissionUtilsProvider);
  }

  /**
   * Builds the view model from arguments that are already resolved, without touching the
   * providers.
   */
  public static VpnSetupViewModel newInstance(Application application,
      AppStateManager appStateManager, PermissionUtils permissionUtils) {
    return new VpnSetupViewModel(application, appStateManager, permissionUtils);
  }
}
