package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.State

/**
 * Profile update step of RegistrationActionCommand's Firebase token and KMSI check.
 */
internal object RegistrationActionCommandCheckFirebaseTokenExecute1 {
    /** Hands the updateUserProfile result to the command, with the token and KMSI state that were sent. */
    fun checkTokenAndKmsiStatus(
        updatedFirebaseToken: String?,
        kmsiUpdate: State?,
        command: RegistrationActionCommand,
        completion: ApiCompletion
    ): Unit = RegistrationActionCommand.handleProfileUpdateResult(updatedFirebaseToken, kmsiUpdate, command, completion)
}
