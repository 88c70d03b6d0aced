/*
 * Fills the recommendationRepo field of an existing GetRecommendationAction with a
 * RecommendationRepository from a provider. create wraps the provider. injectMembers fetches one
 * repository per call and passes it to the static setter, which other code can also call directly.
 */
package com.android.mcafee.pscore.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetRecommendationAction_MembersInjector implements MembersInjector<GetRecommendationAction> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public GetRecommendationAction_MembersInjector(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  public static MembersInjector<GetRecommendationAction> create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new GetRecommendationAction_MembersInjector(recommendationRepositoryProvider);
  }

  @Override
  public void injectMembers(GetRecommendationAction instance) {
    // A fresh provider lookup happens on every injection. Whether two actions share a repository
    // depends on the provider's scope.
    injectRecommendationRepo(instance, recommendationRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.pscore.msging.GetRecommendationAction.recommendationRepo")
  public static void injectRecommendationRepo(GetRecommendationAction instance,
      RecommendationRepository recommendationRepo) {
    // Assigned directly, so recommendationRepo must remain non-private and in this package.
    instance.recommendationRepo = recommendationRepo;
  }
}
