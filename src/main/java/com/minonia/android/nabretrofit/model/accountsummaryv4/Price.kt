/*
 * Holds a color and a decoration, read from the text_decoration JSON key.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("text_decoration")
    var decoration: String? = null,
    var color: String? = null
)
