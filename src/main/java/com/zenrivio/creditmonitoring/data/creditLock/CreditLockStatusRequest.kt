/*
 * Serializes to a JSON object with one boolean "lock" member.
 */
package com.zenrivio.creditmonitoring.data.creditLock

import com.google.gson.annotations.SerializedName

data class CreditLockStatusRequest(@SerializedName("lock") val lock: Boolean)
