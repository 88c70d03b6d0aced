/*
 * Wraps every API reply: a payload of type T, an ok flag, a transaction id and an optional
 * ApiError. Only Gson's reflective field write can fill error, because the constructor does not
 * take it.
 */
package com.telteno.ucf.customer.api.model

import com.google.gson.annotations.SerializedName

class ApiResponse<T>(@SerializedName("data") val data: T?, @SerializedName("ok") val ok: Boolean?, @SerializedName("transaction_id") val transactionId: String) {

    @SerializedName("error")
    val error: ApiError? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // T is erased at runtime, so the check uses a star projection; responses with different T
        // but equal contents compare equal.
        if (other !is ApiResponse<*>) return false

        if (data != other.data) return false
        if (ok != other.ok) return false
        if (transactionId != other.transactionId) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable part adds 0 when null, matching the null-safe comparisons in equals.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (ok?.hashCode() ?: 0)
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "onDisabled(OnDeviceAdminActionReceiver=$data, valueOf=$ok, onDisableRequested=$transactionId, onEnabled=$error)"
    }
}
