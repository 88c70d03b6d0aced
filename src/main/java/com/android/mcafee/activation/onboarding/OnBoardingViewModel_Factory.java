/*
 * Builds OnBoardingViewModel instances in two stages: each get() call first pulls an Application
 * and an AppStateManager from their providers and runs the constructor with them. It then pulls a
 * UserInfoProvider, a FeatureManager and a LedgerManager and writes them into the new object's
 * fields through OnBoardingViewModel_MembersInjector's static setters. The providers are only
 * stored at construction and are not read until get(), so each call resolves its dependencies
 * afresh under whatever scoping their bindings use.
 */
package com.android.mcafee.activation.onboarding;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public OnBoardingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // The three fields below are assigned only after the constructor returns, so
    // OnBoardingViewModel's constructor cannot see the values injected here and can rely only on
    // these two arguments.
    OnBoardingViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    OnBoardingViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    OnBoardingViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    OnBoardingViewModel_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    return instance;
  }

  public static OnBoardingViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new OnBoardingViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider, featureManagerProvider, ledgerManagerProvider);
  }

  /**
   * Builds the object with just the two constructor arguments and does no field injection, so a
   * caller using this directly must set userInfoProvider, mFeatureManager and mLedgerManager
   * itself.
   */
  public static OnBoardingViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new OnBoardingViewModel(application, appStateManager);
  }
}
