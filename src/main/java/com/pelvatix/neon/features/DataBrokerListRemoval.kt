/*
 * Models the data broker list removal protect feature. It reports whether the feature is active,
 * whether the underlying service becomes usable within a timeout, the lifetime removal count and
 * the last scan date. Activation and counts come from neonInsights, while status and licensing
 * come from the flows of unifiedIdentitySecureImpl. The _attemptedToLoad flag, set by
 * isFeatureFunctional, lets later calls return false at once when the feature is not licensed.
 */
package com.pelvatix.neon.features

import android.content.Context

import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.FeatureStatus
import com.pelvatix.uafids.sdk.fold

import java.time.ZonedDateTime
import java.util.Date
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

import timber.log.Timber

data class DataBrokerListRemoval(
    override var featureId: FeatureId = FeatureId.dataBrokerId
) : ProtectFeature() {
    /**
     * Becomes true once isFeatureFunctional has finished a load attempt, whether it succeeded or
     * failed.
     */
    var _attemptedToLoad: Boolean = false

    override fun toString(): String {
        return "DataBrokerListRemoval(featureId=$featureId)"
    }

    /**
     * Hash and equality depend only on featureId, so two instances with the same id are equal
     * whatever their load flag.
     */
    override fun hashCode(): Int {
        return featureId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataBrokerListRemoval) return false
        val that = other
        return featureId == that.featureId
    }

    /**
     * Gets the last scan start date from the latest status available
     */
    suspend fun getLastScanDate(context: Context): Date? {
        // Mutable holder that applyLastScanDate writes into for each successful status; failed
        // statuses are ignored because fold gets only onSuccess.
        val result = Ref.ObjectRef<Date?>()
        unifiedIdentitySecureImpl.getStatus(context).collect {
            it.fold(
                onSuccess = { status: UAFPersonalDataCleanupStatus ->
                    DataBrokerListRemovalLastScanDate.applyLastScanDate(result, status)
                })
        }
        // Read only after collect returns, which needs the status flow to complete.
        return result.element
    }
    override suspend fun isActive(context: Context): Boolean {
        // && binds tighter than ||, so an activated insight is enough; otherwise both
        // user-supplied info and phone permission are needed.
        return neonInsights.getInsight(FeatureId.dataBrokerId, false)?.activated == true
                || unifiedIdentitySecureImpl.hasUserSuppliedInfo(context) == true && hasPhonePermission(context)
    }

    /**
     * Returns the total number of lifetime removals, or 0 if no insight is available
     */
    suspend fun getLifetimeRemovalCount(context: Context): Int {
        return try {
            // A missing insight or missing additionalInfo yields 0.
            neonInsights.getInsight(FeatureId.dataBrokerId)?.additionalInfo?.totalLifetimeRemovals ?: 0
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            getLifetimeRemovalCount(context)
        }
    }

    fun hasPhonePermission(context: Context): Boolean {
        return true
    }

    /**
     *  Feature is functional if the SDK gets activated and DBLR becomes
     *  active within the timeout
     */
    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return try {
            // Only after an earlier attempt does NOT_LICENSED skip the wait; this early return
            // leaves the function before the also block.
            if (_attemptedToLoad && unifiedIdentitySecureImpl.dblrFeatureStatus.value == FeatureStatus.NOT_LICENSED) {
                return false
            }

            // The network check runs only when the context is NeonMainActivity with a helper
            // present.
            if (context is NeonMainActivity) {
                context.networkConnectionStatusHelper?.let {
                  if (!it.isNetworkAvailable()
                    && unifiedIdentitySecureImpl.dblrFeatureStatus.value != FeatureStatus.ACTIVE
                ) return false
                }

            }

            // One 15-second budget covers both waits in order: first until isActivated emits true,
            // then until the status is ACTIVE.
            withTimeout(15_000) {
                unifiedIdentitySecureImpl.isActivated
                    .takeWhile {
                        !it
                    }.collect()
                unifiedIdentitySecureImpl.dblrFeatureStatus
                    .takeWhile {
                        it != FeatureStatus.ACTIVE
                    }.collect()
            }
            true
        } catch (e: Exception) {
            // A timeout arrives here as a TimeoutCancellationException and is logged with the
            // current license and feature statuses.
            Timber.tag(TAG).e(e)
            _attemptedToLoad = true
            error(LoggerCode.DBLR_FEATURE_FAILURE.toString(),
                "SDK timeout, SDK - ${unifiedIdentitySecureImpl.licenseStatus.value.name}," +
                        " DBLR - ${unifiedIdentitySecureImpl.dblrFeatureStatus.value.name}")
            false
        }.also {
            _attemptedToLoad = true
        }
    }
}
