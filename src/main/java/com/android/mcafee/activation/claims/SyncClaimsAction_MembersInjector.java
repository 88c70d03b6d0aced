/*
 * Fills the claimsManager field of an existing SyncClaimsAction from a Provider of ClaimsManager.
 * The constructor and create only store the provider. injectMembers takes one ClaimsManager from
 * it for each call and passes it to the static injectClaimsManager, which assigns the field
 * directly.
 */
package com.android.mcafee.activation.claims;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncClaimsAction_MembersInjector implements MembersInjector<SyncClaimsAction> {
  private final Provider<ClaimsManager> claimsManagerProvider;

  public SyncClaimsAction_MembersInjector(Provider<ClaimsManager> claimsManagerProvider) {
    this.claimsManagerProvider = claimsManagerProvider;
  }

  public static MembersInjector<SyncClaimsAction> create(
      Provider<ClaimsManager> claimsManagerProvider) {
    return new SyncClaimsAction_MembersInjector(claimsManagerProvider);
  }

  @Override
  public void injectMembers(SyncClaimsAction instance) {
    // The provider is asked once for each injected instance, so injecting the same action again
    // overwrites the earlier manager.
    injectClaimsManager(instance, claimsManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.claims.SyncClaimsAction.claimsManager")
  public static void injectClaimsManager(SyncClaimsAction instance, ClaimsManager claimsManager) {
    // This is a plain field write, so claimsManager must stay non-private and visible from this
    // package. A null argument is stored as it is.
    instance.claimsManager = claimsManager;
  }
}
