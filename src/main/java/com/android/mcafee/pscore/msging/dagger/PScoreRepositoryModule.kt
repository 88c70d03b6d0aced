/*
 * Binds each protection score repository interface to its Impl class, so callers ask only for the
 * interface; each Impl must itself be injectable for these bindings to resolve.
 */
package com.android.mcafee.pscore.msging.dagger

import com.android.mcafee.pscore.dagger.PScoreMessagingScope
import com.android.mcafee.pscore.msging.PScoreRepository
import com.android.mcafee.pscore.msging.PScoreRepositoryImpl
import com.android.mcafee.pscore.msging.RecommendationRepository
import com.android.mcafee.pscore.msging.RecommendationRepositoryImpl
import com.android.mcafee.pscore.msging.UserActionRepository
import com.android.mcafee.pscore.msging.UserActionRepositoryImpl

import dagger.Binds
import dagger.Module

/**
 * The three protection score repositories, one instance each per component.
 */
@Module
abstract class PScoreRepositoryModule {
    /**
     * Score repository; with the scope, every injection in one component shares the same
     * PScoreRepositoryImpl and its state.
     */
    @PScoreMessagingScope
    @Binds
    abstract fun bindPScoreRepository(pScoreRepositoryImpl: PScoreRepositoryImpl): PScoreRepository

    /**
     * Recommendation repository, shared the same way within a component.
     */
    @PScoreMessagingScope
    @Binds
    abstract fun bindRecommendationRepository(recommendationRepositoryImpl: RecommendationRepositoryImpl): RecommendationRepository

    /**
     * User-action upload repository, likewise a single instance per component.
     */
    @PScoreMessagingScope
    @Binds
    abstract fun bindUserActionRepository(userActionRepositoryImpl: UserActionRepositoryImpl): UserActionRepository
}
