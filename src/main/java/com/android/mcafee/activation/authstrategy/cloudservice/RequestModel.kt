/*
 * Holds the strategy request body; the SerializedName keys fix the wire names handle, handle_type
 * and flow, and each may be null.
 */
package com.android.mcafee.activation.authstrategy.cloudservice

import com.google.gson.annotations.SerializedName

data class RequestModel (
    @SerializedName("handle") val handle: String?,
    @SerializedName("handle_type") val handle_type: String?,
    @SerializedName("flow") val flow: String?)
