/*
 * Sets the single dependency of ActionFetchApplicationsList: injectMembers fetches a
 * FetchInstalledApplicationsManager from its provider and writes it into the action's
 * fetchInstalledApplicationsImpl field.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.FetchInstalledApplicationsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionFetchApplicationsList_MembersInjector implements MembersInjector<ActionFetchApplicationsList> {
  private final Provider<FetchInstalledApplicationsManager> fetchInstalledApplicationsManagerProvider;

  public ActionFetchApplicationsList_MembersInjector(
      Provider<FetchInstalledApplicationsManager> fetchInstalledApplicationsManagerProvider) {
    this.fetchInstalledApplicationsManagerProvider = fetchInstalledApplicationsManagerProvider;
  }

  public static MembersInjector<ActionFetchApplicationsList> create(
      Provider<FetchInstalledApplicationsManager> fetchInstalledApplicationsManagerProvider) {
    return new ActionFetchApplicationsList_MembersInjector(fetchInstalledApplicationsManagerProvider);
  }

  /**
   * Called once the action exists; until then the field is unset, so the action must not use it
   * from its constructor.
   */
  @Override
  public void injectMembers(ActionFetchApplicationsList instance) {
    injectFetchInstalledApplicationsImpl(instance, fetchInstalledApplicationsManagerProvider.get());
  }

  /**
   * The field name ends in Impl but its type is FetchInstalledApplicationsManager, so whatever the
   * provider returns is stored.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionFetchApplicationsList.fetchInstalledApplicationsImpl")
  public static void injectFetchInstalledApplicationsImpl(ActionFetchApplicationsList instance,
      FetchInstalledApplicationsManager fetchInstalledApplicationsImpl) {
    instance.fetchInstalledApplicationsImpl = fetchInstalledApplicationsImpl;
  }
}
