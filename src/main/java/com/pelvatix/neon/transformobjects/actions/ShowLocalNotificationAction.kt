/*
 * Action that carries four optional strings for a local notification: service, title, body and
 * action id. Each string is null when its key is missing.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ShowLocalNotificationAction : Action() {
    @SerializedName("service")
    var service : String? = null

    @SerializedName("title")
    var title   : String? = null

    @SerializedName("body")
    var body    : String? = null

    @SerializedName("actionId")
    var actionId : String? = null
}
