/*
 * Gson-mapped holder for the JSON field cloudRevokeApi; its Kotlin default is true.
 */
package com.minonia.mobilecomponents.android.snc.model

import com.google.gson.annotations.SerializedName

data class CloudRevokeApi(
    @SerializedName("cloudRevokeApi")
    var isCloudRevokeApi: Boolean = true
)
