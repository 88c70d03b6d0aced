/*
 * Shows the autofill item picker and reports the user's choice back to the autofill framework as
 * this activity's result. onCreate takes the fill request stored in AutofillUtils, parses it, and
 * reads the inline suggestions request on Android 12 and later. It hands these to
 * VaultAutofillViewModel and renders AutofillRoute with three exits: cancel, complete with a built
 * dataset, or open the app. Separately, a background coroutine tracks an autofill summary
 * analytics event. It also sends a feed update, but only for eligible users whose stored flag is
 * not yet set.
 */
package com.pelvatix.neon.autofill.activity

import android.os.Build
import android.os.Bundle
import android.service.autofill.FillRequest
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.autofill.DocumentsRepository
import com.pelvatix.neon.autofill.activity.ui.AutofillRoute
import com.pelvatix.neon.autofill.activity.ui.AutofillTheme
import com.pelvatix.neon.autofill.activity.ui.FulfillResult
import com.pelvatix.neon.autofill.activity.ui.VaultAutofillViewModel
import com.pelvatix.neon.autofill.builder.FilledDataBuilderImpl
import com.pelvatix.neon.autofill.extensions.buildVaultDocumentDataset
import com.pelvatix.neon.autofill.model.AutofillAppInfo
import com.pelvatix.neon.autofill.model.FilledData
import com.pelvatix.neon.autofill.utils.AutofillUtils
import com.pelvatix.neon.autofill.utils.createAutofillSelectionResultIntent
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventPWMAutoFillSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A floating item picker window for autofill to draw.
 */
open class NeonAutofillActivity : FragmentActivity() {

    companion object {
        const val TAG = "NeonAutofillActivity"
    }

