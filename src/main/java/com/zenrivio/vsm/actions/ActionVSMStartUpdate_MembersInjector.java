/*
 * Completes an ActionVSMStartUpdate after construction by setting its mVsmManager field to a
 * VSMManager taken from a provider held by this injector.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionVSMStartUpdate_MembersInjector implements MembersInjector<ActionVSMStartUpdate> {
  private final Provider<VSMManager> vsmManagerProvider;

  public ActionVSMStartUpdate_MembersInjector(Provider<VSMManager> vsmManagerProvider) {
    this.vsmManagerProvider = vsmManagerProvider;
  }

  public static MembersInjector<ActionVSMStartUpdate> create(
      Provider<VSMManager> vsmManagerProvider) {
    return new ActionVSMStartUpdate_MembersInjector(vsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMStartUpdate instance) {
    // Calling injectMembers again on the same instance asks the provider again and replaces the
    // field with whatever it returns.
    injectMVsmManager(instance, vsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMStartUpdate.mVsmManager")
  public static void injectMVsmManager(ActionVSMStartUpdate instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
