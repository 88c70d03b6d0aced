/*
 * Injects a GAReferrerManager into ActionFetchGAReferrer. injectMembers resolves one manager from
 * the provider given at construction, then the static injectMGAManager assigns it straight to
 * instance.mGAManager. Code that already holds a manager can call injectMGAManager itself and
 * bypass the provider.
 */
package com.zenrivio.ga.actions;

import com.zenrivio.ga.fw.GAReferrerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionFetchGAReferrer_MembersInjector implements MembersInjector<ActionFetchGAReferrer> {
  private final Provider<GAReferrerManager> gaReferrerManagerProvider;

  public ActionFetchGAReferrer_MembersInjector(Provider<GAReferrerManager> gaReferrerManagerProvider) {
    this.gaReferrerManagerProvider = gaReferrerManagerProvider;
  }

  public static MembersInjector<ActionFetchGAReferrer> create(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    return new ActionFetchGAReferrer_MembersInjector(gaReferrerManagerProvider);
  }

  @Override
  public void injectMembers(ActionFetchGAReferrer instance) {
    // A fresh provider lookup happens on every injection, and no earlier value is checked or kept.
    injectMGAManager(instance, gaReferrerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.ga.actions.ActionFetchGAReferrer.mGAManager")
  public static void injectMGAManager(ActionFetchGAReferrer instance,
      GAReferrerManager mGAManager) {
    instance.mGAManager = mGAManager;
  }
}
