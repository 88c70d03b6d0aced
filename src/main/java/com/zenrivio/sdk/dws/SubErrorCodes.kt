/*
 * Gives names to numeric sub-error codes for invalid requests, one-time password failures and
 * token failures, so code compares against constants.
 */
package com.zenrivio.sdk.dws

object SubErrorCodes {

    const val INVALID_REQUEST = 40069

    const val OTP_LOCK_PERIOD_OVER = 40070
    const val INVALID_TRANSACTION_KEY = 40071
    const val OTP_ALREADY_USED = 40072
    const val OTP_OVERUSED = 40073
    const val INVALID_OTP = 40074
    const val INVALID_ASSET_BUT_VALID_OTP = 40075
    const val INVALID_TOKEN = 40101
    const val TOKEN_VALIDATION_FAILED = 40102

}
