/*
 * Gson model of a registration response that holds its token_claims object.
 */
package com.android.mcafee.activation.registration

import com.google.gson.annotations.SerializedName

data class RegistrationResponseModel(
    @SerializedName("token_claims")
    val token_claims: TokenClaims
)
