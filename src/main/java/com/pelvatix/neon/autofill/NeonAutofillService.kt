/*
 * Answers Android autofill fill requests from an SDK vault. Each request goes through one shared
 * parser built from `AutofillUtils.parseInclusionRules`. A non-match is answered with a null
 * response. A match is handed to `doAutofill`, which builds a `FillResponse` on the main thread.
 * That response has empty partitions when the vault feature is not active or the vault is not
 * unlocked, and holds matching vault documents otherwise. `onCreate` must run before any request,
 * because it initializes the SDK and creates the repository and builders that `doAutofill` relies
 * on; a background IO coroutine only logs the hints the parser reports.
 */
package com.pelvatix.neon.autofill

import android.os.Build
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.view.inputmethod.InlineSuggestionsRequest
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.AutofillRequestParser
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultState
import com.pelvatix.neon.autofill.builder.FillResponseBuilderImpl
import com.pelvatix.neon.autofill.builder.FilledDataBuilderImpl
import com.pelvatix.neon.autofill.extensions.fields
import com.pelvatix.neon.autofill.model.AutofillAppInfo
import com.pelvatix.neon.autofill.model.FilledData
import com.pelvatix.neon.autofill.utils.AutofillUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.last
import timber.log.Timber

class NeonAutofillService : AutofillService() {

    /**
     * Nullable only until `onCreate` assigns it, and it is passed on with `!!` right after that
     * assignment.
     */
    private var documentsRepository: DocumentsRepository? = null
    private lateinit var filledDataBuilderImpl: FilledDataBuilderImpl
    private lateinit var fillResponseBuilderImpl: FillResponseBuilderImpl
    private val sdk: TelteNoSdk = TelteNoSdk
    /**
     * `SupervisorJob` keeps a failing child coroutine from cancelling the whole scope; the scope
     * is used only for the debug hint collector.
     */
    private val job = SupervisorJob()
    private val backgroundScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Created during construction, before `onCreate` calls `sdk.initialize`; the same instance
     * parses every fill request and feeds the debug flow.
     */
    private val parser: AutofillRequestParser =
        sdk.vaultAutofill.createRequestParser(AutofillUtils.parseInclusionRules)

    /**
     * Both branches pass the response through unchanged; a null response tells the framework there
     * are no suggestions.
     */
    private fun completeFillCallback(callback: FillCallback, fillResponse: FillResponse?) {
        if (fillResponse != null) {
            callback.onSuccess(fillResponse)
        } else {
            callback.onSuccess(null)
        }
    }

    /**
     * `Main.immediate` starts the coroutine without a dispatch when called on the main thread, so
     * it runs inline until `vaultIsUsable` first suspends; the callback is completed inside the
     * coroutine, possibly after `onFillRequest` has returned.
     */
    private fun doAutofill(
        parseResult: AutofillParserFillRequestResult.Match,
        callback: FillCallback,
        fillRequest: FillRequest,
    ) {
        val mainScope = MainScope()
        mainScope.launch(context = Dispatchers.Main.immediate) {
            if (!vaultIsUsable()) {
                Timber.tag(TAG).d("Vault is not usable. Giving suggestion to open Activity")

                // Inline presentation specs exist only on API 30 (R) and later; only the first
                // spec is used, and null means no inline presentation.
                val inlineSpec =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        getInlineSuggestionRequest(fillRequest)?.inlinePresentationSpecs?.firstOrNull()
                    } else {
                        null
                    }

                // No partitions are filled here; the response carries only the parse result, the
                // matched domain address and the optional spec.
                val filledData =
                    FilledData(
                        filledPartitions = emptyList(),
                        parseResult,
                        parseResult.domain.address,
                        inlineSpec,
                    )
                val fillResponse =
                    fillResponseBuilderImpl.build(
                        autofillAppInfo = getAutofillAppInfo(),
                        filledData,
                    )
                completeFillCallback(callback, fillResponse)
            } else {
                Timber.tag(TAG)
                    .d(
                        "Vault is usable. Proceeding to fill the found Autofill nodes with matching vault documents",
                    )
                val inlineRequest = getInlineSuggestionRequest(fillRequest)

                // Here the builder receives the full inline request rather than a single spec, and
                // looks up documents through the repository.
                val filledData = filledDataBuilderImpl.build(parseResult, inlineRequest)
                val fillResponse =
                    fillResponseBuilderImpl.build(
                        autofillAppInfo = getAutofillAppInfo(),
                        filledData,
                    )
                completeFillCallback(callback, fillResponse)
            }
        }
    }

    private fun getAutofillAppInfo(): AutofillAppInfo =
        AutofillAppInfo(
            context = applicationContext,
            packageName = packageName,
            sdkInt = Build.VERSION.SDK_INT,
        )

    /**
     * `inlineSuggestionsRequest` was added in API 30, so older devices always get null.
     */
    private fun getInlineSuggestionRequest(request: FillRequest): InlineSuggestionsRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            request.inlineSuggestionsRequest
        } else {
            null
        }

    /**
     * Checks the feature state first, so the vault state is never queried for an inactive feature.
     * `last()` suspends until the state flow completes and uses only its final emission. Any
     * result other than one equal to `Success(Unlocked)`, including an error result, gives false.
     */
    private suspend fun vaultIsUsable(): Boolean {
        if (sdk.vault.featureState.value != Feat.State.Active) {
            return false
        }

        val vaultState = sdk.vaultAutofill.getVaultState().last()
        return vaultState == SdkResult.Success(VaultState.Unlocked)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).d("Autofill service created.")
        // Must come before the repository is built, since the repository takes
        // `sdk.vaultAutofill`.
        sdk.initialize(application)

        documentsRepository = DocumentsRepository(sdk.vaultAutofill)
        filledDataBuilderImpl = FilledDataBuilderImpl(documentsRepository!!)
        fillResponseBuilderImpl = FillResponseBuilderImpl()

        // Just to debug which data is found in the form
        backgroundScope.launch {
            // Runs until `job` is cancelled and logs each autofill id's hints, one line per hint.
            parser.autofillParseDebug.collect { autofillIdHintsMap ->
                autofillIdHintsMap.keys.forEach { autofillId ->
                    Timber.tag(TAG).d("Hints found for autofillId: $autofillId:")
                    autofillIdHintsMap[autofillId]?.forEach { hint ->
                        Timber.tag(TAG).d("  $hint")
                    }
                }
            }
        }
    }

    override fun onFillRequest(
        request: FillRequest,
        cancellationSignal: CancellationSignal,
        callback: FillCallback,
    ) {
        Timber.tag(TAG).d(request.toString())
        // The `when` covers `Match` and `None`; every other outcome answers with null.
        when (val parseResult = parser.parseFillRequest(request, true)) {
            is AutofillParserFillRequestResult.Match -> {
                // Stores the matched request in the shared `AutofillUtils` field before filling
                // starts.
                AutofillUtils.fillRequest = request
                Timber.tag(TAG).d("Match found for ${parseResult.domain}")
                parseResult.fields().forEach { Timber.tag(TAG).d(it.toString()) }
                doAutofill(parseResult, callback, fillRequest = request)
            }

            is AutofillParserFillRequestResult.None -> {
                Timber.tag(TAG).d("Match not found.")
                callback.onSuccess(null)
            }
        }
    }

    override fun onSaveRequest(
        request: SaveRequest,
        callback: SaveCallback,
    ) {
        // Saving is not handled.
    }

    companion object {
        private const val TAG = "NeonAutofillService"
        const val PARAM_FILL_REQUEST = "PARAM_FILL_REQUEST"
    }
}
