/*
 * Gson model of the account response body, nested one level under AccountSummaryV4. Only needProv
 * and accountType carry SerializedName, because their JSON keys contain hyphens, which Kotlin
 * names cannot.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Every parameter defaults to null, so any key missing from the JSON stays null.
 */
data class GetAccountResponse(
    var country: String? = null,
    var timezone: Int? = null,
    var featurecode: String? = null,
    var status: Status? = null,
    var nabuserid: String? = null,
    var lcid: String? = null,
    @SerializedName("need-prov")
    var needProv: Boolean? = null,
    @SerializedName("account-type")
    var accountType: String? = null,
    var userids: List<UserId>? = null,
    var events: List<Event>? = null,
    var attributes: List<NameValue>? = null,
    var plans: Plans? = null
)
