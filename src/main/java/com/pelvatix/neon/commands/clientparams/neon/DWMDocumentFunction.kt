/*
 * Fetches passport assets from the dark-web-monitoring SDK singleton and turns them into a
 * RequestResult map. getDWMPassports starts the callback-based getAssetByType call and bridges it
 * into the coroutine through a MutableStateFlow that starts at null, then suspends until the
 * callback stores a completion. A Success becomes serialized account maps with extra passport
 * fields, or a no-passports flag when the list is empty. An Error becomes an AtomicError failure,
 * and the outcome is stored in requestResult and returned.
 */
package com.pelvatix.neon.commands.clientparams.neon

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetCellViewModel
import com.pelvatix.uafdgs.darkWebMonitoring.AssetSectionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class DWMDocumentFunction {

    /**
     * Set by whichever branch of the completion handling runs, and read only after that.
     */
    private lateinit var requestResult: RequestResult

    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    suspend fun getDWMPassports(model: NeonClientParameterModel): RequestResult {
        val startTime = System.nanoTime()
        // Null means the callback has not delivered a completion yet.
        val completionStateFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)  // Use StateFlow to hold the result

        // Elapsed time is measured from just before this call to the callback's invocation.
        unifiedDigitalSecureImpl.getAssetByType("passport") { result ->
            val endTime = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
            // Pass the result to the StateFlow for other parts of your code to collect
            completionStateFlow.value = result
        }

        // Suspend and wait for a result if it's not already set
        completionStateFlow.takeWhile { it == null }  // Suspend until the value is set
            .collect { /* do nothing */ }

        // The value is non-null here because the collection above ends only once the callback has
        // stored a completion.
        when (val result = completionStateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.i(result.data.toString())

                val assets = result.data as ArrayList<AssetSectionViewModel>
                // An empty section list still succeeds, reporting a count of zero rather than an
                // accounts list.
                if (assets.isEmpty()) {
                    val resultMap: MutableMap<String, Any> = HashMap()
                    resultMap["noPassportAccounts"] = true
                    resultMap["passportAccountCount"] = 0

                    requestResult = RequestResult.success(resultMap)
                } else {
                    val resultMap: MutableMap<String?, Any?> = java.util.HashMap()
                    val accountsMap: MutableList<Map<String, Any?>> = ArrayList<Map<String, Any?>>()
                    // Accounts from every section go into one shared accountsMap. The count and
                    // limit keys are overwritten per section, so they reflect only the last one.
                    // For example, sections with 2 and 3 accounts give 5 accounts but
                    // passportAccountCount 3.
                    for (asset in assets) {
                        val accountAssets: List<AssetCellViewModel>? = asset.accounts

                        if (accountAssets != null) {
                            for (accountAsset in accountAssets) {
                                // The serialized cell is copied into a mutable map so the extra
                                // keys below can be added.
                                val serializedAsset = accountAsset.serializeToMap().toMutableMap()

                                // Add extra fields
                                serializedAsset["passportName"] = accountAsset.title.toString()
                                serializedAsset["passportNumber"] = "null"
                                serializedAsset["enrollmentId"] = accountAsset.enrollmentId.toString()
                                serializedAsset["isBreached"] = false
                                accountsMap.add(serializedAsset)
                            }
                        }
                        resultMap["accounts"] = accountsMap
                        resultMap["passportAccountCount"] = accountAssets?.size ?: 0
                        resultMap["passportAccountLimit"] = asset.limit ?: 0
                    }
                    requestResult = RequestResult.success(resultMap)
                }
            }

            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.e(result.error.toString())
                // The SDK error's text is used for both message arguments.
                val error = AtomicError(result.error.toString(), result.error.toString(), model)
                requestResult = RequestResult.failure(error)
            }
        }

        return requestResult
    }
}
