/*
 * Holds a typed client request read from JSON by Gson, with free-form input values and a list of
 * preference keys.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.annotations.SerializedName
import java.util.HashMap

open class ClientParameterTransferObject {

    @SerializedName("type")
    var type: String? = null

    /**
     * Values are typed Any, so Gson picks their types and reads JSON numbers as Double.
     */
    @SerializedName("inputParameters")
    var inputParameters: HashMap<String, Any?>? = null

    @SerializedName("defaultPreferenceKeys")
    var defaultPreferenceKeys: List<String?>? = null
}
