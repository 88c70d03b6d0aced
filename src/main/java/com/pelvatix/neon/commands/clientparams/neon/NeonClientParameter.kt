package com.pelvatix.neon.commands.clientparams.neon

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.ClientParameterTransferObject

/**
 * A client parameter that the page asks the app for: the function that computes it and the name
 * under which its result is returned.
 */
class NeonClientParameter : ClientParameterTransferObject() {

    @SerializedName("functionName")
    var functionName: String? = null

    @SerializedName("name")
    var name: String? = null
}
