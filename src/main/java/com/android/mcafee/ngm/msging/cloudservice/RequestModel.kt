/*
 * Gson request body holding only the client identifier under the client_id key.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class RequestModel(@SerializedName("client_id") val clientId: String)
