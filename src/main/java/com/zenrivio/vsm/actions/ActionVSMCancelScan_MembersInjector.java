/*
 * Sets the single VSMManager field of an ActionVSMCancelScan. injectMembers asks the provider for
 * a manager on each call and assigns it through the static setter, which callers can also use
 * directly with a manager of their own.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMCancelScan; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMCancelScan_MembersInjector implements MembersInjector<ActionVSMCancelScan> {
  /**
   * Held as a provider, so the manager is fetched only when injectMembers runs, once per call.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMCancelScan_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMCancelScan> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMCancelScan_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMCancelScan instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMCancelScan.mVsmManager")
  public static void injectMVsmManager(ActionVSMCancelScan instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
