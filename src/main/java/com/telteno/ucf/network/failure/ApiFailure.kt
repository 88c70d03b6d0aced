/*
 * Defines API-specific failure cases, each a data class with a tag, an optional message and a
 * default error code whose reason names that case.
 */
package com.telteno.ucf.network.failure

import com.telteno.ucf.pedestal.core.error.model.DefaultErrorCode
import com.telteno.ucf.pedestal.core.error.model.ErrorCode

/**
 * Because the class is sealed, a when that lists every subtype needs no else branch.
 */
sealed class ApiFailure(
    override val tag: String,
    override val message: String?
) : Failure(tag, message) {
    data class SmmAccountNotFound(
        override val tag: String,
        override val message: String?,
        override val errorCode: ErrorCode = DefaultErrorCode(reason = "smm_account_not_found")
    ) : ApiFailure(tag, message)

    data class AccountWithNetworkAlreadyRegistered(
        override val tag: String,
        override val message: String?,
        override val errorCode: ErrorCode = DefaultErrorCode(reason = "account_with_network_already_registered")
    ) : ApiFailure(tag, message)

    /**
     * createFailure builds this from the DUPLICATE_RECORD code, not from a code about users.
     */
    data class UserAlreadyExist(
        override val tag: String,
        override val message: String?,
        override val errorCode: ErrorCode = DefaultErrorCode(reason = "user_already_exist")
    ) : ApiFailure(tag, message)
}
