/*
 * Builds CardDataProviderImpl objects for Dagger. It takes one value from each of five Providers
 * and passes them, in a fixed order, to the CardDataProviderImpl constructor. get() resolves every
 * Provider and calls the constructor on each call, so every call yields a new
 * CardDataProviderImpl. Any sharing comes only from how the dependencies themselves are bound.
 * create() wraps the five Providers into a factory for later get() calls. newInstance() skips
 * Providers and builds straight from values the caller already holds.
 */
package com.android.mcafee.ui.dashboard.cards;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CardDataProviderImpl_Factory implements Factory<CardDataProviderImpl> {
  /**
   * Each of the five Provider fields is set once in the constructor and read again on every get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public CardDataProviderImpl_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  @Override
  public CardDataProviderImpl get() {
    // The Providers are read left to right in constructor-parameter order. If any Provider.get()
    // throws, construction stops and the exception propagates. Values are handed on without a null
    // check here.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get(), featureManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  /**
   * Only stores the Providers. No dependency is resolved until get() is called.
   */
  public static CardDataProviderImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new CardDataProviderImpl_Factory(applicationProvider, appStateManagerProvider, permissionUtilsProvider, featureManagerProvider, commonPhoneUtilsProvider);
  }

  /**
   * get() calls this, and so can code that already has all five dependencies. The argument order
   * must stay in step with the CardDataProviderImpl constructor.
   */
  public static CardDataProviderImpl newInstance(Application application,
      AppStateManager appStateManager, PermissionUtils permissionUtils,
      FeatureManager featureManager, CommonPhoneUtils commonPhoneUtils) {
    return new CardDataProviderImpl(application, appStateManager, permissionUtils, featureManager, commonPhoneUtils);
  }
}
