/*
 * Gson model of a legal document response. EulaGetLinkServiceImpl reads only legal_version and the
 * first legal_url value, and reports an error when that list is empty.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

data class LegalResponse(
    @SerializedName("legal_content")
    var legalContent: String,

    @SerializedName("legal_version")
    var legalVersion: String,

    @SerializedName("legal_url")
    var legalUrl: List<LegalUrl>,

    @SerializedName("legal_glossary")
    var legalGlossary: List<LegalGlossary>
)
