/*
 * Pairs a Type value with an account-information alerts success body that may be absent.
 */
package com.zenrivio.creditmonitoring.data.alertType.accountInfo

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The success body is nullable, so callers must handle a component that lacks it.
 */
data class AccountInformationBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: AccountInformationAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
