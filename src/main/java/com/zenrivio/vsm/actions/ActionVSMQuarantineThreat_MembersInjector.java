/*
 * Writes a VSMManager from a stored provider into the mVsmManager field of an
 * ActionVSMQuarantineThreat that has already been constructed.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMQuarantineThreat_MembersInjector implements MembersInjector<ActionVSMQuarantineThreat> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMQuarantineThreat_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMQuarantineThreat> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMQuarantineThreat_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMQuarantineThreat instance) {
    // get is called anew on each injection, so injecting several instances makes several provider
    // lookups; whether they return one shared manager is decided by the provider.
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMQuarantineThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMQuarantineThreat instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
