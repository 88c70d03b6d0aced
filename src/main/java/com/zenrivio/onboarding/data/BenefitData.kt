/*
 * Gson-mapped benefit entry: an optional short description and a mutable drawable id defaulting to
 * R.drawable.ic_wifi.
 */
package com.zenrivio.onboarding.data

import com.android.mcafee.activation.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BenefitData(

    @SerializedName(value = "sortDesc")
    @Expose
    val sortDesc: String? = null,

    @SerializedName(value = "icon")
    @Expose
    var icon: Int = R.drawable.ic_wifi


)
