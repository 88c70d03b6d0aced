/*
 * Fills the single service discovery manager field of a SyncServiceDiscoveryWithHeadersAction
 * after it has been constructed. injectMembers resolves the provider on each call and writes the
 * value through the static setter, which can also be called directly. Unlike the injector for the
 * plain sync action, this one has no ledger manager to set.
 */
package com.android.mcafee.activation.servicediscovery.actions;

import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncServiceDiscoveryWithHeadersAction_MembersInjector implements MembersInjector<SyncServiceDiscoveryWithHeadersAction> {
  private final Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider;

  public SyncServiceDiscoveryWithHeadersAction_MembersInjector(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider) {
    // The provider is stored without being resolved, so nothing is looked up until injection.
    this.serviceDiscoveryManagerProvider = serviceDiscoveryManagerProvider;
  }

  public static MembersInjector<SyncServiceDiscoveryWithHeadersAction> create(
      Provider<ServiceDiscoveryManager> serviceDiscoveryManagerProvider) {
    return new SyncServiceDiscoveryWithHeadersAction_MembersInjector(serviceDiscoveryManagerProvider);
  }

  @Override
  public void injectMembers(SyncServiceDiscoveryWithHeadersAction instance) {
    // The provider is asked each time, so injecting the same instance twice may assign a different
    // manager.
    injectMServiceDiscoveryManager(instance, serviceDiscoveryManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.servicediscovery.actions.SyncServiceDiscoveryWithHeadersAction.mServiceDiscoveryManager")
  public static void injectMServiceDiscoveryManager(
      SyncServiceDiscoveryWithHeadersAction instance,
      ServiceDiscoveryManager mServiceDiscoveryManager) {
    // Direct field write with no null check; the field cannot be private.
    instance.mServiceDiscoveryManager = mServiceDiscoveryManager;
  }
}
