/*
 * Receives the result of an identity SDK documents call, logs how long it took since the caller's
 * start time, and stores a RequestResult on documentFunctions. A successful result that has
 * accounts is changed in place before it is published: zero breach counts become null, section
 * titles are resolved, and accounts are ordered by title. The hosts of the account domains are
 * then passed to SecurityNewsFunctions on a background coroutine. If that call returns more than
 * one topic, the account landing page is refreshed on the UI thread and a follow-up action runs a
 * second later. Failures become an AtomicError, and Loading is ignored.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.minonia.android.extensions.toLowerCaseWithLocale
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError
import timber.log.Timber
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlin.collections.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * startTime must be a System.nanoTime reading because emit subtracts it from one. context is later
 * cast to both AtomicMainActivity and NeonMainActivity, so it has to be an instance of each.
 */
internal class AccountLoginsCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val documentFunctions: DocumentFunctions,
    private val neonFeatureViewModel: NeonFeatureViewModel,
    private val context: Context,
) :
    FlowCollector<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>) {
        val endTime = System.nanoTime()
        // Example: a start 250,000,000 ns before endTime logs 250 ms, and toMillis drops any
        // partial millisecond.
        Timber.d(
            "sdk call duration - ${model.functionName} - " + (
                    TimeUnit.NANOSECONDS
                        .toMillis(endTime - startTime)
                    ) + " ms"
        )
        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                // An empty vault publishes a plain map instead of the documents model, so callers
                // see noAccounts=true and accountsCount=0 and get no sections.
                if (value.data.accountsCount == 0) {
                    val params = hashMapOf<String, Any>()
                    params["noAccounts"] = true
                    params["accountsCount"] = 0
                    documentFunctions.requestResult = RequestResult.success(params)
                } else {
                    val data = value.data
                    // A zero total is stored as null on the shared model, so the published data
                    // carries no count, while the view model still receives 0 through the elvis
                    // fallback.
                    if (data.totalBreach == 0) {
                        data.totalBreach = null
                    }
                    neonFeatureViewModel.updatePasswordBreachCount(data.totalBreach ?: 0)
                    val hostList = ArrayList<String>()
                    data.sections.forEach { section ->
                        section.title = documentFunctions.getUafDocumentTypeTitle(
                            context,
                            section.type ?: UafDocumentType.unknown,
                            true
                        )
                        if (section.breachCount == 0) {
                            section.breachCount = null
                        }
                        // Titles are compared after locale-aware lowercasing, so case does not
                        // affect the order; accounts with no title have a null key, and sortedBy
                        // puts those first.
                        section.accounts = section.accounts.sortedBy { it.title?.toLowerCaseWithLocale() }.toMutableList()
                        section.accounts
                            .sortedBy { !it.isBreached }
                        // Collect the host of every account domain for auto-following topics
                        section.accounts.forEach { account ->
                            (account as DocumentCellViewModel).domain?.let { domain ->
                                hostList.add(URI(domain).host!!)
                            }
                        }
                    }
                    documentFunctions.requestResult = RequestResult.success(data)
                    // Auto-follow runs in a new scope on Dispatchers.Default that is not tied to
                    // this collector, so requestResult is already set and emit returns without
                    // waiting for it.
                    CoroutineScope(Dispatchers.Default).launch {
                        val securityNewsFunctions = SecurityNewsFunctions()
                        val list = securityNewsFunctions.applyAutoFollowTopics(context, hostList)
                        // The refresh and the follow-up action happen only when the returned list
                        // has at least two entries.
                        if (!list.isNullOrEmpty() && list.size > 1) {
                            val ftUpdatePagesActionModel = FTUpdatePagesActionModel()
                            ftUpdatePagesActionModel.actionType = FTMolecules.ACTION.ftRefreshPages.toString()
                            ftUpdatePagesActionModel.pages = listOf("ids_account_landing")
                            (context as AtomicMainActivity).runOnUiThread {
                                (context as AtomicMainActivity).executeAction(
                                    ActionWrapper(
                                        ftUpdatePagesActionModel
                                    )
                                )
                            }
                            // The one-second pause separates the page refresh posted to the UI
                            // thread from the follow-up action id that runs after it.
                            delay(1000)
                            (context as NeonMainActivity).executeActionId("success_auto_follow_launch_action_android")
                        }
                    }
                }
            }
            is UnifiedIdentitySecureResult.Failure -> {
                // The same errorCode and errorReason go into the AtomicError together with the
                // model, so the failure can be traced to this client parameter call.
                Timber.e(value.error.errorReason)
                documentFunctions.requestResult =
                    RequestResult.failure(
                        AtomicError(
                            value.error.errorCode,
                            value.error.errorReason, model
                        )
                    )
            }
            UnifiedIdentitySecureResult.Loading -> {
                // Nothing to do while loading
            }
        }
    }
}
