/*
 * Injects five fields of a VZPostRegistrationFragment in this order: dwsBasicScan,
 * mPartnerAppStateManager, mAppStateManager, mLedgerManager and viewModelFactory. The constructor
 * and create() take the providers in the same order, and injectMembers pulls one value from each
 * provider right before writing the matching field. Each field has a static helper tagged with
 * InjectedFieldSignature, which names the target field and lets callers set one dependency without
 * resolving the others. Unlike in the onboarding fragment's injector, viewModelFactory is written
 * last here rather than first.
 */
package com.zenrivio.vzwmms.ui;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZPostRegistrationFragment_MembersInjector implements MembersInjector<VZPostRegistrationFragment> {
  /**
   * Supplies the DarkWebBasicScan written to dwsBasicScan; it is the first provider queried during
   * injection.
   */
  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VZPostRegistrationFragment_MembersInjector(
      Provider<DarkWebBasicScan> dwsBasicScanProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dwsBasicScanProvider = dwsBasicScanProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VZPostRegistrationFragment> create(
      Provider<DarkWebBasicScan> dwsBasicScanProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VZPostRegistrationFragment_MembersInjector(dwsBasicScanProvider, partnerAppStateManagerProvider, appStateManagerProvider, ledgerManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VZPostRegistrationFragment instance) {
    // Order matters for failures: if a provider throws partway, the fields before it stay set and
    // those after it keep their previous values.
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    // viewModelFactory is set only after the other four fields, so anything that reads it must run
    // after injectMembers has fully returned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZPostRegistrationFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VZPostRegistrationFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // This is a plain field assignment, so the field needs at least package visibility for the
    // write to compile.
    instance.dwsBasicScan = dwsBasicScan;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZPostRegistrationFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(VZPostRegistrationFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZPostRegistrationFragment.mAppStateManager")
  public static void injectMAppStateManager(VZPostRegistrationFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZPostRegistrationFragment.mLedgerManager")
  public static void injectMLedgerManager(VZPostRegistrationFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.ui.VZPostRegistrationFragment.viewModelFactory")
  public static void injectViewModelFactory(VZPostRegistrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any value already in viewModelFactory; calling injectMembers again repeats all
    // five writes.
    instance.viewModelFactory = viewModelFactory;
  }
}
