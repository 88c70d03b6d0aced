/*
 * Gson wrapper whose list key parses into cardTypeSelector entries; the list is null, not empty,
 * when the key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTcardTypeSelector: BaseTransferObject() {
    @SerializedName("list")
    var list: List<cardTypeSelector>? = null
}
