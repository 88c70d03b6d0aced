package com.android.mcafee.activation.eula.cloudserviceeulalink

import com.google.gson.annotations.SerializedName

/** Request for legal documents (EULA or privacy notice) of a product package and culture. */
data class RequestModel(
    @SerializedName("affid")
    var affid: Int,
    @SerializedName("culture")
    var culture: String,
    @SerializedName("pkg")
    var pkg: String,
    @SerializedName("flex")
    var flex: String,
    @SerializedName("flexskudid")
    var flexskudid: String,
    @SerializedName("requested_legal_type")
    var requestedLegalType: List<LegalType>
)
