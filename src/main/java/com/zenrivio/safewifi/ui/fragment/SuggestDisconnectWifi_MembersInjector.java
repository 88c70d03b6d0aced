/*
 * Gives a SuggestDisconnectWifi its view model factory and app state manager. Both providers are
 * captured when the injector is built. injectMembers asks each for a value, factory first, and
 * writes it into the matching field through a public static setter.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SuggestDisconnectWifi_MembersInjector implements MembersInjector<SuggestDisconnectWifi> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SuggestDisconnectWifi_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Only the providers are kept; their values are fetched later, once per injectMembers call.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SuggestDisconnectWifi> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SuggestDisconnectWifi_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(SuggestDisconnectWifi instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs only if the factory provider's get() returned; if that call throws, mAppStateManager is
    // left untouched.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi.viewModelFactory")
  public static void injectViewModelFactory(SuggestDisconnectWifi instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi.mAppStateManager")
  public static void injectMAppStateManager(SuggestDisconnectWifi instance,
      AppStateManager mAppStateManager) {
    // A direct assignment, so the field must be reachable from this package.
    instance.mAppStateManager = mAppStateManager;
  }
}
