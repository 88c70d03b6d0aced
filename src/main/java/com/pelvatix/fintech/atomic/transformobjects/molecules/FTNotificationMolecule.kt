/*
 * Gson-mapped model for a notification with a title, a subtitle, a style and surface string, up to
 * three buttons, dismissal settings and two actions. The dismissal defaults are set in the field
 * initializers. A payload that leaves them out therefore gives a swipeable notification that
 * dismisses itself, with dismissTime 5.0.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTNotificationMolecule : BaseTransferObject() {

    @SerializedName("surface")
    var surface: String? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("secondaryButton")
    var secondaryButton: ButtonAtom? = null

    @SerializedName("primaryButton")
    var primaryButton: ButtonAtom? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("link")
    var link: ButtonAtom? = null

    /**
     * Filled from either "swipeToDismiss" or "swipable". If both keys appear, the one read last
     * wins.
     */
    @SerializedName("swipeToDismiss", alternate = ["swipable"])
    var swipeToDismiss: Boolean = true

    @SerializedName("autoDismiss")
    var autoDismiss: Boolean = true

    @SerializedName("dismissTime")
    var dismissTime: Float? = 5.0f

    /**
     * Parsed through ActionDeserializer instead of Gson's reflective mapping, and
     * notificationAction below is parsed the same way.
     */
    @SerializedName("closeAction")
    @JsonAdapter(ActionDeserializer::class)
    var closeAction: Action? = null

    @SerializedName("notificationAction")
    @JsonAdapter(ActionDeserializer::class)
    var notificationAction: Action? = null
}
