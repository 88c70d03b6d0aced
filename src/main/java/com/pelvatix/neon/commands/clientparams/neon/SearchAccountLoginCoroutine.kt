/*
 * Runs an account-login search through the identity-secure SDK and turns the results into a
 * payload for the client. searchAccountLogin lowercases the shared search text and passes it to
 * the SDK, whose callback goes to handleAccountLoginResult. That handler adds each found login to
 * the caller's accountList, fills hashMap and writes the outcome to functions.requestResult. All
 * state is shared through the Ref holders and mutable collections the caller passes in, so the
 * caller reads the outcome from them after the callback has run.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.util.Locale

internal class SearchAccountLoginCoroutine(
    private val searchText: Ref.ObjectRef<String>,
    private val functions: DocumentFunctions,
    private val context: Context,
    private val addSearch: Ref.BooleanRef,
    private val accountList: MutableList<MutableMap<String, Any?>>,
    private val hashMap: HashMap<String, Any?>,
    private val model: NeonClientParameterModel
) {
    suspend fun searchAccountLogin() {
        // Only the query sent to the SDK is lowercased; the handler uses searchText as entered for
        // length and title matching.
        val query = searchText.element.lowercase(Locale.getDefault())
        functions.unifiedIdentitySecureImpl.searchAccountLogin(
            context = context,
            searchParameters = query,
            completion = {
                handleAccountLoginResult(
                    addSearch,
                    accountList,
                    hashMap,
                    searchText,
                    functions,
                    model,
                    it
                )
            }
        )
    }

    companion object {
        fun handleAccountLoginResult(
            addSearch: Ref.BooleanRef,
            accountList: MutableList<MutableMap<String, Any?>>,
            hashMap: HashMap<String, Any?>,
            searchText: Ref.ObjectRef<String>,
            functions: DocumentFunctions,
            model: NeonClientParameterModel,
            it: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>
        ) {
            // Loading changes nothing, so requestResult keeps whatever value it held before.
            when (it) {
                UnifiedIdentitySecureResult.Loading -> {
                }

                is UnifiedIdentitySecureResult.Failure -> {
                    val error = it.error as UnifiedInfraError
                    Timber.e(error.errorReason)
                    functions.requestResult = RequestResult.failure(
                        AtomicError(
                            error.errorCode,
                            error.errorReason,
                            model
                        )
                    )
                }

                is UnifiedIdentitySecureResult.Success -> {
                    // Null or empty data sets addSearch to true; nothing here sets it back to
                    // false.
                    if (it.data.isNullOrEmpty()) addSearch.element = true
                    if (!it.data.isNullOrEmpty()) {
                        it.data.forEach { accountLogin ->
                            val mutableMap = accountLogin.serializeToMap().toMutableMap()
                            // length and titleIndex together mark the matched span, e.g. search
                            // "bank" found at index 4 of a title gives titleIndex 4 and length 4.
                            mutableMap["length"] = searchText.element.length
                            functions.getStartingIndexOfPattern(
                                searchText.element,
                                accountLogin.title
                            )?.let { index ->
                                mutableMap["searchFoundInTitle"] = true
                                mutableMap["titleIndex"] = index
                            } ?: run {
                                // searchFoundInTitle false separates "no match" from a real match
                                // at index 0, since both carry titleIndex 0.
                                mutableMap["searchFoundInTitle"] = false
                                mutableMap["titleIndex"] = 0
                            }
                            accountList.add(mutableMap)
                        }
                    }

                    // accountList is appended to and never cleared here, so it can hold entries
                    // from earlier calls; accounts take precedence, and when the list is empty and
                    // addSearch is false neither key is set.
                    if (accountList.isNotEmpty()) {
                        hashMap["accounts"] = accountList
                    } else if (addSearch.element) {
                        hashMap["searchText"] = searchText.element
                    }



                    // The success result wraps the same hashMap instance the caller passed in.
                    functions.requestResult = RequestResult.success(hashMap)
                }
            }
        }
    }
}
