/*
 * Injects a VSMManager into the mVsmManager field of an ActionVSMGetThreats instance, pulling it
 * from a provider supplied to the constructor or to create.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMGetThreats_MembersInjector implements MembersInjector<ActionVSMGetThreats> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMGetThreats_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMGetThreats> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMGetThreats_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMGetThreats instance) {
    // The provider is queried on every injectMembers call rather than once at construction, so
    // what each instance receives depends on that provider's own scoping.
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMGetThreats.mVsmManager")
  public static void injectMVsmManager(ActionVSMGetThreats instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
