package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

/** One legal document of the response: its version, URLs and glossary. */
data class ResponseModel(
    @SerializedName("legal_response")
    var legalResponse: LegalResponse
)
