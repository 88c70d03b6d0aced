/*
 * Fills in the VSMManager field of an ActionVSMDeleteThreat. Every injectMembers call takes a
 * manager from the provider and writes it through the static setter, which can also be used alone
 * with a caller's own manager.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMDeleteThreat; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMDeleteThreat_MembersInjector implements MembersInjector<ActionVSMDeleteThreat> {
  /**
   * This is a provider, not a manager, so the lookup happens only inside injectMembers.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMDeleteThreat_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMDeleteThreat> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMDeleteThreat_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMDeleteThreat instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMDeleteThreat.mVsmManager")
  public static void injectMVsmManager(ActionVSMDeleteThreat instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
