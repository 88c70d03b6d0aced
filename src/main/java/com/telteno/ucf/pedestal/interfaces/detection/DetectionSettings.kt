package com.telteno.ucf.pedestal.interfaces.detection

/** Settings of the detection service. */
interface DetectionSettings {

    /** Who a detection request is made for: the account, the device and the current session. */
    interface RequestContext {
        fun accountId(): String?
        fun deviceId(): String?
        fun sessionId(): String?
    }
}
