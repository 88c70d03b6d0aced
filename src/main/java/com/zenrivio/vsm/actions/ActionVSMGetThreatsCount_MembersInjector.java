/*
 * Sets the VSMManager field of an ActionVSMGetThreatsCount. injectMembers gets a manager from the
 * provider on each call and assigns it through the static setter, which a caller can also use
 * directly. The action's own run method performs this injection before it reads the field.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMGetThreatsCount; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMGetThreatsCount_MembersInjector implements MembersInjector<ActionVSMGetThreatsCount> {
  /**
   * The manager is looked up only when injectMembers runs, once per call.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMGetThreatsCount_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMGetThreatsCount> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMGetThreatsCount_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMGetThreatsCount instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMGetThreatsCount.mVsmManager")
  public static void injectMVsmManager(ActionVSMGetThreatsCount instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
