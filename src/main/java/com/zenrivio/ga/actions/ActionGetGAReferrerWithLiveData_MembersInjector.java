/*
 * Assigns the mGAManager field of ActionGetGAReferrerWithLiveData once the instance exists. create
 * or the constructor keeps a GAReferrerManager provider, and injectMembers resolves it and
 * delegates to injectMGAManager for the plain field write. The target field therefore cannot be
 * private, and the action should not read it before injection.
 */
package com.zenrivio.ga.actions;

import com.zenrivio.ga.fw.GAReferrerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetGAReferrerWithLiveData_MembersInjector implements MembersInjector<ActionGetGAReferrerWithLiveData> {
  private final Provider<GAReferrerManager> gaReferrerManagerProvider;

  public ActionGetGAReferrerWithLiveData_MembersInjector(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    this.gaReferrerManagerProvider = gaReferrerManagerProvider;
  }

  public static MembersInjector<ActionGetGAReferrerWithLiveData> create(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    return new ActionGetGAReferrerWithLiveData_MembersInjector(gaReferrerManagerProvider);
  }

  @Override
  public void injectMembers(ActionGetGAReferrerWithLiveData instance) {
    // Each injection triggers a new provider lookup, so the manager set here is whatever the
    // provider returns at that moment.
    injectMGAManager(instance, gaReferrerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.ga.actions.ActionGetGAReferrerWithLiveData.mGAManager")
  public static void injectMGAManager(ActionGetGAReferrerWithLiveData instance,
      GAReferrerManager mGAManager) {
    instance.mGAManager = mGAManager;
  }
}
