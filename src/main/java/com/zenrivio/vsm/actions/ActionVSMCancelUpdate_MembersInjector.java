/*
 * Gives an ActionVSMCancelUpdate its VSMManager. On every call, injectMembers takes one value from
 * the stored provider and writes it into the target through the static setter, which also works on
 * its own when a caller already holds a manager.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMCancelUpdate; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMCancelUpdate_MembersInjector implements MembersInjector<ActionVSMCancelUpdate> {
  /**
   * The provider is consulted lazily, only inside injectMembers.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMCancelUpdate_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMCancelUpdate> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMCancelUpdate_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMCancelUpdate instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMCancelUpdate.mVsmManager")
  public static void injectMVsmManager(ActionVSMCancelUpdate instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
