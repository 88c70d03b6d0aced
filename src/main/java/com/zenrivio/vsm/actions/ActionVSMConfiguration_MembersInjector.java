/*
 * Writes the VSMManager field of an ActionVSMConfiguration. Each injectMembers call obtains a
 * manager from the provider and stores it through the static setter; that setter can also assign a
 * manager the caller already has.
 */
package com.zenrivio.vsm.actions;

import com.zenrivio.sdk.vsm.VSMManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Sets the injected fields of ActionVSMConfiguration; the target fields must stay non-private.
 */
@DaggerGenerated
public final class ActionVSMConfiguration_MembersInjector implements MembersInjector<ActionVSMConfiguration> {
  /**
   * The provider is read only during injectMembers, and once for each call.
   */
  private final Provider<VSMManager> mVsmManagerProvider;

  public ActionVSMConfiguration_MembersInjector(Provider<VSMManager> mVsmManagerProvider) {
    this.mVsmManagerProvider = mVsmManagerProvider;
  }

  public static MembersInjector<ActionVSMConfiguration> create(Provider<VSMManager> mVsmManagerProvider) {
    return new ActionVSMConfiguration_MembersInjector(mVsmManagerProvider);
  }

  @Override
  public void injectMembers(ActionVSMConfiguration instance) {
    injectMVsmManager(instance, mVsmManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.actions.ActionVSMConfiguration.mVsmManager")
  public static void injectMVsmManager(ActionVSMConfiguration instance, VSMManager mVsmManager) {
    instance.mVsmManager = mVsmManager;
  }
}
