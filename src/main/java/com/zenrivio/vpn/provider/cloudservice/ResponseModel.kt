/*
 * Gson fills this mutable field from the "token" key of a JSON response.
 */
package com.zenrivio.vpn.provider.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel( @SerializedName("token")var token: String)
