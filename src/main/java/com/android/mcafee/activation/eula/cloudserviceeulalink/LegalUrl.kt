/*
 * Key/value URL entry from legal_url. Only the value of the first entry reaches the listener.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

data class LegalUrl(@SerializedName("key")
                    var key: String,
                    @SerializedName("value")
                    var value: String)
