/*
 * Supplies ActionGetGAReferrer with its GAReferrerManager through field injection. The provider
 * stored by the constructor is resolved inside injectMembers, and the result is written to
 * mGAManager by the static injectMGAManager. Callers holding a manager already can use
 * injectMGAManager directly.
 */
package com.zenrivio.ga.actions;

import com.zenrivio.ga.fw.GAReferrerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetGAReferrer_MembersInjector implements MembersInjector<ActionGetGAReferrer> {
  private final Provider<GAReferrerManager> gaReferrerManagerProvider;

  public ActionGetGAReferrer_MembersInjector(Provider<GAReferrerManager> gaReferrerManagerProvider) {
    this.gaReferrerManagerProvider = gaReferrerManagerProvider;
  }

  public static MembersInjector<ActionGetGAReferrer> create(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    return new ActionGetGAReferrer_MembersInjector(gaReferrerManagerProvider);
  }

  @Override
  public void injectMembers(ActionGetGAReferrer instance) {
    // Nothing is cached between calls, so repeated injection repeats the provider lookup.
    injectMGAManager(instance, gaReferrerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.ga.actions.ActionGetGAReferrer.mGAManager")
  public static void injectMGAManager(ActionGetGAReferrer instance,
      GAReferrerManager mGAManager) {
    instance.mGAManager = mGAManager;
  }
}
