/*
 * Gson model pairing a numeric package id with a package name.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

data class Package_info(
    @SerializedName("pkgId") val pkgId: Int,
    @SerializedName("packageName") val packageName: String
)
