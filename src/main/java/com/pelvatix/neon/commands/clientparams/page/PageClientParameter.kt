package com.pelvatix.neon.commands.clientparams.page

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.ClientParameterTransferObject

/**
 * POJO class for PageClientParameter providing name and topTab fields.
 */
class PageClientParameter : ClientParameterTransferObject() {
    /**
     * Gson fills this from the JSON key "name"; it is copied into the model and later used as the
     * output map key.
     */
    @SerializedName("name")
    var name: String? = null

    @SerializedName("topTab")
    var topTab: Boolean = false
}
