/*
 * Gson root wrapper: the JSON key "get-account-response" fills getAccountResponse, which stays
 * null when that key is absent.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

import com.google.gson.annotations.SerializedName

data class AccountSummaryV4(
    @SerializedName("get-account-response")
    var getAccountResponse: GetAccountResponse? = null
)
