/*
 * Gson-mapped reply envelope: a payload of type T, an ok flag, a transaction id and an optional
 * error, all nullable except transactionId.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T> private constructor(
    @SerializedName("data")
    val data: T?,

    @SerializedName("ok")
    val ok: Boolean?,

    @SerializedName("transaction_id")
    val transactionId: String,

    @SerializedName("error")
    val error: ErrorResponse?,
){
    override fun toString(): String =
        "onDestroy(data=$data, ok=$ok, transactionId=$transactionId, error=$error)"

    companion object{
        /**
         * Copies data, ok and error and swaps only the transaction id; the T: Any bound limits it
         * to non-null payload types.
         */
        fun <T: Any> ApiResponse<T>.withTransactionId(transactionId: String) =
            ApiResponse(data, ok, transactionId, error)
    }
}
