/*
 * Fills the getPScoreRepo field of an existing SyncGetPScoreAction with a PScoreRepository from a
 * provider. It works the same way as GetPScoreAction_MembersInjector, but targets the other action
 * class.
 */
package com.android.mcafee.pscore.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncGetPScoreAction_MembersInjector implements MembersInjector<SyncGetPScoreAction> {
  private final Provider<PScoreRepository> pScoreRepositoryProvider;

  public SyncGetPScoreAction_MembersInjector(Provider<PScoreRepository> pScoreRepositoryProvider) {
    this.pScoreRepositoryProvider = pScoreRepositoryProvider;
  }

  public static MembersInjector<SyncGetPScoreAction> create(
      Provider<PScoreRepository> pScoreRepositoryProvider) {
    return new SyncGetPScoreAction_MembersInjector(pScoreRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncGetPScoreAction instance) {
    // Looks up the provider on each injection, so sharing depends on the provider's scope.
    injectGetPScoreRepo(instance, pScoreRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.pscore.msging.SyncGetPScoreAction.getPScoreRepo")
  public static void injectGetPScoreRepo(SyncGetPScoreAction instance,
      PScoreRepository getPScoreRepo) {
    // Writes the field directly, so getPScoreRepo must stay non-private and in this package.
    instance.getPScoreRepo = getPScoreRepo;
  }
}
