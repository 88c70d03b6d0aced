/*
 * Completes an ActionVSMIgnoreThreat after construction by writing a VSMManager, obtained from a
 * stored provider, into its mVsmManager field.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMIgnoreThreat_MembersInjector implements MembersInjector<ActionVSMIgnoreThreat> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMIgnoreThreat_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMIgnoreThreat> create(
      Provider<VSMManager> vsmManagerProvider) {
    // Static factory with the same effect as the public constructor; it performs no checks on the
    // provider, so a null provider only fails later when injectMembers calls get.
    return new ActionVSMIgnoreThreat_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMIgnoreThreat instance) {
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMIgnoreThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMIgnoreThreat instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
