/*
 * Fills the PDManager field of an existing SyncPDAction by asking a stored Provider for a value
 * and writing it straight into the instance's field, so the action must be constructed before
 * injectMembers is called.
 */
package com.android.mcafee.activation.pd;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncPDAction_MembersInjector implements MembersInjector<SyncPDAction> {
  private final Provider<PDManager> pdManagerProvider;

  public SyncPDAction_MembersInjector(Provider<PDManager> pdManagerProvider) {
    this.pdManagerProvider = pdManagerProvider;
  }

  public static MembersInjector<SyncPDAction> create(Provider<PDManager> pdManagerProvider) {
    return new SyncPDAction_MembersInjector(pdManagerProvider);
  }

  @Override
  public void injectMembers(SyncPDAction instance) {
    // Each call asks the provider again; whether that returns a shared manager or a new one
    // depends on how the binding is set up.
    injectPdManager(instance, pdManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.pd.SyncPDAction.pdManager")
  public static void injectPdManager(SyncPDAction instance, PDManager pdManager) {
    instance.pdManager = pdManager;
  }
}
