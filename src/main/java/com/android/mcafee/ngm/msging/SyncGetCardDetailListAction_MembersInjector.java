/*
 * Sets the NGMRepository field on a SyncGetCardDetailListAction once the action exists. It follows
 * the same pattern as the injector for GetCardDetailListAction but targets a separate type.
 * injectMembers gets one repository from the provider for each action it injects.
 */
package com.android.mcafee.ngm.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncGetCardDetailListAction_MembersInjector implements MembersInjector<SyncGetCardDetailListAction> {
  private final Provider<NGMRepository> getCardDetailRepoProvider;

  public SyncGetCardDetailListAction_MembersInjector(
      Provider<NGMRepository> getCardDetailRepoProvider) {
    this.getCardDetailRepoProvider = getCardDetailRepoProvider;
  }

  public static MembersInjector<SyncGetCardDetailListAction> create(
      Provider<NGMRepository> getCardDetailRepoProvider) {
    return new SyncGetCardDetailListAction_MembersInjector(getCardDetailRepoProvider);
  }

  @Override
  public void injectMembers(SyncGetCardDetailListAction instance) {
    injectGetCardDetailRepo(instance, getCardDetailRepoProvider.get());
  }

  /**
   * Writes the field directly, so the field on SyncGetCardDetailListAction must stay accessible
   * from this package and accept an NGMRepository.
   */
  @InjectedFieldSignature("com.android.mcafee.ngm.msging.SyncGetCardDetailListAction.getCardDetailRepo")
  public static void injectGetCardDetailRepo(SyncGetCardDetailListAction instance,
      NGMRepository getCardDetailRepo) {
    instance.getCardDetailRepo = getCardDetailRepo;
  }
}
