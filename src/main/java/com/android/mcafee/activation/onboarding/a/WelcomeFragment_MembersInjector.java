/*
 * Gives a WelcomeFragment its AppStateManager: injectMembers reads the stored provider and assigns
 * the result to the fragment's mStateManager field through the static setter.
 */
package com.android.mcafee.activation.onboarding.a;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public WelcomeFragment_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new WelcomeFragment_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Other code can call this static setter without an injector instance. It writes the argument as
   * given, null included, and the field must stay non-private for this assignment to compile.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.a.WelcomeFragment.mStateManager")
  public static void injectMStateManager(WelcomeFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
