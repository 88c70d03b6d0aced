/*
 * Builds AddDeviceViewModel instances from three injected providers held in fields. get() reads
 * each provider at call time, in the order application, user info, feature manager, and passes the
 * values to newInstance, which calls the constructor. create() only wraps the three providers and
 * resolves none of them. Because the providers are read only inside get(), every call builds a new
 * view model from whatever the providers return at that moment.
 */
package com.android.mcafee.usermanagement.adddevice;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddDeviceViewModel_Factory implements Factory<AddDeviceViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public AddDeviceViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProvider = userInfoProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public AddDeviceViewModel get() {
    return newInstance(applicationProvider.get(), userInfoProvider.get(), featureManagerProvider.get());
  }

  public static AddDeviceViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<FeatureManager> featureManagerProvider) {
    return new AddDeviceViewModel_Factory(applicationProvider, userInfoProvider, featureManagerProvider);
  }

  // Static, so the same construction can be used with values already at hand, without going
  // through any provider.
  public static AddDeviceViewModel newInstance(Application application,
      UserInfoProvider userInfoProvider, FeatureManager featureManager) {
    return new AddDeviceViewModel(application, userInfoProvider, featureManager);
  }
}
