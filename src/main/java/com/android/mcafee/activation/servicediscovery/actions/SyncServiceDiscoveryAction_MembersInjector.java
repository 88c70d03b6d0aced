/*
 * Fills the service discovery manager and ledger manager fields of a SyncServiceDiscoveryAction
 * once it has been constructed. injectMembers asks each stored provider for a value and writes it
 * through that field's static setter. These setters can also be used on their own to set one field
 * with a given object.
 */
package com.android.mcafee.activation.servicediscovery.actions;

import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncServiceDiscoveryAction_MembersInjector implements MembersInjector<SyncServiceDiscoveryAction> {
  private final Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SyncServiceDiscoveryAction_MembersInjector(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // Only the providers are stored; their values are fetched later, once for each injectMembers
    // call.
    this.serviceDiscoveryManagerProvider = serviceDiscoveryManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SyncServiceDiscoveryAction> create(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SyncServiceDiscoveryAction_MembersInjector(serviceDiscoveryManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(SyncServiceDiscoveryAction instance) {
    // Fields are assigned in this order, so a failure in the ledger provider leaves the service
    // discovery field already filled.
    injectMServiceDiscoveryManager(instance, serviceDiscoveryManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryAction.mServiceDiscoveryManager")
  public static void injectMServiceDiscoveryManager(SyncServiceDiscoveryAction instance,
      ServiceDiscoveryManager mServiceDiscoveryManager) {
    // The value is written as given, null included, with no check.
    instance.mServiceDiscoveryManager = mServiceDiscoveryManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryAction.mLedgerManager")
  public static void injectMLedgerManager(SyncServiceDiscoveryAction instance,
      LedgerManager mLedgerManager) {
    // Calling injectMembers again overwrites this field with a newly resolved value.
    instance.mLedgerManager = mLedgerManager;
  }
}
