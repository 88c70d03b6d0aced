/*
 * Builds IdentityMoniterEmailsListViewModel objects. get() passes an Application and an
 * AppStateManager to the constructor, then assigns mFeatureManager through
 * IdentityMoniterEmailsListViewModel_MembersInjector's static setter. The three providers are kept
 * for the factory's lifetime and read once each per get() call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityMoniterEmailsListViewModel_Factory implements Factory<IdentityMoniterEmailsListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public IdentityMoniterEmailsListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public IdentityMoniterEmailsListViewModel get() {
    // Runs the constructor before the field is set, so the constructor cannot see the
    // FeatureManager this factory supplies.
    IdentityMoniterEmailsListViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    // Uses the same static setter as injectMembers, so both paths write mFeatureManager
    // identically.
    IdentityMoniterEmailsListViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  /**
   * Argument order is Application, AppStateManager, FeatureManager. Nothing is read here; reading
   * waits for get().
   */
  public static IdentityMoniterEmailsListViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new IdentityMoniterEmailsListViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Skips field injection, so mFeatureManager stays unassigned by this method.
   */
  public static IdentityMoniterEmailsListViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new IdentityMoniterEmailsListViewModel(application, appStateManager);
  }
}