    /**
     * Builds a dataset from the first filled partition of the fulfill result and hands it
     * back to the autofill framework as the activity result, then closes the activity.
     */
    open fun completeAutofill(result: FulfillResult) {
        // Dispatchers.Main.immediate runs the block straight away when already on the main thread,
        // so setResult and finish happen on the main thread.
        MainScope().launch(Dispatchers.Main.immediate) {
            val adbAppInfo =
                AutofillAppInfo(applicationContext, packageName, Build.VERSION.SDK_INT)
            val documentsRepository = DocumentsRepository(TelteNoSdk.vaultAutofill)
            var filledData: FilledData? = null
            // Any exception from build, including a failed cast to FilledData, leaves filledData
            // null and the activity finishes without setting a result here.
            filledData = try {
                val filledDataBuilderImpl = FilledDataBuilderImpl(documentsRepository)
                filledDataBuilderImpl.build(
                    result.parseResult, result.inlineSuggestionRequest, result.documents
                ) as FilledData
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex);
                null
            }
            // Only the first filled partition is turned into a dataset; an empty or null partition
            // list yields a null dataset.
            val dataset = filledData?.filledPartitions?.firstOrNull()
                ?.buildVaultDocumentDataset(adbAppInfo)

            // With a null dataset, setResult is skipped and finish still runs.
            if (dataset != null) {
                Timber.tag(TAG)
                    .d("Proceeding to complete auto fill request for manual selection...")
                setResult(RESULT_OK, createAutofillSelectionResultIntent(dataset))
            }
            finish()
        }
    }

    /**
     * Logs and marks the result as canceled but does not finish the activity, so the caller must
     * still call finish.
     */
    private fun cannotGetDataset(activity: NeonAutofillActivity) {
        Timber.tag(TAG)
            .e("Cannot get dataset for auto fill request for manual selection...")
        activity.setResult(RESULT_CANCELED)
    }

    /**
     * Callback to take action on the user's explicit dismissal of the Autofill flow.
     */
    open fun cancelAutofill() {
        // A canceled result with no data tells the framework that no dataset was picked.
        setResult(RESULT_CANCELED, null)
        finish()
    }

    fun launchProtectApp(actionId: String? = null) {
        // Starts the app's own launcher activity; if the package has no launch intent, nothing is
        // started and the picker is still cancelled below.
        val start = packageManager.getLaunchIntentForPackage(application.packageName)
        start?.let { intent ->
            actionId.takeIf { !it.isNullOrEmpty() }?.apply {
                intent.putExtra("actionType", actionId)
            }
            startActivity(intent)
        }
        cancelAutofill()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var fillRequest: FillRequest? =
            intent?.getParcelableExtra<FillRequest>("PARAM_FILL_REQUEST")
        // From here on the request comes from AutofillUtils, replacing the value read from the
        // intent extra.
        fillRequest = AutofillUtils.fillRequest
        // A null request and a null parse result both fall back to None, so the view model always
        // receives a non-null parse result.
        val parserFillRequestResult = if (fillRequest != null) {
            AutofillUtils.getAutofillParserFillRequestResult(fillRequest)
                ?: AutofillParserFillRequestResult.None
        } else {
            AutofillParserFillRequestResult.None
        }

        Timber.tag(TAG).d("onCreate: fillRequest=${fillRequest}")

        // The inline suggestions extra is only read on Android 12 (S) and above; older versions
        // pass null.
        val inlineSuggestionServiceRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this@NeonAutofillActivity.intent?.getParcelableExtra<InlineSuggestionsRequest>("android.view.autofill.extra.INLINE_SUGGESTIONS_REQUEST")
        } else {
            null
        }

        setContent {
            val vaultAutofillViewModel: VaultAutofillViewModel =
                viewModel(factory = VaultAutofillViewModel.provideFactory())

            // This runs again each time this content block recomposes.
            vaultAutofillViewModel.setAutofillRequestFromOS(
                fillRequest,
                inlineSuggestionServiceRequest,
                parserFillRequestResult
            )

            // The key is a constant, so the effect starts once when the content enters
            // composition; the block runs in the composition's coroutine context, not on the IO
            // dispatcher.
            LaunchedEffect(key1 = Dispatchers.IO) {
                vaultAutofillViewModel.updateIdsSubscription()
            }

            AutofillTheme {
                AutofillRoute(
                    this@NeonAutofillActivity,
                    { cancelAutofill() },
                    { fulfillResult -> completeAutofill(fulfillResult) },
                    { actionId -> launchProtectApp(actionId) }
                )
            }
        }

        // This try only covers launching the coroutine; exceptions thrown inside the coroutine
        // body are not caught by it.
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val localDataStore = LocalDataStore.getInstance(applicationContext)
                val isEventFired: Boolean? = localDataStore.getBoolean("IS_SENT_EVENT_EVENT_AUTO_FILL_SUMMARY_DATA")
                // When the flag is already true, only the local analytics event is tracked and the
                // feed update is skipped.
                isEventFired?.takeIf { it }?.let {
                    NeonApplication.localytics.trackEvent("EventPWMAutoFillSummary", mapOf("pwmAutoFillEnabled" to "true"))
                    return@launch
                }

                // Customers who are not eligible also get only the analytics event, and the flag
                // stays unset for them.
                val pwmEligible = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
                if (!pwmEligible) {
                    NeonApplication.localytics.trackEvent("EventPWMAutoFillSummary", mapOf("pwmAutoFillEnabled" to "true"))
                    return@launch
                }

                // The flag is set before updateFeeds, and the completion callback ignores its
                // result, so later launches take the early return whether or not the update
                // succeeds.
                LocalDataStore.getInstance(applicationContext)
                    .setBoolean("IS_SENT_EVENT_EVENT_AUTO_FILL_SUMMARY_DATA", true)
                val events = UnifiedInfraServicesImpl.getInstance()
                events.updateFeeds(
                    NeonUser.deviceId,
                    UpdateFeedType.EVENT_PWM_AUTO_FILL_SUMMARY,
                    EventPWMAutoFillSummary(true),
                    { _: ApiCompletion -> }
                )

                NeonApplication.localytics.trackEvent("EventPWMAutoFillSummary", mapOf("pwmAutoFillEnabled" to "true"))
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ensures the back gesture reports a canceled result to the autofill framework.
        cancelAutofill()
    }
}
