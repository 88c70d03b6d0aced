/*
 * One entry of the request's tracking_details array: a tracking type paired with a version, and
 * both default to null.
 */
package com.android.mcafee.activation.eula.cloudservicetrack

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrackingDetail constructor(@Expose @SerializedName("tracking_type") var trackingType: String? = null,
                                      @Expose @SerializedName("version") var version: String? = null)
