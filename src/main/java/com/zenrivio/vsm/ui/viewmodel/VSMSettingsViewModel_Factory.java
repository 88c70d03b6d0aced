/*
 * Builds VSMSettingsViewModel objects in two stages. The constructor receives only the application
 * and app state manager. The permission utils and scheduler scan manager are then written into
 * fields through the static setters of VSMSettingsViewModel_MembersInjector. All four values come
 * from providers held here, one value per provider per get() call.
 */
package com.zenrivio.vsm.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMSettingsViewModel_Factory implements Factory<VSMSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public VSMSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  @Override
  public VSMSettingsViewModel get() {
    // The two field-injected dependencies are still at their default null while the constructor
    // runs. The view model's constructor therefore cannot use them.
    VSMSettingsViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    // Reuses the injector's static setters instead of building an injector. The order matches
    // VSMSettingsViewModel_MembersInjector.injectMembers: permission utils first, then the
    // scheduler scan manager.
    VSMSettingsViewModel_MembersInjector.injectMPermissionUtils(instance, permissionUtilsProvider.get());
    VSMSettingsViewModel_MembersInjector.injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
    return instance;
  }

  public static VSMSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new VSMSettingsViewModel_Factory(applicationProvider, appStateManagerProvider, permissionUtilsProvider, schedulerScanManagerProvider);
  }

  /**
   * Returns a view model whose two injected fields are unset. Callers using it directly must set
   * them afterwards, for example through the members injector's setters.
   */
  public static VSMSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VSMSettingsViewModel(application, appStateManager);
  }
}
