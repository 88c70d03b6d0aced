/*
 * Supplies a ThreatDetailsBottomSheet with a ViewModelProvider.Factory and an AppStateManager.
 * injectMembers reads each from its Provider with get() and writes it through the static setter
 * for the matching field, factory first.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ThreatDetailsBottomSheet_MembersInjector implements MembersInjector<ThreatDetailsBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ThreatDetailsBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ThreatDetailsBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Only calls the constructor; the two Providers have different types, so their order cannot be
    // swapped by mistake.
    return new ThreatDetailsBottomSheet_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ThreatDetailsBottomSheet instance) {
    // Each call fetches values from the Providers again, so injecting the same sheet twice
    // replaces both fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ThreatDetailsBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(ThreatDetailsBottomSheet instance,
      AppStateManager mAppStateManager) {
    // Assigns directly to the sheet's non-private field, and a null value is kept as given.
    instance.mAppStateManager = mAppStateManager;
  }
}
