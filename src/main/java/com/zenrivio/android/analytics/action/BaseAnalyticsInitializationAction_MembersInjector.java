/*
 * Supplies a BaseAnalyticsInitializationAction with an AppStateManager and an ExternalDataProvider
 * for Dagger. Both providers are captured when the injector is built through create or the public
 * constructor; each injectMembers call asks both for a value and writes them into the instance's
 * fields via the static setters, which other code can also call with values of its own.
 */
package com.zenrivio.android.analytics.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.analytics.providers.ExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAnalyticsInitializationAction_MembersInjector implements MembersInjector<BaseAnalyticsInitializationAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  public BaseAnalyticsInitializationAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
  }

  public static MembersInjector<BaseAnalyticsInitializationAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    return new BaseAnalyticsInitializationAction_MembersInjector(appStateManagerProvider, externalDataProviderProvider);
  }

  @Override
  public void injectMembers(BaseAnalyticsInitializationAction instance) {
    // The app state manager is fetched and stored before the external data provider; if the first
    // get throws, neither field is changed.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectExternalDataProvider(instance, externalDataProviderProvider.get());
  }

  // Assigns the field directly, so a second call replaces the earlier value.
  @InjectedFieldSignature("com.zenrivio.android.analytics.action.BaseAnalyticsInitializationAction.mAppStateManager")
  public static void injectMAppStateManager(BaseAnalyticsInitializationAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.android.analytics.action.BaseAnalyticsInitializationAction.externalDataProvider")
  public static void injectExternalDataProvider(BaseAnalyticsInitializationAction instance,
      ExternalDataProvider externalDataProvider) {
    instance.externalDataProvider = externalDataProvider;
  }
}
