/*
 * Creates PhoneNumberVerificationViewModel instances by calling its constructor with an
 * Application, an AppStateManager, an ISPSdk and a CommonPhoneUtils. get pulls one value from each
 * of the four providers per call and passes them to newInstance, so each get builds a new view
 * model. The static newInstance lets callers that already hold the four objects skip the
 * providers.
 */
package com.android.mcafee.activation.phonenumberverification;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.ispsdk.ISPSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PhoneNumberVerificationViewModel_Factory implements Factory<PhoneNumberVerificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ISPSdk> ispSdkProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public PhoneNumberVerificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ispSdkProvider = ispSdkProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  @Override
  public PhoneNumberVerificationViewModel get() {
    // Arguments are resolved left to right in constructor order. If any provider throws, no view
    // model is created.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), ispSdkProvider.get(), commonPhoneUtilsProvider.get());
  }

  public static PhoneNumberVerificationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ISPSdk> ispSdkProvider, Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new PhoneNumberVerificationViewModel_Factory(applicationProvider, appStateManagerProvider, ispSdkProvider, commonPhoneUtilsProvider);
  }

  public static PhoneNumberVerificationViewModel newInstance(Application application,
      AppStateManager appStateManager, ISPSdk ispSdk, CommonPhoneUtils commonPhoneUtils) {
    // The arguments get no null check here, unlike the module factories that wrap their result in
    // checkNotNullFromProvides.
    return new PhoneNumberVerificationViewModel(application, appStateManager, ispSdk, commonPhoneUtils);
  }
}
