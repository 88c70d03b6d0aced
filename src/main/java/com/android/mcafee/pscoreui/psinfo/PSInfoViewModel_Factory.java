/*
 * Creates PSInfoViewModel instances from the Application and an AppLocalStateManager. get()
 * resolves both providers on each call and passes them to newInstance, so every call yields a new
 * view model.
 */
package com.android.mcafee.pscoreui.psinfo;

import android.app.Application;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "SuppressWarnings",
    "deprecation"
})
public final class PSInfoViewModel_Factory implements Factory<PSInfoViewModel> {
  private final Provider<Application> applicationProvider;

  // The AppLocalStateManager is looked up only when get() runs. AppLocalStateManager_Factory
  // builds a new manager on every get(), so whether view models share one depends on how this
  // provider is bound.
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public PSInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public PSInfoViewModel get() {
    return newInstance(applicationProvider.get(), appLocalStateManagerProvider.get());
  }

  public static PSInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new PSInfoViewModel_Factory(applicationProvider, appLocalStateManagerProvider);
  }

  public static PSInfoViewModel newInstance(Application application,
      AppLocalStateManager appLocalStateManager) {
    return new PSInfoViewModel(application, appLocalStateManager);
  }
}
