/*
 * Fills four fields of an ActionOnScheduledTaskTriggered after it has been constructed: its
 * subscription, product feature, service discovery and ledger managers. Each field has its own
 * Provider held here. injectMembers asks each provider in turn and passes the result to that
 * field's static setter. Each setter can also be called alone to set a single field, for example
 * with a substitute object.
 */
package com.android.mcafee.activation.scheduler.action;

import com.android.mcafee.activation.productfeature.PFManager;
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.activation.subscription.SubscriptionManager;
import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionOnScheduledTaskTriggered_MembersInjector implements MembersInjector<ActionOnScheduledTaskTriggered> {
  /**
   * One provider per injected field; all four are set once in the constructor and only read
   * afterwards.
   */
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<PFManager> pfManagerProvider;

  private final Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public ActionOnScheduledTaskTriggered_MembersInjector(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PFManager> pfManagerProvider,
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.pfManagerProvider = pfManagerProvider;
    this.serviceDiscoveryManagerProvider = serviceDiscoveryManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<ActionOnScheduledTaskTriggered> create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PFManager> pfManagerProvider,
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ActionOnScheduledTaskTriggered_MembersInjector(subscriptionManagerProvider, pfManagerProvider, serviceDiscoveryManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(ActionOnScheduledTaskTriggered instance) {
    // Fields are filled in this fixed order; if a provider throws, the fields before it are
    // already assigned and the later ones keep their previous values.
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectMPfManager(instance, pfManagerProvider.get());
    injectMServiceDiscoveryManager(instance, serviceDiscoveryManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered.mSubscriptionManager")
  public static void injectMSubscriptionManager(ActionOnScheduledTaskTriggered instance,
      SubscriptionManager mSubscriptionManager) {
    // Each setter assigns the field directly with no null check, so a null from a provider is
    // stored unchanged.
    instance.mSubscriptionManager = mSubscriptionManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered.mPfManager")
  public static void injectMPfManager(ActionOnScheduledTaskTriggered instance,
      PFManager mPfManager) {
    instance.mPfManager = mPfManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered.mServiceDiscoveryManager")
  public static void injectMServiceDiscoveryManager(ActionOnScheduledTaskTriggered instance,
      ServiceDiscoveryManager mServiceDiscoveryManager) {
    instance.mServiceDiscoveryManager = mServiceDiscoveryManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionOnScheduledTaskTriggered.mLedgerManager")
  public static void injectMLedgerManager(ActionOnScheduledTaskTriggered instance,
      LedgerManager mLedgerManager) {
    // The ledger manager is set last, and it is the one field this injector fills that the
    // ActionResetScheduledTask injector does not.
    instance.mLedgerManager = mLedgerManager;
  }
}
