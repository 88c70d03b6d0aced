/*
 * Carries a lock or unlock reply; unlike CreditLockStatusResponse, its code is an Int.
 */
package com.zenrivio.creditmonitoring.data.creditLock

import com.google.gson.annotations.SerializedName

data class CreditLockUnLockResponse(
    @SerializedName("status") val status: String,
    @SerializedName("code") val code: Int
)
