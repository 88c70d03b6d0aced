/*
 * Produces RemovePhoneNumberViewModel objects from an application provider and an app state
 * manager provider. get resolves both, application first, and hands them to newInstance, which
 * calls the view model constructor; create wraps the constructor as a static method.
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemovePhoneNumberViewModel_Factory implements Factory<RemovePhoneNumberViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  // Only stores the providers; neither dependency is requested until get runs.
  public RemovePhoneNumberViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public RemovePhoneNumberViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static RemovePhoneNumberViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new RemovePhoneNumberViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  // Builds the view model from already resolved values, bypassing the providers held by this
  // factory.
  public static RemovePhoneNumberViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new RemovePhoneNumberViewModel(application, appStateManager);
  }
}
