/*
 * Builds PhonePermissionRequestViewModel objects for Dagger entirely through the constructor,
 * passing the application, AppStateManager, FeatureManager and VZPermissionUtil. Nothing is
 * field-injected afterwards, so no members injector is involved. Each get() queries all four
 * providers once and returns a new object.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vzwmms.utils.VZPermissionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PhonePermissionRequestViewModel_Factory implements Factory<PhonePermissionRequestViewModel> {
  /**
   * The providers are held unresolved so that each get() sees whatever the bindings supply at that
   * moment. That may be a shared or a fresh instance, depending on their scope.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<VZPermissionUtil> vzPermissionUtilProvider;

  public PhonePermissionRequestViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VZPermissionUtil> vzPermissionUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.vzPermissionUtilProvider = vzPermissionUtilProvider;
  }

  @Override
  public PhonePermissionRequestViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the constructor's
    // parameter order.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), vzPermissionUtilProvider.get());
  }

  public static PhonePermissionRequestViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VZPermissionUtil> vzPermissionUtilProvider) {
    return new PhonePermissionRequestViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, vzPermissionUtilProvider);
  }

  /**
   * Every dependency is a constructor parameter, so this static helper alone yields a fully set-up
   * view model.
   */
  public static PhonePermissionRequestViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      VZPermissionUtil vzPermissionUtil) {
    return new PhonePermissionRequestViewModel(application, appStateManager, featureManager, vzPermissionUtil);
  }
}
