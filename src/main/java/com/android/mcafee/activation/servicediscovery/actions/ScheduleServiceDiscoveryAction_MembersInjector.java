/*
 * Fills the service discovery manager and ledger manager fields of a
 * ScheduleServiceDiscoveryAction after it has been created. injectMembers resolves one value from
 * each stored provider and assigns it through a static setter for that field. A setter can also be
 * called directly to place a ready object into a single field.
 */
package com.android.mcafee.activation.servicediscovery.actions;

import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScheduleServiceDiscoveryAction_MembersInjector implements MembersInjector<ScheduleServiceDiscoveryAction> {
  private final Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public ScheduleServiceDiscoveryAction_MembersInjector(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // The providers are kept unresolved, so building this injector creates no managers.
    this.serviceDiscoveryManagerProvider = serviceDiscoveryManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<ScheduleServiceDiscoveryAction> create(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ScheduleServiceDiscoveryAction_MembersInjector(serviceDiscoveryManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleServiceDiscoveryAction instance) {
    // The service discovery manager is assigned before the ledger manager; if the ledger provider
    // throws, the first field is already set.
    injectMServiceDiscoveryManager(instance, serviceDiscoveryManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.servicediscovery.actions.ScheduleServiceDiscoveryAction.mServiceDiscoveryManager")
  public static void injectMServiceDiscoveryManager(ScheduleServiceDiscoveryAction instance,
      ServiceDiscoveryManager mServiceDiscoveryManager) {
    // Direct assignment with no null check; the field must be accessible from this class.
    instance.mServiceDiscoveryManager = mServiceDiscoveryManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.servicediscovery.actions.ScheduleServiceDiscoveryAction.mLedgerManager")
  public static void injectMLedgerManager(ScheduleServiceDiscoveryAction instance,
      LedgerManager mLedgerManager) {
    // Running injection again replaces this field with whatever the ledger provider returns at
    // that time.
    instance.mLedgerManager = mLedgerManager;
  }
}
