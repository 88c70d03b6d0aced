/*
 * Implements Dagger's MembersInjector for VZAnalyticsInitializationAction. It holds Providers for
 * an AppStateManager and a VZExternalDataProvider and writes one value from each into the action
 * when injectMembers runs.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VZAnalyticsInitializationAction_MembersInjector implements MembersInjector<VZAnalyticsInitializationAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  // Holds a Provider of VZExternalDataProvider; the doubled name separates it from the instance
  // field vzExternalDataProvider that it fills.
  private final Provider<VZExternalDataProvider> vzExternalDataProviderProvider;

  public VZAnalyticsInitializationAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProviderProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.vzExternalDataProviderProvider = vzExternalDataProviderProvider;
  }

  // Static factory taking the Providers in the same order as the constructor.
  public static MembersInjector<VZAnalyticsInitializationAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProviderProvider) {
    return new VZAnalyticsInitializationAction_MembersInjector(appStateManagerProvider, vzExternalDataProviderProvider);
  }

  @Override
  public void injectMembers(VZAnalyticsInitializationAction instance) {
    // AppStateManager is fetched and assigned first; if its get() throws, vzExternalDataProvider
    // is left untouched.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectVzExternalDataProvider(instance, vzExternalDataProviderProvider.get());
  }

  // Writes mAppStateManager directly, so the field must be visible from this package.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZAnalyticsInitializationAction.mAppStateManager")
  public static void injectMAppStateManager(VZAnalyticsInitializationAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  // The target field has no m prefix, unlike mAppStateManager; the annotation names it exactly as
  // declared.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZAnalyticsInitializationAction.vzExternalDataProvider")
  public static void injectVzExternalDataProvider(VZAnalyticsInitializationAction instance,
      VZExternalDataProvider vzExternalDataProvider) {
    instance.vzExternalDataProvider = vzExternalDataProvider;
  }
}
