/*
 * Sets the mVsmManager field of an ActionVSMUnQuarantineThreat from a VSMManager provider supplied
 * to the constructor or to create, either via injectMembers or the static setter.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMUnQuarantineThreat_MembersInjector implements MembersInjector<ActionVSMUnQuarantineThreat> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMUnQuarantineThreat_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMUnQuarantineThreat> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMUnQuarantineThreat_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMUnQuarantineThreat instance) {
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMUnQuarantineThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMUnQuarantineThreat instance,
      VSMManager mVsmManager) {
    // The value is stored as given, with no null check, and replaces whatever the field held; the
    // field must stay reachable from this package.
    instance.mVsmManager = mVsmManager;
  }
}
