/*
 * Keeps one shared insights state for the app and lets callers look up a single insight from it.
 * updateInsightsModel marks the state Loading and asks the infra service for insights on an IO
 * coroutine. handleInsightsCompletion ends the APM flow and turns the reply into a Success or
 * failure result. getInsight starts that refresh when nothing is cached or fresh data is
 * requested, suspends until the state leaves null and Loading, then searches the loaded list. The
 * StateFlow is the only link between the request and the readers waiting on it.
 */
package com.pelvatix.neon.data

import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import timber.log.Timber

object NeonInsights {
    private const val TAG = "NeonInsights"
    val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    /**
     * Null means no fetch has been started yet; readers only get the read-only view below.
     */
    private val _neonInsightModelStateFlow = MutableStateFlow<InsightsResult?>(null)
    val neonInsightModelStateFlow: StateFlow<InsightsResult?> = _neonInsightModelStateFlow.asStateFlow()

    /**
     * Returns null when the user is not eligible, the wait runs past timeout, or no insight
     * matches. With the default 5000 ms, both the refresh and the wait must finish within five
     * seconds.
     */
    suspend fun getInsight(
        featureId: FeatureId,
        getLatestData: Boolean = false,
        timeout: Long = 5000
    ): Insight? {
        val isEligible = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
        if (!isEligible) {
            return null
        }

        var neonInsight: Insight? = null
        try {
            // On expiry withTimeout throws TimeoutCancellationException, which the catch below
            // logs, so the method returns null instead of throwing.
            withTimeout(timeout) {
                // A cached Success or failure is reused unless getLatestData is true.
                if (neonInsightModelStateFlow.value == null || getLatestData) {
                    updateInsightsModel()
                }
                // Collecting until the predicate fails suspends until a Success or failure is
                // published. Because StateFlow hands out its current value first, a result that is
                // already present ends the wait at once.
                neonInsightModelStateFlow
                    .takeWhile { insightsResult -> insightsResult == null || insightsResult == InsightsResult.Loading }
                    .collect()
                // A failure result leaves neonInsight null.
                when (val state = neonInsightModelStateFlow.value) {
                    is InsightsResult.Success -> {
                        // Find matching insight from the insights list
                        neonInsight = if (featureId == FeatureId.pimId) {
                            // The pimId feature is stored under the name pwm. Any other feature
                            // matches its fieldKey. Both are compared case-insensitively, and find
                            // gives the first match or null.
                            state.data.insights.find { insight ->
                                insight.name.equals("pwm", ignoreCase = true)
                            }
                        } else {
                            state.data.insights.find { insight ->
                                insight.name.equals(featureId.fieldKey, ignoreCase = true)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        return neonInsight
    }

    fun updateInsightsModel() {
        // Set synchronously before the launch so a caller that waits right after this call sees
        // Loading rather than the previous result.
        _neonInsightModelStateFlow.value = InsightsResult.Loading
        CoroutineScope(Dispatchers.IO).launch {
            if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                _neonInsightModelStateFlow.value = InsightsResult.Loading
                // Started here and ended in handleInsightsCompletion, so the APM flow spans the
                // insights request.
                APM.startFlow("tpd-insights")
                unifiedInfraServicesImpl.insights(
                    deviceId = NeonUser.deviceId,
                    completion = ::handleInsightsCompletion
                )
            }
        }
    }

    private fun handleInsightsCompletion(completion: ApiCompletion) {
        APM.endFlow("tpd-insights")
        when (completion) {
            is ApiCompletion.Success<*> -> {
                // The success payload is read as a JSONObject, converted to a Gson object and
                // mapped onto InsightsModel.
                val jsonObject = completion.data as JSONObject
                Timber.tag(TAG).d(jsonObject.toString())
                info(LoggerCode.INSIGHTS_SUCCESS.toString(), jsonObject.toString())
                try {
                    val model =
                        FTModelSupplier.GSON()
                            .fromJson(jsonObject.toGsonJsonObject(), InsightsModel::class.java)
                    _neonInsightModelStateFlow.value = InsightsResult.success(model)
                    // Runs only after the new model has been published.
                    NeonSdkHelper.checkAndSendKeyPhraseCreateEvent()
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                    LoggerUtils.logNeonError(
                        errorType = "ERROR",
                        errorCode = "1174",
                        errorMessage = "Error parsing insights model: ${e.message}",
                        location = LoggerUtils.getLocation(TAG, "updateInsightsModel", e)
                    )
                    // Parse errors are published as failure so waiting callers stop waiting
                    // instead of running into the timeout.
                    _neonInsightModelStateFlow.value = InsightsResult.failure(e.toString())
                }
            }

            is ApiCompletion.Error<*> -> {
                Timber.tag(TAG).e(completion.error.toString())
                error(LoggerCode.INSIGHTS_FAILURE.toString(), completion.error.toString())
                // Server errors likewise end any wait in getInsight with no insight.
                _neonInsightModelStateFlow.value = InsightsResult.failure(completion.error.toString())
            }
        }
    }

}
