/*
 * Fills the subscription, product feature and service discovery manager fields of an
 * ActionResetScheduledTask after it has been constructed. The three providers are stored at
 * construction. injectMembers resolves each provider and passes the value to a static per-field
 * setter, and these setters can also be called on their own.
 */
package com.android.mcafee.activation.scheduler.action;

import com.android.mcafee.activation.productfeature.PFManager;
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.activation.subscription.SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionResetScheduledTask_MembersInjector implements MembersInjector<ActionResetScheduledTask> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<PFManager> pfManagerProvider;

  private final Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider;

  public ActionResetScheduledTask_MembersInjector(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PFManager> pfManagerProvider,
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider) {
    // Providers are only stored here, so no manager is created or looked up until injectMembers
    // runs.
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.pfManagerProvider = pfManagerProvider;
    this.serviceDiscoveryManagerProvider = serviceDiscoveryManagerProvider;
  }

  public static MembersInjector<ActionResetScheduledTask> create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PFManager> pfManagerProvider,
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider) {
    return new ActionResetScheduledTask_MembersInjector(subscriptionManagerProvider, pfManagerProvider, serviceDiscoveryManagerProvider);
  }

  @Override
  public void injectMembers(ActionResetScheduledTask instance) {
    // Assignment follows this fixed order; an exception from a provider leaves the later fields
    // unset on this instance.
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectMPfManager(instance, pfManagerProvider.get());
    injectMServiceDiscoveryManager(instance, serviceDiscoveryManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask.mSubscriptionManager")
  public static void injectMSubscriptionManager(ActionResetScheduledTask instance,
      SubscriptionManager mSubscriptionManager) {
    // The field is written directly, so it cannot be private, and a null value is accepted without
    // a check.
    instance.mSubscriptionManager = mSubscriptionManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask.mPfManager")
  public static void injectMPfManager(ActionResetScheduledTask instance, PFManager mPfManager) {
    instance.mPfManager = mPfManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.scheduler.action.ActionResetScheduledTask.mServiceDiscoveryManager")
  public static void injectMServiceDiscoveryManager(ActionResetScheduledTask instance,
      ServiceDiscoveryManager mServiceDiscoveryManager) {
    // Calling injectMembers again on the same instance overwrites all three fields with freshly
    // resolved values.
    instance.mServiceDiscoveryManager = mServiceDiscoveryManager;
  }
}
