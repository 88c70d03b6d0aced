/*
 * Gson-mapped key/value pair from a LegalResponse's legal_glossary list, which
 * EulaGetLinkServiceImpl does not read.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

data class LegalGlossary(@SerializedName("key")
                         var key: String,
                         @SerializedName("value")
                         var value: String)
