package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlin.jvm.internal.Ref

/**
 * Result steps of UpdateTopicSubscribeStatusIdSecureActionCommand; the topics matched by the
 * command are held in topicRef.
 */
internal object UpdateTopicSubscribeStatusIdSecureActionCommandExecute1 {
    /** Handles one subscribeBreachTopics response for the matched topics. */
    @Suppress("UNCHECKED_CAST")
    fun handleSubscribeResult(
        actionModel: IdSecureActionModel,
        context: Context,
        activity: NeonMainActivity,
        topicRef: Ref.ObjectRef<*>,
        command: UpdateTopicSubscribeStatusIdSecureActionCommand,
        actionWrapper: ActionWrapper,
        result: UnifiedIdentitySecureResult<*, *>
    ): Unit = command.handleSubscribeResult(
        actionModel, context, activity, (topicRef.element as List<UafBreachNewsTopic>?).orEmpty(), command, actionWrapper,
        result as UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>
    )

    /** Handles one unsubscribeBreachTopics response for the matched topics. */
    @Suppress("UNCHECKED_CAST")
    fun handleUnsubscribeResult(
        actionModel: IdSecureActionModel,
        context: Context,
        activity: NeonMainActivity,
        topicRef: Ref.ObjectRef<*>,
        command: UpdateTopicSubscribeStatusIdSecureActionCommand,
        actionWrapper: ActionWrapper,
        result: UnifiedIdentitySecureResult<*, *>
    ): Unit = command.handleUnsubscribeResult(
        actionModel, context, activity, (topicRef.element as List<UafBreachNewsTopic>?).orEmpty(), command, actionWrapper,
        result as UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>
    )
}
