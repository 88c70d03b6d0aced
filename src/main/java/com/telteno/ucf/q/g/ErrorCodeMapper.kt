/*
 * Turns a string error code plus the throwable that came with it into a typed error value for one
 * of several error families. The outer object produces OperationError values, and each nested
 * mapper produces one other family: protection, storage, account request or item request errors.
 * Every mapper is a single when over the code, with exact, case-sensitive matches, so "GONE" and
 * "gone" are different codes. A null or unlisted code falls through to that family's fallback, and
 * most fallbacks wrap the throwable. None of the mappers keep state, so they can be called in any
 * order.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.app.domain.protection.result.ProtectionError
import com.telteno.ucf.core.mapper.ErrorMapper
import com.telteno.ucf.core.model.data.error.OperationError
import com.telteno.ucf.vault.data.model.error.StorageError
import com.telteno.ucf.vault.error.ErrorMapper as VaultErrorMapper
import com.telteno.ucf.core.error.ErrorMapper as CoreErrorMapper
import com.telteno.ucf.core.model.account.error.RequestError
import com.telteno.ucf.vault.mapping.ErrorMapper as VaultMappingErrorMapper
import com.telteno.ucf.vault.model.item.error.RequestError as ItemRequestError

internal object ErrorCodeMapper : ErrorMapper {

    override suspend fun map(code: String?, error: Throwable): Any? {
        // A null code matches no branch, so it reaches else; for example map(null, e) yields
        // OperationError.Failure(e).
        return when (code) {
            "crypto_operation_failed" -> {
                OperationError.CryptoOperationFailed
            }

            "not_logged_in" -> {
                OperationError.Account.NotLoggedIn
            }

            "user_not_found" -> {
                OperationError.Account.UserNotFound
            }

            "network_offline" -> {
                OperationError.Connection.Offline
            }

            "parse_error" -> {
                OperationError.ParseError
            }

            "invalid_params" -> {
                OperationError.InvalidParams
            }

            else -> OperationError.Failure(error)
        }
    }

    // The first commit's other error-code mappers of this shrunk name, one per error type.

    // Maps backend error codes to protection errors
    internal class Protection<E> : ErrorMapper {
        override suspend fun map(
            errorCode: String?,
            defaultValue: Throwable
        ): Any? {
            // Only three codes are recognised here, so "parse_error", which the outer mapper turns
            // into ParseError, ends up as ProtectionError.Unknown(defaultValue).
            return when (errorCode) {
                "network_offline" -> {
                    ProtectionError.Network.Offline
                }

                "not_logged_in" -> {
                    ProtectionError.User.NotLoggedIn
                }

                "user_not_found" -> {
                    ProtectionError.User.NotFound
                }

                else -> {
                    ProtectionError.Unknown(defaultValue)
                }
            }
        }

        companion object {
            /**
             * A single instance is created with Any as the type argument, and callers share it
             * through this companion.
             */
            val instance = Protection<Any>()
        }
    }

    // Maps backend error codes to storage errors; unknown or missing codes keep the original throwable.
    internal class Storage<E> : VaultErrorMapper<Any?> {
        override suspend fun map(errorCode: String?, error: Throwable): Any? {
            // Several codes collapse onto one result: "conflict" and "NOT_ACCEPTABLE" both give
            // Conflict, while a lowercase "not_acceptable" would fall to Unknown.
            return when (errorCode) {
                "not_logged_in" -> StorageError.Account.NotLoggedIn
                "vault_does_not_exist", "user_not_found" -> StorageError.Account.NotFound
                "conflict", "NOT_ACCEPTABLE" -> StorageError.Conflict
                "network_offline" -> StorageError.Network.Offline
                "GONE", "storage_operation_failed", "document_not_found" -> StorageError.Unavailable
                else -> StorageError.Unknown(error)
            }
        }

        companion object {
            @JvmField
            val INSTANCE: Storage<Nothing> = Storage()
        }
    }

    /**
     * Maps an error code to a [RequestError], falling back to a [RequestError.Unexpected]
     * that keeps the original throwable.
     */
    internal object Request : CoreErrorMapper {
        /**
         * Only the validation branch reads the throwable's message, and a null message becomes an
         * empty string; "validation_error" with message "bad email" gives Validation("bad email").
         * "GONE", "storage_operation_failed" and "document_not_found" all give Unavailable.Gone,
         * where Storage maps them to StorageError.Unavailable.
         */
        override suspend fun map(code: String?, throwable: Throwable): RequestError = when (code) {
            "not_logged_in" -> RequestError.Unavailable.NotLoggedIn
            "network_offline" -> RequestError.Network.Offline
            "validation_failed", "validation_error" ->
                RequestError.Validation(throwable.message ?: "")
            "vault_does_not_exist", "user_not_found" -> RequestError.Unavailable.NotFound
            "conflict" -> RequestError.Conflict
            "NOT_ACCEPTABLE" -> RequestError.Conflict
            "GONE" -> RequestError.Unavailable.Gone
            "storage_operation_failed" -> RequestError.Unavailable.Gone
            "document_not_found" -> RequestError.Unavailable.Gone
            else -> RequestError.Unexpected(throwable)
        }
    }

    // Maps SDK error codes to request errors; any other code keeps the throwable.
    internal object ItemRequest : VaultMappingErrorMapper<ItemRequestError> {
        /**
         * The parameter named message is matched as the error code; "user_not_found" and
         * "sign_up_required" both give Auth.AccountMissing. Unlike the mappers above, this one is
         * not suspending.
         */
        override fun map(message: String?, throwable: Throwable) =
            when (message) {
                "user_not_found" -> ItemRequestError.Auth.AccountMissing
                "network_offline" -> ItemRequestError.Network.Offline
                "unauthorized" -> ItemRequestError.Auth.Unauthorized
                "sign_up_required" -> ItemRequestError.Auth.AccountMissing
                else -> ItemRequestError.Unexpected(throwable)
            }
    }
}
