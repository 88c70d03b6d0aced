/*
 * Gives an existing SyncEntitlementAction its EntitlementManager by taking one from the held
 * provider and writing it into the action's mEntitlementManager field when injectMembers runs.
 */
package com.android.mcafee.activation.entitlement.actions;

import com.android.mcafee.activation.entitlement.EntitlementManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncEntitlementAction_MembersInjector implements MembersInjector<SyncEntitlementAction> {
  /**
   * The provider is asked once for each injectMembers call, so each action gets whatever the
   * provider returns at that moment; whether actions share one manager depends on how the provider
   * is bound.
   */
  private final Provider<EntitlementManager> entitlementManagerProvider;

  public SyncEntitlementAction_MembersInjector(
      Provider<EntitlementManager> entitlementManagerProvider) {
    this.entitlementManagerProvider = entitlementManagerProvider;
  }

  public static MembersInjector<SyncEntitlementAction> create(
      Provider<EntitlementManager> entitlementManagerProvider) {
    return new SyncEntitlementAction_MembersInjector(entitlementManagerProvider);
  }

  @Override
  public void injectMembers(SyncEntitlementAction instance) {
    injectMEntitlementManager(instance, entitlementManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.entitlement.actions.SyncEntitlementAction.mEntitlementManager")
  public static void injectMEntitlementManager(SyncEntitlementAction instance,
      EntitlementManager mEntitlementManager) {
    // This is a direct field write, so the field has to be reachable from this package and
    // therefore cannot be private.
    instance.mEntitlementManager = mEntitlementManager;
  }
}
