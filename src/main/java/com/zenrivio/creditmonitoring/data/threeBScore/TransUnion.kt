package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Every field stays a nullable String because Gson leaves absent keys null and keeps numeric text
 * as sent. The "@" prefixes match attribute-style keys in the JSON, so renaming a property needs
 * no change to its SerializedName.
 */
data class TransUnion(
    @SerializedName("@NumberOfRecords")
    var numberOfRecords: String? = null,
    @SerializedName("@TotalAccounts")
    var totalAccounts: String? = null,
    @SerializedName("@OpenAccounts")
    var openAccounts: String? = null,
    @SerializedName("@CloseAccounts")
    var closeAccounts: String? = null,
    @SerializedName("@DelinquentAccounts")
    var delinquentAccounts: String? = null,
    @SerializedName("@DerogatoryAccounts")
    var derogatoryAccounts: String? = null,
    @SerializedName("@TotalBalances")
    var totalBalances: String? = null,
    @SerializedName("@TotalMonthlyPayments")
    var totalMonthlyPayments: String? = null,
    @SerializedName("@NumberInLast2Years")
    var numberInLast2Years: String? = null
)
