/*
 * Describes one local store entry as three optional strings, name, type and value, each read from
 * the JSON key of the same name.
 */
package com.pelvatix.fintech.atomic.transformobjects.behaviors

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class LocalDataStoreItem: BaseTransferObject() {
    @SerializedName("name")
    var name:String? = null

    @SerializedName("type")
    var type:String? = null

    @SerializedName("value")
    var value:String? = null
}
