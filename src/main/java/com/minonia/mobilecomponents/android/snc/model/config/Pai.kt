/*
 * A Gson-mapped holder for one url string, which stays empty until the JSON supplies it.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class Pai {
    @SerializedName("url")
    var url: String = ""
}
