/*
 * Fills the mGAManager field of ActionFetchGAReferrerWithLiveData after the object is created.
 * injectMembers takes one GAReferrerManager from the stored provider and passes it to the static
 * injectMGAManager, which writes the field directly, so the field must be visible from this
 * package. Until injectMembers runs, the action's field keeps whatever value it already had.
 */
package com.zenrivio.ga.actions;

import com.zenrivio.ga.fw.GAReferrerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionFetchGAReferrerWithLiveData_MembersInjector implements MembersInjector<ActionFetchGAReferrerWithLiveData> {
  private final Provider<GAReferrerManager> gaReferrerManagerProvider;

  public ActionFetchGAReferrerWithLiveData_MembersInjector(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    this.gaReferrerManagerProvider = gaReferrerManagerProvider;
  }

  public static MembersInjector<ActionFetchGAReferrerWithLiveData> create(
      Provider<GAReferrerManager> gaReferrerManagerProvider) {
    return new ActionFetchGAReferrerWithLiveData_MembersInjector(gaReferrerManagerProvider);
  }

  @Override
  public void injectMembers(ActionFetchGAReferrerWithLiveData instance) {
    // The provider is asked again on each call, so injecting twice can assign a different manager
    // unless the provider hands back a shared one.
    injectMGAManager(instance, gaReferrerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.ga.actions.ActionFetchGAReferrerWithLiveData.mGAManager")
  public static void injectMGAManager(ActionFetchGAReferrerWithLiveData instance,
      GAReferrerManager mGAManager) {
    instance.mGAManager = mGAManager;
  }
}
