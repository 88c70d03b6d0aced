/*
 * Carries out a subscribe or unsubscribe request for one breach news topic. It reads a topic id
 * and a Boolean from the incoming action, looks the topic up through the UnifiedIdentitySecureImpl
 * singleton, then subscribes when the Boolean is true and unsubscribes when it is false. execute
 * shows the activity's main spinner. Each failure and success path hides the spinner again and
 * posts a FAIL or SUCCESS ActionResult through one of the small post helpers, and all but the
 * exception path also run the model's failureAction or successAction. After a successful call, the
 * two result handlers pass the affected topics to SecurityNewsFunctions.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.pm.PackageManager
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.fintech.atomic.utils.ActionResult
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.postActionResult
import com.pelvatix.neon.commands.clientparams.neon.SecurityNewsFunctions
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements Command so the action framework can call execute with an ActionWrapper; apart from
 * TAG the class holds no state between calls.
 */
class UpdateTopicSubscribeStatusIdSecureActionCommand : com.pelvatix.fintech.atomic.commands.actioncommands.Command {
    /**
     * Class name passed to LoggerUtils.getLocation in every error log this command writes.
     */
    private val TAG = UpdateTopicSubscribeStatusIdSecureActionCommand::class.java.simpleName

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The scope comes from StringAndPathUtils; launch does not block, so execute returns
        // before the topic lookup or the subscribe call has finished.
        val mainScope: CoroutineScope = StringAndPathUtils.newIoScopeForAction(actionWrapper, "actionWrapper", context, "context")

