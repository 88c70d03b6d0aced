/*
 * Extends BaseTransferObject with an optional liveDataSource string, read from the JSON key of the
 * same name.
 */
package com.pelvatix.fintech.atomic.transformobjects.base

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTBaseTransferObject: BaseTransferObject() {
    @SerializedName("liveDataSource")
    var liveDataSource:String?=null
}
