/*
 * Gson maps the JSON object "sd_info" into this wrapper's single field.
 */
package com.android.mcafee.activation.servicediscovery.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel(@SerializedName("sd_info")val sd_info:Sd_info)
