/*
 * Holds an error resolution read from JSON by Gson. code and type are required lateinit fields: if
 * the JSON lacks them, reading them throws UninitializedPropertyAccessException. The remaining
 * fields are optional.
 */
package com.pelvatix.fintech.atomic.errors

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationDeserializer
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AtomicErrorResolution {

    @SerializedName("code")
    lateinit var code: String

    @SerializedName("type")
    lateinit var type: AtomicErrorResolutionType

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("style")
    var style: String? = null

    /**
     * Parsed by custom deserializers rather than Gson's default reflection, and the same applies
     * to action below.
     */
    @JsonAdapter(FTNotificationDeserializer::class)
    @SerializedName("notification")
    var notification: FTNotificationMolecule? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null
}
