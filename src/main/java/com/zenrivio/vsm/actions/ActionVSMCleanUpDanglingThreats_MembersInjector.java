/*
 * Supplies the VSMManager field of an ActionVSMCleanUpDanglingThreats. Whenever injectMembers
 * runs, it pulls a manager from the provider given to the constructor or factory and stores it in
 * the target through the static setter, which is usable by itself as well.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMCleanUpDanglingThreats; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMCleanUpDanglingThreats_MembersInjector implements MembersInjector<ActionVSMCleanUpDanglingThreats> {
  /**
   * Keeping the provider instead of a manager defers the lookup until injectMembers is called, and
   * repeats it on every call.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMCleanUpDanglingThreats_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMCleanUpDanglingThreats> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMCleanUpDanglingThreats_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMCleanUpDanglingThreats instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMCleanUpDanglingThreats.mVsmManager")
  public static void injectMVsmManager(ActionVSMCleanUpDanglingThreats instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
