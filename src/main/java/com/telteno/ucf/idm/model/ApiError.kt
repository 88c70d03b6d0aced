/*
 * Models the identity-monitoring service's errors as a sealed hierarchy: general cases at the top
 * and sealed groups for breaches, items, contacts and confirmation, so a when over ApiError or
 * over one group can be exhaustive without an else. Each case exposes message and transactionId;
 * Http adds the status code, and Local has no transaction id. Code can match a whole group with is
 * Items, say, and still tell its cases apart.
 */
package com.telteno.ucf.idm.model

/**
 * Errors of the identity-monitoring service, by the error code the server sends. Each carries the
 * server's message and the transaction id of the request, for support.
 */
sealed class ApiError {
    /**
     * Both members are nullable, as an answer may lack a message or an id.
     */
    abstract val message: String?
    abstract val transactionId: String?

    data class NotFound(override val message: String?, override val transactionId: String?) : ApiError()
    data class Unauthorized(override val message: String?, override val transactionId: String?) : ApiError()
    /**
     * The five license cases are separate types with no common group, so handling every license
     * problem needs each one listed or an else branch.
     */
    data class LicenseInvalid(override val message: String?, override val transactionId: String?) : ApiError()
    data class LicenseSuspended(override val message: String?, override val transactionId: String?) : ApiError()
    data class LicenseTerminated(override val message: String?, override val transactionId: String?) : ApiError()
    data class LicenseNoFeature(override val message: String?, override val transactionId: String?) : ApiError()
    data class LicenseExpired(override val message: String?, override val transactionId: String?) : ApiError()
    data class ValidationError(override val message: String?, override val transactionId: String?) : ApiError()
    data class InvalidInputParams(override val message: String?, override val transactionId: String?) : ApiError()
    data class Locked(override val message: String?, override val transactionId: String?) : ApiError()
    data class InternalError(override val message: String?, override val transactionId: String?) : ApiError()
    /**
     * Keeps a transaction id, unlike Local, which never has one.
     */
    data class Network(override val message: String?, override val transactionId: String?) : ApiError()

    /** An HTTP error without a known code. */
    data class Http(override val message: String?, val code: Int, override val transactionId: String?) : ApiError()

    /** The request could not be sent: the device is offline. */
    data class Local(override val message: String?) : ApiError() {
        /**
         * A getter that returns null rather than a constructor property, so Local's equals,
         * hashCode and copy depend on message only.
         */
        override val transactionId: String? get() = null
    }

    /**
     * Errors about breaches; being sealed, a when over Breaches covers both cases without an else.
     */
    sealed class Breaches : ApiError() {
        data class BreachUuidNotFound(override val message: String?, override val transactionId: String?) : Breaches()
        data class ArchiveLimitExceeded(override val message: String?, override val transactionId: String?) : Breaches()
    }

    /**
     * Errors when adding items; the too-short, too-long and unsupported-character cases sit beside
     * limit, cooldown and duplicate cases in the same group.
     */
    sealed class Items : ApiError() {
        data class SendSmsFailed(override val message: String?, override val transactionId: String?) : Items()
        data class CooldownItemsAdd(override val message: String?, override val transactionId: String?) : Items()
        data class ItemAlreadyMonitored(override val message: String?, override val transactionId: String?) : Items()
        data class ItemTooShort(override val message: String?, override val transactionId: String?) : Items()
        data class ItemTooLong(override val message: String?, override val transactionId: String?) : Items()
        data class ItemPiiLimitExceeded(override val message: String?, override val transactionId: String?) : Items()
        data class ItemUnsupportedChar(override val message: String?, override val transactionId: String?) : Items()
    }

    /**
     * A single case for now, yet kept sealed so a when over Contacts stays exhaustive.
     */
    sealed class Contacts : ApiError() {
        data class CannotUnmonitorPrimaryContact(override val message: String?, override val transactionId: String?) : Contacts()
    }

    /**
     * Errors when sending or using a confirmation code, grouped so a when over Confirmation needs
     * no else.
     */
    sealed class Confirmation : ApiError() {
        data class CooldownResendConfCode(override val message: String?, override val transactionId: String?) : Confirmation()
        data class CodeUnavailable(override val message: String?, override val transactionId: String?) : Confirmation()
        data class AlreadyConfirmed(override val message: String?, override val transactionId: String?) : Confirmation()
    }
}
