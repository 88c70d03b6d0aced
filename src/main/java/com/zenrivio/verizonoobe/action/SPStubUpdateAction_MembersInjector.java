package com.zenrivio.verizonoobe.action;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of SPStubUpdateAction by writing them directly, so those fields cannot be private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SPStubUpdateAction_MembersInjector implements MembersInjector<SPStubUpdateAction> {
  private final Provider<VZExternalDataProvider> vzExternalDataProviderProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SPStubUpdateAction_MembersInjector(Provider<VZExternalDataProvider> vzExternalDataProviderProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.vzExternalDataProviderProvider = vzExternalDataProviderProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SPStubUpdateAction> create(Provider<VZExternalDataProvider> vzExternalDataProviderProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SPStubUpdateAction_MembersInjector(vzExternalDataProviderProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(SPStubUpdateAction instance) {
    injectVzExternalDataProvider(instance, vzExternalDataProviderProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.verizonoobe.action.SPStubUpdateAction.vzExternalDataProvider")
  public static void injectVzExternalDataProvider(SPStubUpdateAction instance, VZExternalDataProvider vzExternalDataProvider) {
    instance.vzExternalDataProvider = vzExternalDataProvider;
  }

  @InjectedFieldSignature("com.zenrivio.verizonoobe.action.SPStubUpdateAction.ledgerManager")
  public static void injectLedgerManager(SPStubUpdateAction instance, LedgerManager ledgerManager) {
    instance.ledgerManager = ledgerManager;
  }
}
