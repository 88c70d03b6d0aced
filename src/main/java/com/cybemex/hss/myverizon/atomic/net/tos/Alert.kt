/*
 * Holds an alert read from JSON by Gson: its title, message, style text and the list of actions
 * offered with it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.annotations.SerializedName

class Alert {

    @SerializedName("alertActions")
    var alertActions: List<AlertAction>? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("title")
    var title: String? = null
}
