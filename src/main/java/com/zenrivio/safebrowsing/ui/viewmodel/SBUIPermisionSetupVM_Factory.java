/*
 * Builds SBUIPermisionSetupVM objects for Dagger in two steps. get() takes an Application, an
 * AppStateManager and a FeatureManager from their providers and passes them to the constructor
 * through newInstance. It then sets the userInfoProvider field through
 * SBUIPermisionSetupVM_MembersInjector before returning. Each call to get() asks every provider
 * again and returns a new view model.
 */
package com.zenrivio.safebrowsing.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBUIPermisionSetupVM_Factory implements Factory<SBUIPermisionSetupVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public SBUIPermisionSetupVM_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public SBUIPermisionSetupVM get() {
    // The constructor gets only three of the four dependencies, so while it runs, this factory has
    // not yet set userInfoProvider; code in the constructor cannot rely on it.
    SBUIPermisionSetupVM instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
    // Field injection must follow construction; returning before this line would hand out a view
    // model with userInfoProvider unset.
    SBUIPermisionSetupVM_MembersInjector.injectUserInfoProvider(instance, userInfoProvider.get());
    return instance;
  }

  public static SBUIPermisionSetupVM_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new SBUIPermisionSetupVM_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider);
  }

  // Skips field injection entirely; a caller using this directly must set userInfoProvider itself,
  // for example through SBUIPermisionSetupVM_MembersInjector.injectUserInfoProvider.
  public static SBUIPermisionSetupVM newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new SBUIPermisionSetupVM(application, appStateManager, featureManager);
  }
}
