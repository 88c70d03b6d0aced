/*
 * Fills the getPScoreRepo field of an existing GetPScoreAction with a PScoreRepository taken from
 * a provider. injectMembers pulls one repository per call and hands it to the static setter.
 */
package com.android.mcafee.pscore.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetPScoreAction_MembersInjector implements MembersInjector<GetPScoreAction> {
  private final Provider<PScoreRepository> pScoreRepositoryProvider;

  public GetPScoreAction_MembersInjector(Provider<PScoreRepository> pScoreRepositoryProvider) {
    this.pScoreRepositoryProvider = pScoreRepositoryProvider;
  }

  public static MembersInjector<GetPScoreAction> create(
      Provider<PScoreRepository> pScoreRepositoryProvider) {
    return new GetPScoreAction_MembersInjector(pScoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetPScoreAction instance) {
    // The provider is called on each injection, so actions share a repository only if that
    // provider is scoped to return one.
    injectGetPScoreRepo(instance, pScoreRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.pscore.msging.GetPScoreAction.getPScoreRepo")
  public static void injectGetPScoreRepo(GetPScoreAction instance,
      PScoreRepository getPScoreRepo) {
    // Direct field write, so getPScoreRepo must stay non-private and in this package.
    instance.getPScoreRepo = getPScoreRepo;
  }
}
