/*
 * Injects the VSMManager that an ActionVSMCheckThreatsVanished needs. injectMembers reads the
 * provider each time it is called and passes the result to injectMVsmManager, a static method that
 * assigns the field and can equally be called with any manager the caller supplies.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMCheckThreatsVanished; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMCheckThreatsVanished_MembersInjector implements MembersInjector<ActionVSMCheckThreatsVanished> {
  /**
   * No manager is obtained at construction; the provider is asked for one only while injecting.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMCheckThreatsVanished_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMCheckThreatsVanished> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMCheckThreatsVanished_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMCheckThreatsVanished instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMCheckThreatsVanished.mVsmManager")
  public static void injectMVsmManager(ActionVSMCheckThreatsVanished instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
