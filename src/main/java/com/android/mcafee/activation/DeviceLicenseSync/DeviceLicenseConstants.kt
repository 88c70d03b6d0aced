package com.android.mcafee.activation.DeviceLicenseSync

/**
 * To store constants to be used in multiple classes
 */
object DeviceLicenseConstants {

    //place holder to keep in the event object success,fail broadcast receiver
    const val CODE = "code"
    /**
     * Used as a key in the event object that is delivered to the success and failure broadcast
     * receivers.
     */
    const val STATUS = "status"
    /**
     * Key for the response payload, which holds the JSON-encoded body on success.
     */
    const val RESPONSE = "response"

    //Broadcast action for the calling application to receive the success or failure response
    const val BROADCAST_ACTION_DEVICE_LICENSE = "com.zenrivio.pps.device.license"
}
