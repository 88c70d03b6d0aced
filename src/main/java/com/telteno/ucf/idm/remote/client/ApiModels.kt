package com.telteno.ucf.idm.remote.client

import com.google.gson.annotations.SerializedName

/** The envelope of every identity-monitoring answer. */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: T?,
    @SerializedName("error") val error: Error?,
    @Transient val transactionId: String? = null
) {
    data class Error(
        @SerializedName("code") val code: String?,
        @SerializedName("message") val message: String?
    )

    fun withTransactionId(id: String): ApiResponse<T> = copy(transactionId = id)
}

/** Registers a receiver (push token) of the device. */
data class ReceiverRequest(@SerializedName("token") val token: String, @SerializedName("platform") val platform: String = "android")

data class ReceiverPayload(@SerializedName("receiver_id") val receiverId: String?)

/** Marks a breach or alert as viewed. */
data class ViewRequest(@SerializedName("ref") val ref: String)

data class ViewPayload(@SerializedName("viewed") val viewed: Boolean)

/** An accessibility event of the device that the service records. */
data class AccessibilityEventRequest(@SerializedName("event") val event: String, @SerializedName("package") val packageName: String?)

/** An interruption of monitoring (e.g. the service was stopped). */
data class InterruptRequest(@SerializedName("reason") val reason: String)

data class EnabledPayload(@SerializedName("enabled") val enabled: Boolean)

/** Asks the service to call the user back. */
data class CallbackRequest(@SerializedName("phone") val phone: String, @SerializedName("topic") val topic: String?)

data class CallbackPayload(@SerializedName("request_id") val requestId: String?)

/** Values of monitored items to store. */
data class ValuesRequest(@SerializedName("values") val values: Map<String, String>)

data class ValuesPayload(@SerializedName("stored") val stored: Int)

/** The service state the device reports. */
data class ServiceRequest(@SerializedName("state") val state: String)

data class ServicePayload(@SerializedName("state") val state: String?)
