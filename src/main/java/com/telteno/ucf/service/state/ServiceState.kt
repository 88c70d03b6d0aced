/*
 * Defines a sealed family of service error states. Each case passes an item type and an optional
 * identifier up to its parent as primaryName and secondaryName. Each case also holds an ErrorInfo
 * that defaults to an ErrorDetail with a fixed error code, and errorInfo() returns it. Equality
 * and hashing are written by hand over the names, any extra data and the error. Callers build one
 * case and read its errorInfo() to report the failure.
 */
package com.telteno.ucf.service.state

import com.telteno.ucf.pedestal.common.error.model.ErrorDetail
import com.telteno.ucf.pedestal.common.error.model.ErrorInfo

/**
 * 错误详情
 */
sealed class ServiceState(
    primaryName: String,
    secondaryName: String?,
) : ErrorState(primaryName, secondaryName) {

    /**
     * 缺少参数
     *
     * @property error ErrorInfo
     */
    class MissingParameter(
        itemType: String,
        identifier: String?,
        parameters: List<String>?,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "missing_required_parameter"
        ),
    ) : ServiceState(itemType, identifier) {
        /**
         * 缺少的参数
         */
        val parameters: List<String>? = parameters

        /**
         * Returns the ErrorDetail with code missing_required_parameter, unless the caller passed a
         * different ErrorInfo to the constructor.
         */
        override fun errorInfo(): ErrorInfo = error

        /**
         * Two states are equal only when both are MissingParameter and the names, the parameters
         * list and the error all match. List equality is element by element and in order, so
         * ["a","b"] does not equal ["b","a"]. A null list equals only another null list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MissingParameter) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (parameters != other.parameters) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Combines the same fields as equals, in the same order, with the factor 31 so that equal
         * states hash equally. A null secondaryName or parameters list adds 0, so with both null
         * the result is 31*(31*(31*primaryHash)) + errorHash.
         */
        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + (secondaryName?.hashCode() ?: 0)
            result = 31 * result + (parameters?.hashCode() ?: 0)
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String =
            "OnDeviceAdminActionReceiver(valueOf=$primaryName, " +
                "OnDeviceAdminActionReceiver=$secondaryName, values=$parameters, onDisableRequested=$error)"
    }

    /**
     * 值无效
     *
     * @property error ErrorInfo
     */
    class InvalidParameter(
        itemType: String,
        identifier: String?,
        parameters: List<String>?,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "invalid_parameter_value"
        ),
    ) : ServiceState(itemType, identifier) {

        /**
         * 参数
         */
        val parameters: List<String>? = parameters

        /**
         * Returns the ErrorDetail with code invalid_parameter_value unless a custom ErrorInfo was
         * supplied.
         */
        override fun errorInfo(): ErrorInfo = error

        /**
         * Uses the same field-by-field rule as MissingParameter. The `is InvalidParameter` check
         * keeps the two classes unequal even when all their fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InvalidParameter) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (parameters != other.parameters) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Must stay in step with equals: any field added there has to be mixed in here too.
         */
        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + (secondaryName?.hashCode() ?: 0)
            result = 31 * result + (parameters?.hashCode() ?: 0)
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String =
            "values(onEnabled=$primaryName, " +
                "OnDeviceAdminActionReceiver=$secondaryName, valueOf=$parameters, onDisableRequested=$error)"
    }

    /**
     * 用户未找到
     *
     * @property error ErrorInfo
     */
    class UserNotFound(
        itemType: String,
        userId: String?,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "user_not_found"
        ),
    ) : UserState(itemType, userId) {
        /**
         * This case extends UserState rather than ServiceState directly. Its default ErrorDetail
         * carries user_not_found, and the userId is passed up as secondaryName.
         */
        override fun errorInfo(): ErrorInfo = error

        /**
         * Compares only the two names and the error, because this case carries no parameter list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserNotFound) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + (secondaryName?.hashCode() ?: 0)
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String = "onPasswordChanged(onEnabled=$primaryName, " +
            "onDisableRequested=$secondaryName, valueOf=$error)"
    }

    /**
     * 授权已过期
     *
     * @property error ErrorInfo
     */
    class LicenseExpired(
        itemType: String,
        identifier: String,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "license_expired"
        ),
    ) : ServiceState(itemType, identifier) {
        /**
         * The default error code for this case is license_expired.
         */
        override fun errorInfo(): ErrorInfo = error

        /**
         * Narrows secondaryName to a non-null String, because the identifier is required for this
         * case. This is why hashCode below can call hashCode() on it without a null fallback.
         */
        override val secondaryName: String = identifier

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LicenseExpired) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (error != other.error) return false

            return true
        }

        /**
         * Unlike the other cases, secondaryName is never null here, so it is hashed directly.
         */
        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + secondaryName.hashCode()
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String = "onEnabled(onEnabled=$primaryName, " +
            "OnDeviceAdminActionReceiver=$secondaryName, onDisableRequested=$error)"
    }

    /**
     * 记录没找到
     *
     * @property error ErrorInfo
     */
    class NoRecord(
        itemType: String,
        identifier: String?,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "no_record"
        ),
    ) : ServiceState(itemType, identifier) {
        /**
         * The default error code for this case is no_record, and the identifier may be null.
         */
        override fun errorInfo(): ErrorInfo = error

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoRecord) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + (secondaryName?.hashCode() ?: 0)
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String = "onDisableRequested(values=$primaryName, " +
            "onEnabled=$secondaryName, OnDeviceAdminActionReceiver=$error)"
    }

    /**
     * 未知错误
     *
     * @property error ErrorInfo
     */
    class UnknownError(
        itemType: String,
        identifier: String?,
        errorCode: Int,
        private val error: ErrorInfo = ErrorDetail(
            errorCode = "unknown_error",
            internalCode = errorCode.toString(),
            internalText = identifier,
        ),
    ) : ServiceState(itemType, identifier) {
        /**
         * 错误代码
         */
        @JvmField
        var code: Int = errorCode
        /**
         * The default ErrorDetail copies the numeric errorCode into internalCode as text and the
         * identifier into internalText. For example, errorCode 500 with identifier "x" gives
         * internalCode "500" and internalText "x".
         */
        override fun errorInfo(): ErrorInfo = error

        /**
         * Besides the names and the error, code takes part in equality. Two errors that differ
         * only in code are therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownError) return false

            if (primaryName != other.primaryName) return false
            if (secondaryName != other.secondaryName) return false
            if (code != other.code) return false
            if (error != other.error) return false

            return true
        }

        /**
         * code is a public mutable field that is part of this hash. Changing it after the object
         * is stored in a hash-based collection changes the hash it is filed under. Assigning a new
         * code also leaves the internalCode inside error unchanged.
         */
        override fun hashCode(): Int {
            var result = primaryName.hashCode()
            result = 31 * result + (secondaryName?.hashCode() ?: 0)
            // The Int code is added as is, since the hash of an Int is its own value.
            result = 31 * result + code
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String =
            "valueOf(values=$primaryName, valueOf=$secondaryName, " +
                "OnDeviceAdminActionReceiver=$code, onEnabled=$error)"
    }
}
