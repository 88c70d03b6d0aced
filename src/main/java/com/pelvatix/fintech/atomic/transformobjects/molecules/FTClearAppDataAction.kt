package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * An Action subtype, so it can travel wherever an Action is expected.
 */
class FTClearAppDataAction : Action() {
    /**
     * Null and an empty list both carry no keys.
     */
    @SerializedName("persistent")
    var persistent: List<String>? = null // You can add list of key which need to be removed form the sharedPreferences

    @SerializedName("memory")
    var memory: List<String>? = null // You can add list of key which need to be removed form the actionCacheData
}
