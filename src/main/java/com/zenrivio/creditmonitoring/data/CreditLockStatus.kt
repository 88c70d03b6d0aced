package com.zenrivio.creditmonitoring.data

/**
 * The states of the credit file that the lock status call reports in its "status" field.
 */
enum class CreditLockStatus(val lockStatus: String) {
    LOCKED("locked"),
    UN_LOCKED("unlocked"),
    FREEZE("freeze")
}
