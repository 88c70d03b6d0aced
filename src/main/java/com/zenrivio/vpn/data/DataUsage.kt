/*
 * Gson-mapped account usage listing its linked devices; devices defaults to an empty mutable list.
 */
package com.zenrivio.vpn.data

import com.google.gson.annotations.SerializedName

data class DataUsage (
    @SerializedName("account_id") var accountId: String? = null,
    @SerializedName("devices") var devices: MutableList<LinkedDevice> = mutableListOf()
)
