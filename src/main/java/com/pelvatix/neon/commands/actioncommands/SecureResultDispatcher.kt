/*
 * Delivers a result to one of three handlers: the subscribe or unsubscribe result handler for an
 * IdSecure topic update, or the dark-web OTP send step. invoke casts the six stored values and its
 * argument to the chosen case's types. Only case 2 has its own constructor, so cases 0 and 1 must
 * be built through the primary constructor with caseIndex 0 or 1. ref is typed Serializable
 * because it holds a shared reference holder in cases 0 and 1 and a String in case 2.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DWMSendOTPActionModel
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import java.io.Serializable
import kotlin.jvm.internal.Ref

class SecureResultDispatcher(val model: Any?, val context: Context, val activity: Any?, val ref: Serializable?, val command: Any?, val wrapper: Any?, val caseIndex: Int) :
    Function1<Any?, Any?> {

    /**
     * Builds case 2, storing the command in model and the action model in activity; invoke undoes
     * this swap when calling sendDarkWebOtp.
     */
    constructor(model: DWMSendOtpActionCommand, activity:DWMSendOTPActionModel, context: Context, ref: String, command: UnifiedInfraServicesImpl, wrapper: AtomicMainActivity)
            : this(model, context, activity, ref, command, wrapper, 2)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 read the same slots with the same types and differ only in which
            // handler receives the result.
            0 -> {
                UpdateTopicSubscribeStatusIdSecureActionCommandExecute1.handleSubscribeResult(
                    model as IdSecureActionModel,
                    context,
                    activity as NeonMainActivity,
                    ref as Ref.ObjectRef<*>,
                    command as UpdateTopicSubscribeStatusIdSecureActionCommand,
                    wrapper as ActionWrapper,
                    p1 as UnifiedIdentitySecureResult<*, *>
                )
            }
            1 -> {
                UpdateTopicSubscribeStatusIdSecureActionCommandExecute1.handleUnsubscribeResult(
                    model as IdSecureActionModel,
                    context,
                    activity as NeonMainActivity,
                    ref as Ref.ObjectRef<*>,
                    command as UpdateTopicSubscribeStatusIdSecureActionCommand,
                    wrapper as ActionWrapper,
                    p1 as UnifiedIdentitySecureResult<*, *>
                )
            }
            else -> {
                // Any caseIndex other than 0 or 1 lands here, and the argument must then be a
                // DarkWebMonitoringCompletion.
                DWMSendOtpActionCommand.sendDarkWebOtp(
                    model as DWMSendOtpActionCommand,
                    activity as DWMSendOTPActionModel,
                    context,
                    ref as String,
                    command as UnifiedInfraServicesImpl,
                    wrapper as AtomicMainActivity,
                    p1 as DarkWebMonitoringCompletion
                )
            }

        }
    }
}
