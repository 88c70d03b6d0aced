/*
 * Holds app-wide constants: default country, document limits, preference keys, logger tags, and
 * error messages with their codes.
 */
package com.pelvatix.uafids.utils

const val DEFAULT_COUNTRY_NAME = "United States"
const val DEFAULT_COUNTRY_CODE = "US"

const val MAX_DOCUMENTS = 1000
const val MAX_MONITORED_DOCUMENTS = 15

//shared pref keys
const val INCORRECT_ATTEMPTS_COUNT = "incorrectAttemptsCount"

const val FIRST_INCORRECT_ATTEMPT_TIMESTAMP_KEY = "firstIncorrectAttemptTimestamp"

const val ONE_SPACE =" "
const val EMPTY_STRING =""

const val STAGE_CHANGE_TIMESTAMP_KEY = "firstIncorrectAttemptTimestamp"

const val CURRENT_LOCKOUT_STAGE_KEY = "currentLockoutStage"

const val UAF_LOGGER_CODE = "UAFIDS-"

const val UAF_LOGGER_ERROR = "error"

const val UAF_LOGGER_INFO = "info"

const val UNIQUE_NICKNAME_REQUIRED = "Nickname must be unique"

const val INVALID_RECOVERY_KEY = "Invalid Recovery Key."
/**
 * Error codes are strings: 1 is a general error, 2 an invalid recovery key and 3 a locked vault.
 */
const val INVALID_RECOVERY_KEY_CODE = "2"

const val VAULT_LOCKED_CODE = "3"

const val ERROR_OCCURRED_CODE = "1"

const val VAULT_LOCKED_CODE_MESSAGE= "Vault is Locked."

const val FILE_NAME = "ProtectAppExport"
