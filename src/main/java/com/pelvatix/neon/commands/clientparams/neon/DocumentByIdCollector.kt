/*
 * Turns each result from a document-lookup flow into functions.requestResult, with each emission
 * overwriting the last one. A failure becomes an AtomicError tied to model, and Loading changes
 * nothing. A non-null document becomes a map with added flags, a domain, autofill status,
 * call-filter state and a hyphenated phone number. The three Ref arguments are only read here, at
 * the moment of each emission.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.utils.capitalizeFirstLetter
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFGetDocumentError

import java.net.URI

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DocumentByIdCollector(
    val model: NeonClientParameterModel,
    val functions: DocumentFunctions,
    val context: Context,
    val index: Ref.IntRef,
    val maxMonitoredAssetLimitReached: Ref.BooleanRef,
    val monitoredDocumentCount: Ref.IntRef
) : FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>) {
        val start = System.nanoTime()
        val end = System.nanoTime()
        Timber.d("sdk call duration - ${model.functionName} - ${java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
        when (value) {
            is UnifiedIdentitySecureResult.Failure -> {
                Timber.e("${value.error}")
                // A locked vault gets the fixed code IDS_VAULT_LOCKED. Any other error uses its
                // string form as both code and reason.
                functions.requestResult = if (value.error is UAFGetDocumentError.VaultIsLocked)
                    RequestResult.failure(
                        AtomicError(errorCode = "IDS_VAULT_LOCKED", request = model)
                    )
                else
                    RequestResult.failure(
                        AtomicError(errorCode = "${value.error}", errorReason = "${value.error}", request = model)
                    )
            }

            UnifiedIdentitySecureResult.Loading -> {

            }

            is UnifiedIdentitySecureResult.Success -> {
                // Null data skips this block and falls through to the "document not found" failure
                // with code "1".
                value.data?.let {
                    val mapThis = it.serializeToMap().toMutableMap()
                    // True once the shared index passes 4: an index of 5 gives true and 4 gives
                    // false.
                    mapThis["countMoreThanFive"] = index.element > 4
                    mapThis["maxMonitoredAssetLimitReached"] = maxMonitoredAssetLimitReached.element
                    mapThis["isMonitored"]=it.isMonitored
                    mapThis["isArchived"]=it.isAnyArchived
                    if (it is UAFVaultDocument.Email) {
                        mapThis["isPrimary"] = it.isPrimary
                        // The key is set only when the count is above 1, so with a single
                        // monitored email it is absent rather than false.
                        if (monitoredDocumentCount.element > 1) {
                            mapThis["hasAdditionalMonitoredEmail"] = true
                        }
                    }
                    val urlStr = mapThis["url"] as? String ?: ""
                    val mainDomain = try {
                        val host = URI(urlStr).host?.lowercase()?.removePrefix("www.")
                        host?.split(".")?.let {
                            when {
                                it.size >= 2 -> it[it.size - 2].capitalizeFirstLetter()
                                else -> host.capitalizeFirstLetter()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e("Error parsing URL: ${e.message}")
                        null
                    }
                    mapThis["domain"] = mainDomain ?: ""

                    try {
                        // The cast throws if the status is not a success. The catch only logs, so
                        // the autofill keys are simply left out of the map.
                        val autofillStatus = UtilFunctions().getAutofillStatus(context, model) as RequestResult.Success
                        @Suppress("UNCHECKED_CAST")
                        mapThis.putAll(autofillStatus.data as Map<String, Boolean>)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    val filter = CallFilter()
                    mapThis["isCallFilterActive"] = filter.isActive(context)

                    val phonenumber = mapThis["phoneNumber"]
                    // For a 10-character string such as "5551234567" this adds "555-123-4567". A
                    // string that is not all digits does not match and is stored unchanged.
                    if (phonenumber is String && phonenumber.length == 10) {
                        val pattern = "(\\d{3})(\\d{3})(\\d{4})".toRegex()
                        mapThis["phoneNumberWithHyphen"] = pattern.replace(phonenumber, "$1-$2-$3")
                    }
                    functions.requestResult = RequestResult.success(mapThis)
                    // Returning here keeps the not-found failure below from overwriting the
                    // success.
                    return
                }
                functions.requestResult = RequestResult.failure(
                    AtomicError(errorCode = "1", errorReason = "document not found", request = model)
                )

            }
        }

    }
}
