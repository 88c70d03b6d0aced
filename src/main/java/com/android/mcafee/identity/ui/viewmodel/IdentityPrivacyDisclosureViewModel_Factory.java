/*
 * Builds IdentityPrivacyDisclosureViewModel objects from an Application and an AppStateManager,
 * both passed to the constructor. There is no field injection step, so get() differs from
 * newInstance only in pulling its arguments from the two providers.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityPrivacyDisclosureViewModel_Factory implements Factory<IdentityPrivacyDisclosureViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public IdentityPrivacyDisclosureViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public IdentityPrivacyDisclosureViewModel get() {
    // Each call reads both providers and builds a new view model. If either provider throws, the
    // exception propagates and nothing is built.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  /**
   * Only stores the providers; neither is read until get().
   */
  public static IdentityPrivacyDisclosureViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new IdentityPrivacyDisclosureViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * Usable where both dependencies are already at hand, with no providers needed.
   */
  public static IdentityPrivacyDisclosureViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new IdentityPrivacyDisclosureViewModel(application, appStateManager);
  }
}
