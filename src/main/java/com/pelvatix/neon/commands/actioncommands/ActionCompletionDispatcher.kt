/*
 * Adapts one incoming result to one of nine handler methods. The object holds three stored values
 * and a case number, and invoke casts those values and its single argument to the types that
 * case's handler expects, then returns whatever the handler returns. The case is fixed when the
 * object is built. The caller must therefore store values whose runtime types match that case's
 * slots, or a ClassCastException is thrown only when the result arrives. The argument is an
 * ApiCompletion for cases 0–2 and 4–7, a DarkWebMonitoringCompletion for case 3, and a
 * UnifiedStorageResult for any other number.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafstorage.UnifiedStorageResult
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlin.jvm.internal.Ref

/**
 * first, second and third have no fixed meaning; each case reads them in its own order and with
 * its own types. For example, case 3 treats first as the activity and third as the command, while
 * case 5 does the reverse.
 */
class ActionCompletionDispatcher(val first: Any?, val caseIndex: Int, val second: Any?, val third: Any?) :
    Function1<Any?, Any?> {

    /**
     * Builds case 4 by storing state in first, command in second and value in third. invoke later
     * hands them to checkTokenAndKmsiStatus as (value, state, command).
     */
    constructor(value: String, state: State, command: RegistrationActionCommand) : this(state, 4, command, value)

    override fun invoke(any: Any?): Any? {
        // Any caseIndex outside 0 through 7, including a negative one, falls into the else branch
        // and is handled as a storage result.
        return when(caseIndex) {
            0 -> {
                ActionCallFilterReportNumberActionCommandExecute1.handleCompletion(
                    first as IdSecureActionModel, second as NeonMainActivity, third as String, any as ApiCompletion
                )
            }
            1 -> {
                DWMSendOtpActionCommandAddEmailAssets.handleSendResult(
                    first as DWMSendOtpActionCommand,
                    second as AtomicMainActivity,
                    third as ActionModel,
                    any as ApiCompletion
                )
            }

            2 -> {
                InvalidCustomerRefIdMismatchHandler.handleRefIdMismatch(
                    first as InvalidCustomerActionCommand,
                    second as NeonMainActivity,
                    third as NeonActionModel,
                    any as ApiCompletion
                )
            }

            3 -> {
                ProtectMoreDevicesActionCommandExecute1.handleDarkWebCompletion(
                    first as AtomicMainActivity,
                    second as Context,
                    third as ProtectMoreDevicesActionCommand,
                    any as DarkWebMonitoringCompletion
                )
            }
            // Arguments are read in a different order from how they are stored: third comes first,
            // matching the layout the secondary constructor sets up.
            4 -> {
                RegistrationActionCommandCheckFirebaseTokenExecute1.checkTokenAndKmsiStatus(
                    third as String,
                    first as State,
                    second as RegistrationActionCommand,
                    any as ApiCompletion
                )
            }
            5 -> {
                SecurityAssessmentUpdateActionCommandExecute1Inner.onUserProfileUpdated(
                    first as SecurityAssessmentUpdateActionCommand,
                    second as NeonActionModel,
                    third as AtomicMainActivity,
                    any as ApiCompletion
                )
            }

            6 -> {
                UpdateNotificationServiceActionCommandUpdatePreferences2.handleSaveResult(
                    first as UpdateNotificationServiceActionCommand,
                    second as NeonMainActivity,
                    third as ActionModel,
                    any as ApiCompletion
                )
            }
            // third is a shared mutable holder, so the handler can read or replace a value that
            // the code which built this dispatcher also holds.
            7 -> {
                AcceptTCsActionCommand.handleUpdateUserProfileResult(
                    first as AcceptTCsActionCommand,
                    second as NeonMainActivity,
                    third as Ref.ObjectRef<*>,
                    any as ApiCompletion
                )
            }

            else -> {
                OpenLockedFolderActionCommand.onStorageResult(
                    first as AtomicMainActivity,
                    second as OpenLockedFolderActionCommand,
                    third as Context,
                    any as UnifiedStorageResult<*>
                )
            }
        }
    }
}
