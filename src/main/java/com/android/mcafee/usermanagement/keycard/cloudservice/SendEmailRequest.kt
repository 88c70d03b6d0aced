/*
 * Request body that Gson writes under snake_case keys for a keycard email, carrying the address,
 * culture, client, aff_id and caller type, each an empty string by default.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice

import com.google.gson.annotations.SerializedName

data class SendEmailRequest(@SerializedName("email_address") val emailAddress: String = "",
                            @SerializedName("culture") val culture: String = "",
                            @SerializedName("client") val client: String = "",
                            @SerializedName("aff_id") val affId: String = "",
                            @SerializedName("caller_type") val callerType: String = "",
                            @SerializedName("use_standard_keycard_email") val userStandardKeycardEmail:Boolean = true)
