/*
 * Holds the JSON body of an acceptance-tracking request, which Gson serializes using the
 * snake_case keys given by each SerializedName. Every property is mutable and nullable, so a
 * caller can build an empty model and set only the fields it needs. The nested info object and the
 * tracking list are serialized as a JSON object and a JSON array.
 */
package com.android.mcafee.activation.eula.cloudservicetrack

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All defaults are null, and Gson by default leaves null fields out of the output. The
 * functionality key is the only one written with a capital letter.
 */
data class RequestModel constructor(@Expose @SerializedName("context_type") var contextType: String? = null,
                                    @Expose @SerializedName("context_type_value") var contextTypeValue: String? = null,
                                    @Expose @SerializedName("action_type") var actionType: String? = null,
                                    @Expose @SerializedName("acceptance_type") var acceptanceType: String? = null,
                                    @Expose @SerializedName("view_type") var viewType: String? = null,
                                    @Expose @SerializedName("culture") var culture: String? = null,
                                    @Expose @SerializedName("application") var application: String? = null,
                                    @Expose @SerializedName("aff_id") var affId: Int? = null,
                                    @Expose @SerializedName("pkg_id") var pkgId: Int? = null,
                                    @Expose @SerializedName("context_additional_info") var contextAdditionalInfo: ContextAdditionalInfo? = null,
                                    @Expose @SerializedName("Functionality") var functionality: String? = null,
                                    @Expose @SerializedName("tracking_details") var trackingDetails: List<TrackingDetail>? = null)