        mainScope.launch {

            // Precondition: the context must be a NeonMainActivity, since the spinner calls and
            // runOnUiThread on every path go through it.
            val activity = context as NeonMainActivity
            val identitySdk = UnifiedIdentitySecureImpl.getInstance()

            try {
                // A missing action, an action of another type, a null id or a missing status each
                // throws here, lands in the catch block and ends in postExceptionFailure.
                val actionModel =
                    actionWrapper.action as IdSecureActionModel?
                        ?: throw Exception("Cannot get action.")
                val topicId = actionModel.id ?: throw Exception("Cannot get topic id.")
                // Only the value of the first request-parameter entry is read, whatever its key;
                // an empty map makes first() throw and a non-Boolean value becomes null, and both
                // reach the catch block.
                val isSubStatusNew = actionWrapper?.requestParams?.entries?.first()?.value as? Boolean
                    ?: throw Exception("Cannot get new subscribe status.")

                activity.showMainSpinner()

                // Set only by the Success branch of the callback below; it is read right after
                // getAllBreachTopics returns, so this code relies on the callback having run by
                // then, and otherwise the value stays null.
                var matchingTopic: List<UafBreachNewsTopic>? = null

                identitySdk.getAllBreachTopics(context) { result ->
                    when (result) {
                        is UnifiedIdentitySecureResult.Failure -> {
                            // Code 1102 marks a failed topic lookup, separate from 1103 for
                            // subscribe, 1104 for unsubscribe and 1105 for exceptions.
                            LoggerUtils.logNeonError(
                                "ERROR",
                                "1102",
                                result.error.errorReason,
                                LoggerUtils.getLocation(TAG, "getAllBreachTopics"),
                                context
                            )

                            actionModel?.failureAction?.let { action ->
                                action.executeActionOnUiThread(context
                                )
                            }

                            Timber.e(result.error.errorReason)
                            activity?.hideMainSpinner()
                            (context as NeonMainActivity).runOnUiThread {
                                postLookupFailure(this@UpdateTopicSubscribeStatusIdSecureActionCommand, context, actionWrapper)
                            }

                            // This return leaves only the callback lambda, not execute, so control
                            // continues below with matchingTopic still null and reaches the
                            // empty-list branch.
                            return@getAllBreachTopics
                        }

                        // Loading changes nothing; matchingTopic keeps its earlier value.
                        UnifiedIdentitySecureResult.Loading -> {}
                        is UnifiedIdentitySecureResult.Success<List<UafBreachNewsTopic>> -> matchingTopic =
                            result.data.filter {
                                // Exact id match: several topics sharing the id would all be kept
                                // and sent together, and no match gives an empty list.
                                it.id == topicId
                            }
                    }
                }

                // A missing topic list is handled like an empty one
                matchingTopic.orEmpty().let {
                    // An empty list comes from no match, from a Failure, or from a callback that
                    // had not run yet; all three go to the else branch.
                    if (it.isNotEmpty()) {
                        // The whole filtered list is sent in one call, and the same list is handed
                        // to the result handler for the SecurityNewsFunctions update.
                        if (isSubStatusNew) {
                            identitySdk.subscribeBreachTopics(
                                context = context,
                                topics = it
                            ) { response ->
                                handleSubscribeResult(
                                    actionModel = actionModel,
                                    context = context,
                                    activity = activity,
                                    topic = it,
                                    _this = this@UpdateTopicSubscribeStatusIdSecureActionCommand,
                                    listOfActionWrapper = actionWrapper,
                                    result = response
                                )

                            }

                        } else {
                            identitySdk.unsubscribeBreachTopics(
                                context = context,
                                topics = it
                            ) { response ->
                                handleUnsubscribeResult(
                                    actionModel = actionModel,
                                    context = context,
                                    activity = activity,
                                    topic = it,
                                    _this = this@UpdateTopicSubscribeStatusIdSecureActionCommand,
                                    listOfActionWrapper = actionWrapper,
                                    result = response
                                )
                            }
                        }
                    } else {

                        // No topic was found for the id; this is reported like a lookup error but
                        // writes no LoggerUtils entry.
                        actionModel?.failureAction?.let { action ->
                            action.executeActionOnUiThread(context
                            )
                        }
                        Timber.e("Cant get security news topic from topic ID.")
                        activity?.hideMainSpinner()
                        activity?.runOnUiThread {
                            postTopicLookupFailure(this@UpdateTopicSubscribeStatusIdSecureActionCommand, context, actionWrapper)
                        }

                    }
                }


            } catch (e: Exception) {
                // Catches any Exception thrown inside the try, including the input checks above;
                // unlike the other failure paths it does not run the model's failureAction.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1105",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execute", e),
                    context
                )

                Timber.e(e.message)
                activity?.hideMainSpinner()
                activity?.runOnUiThread {
                    postExceptionFailure(this@UpdateTopicSubscribeStatusIdSecureActionCommand, context, actionWrapper)
                }

            }
        }
    }

    /**
     * Handles the response to subscribeBreachTopics; _this is the command handed to the post
     * helpers, and topic is the filtered list that was subscribed.
     */
    internal fun handleSubscribeResult(
        actionModel: IdSecureActionModel,
        context: Context,
        activity: NeonMainActivity,
        topic: List<UafBreachNewsTopic>,
        _this: UpdateTopicSubscribeStatusIdSecureActionCommand,
        listOfActionWrapper: ActionWrapper,
        result: UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>
    ) {
        when (result) {
            is UnifiedIdentitySecureResult.Failure -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1103",
                    result.error.errorReason,
                    LoggerUtils.getLocation(TAG, "subscribeBreachTopics"),
                    context
                )

                actionModel?.failureAction?.let { action ->
                    action.executeActionOnUiThread(context
                    )
                }


                Timber.e(result.error.errorReason)
                activity?.hideMainSpinner()
                (context as NeonMainActivity).runOnUiThread {
                    postSubscribeFailure(
                        _this,
                        context,
                        listOfActionWrapper
                    )
                }
            }

            // Loading is an interim state; the spinner stays visible until Failure or Success
            // arrives.
            UnifiedIdentitySecureResult.Loading -> {
                /* No operation. */
            }

            is UnifiedIdentitySecureResult.Success -> {
                // successAction is started before the spinner is hidden and the SUCCESS result is
                // queued for the UI thread.
                actionModel?.successAction?.let { action ->
                    action.executeActionOnUiThread(context
                    )
                }
                activity?.hideMainSpinner()
                activity?.runOnUiThread {
                    postSubscribeSuccess(_this, context, listOfActionWrapper)
                }

                // Runs after the SUCCESS post has been queued with runOnUiThread, not after it is
                // delivered; this is the counterpart of the saveNewUnFollowTopic call after a
                // successful unsubscribe.
                SecurityNewsFunctions().removeNewUnFollowTopic(context, topic)
            }
        }
    }

    /**
     * Same branches as handleSubscribeResult for unsubscribeBreachTopics, with error code 1104 and
     * the unsubscribe post helpers.
     */
    internal fun handleUnsubscribeResult(
        actionModel: IdSecureActionModel,
        context: Context,
        activity: NeonMainActivity,
        topic: List<UafBreachNewsTopic>,
        _this: UpdateTopicSubscribeStatusIdSecureActionCommand,
        listOfActionWrapper: ActionWrapper,
        result: UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>
    ) {
        when (result) {
            is UnifiedIdentitySecureResult.Failure -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1104",
                    result.error.errorReason,
                    LoggerUtils.getLocation(TAG, "unsubscribeBreachTopics"),
                    context
                )

                actionModel?.failureAction?.let { action ->
                    action.executeActionOnUiThread(context
                    )
                }

                Timber.e(result.error.errorReason)
                activity?.hideMainSpinner()
                (context as NeonMainActivity).runOnUiThread {
                    postUnsubscribeFailure(
                        _this,
                        context,
                        listOfActionWrapper
                    )
                }
            }

            UnifiedIdentitySecureResult.Loading -> {
                /* No operation. */
            }

            is UnifiedIdentitySecureResult.Success -> {
                actionModel?.successAction?.let { action ->
                    action.executeActionOnUiThread(context
                    )
                }
                activity?.hideMainSpinner()
                activity?.runOnUiThread {
                    postUnsubscribeSuccess(_this, context, listOfActionWrapper)
                }

                // Only a successful unsubscribe passes the topic list to saveNewUnFollowTopic; a
                // failed one leaves SecurityNewsFunctions untouched.
                SecurityNewsFunctions().saveNewUnFollowTopic(context, topic)
            }
        }
    }

    /**
     * Returns the distinct second segments of installed package names and logs each one at debug
     * level; on Android 11 and later the installed list only holds packages visible to this app
     * under package visibility rules.
     */
    fun extractAndLogCompanyNamesFromInstalledApps(context: Context): List<String> {
        val packageManager = context.packageManager
        val installedApps =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val companyNamesList = mutableListOf<String>()

        for (app in installedApps) {
            val packageName = app.packageName
            val parts = packageName.split(".")

            // Example: com.example.mail splits into three parts and yields example; a name without
            // a dot has one part and is skipped.
            if (parts.size > 1) {
                val companyName = parts[1] // Assuming domain is second part
                companyNamesList.add(companyName)
                Timber.d("Extracted Company Name: $companyName")
            }
        }

        // distinct keeps the first occurrence in list order, so com.example.mail and
        // com.example.maps yield example only once.
        val uniqueCompanyNames = companyNamesList.distinct()

        Timber.d("Extracted Company Name unique: $uniqueCompanyNames")

        return uniqueCompanyNames
    }

    /**
     * Each post helper wraps the current action with a fixed status and passes it to
     * postActionResult on the given command; they differ only in name and status, and each needs
     * actionWrapper.action to be non-null because of the !!. This one reports a getAllBreachTopics
     * Failure as FAIL.
     */
    fun postLookupFailure(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.FAIL
            ))
    }

    /**
     * SUCCESS after a completed subscribe, posted from handleSubscribeResult inside runOnUiThread.
     */
    fun postSubscribeSuccess(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.SUCCESS
            ))
    }

    /**
     * FAIL after subscribeBreachTopics returned a Failure.
     */
    fun postSubscribeFailure(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.FAIL
            ))
    }

    /**
     * SUCCESS after a completed unsubscribe, posted from handleUnsubscribeResult.
     */
    fun postUnsubscribeSuccess(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.SUCCESS
            ))
    }

    /**
     * FAIL after unsubscribeBreachTopics returned a Failure.
     */
    fun postUnsubscribeFailure(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.FAIL
            ))
    }

    /**
     * FAIL when the lookup yields no topic with the requested id.
     */
    fun postTopicLookupFailure(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.FAIL
            ))
    }

    /**
     * FAIL for any exception caught in execute.
     */
    fun postExceptionFailure(
        command: com.pelvatix.fintech.atomic.commands.actioncommands.Command,
        context: Context,
        actionWrapper: ActionWrapper
    ) {
        command.postActionResult(context,
            ActionResult(
                actionWrapper.action!!,
                ActionStatus.FAIL
            ))
    }
}
