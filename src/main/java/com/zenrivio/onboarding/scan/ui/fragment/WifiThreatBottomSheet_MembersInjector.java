/*
 * Gives a WifiThreatBottomSheet its ViewModelProvider.Factory and AppStateManager. Inside
 * injectMembers it calls get() on each stored Provider and passes the result to the static setter
 * for that field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiThreatBottomSheet_MembersInjector implements MembersInjector<WifiThreatBottomSheet> {
  /**
   * Providers, not values, are kept, so every injection asks them again.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WifiThreatBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WifiThreatBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Simply constructs the injector from the two Providers.
    return new WifiThreatBottomSheet_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(WifiThreatBottomSheet instance) {
    // The factory is written before the state manager, so an exception from the second get()
    // leaves the factory already set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(WifiThreatBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(WifiThreatBottomSheet instance,
      AppStateManager mAppStateManager) {
    // Assigns the non-private field directly, and null is stored without a check.
    instance.mAppStateManager = mAppStateManager;
  }
}
