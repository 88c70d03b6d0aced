/*
 * Supplies WifiNotificationSettingViewModel instances to Dagger from three providers: the
 * Application, an AppStateManager and a PermissionUtils. get resolves all three when it is called
 * and forwards them to newInstance, which passes them to the constructor in the order it declares.
 * create builds the factory from the same three providers.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiNotificationSettingViewModel_Factory implements Factory<WifiNotificationSettingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public WifiNotificationSettingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public WifiNotificationSettingViewModel get() {
    // Every call to get resolves the providers again, so whether instances are shared depends on
    // how each provider is bound.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get());
  }

  public static WifiNotificationSettingViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new WifiNotificationSettingViewModel_Factory(applicationProvider, appStateManagerProvider, permissionUtilsProvider);
  }

  /**
   * The parameter order here has to match the view model constructor, because both get and
   * external callers go through this method.
   */
  public static WifiNotificationSettingViewModel newInstance(Application application,
      AppStateManager appStateManager, PermissionUtils permissionUtils) {
    return new WifiNotificationSettingViewModel(application, appStateManager, permissionUtils);
  }
}
