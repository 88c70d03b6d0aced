/*
 * Injects a VSMManager, taken from a stored provider, into the mVsmManager field of an
 * ActionVSMTrustAppThreat that was created elsewhere.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMTrustAppThreat_MembersInjector implements MembersInjector<ActionVSMTrustAppThreat> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMTrustAppThreat_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMTrustAppThreat> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMTrustAppThreat_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMTrustAppThreat instance) {
    // A null instance makes the field write in the setter throw NullPointerException, but only
    // after the provider has already been asked for a value.
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMTrustAppThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMTrustAppThreat instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
