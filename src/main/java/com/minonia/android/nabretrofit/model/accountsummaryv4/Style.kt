/*
 * Gson-mapped style block: suggested-text styling plus old and current prices, each staying null
 * when its JSON key is absent.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

import com.google.gson.annotations.SerializedName

data class Style(

    @SerializedName("plan_value_suggested_text")
    var planValueSuggestedText: SuggestedTextStyle? = null,

    @SerializedName("old_price")
    var oldPrice: Price? = null,

    @SerializedName("current_price")
    var currentPrice: Price? = null

)
