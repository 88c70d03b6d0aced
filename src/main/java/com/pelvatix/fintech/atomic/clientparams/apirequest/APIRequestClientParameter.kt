/*
 * Gson-mapped transfer form of an API-request client parameter. The JSON keys action, name,
 * useCache and usePersistentCache map to nullable fields, so a missing key stays null.
 */
package com.pelvatix.fintech.atomic.clientparams.apirequest

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.actions.FTOpenPageAction
import com.cybemex.hss.myverizon.atomic.net.tos.ClientParameterTransferObject

class APIRequestClientParameter(
): ClientParameterTransferObject() {
    @SerializedName("action")
    var action: FTOpenPageAction? = null
    @SerializedName("name")
    var name: String? = null
    /**
     * Null here means the key was absent; the converter then leaves the model's false default in
     * place.
     */
    @SerializedName("useCache")
    var useCache: Boolean? = null
    @SerializedName("usePersistentCache")
    var usePersistentCache: Boolean? = null
}
