/*
 * Gson model of one requested legal document. EulaGetLinkServiceImpl always sends req_type as
 * NOCONTENT.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

data class LegalType(@SerializedName("legal_type")
                     var legalType: String?,
                     @SerializedName("req_type")
                     var reqType: String?)
