/*
 * Provides an ActionVSMDeleteFileThreats with its VSMManager. injectMembers draws a manager from
 * the provider every time it is invoked and assigns it through injectMVsmManager, which is static
 * and can be called directly to set the field without a provider.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMDeleteFileThreats; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMDeleteFileThreats_MembersInjector implements MembersInjector<ActionVSMDeleteFileThreats> {
  /**
   * Storing the provider postpones fetching the manager until injection, and each injection
   * fetches again.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMDeleteFileThreats_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMDeleteFileThreats> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMDeleteFileThreats_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMDeleteFileThreats instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMDeleteFileThreats.mVsmManager")
  public static void injectMVsmManager(ActionVSMDeleteFileThreats instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
