/*
 * Populates four fields of a VZOnboardingRegistrationFragment in a fixed order: viewModelFactory,
 * mPartnerAppStateManager, mAppStateManager and mLedgerManager. The four providers arrive through
 * the constructor or create(), and injectMembers asks each provider for a value just as it assigns
 * the matching field. Every field has its own static helper tagged with InjectedFieldSignature, so
 * one field can be set without touching the rest. Injection works on an existing instance, so the
 * fragment must be created before injectMembers is called.
 */
package com.zenrivio.vzwmms.ui;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZOnboardingRegistrationFragment_MembersInjector implements MembersInjector<VZOnboardingRegistrationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * PartnerAppStateManager and AppStateManager come from separate providers and land in separate
   * fields; they are distinct types and are not interchangeable here.
   */
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public VZOnboardingRegistrationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<VZOnboardingRegistrationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZOnboardingRegistrationFragment_MembersInjector(viewModelFactoryProvider, partnerAppStateManagerProvider, appStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZOnboardingRegistrationFragment instance) {
    // Each provider's get() runs right before its field write. An exception from a later provider
    // leaves the earlier fields already set and the later ones untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment.viewModelFactory")
  public static void injectViewModelFactory(VZOnboardingRegistrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(VZOnboardingRegistrationFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    // Assigns the field directly with no checks, so a null from the provider is stored as is.
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment.mAppStateManager")
  public static void injectMAppStateManager(VZOnboardingRegistrationFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment.mLedgerManager")
  public static void injectMLedgerManager(VZOnboardingRegistrationFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
