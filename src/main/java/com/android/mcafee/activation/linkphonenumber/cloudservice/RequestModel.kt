/*
 * This is the top-level PUT body, which Gson writes as {"settings":[...]} with one entry per
 * Setting.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import com.google.gson.annotations.SerializedName

@Deprecated("This class is marked for deletion")
data class RequestModel(@SerializedName("settings")val settings: List<Setting>)
