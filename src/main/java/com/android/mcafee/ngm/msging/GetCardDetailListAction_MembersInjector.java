/*
 * Sets the repository field of a GetCardDetailListAction after the action object exists. create
 * wraps a provider of NGMRepository, and injectMembers asks that provider for a value each time it
 * injects an action.
 */
package com.android.mcafee.ngm.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetCardDetailListAction_MembersInjector implements MembersInjector<GetCardDetailListAction> {
  private final Provider<NGMRepository> getCardDetailRepoProvider;

  public GetCardDetailListAction_MembersInjector(Provider<NGMRepository> getCardDetailRepoProvider) {
    this.getCardDetailRepoProvider = getCardDetailRepoProvider;
  }

  public static MembersInjector<GetCardDetailListAction> create(
      Provider<NGMRepository> getCardDetailRepoProvider) {
    return new GetCardDetailListAction_MembersInjector(getCardDetailRepoProvider);
  }

  @Override
  public void injectMembers(GetCardDetailListAction instance) {
    injectGetCardDetailRepo(instance, getCardDetailRepoProvider.get());
  }

  /**
   * Assigns straight to the action's field, so that field must be reachable from this package. The
   * parameter is the NGMRepository interface, so any implementation bound to it can be passed.
   */
  @InjectedFieldSignature("com.android.mcafee.ngm.msging.GetCardDetailListAction.getCardDetailRepo")
  public static void injectGetCardDetailRepo(GetCardDetailListAction instance,
      NGMRepository getCardDetailRepo) {
    instance.getCardDetailRepo = getCardDetailRepo;
  }
}
