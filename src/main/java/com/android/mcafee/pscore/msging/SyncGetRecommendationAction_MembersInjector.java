/*
 * Fills the recommendationRepo field of an existing SyncGetRecommendationAction with a
 * RecommendationRepository from a provider. It follows the same pattern as
 * GetRecommendationAction_MembersInjector: create wraps the provider, and injectMembers fetches
 * one repository per call for the static setter.
 */
package com.android.mcafee.pscore.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncGetRecommendationAction_MembersInjector implements MembersInjector<SyncGetRecommendationAction> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public SyncGetRecommendationAction_MembersInjector(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  public static MembersInjector<SyncGetRecommendationAction> create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new SyncGetRecommendationAction_MembersInjector(recommendationRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncGetRecommendationAction instance) {
    // The provider is called on every injection. Whether repositories are shared across actions is
    // set by that provider's scope.
    injectRecommendationRepo(instance, recommendationRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.pscore.msging.SyncGetRecommendationAction.recommendationRepo")
  public static void injectRecommendationRepo(SyncGetRecommendationAction instance,
      RecommendationRepository recommendationRepo) {
    // Direct assignment, so recommendationRepo must remain non-private and in this package.
    instance.recommendationRepo = recommendationRepo;
  }
}
