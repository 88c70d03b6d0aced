/*
 * Completes an ActionVSMUnTrustAppThreat by writing a VSMManager, obtained from a provider held
 * since construction, into its mVsmManager field.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMUnTrustAppThreat_MembersInjector implements MembersInjector<ActionVSMUnTrustAppThreat> {
  /**
   * Held rather than resolved once, so each injectMembers call performs its own lookup through
   * this provider.
   */
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMUnTrustAppThreat_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMUnTrustAppThreat> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMUnTrustAppThreat_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMUnTrustAppThreat instance) {
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMUnTrustAppThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMUnTrustAppThreat instance,
      VSMManager mVsmManager) {
    // Overwrites any existing value; renaming the target field or making it private would break
    // this assignment.
    instance.mVsmManager = mVsmManager;
  }
}
