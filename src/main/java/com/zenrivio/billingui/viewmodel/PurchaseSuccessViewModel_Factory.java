/*
 * Dagger factory for PurchaseSuccessViewModel, which needs only the application and a
 * UserInfoProvider. get() resolves both providers and hands them to newInstance, and create is a
 * static equivalent of the constructor.
 */
package com.zenrivio.billingui.viewmodel;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PurchaseSuccessViewModel_Factory implements Factory<PurchaseSuccessViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public PurchaseSuccessViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public PurchaseSuccessViewModel get() {
    // Both providers are resolved on every call, so each get() returns a new view model.
    return newInstance(applicationProvider.get(), userInfoProvider.get());
  }

  public static PurchaseSuccessViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new PurchaseSuccessViewModel_Factory(applicationProvider, userInfoProvider);
  }

  public static PurchaseSuccessViewModel newInstance(Application application,
      UserInfoProvider userInfoProvider) {
    return new PurchaseSuccessViewModel(application, userInfoProvider);
  }
}
