/*
 * Describes the call filter protection feature. isActive reads the activated flag from the call
 * filter insight. getCallFilterStatus reads the same insight's additional info, checks it and
 * turns it into a CallFilterStatus. The status is wrapped in this class's own success or error
 * result.
 */
package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.NeonInsights

/**
 * featureId defaults to the call filter id but is a var, so it can be reassigned.
 */
data class CallFilter(
    override var featureId: FeatureId = FeatureId.callFilterId
) : ProtectFeature() {

    /**
     * This nested Result is separate from kotlin.Result and carries a text reason on failure.
     */
    sealed class Result<out T> {
        data class Success<T>(val data: T) : Result<T>()
        data class Error(val reason: String) : Result<Nothing>()  // An error never holds data, so using Nothing as the type parameter makes Error a subtype of any Result<T>.
    }

    override suspend fun isActive(context: Context): Boolean {
        // A missing insight, or a null activated value, reads as inactive.
        return NeonInsights.getInsight(FeatureId.callFilterId)?.activated ?: false
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        // Reports the feature as functional in every case, without looking at the context.
        return true
    }

    fun getFilterLevel(): CallFilterLevel {
        // Returns CallFilterLevel.all in every case; nothing here reads the insight.
        var filterLevel = CallFilterLevel.all
        return filterLevel
    }

    suspend fun getCallFilterStatus() : Result<CallFilterStatus> {
        val callFilterInsight =
            neonInsights.getInsight(FeatureId.callFilterId, true)

        val criteria = callFilterInsight?.additionalInfo?.criteria
        val spamFilterTurnedOn = callFilterInsight?.additionalInfo?.spamFilterTurnedOn
        val spamCount = callFilterInsight?.additionalInfo?.spamCount

        // All three fields are needed, so if any one is missing the call returns an error instead
        // of a partial status.
        if (criteria == null || spamCount == null || spamFilterTurnedOn == null) {
            return Result.Error("Failed to pull data from server")
        }

        // For example, "medium" maps to HIGH_AND_MEDIUM_RISK, while unknown criteria text gives a
        // null level and the result still succeeds.
        val filterLevel = when (criteria) {
            "high" -> CallFilterStatus.FilterLevel.HIGH_RISK_ONLY
            "medium" -> CallFilterStatus.FilterLevel.HIGH_AND_MEDIUM_RISK
            "low" -> CallFilterStatus.FilterLevel.ALL_RISK_LEVELS
            else -> null
        }

        val status = CallFilterStatus(
            callFilterTurnedOn = spamFilterTurnedOn,
            spamCallsBlocked = spamCount,
            filterLevel = filterLevel
        )

        return Result.Success(status)
    }


}
