package com.android.mcafee.pscore.msging

import androidx.lifecycle.LiveData

/** Cached recommendations and their sync from the protection score service (see RecommendationRepositoryImpl). */
interface RecommendationRepository {
    fun getRecommendationsData(): String
    fun getRecommendationLastSyncedTime(): Long
    fun isRecommendationSyncedAtLeastOneTime(): Boolean
    fun syncGetRecommendations(): LiveData<ProtectionScoreSyncState>
}
