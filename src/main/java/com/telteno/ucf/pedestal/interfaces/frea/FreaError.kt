/*
 * Defines a closed set of error kinds, each a data class carrying an optional numeric status code,
 * message and transaction id. Every subclass except Configuration takes all three as nullable
 * constructor values and passes them up to the sealed parent, so code holding a plain FreaError
 * can read them without knowing the kind. Because the parent is sealed, a `when` over a FreaError
 * can list every subclass and omit the else branch. Adding a subclass then makes such exhaustive
 * `when` expressions fail to compile until they handle it.
 */
package com.telteno.ucf.pedestal.interfaces.frea

/**
 * The parent's properties are open so each data class can redeclare them as its own
 * primary-constructor properties. That puts them into the generated equals, hashCode, toString and
 * copy, which would not happen if they lived only in the parent's constructor.
 */
sealed class FreaError(
    open val statusCode: Int?,
    open val message: String?,
    open val transactionId: String?,
) {
    /**
     * Two instances are equal only when they are the same subclass and every constructor value
     * matches, so siblings holding identical values never compare equal.
     */
    data class UserUuidNotFound(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class UnknownAppAccessId(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class UserNotFoundOrHasBeenChanged(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class ProfileUuidNotFound(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class PermissionAllow(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class PermissionDeny(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class GroupPermission(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class Token(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class FamilyErrorMemberAlreadyAdded(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class FamilyErrorMemberBelongOtherGroup(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class NoLicenseRemaining(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    /**
     * This kind and FamilyErrorMemberInvalidDetailsPhoneNumber are separate types, so an
     * exhaustive `when` must handle each one on its own.
     */
    data class InvalidPhoneNumber(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class FamilyErrorMemberInvalidDetailsPhoneNumber(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class FamilyErrorMemberInvalidDetailsName(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class FamilyErrorMemberInvalidDetailsEmail(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class DeviceNotFound(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class SmsLimitReached(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class Value(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class LoginRequired(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class InvalidDeviceName(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class InternalServer(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    /**
     * Fixes statusCode and transactionId to null and requires a non-null message, narrowing the
     * parent's String? to String, which Kotlin allows when overriding a val. Only message takes
     * part in its equals, hashCode and copy.
     */
    data class Configuration(
        override val message: String
    ) : FreaError(null, message, null)
    data class Runtime(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class DuplicateDeviceName(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class HttpResponse(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    /**
     * Unknown is the only kind with an extra field, code, which is not passed to the parent and so
     * is readable only after narrowing to Unknown. For example, Unknown(500, "x", "E1", "t") and
     * Unknown(500, "x", "E2", "t") are unequal because their code differs.
     */
    data class Unknown(
        override val statusCode: Int?,
        override val message: String?,
        val code: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    data class Generic(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
    /**
     * As with most kinds here, all three values may be null, so callers reading statusCode or
     * message through the parent must handle a missing value.
     */
    data class NoNetwork(
        override val statusCode: Int?,
        override val message: String?,
        override val transactionId: String?
    ) : FreaError(statusCode, message, transactionId)
}
