package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.threeBScore.CreditLimit

/** The credit granted on a tradeline: its type, limit, payment and pay status history. */
data class GrantedTrade(
    @SerializedName("@monthlyPayment") var monthlyPayment: String? = null,
    @SerializedName("@dateLastPayment") var dateLastPayment: String? = null,
    @SerializedName("CreditType") var creditType: CreditType? = null,
    @SerializedName("AccountType") var accountType: AccountType? = null,
    @SerializedName("CreditLimit") var creditLimit: CreditLimit? = null,
    @SerializedName("PayStatusHistory") var payStatusHistory: PayStatusHistory? = null
)
