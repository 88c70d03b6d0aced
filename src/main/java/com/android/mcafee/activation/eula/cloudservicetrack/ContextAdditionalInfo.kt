package com.android.mcafee.activation.eula.cloudservicetrack

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The device and flow details sent with an EULA tracking request.
 */
data class ContextAdditionalInfo constructor(@Expose @SerializedName("eula_date") var eulaDate: String? = null,
                                             @Expose @SerializedName("eula_flow_type") var eulaFlowType: String? = null,
                                             @Expose @SerializedName("eula_version_context") var eulaVersionContext: String? = null,
                                             @Expose @SerializedName("hardware_id") var hardwareId: String? = null,
                                             @Expose @SerializedName("ip_address") var ipAddress: String? = null,
                                             @Expose @SerializedName("eula_corrected") var eulaCorrected: String? = null,
                                             @Expose @SerializedName("machine_name") var machineName: String? = null,
                                             @Expose @SerializedName("software_id") var softwareId: String? = null)
