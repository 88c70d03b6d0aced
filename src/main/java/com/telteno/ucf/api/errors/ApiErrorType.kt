/*
 * Maps each API error type to a fixed human-readable message; because the enum is private, only
 * this file can reach it.
 */
package com.telteno.ucf.api.errors

// Readable descriptions of the API error types.
private enum class ApiErrorType(val message: String) {
    SERVER_ERROR("Internal server error"),
    MISSING_AUTH_TOKEN("User not authorized"),
    NO_RECORD("Record not found"),
    USER_NOT_FOUND("User not found"),
    DUPLICATE_RECORD("User already exists"),
    ALERT_NOT_FOUND("Alert not found"),
    ACCOUNT_NOT_FOUND("Account not found"),
    /**
     * FORBIDDEN's text speaks of an expired license rather than general access denial.
     */
    FORBIDDEN("User license expired"),
    ACCOUNT_ALREADY_ADDED("Account has already been added to the network")
}
