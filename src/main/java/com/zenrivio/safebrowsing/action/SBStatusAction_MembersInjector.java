/*
 * Supplies the sbManager field of a SBStatusAction from a Provider held by the injector.
 * injectMembers fetches a value on each call and passes it to the static setter, which callers can
 * also use to set the field directly, for example with a substitute SBManager.
 */
package com.zenrivio.safebrowsing.action;

import com.zenrivio.safebrowsing.SBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SBStatusAction_MembersInjector implements MembersInjector<SBStatusAction> {
  private final Provider<SBManager> sbManagerProvider;

  public SBStatusAction_MembersInjector(Provider<SBManager> sbManagerProvider) {
    this.sbManagerProvider = sbManagerProvider;
  }

  public static MembersInjector<SBStatusAction> create(Provider<SBManager> sbManagerProvider) {
    return new SBStatusAction_MembersInjector(sbManagerProvider);
  }

  @Override
  public void injectMembers(SBStatusAction instance) {
    injectSbManager(instance, sbManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.SBStatusAction.sbManager")
  public static void injectSbManager(SBStatusAction instance, SBManager sbManager) {
    instance.sbManager = sbManager;
  }
}
