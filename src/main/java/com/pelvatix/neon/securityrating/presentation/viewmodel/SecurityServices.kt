/*
 * getServiceName compares an ID string against each constant's serviceId, so the lookup is exact
 * and case-sensitive. Any ID that matches no constant returns the literal "Unknown Service"
 * instead of null or an exception.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * Security services by service ID, with a lookup from service ID to API service name.
 */
enum class SecurityServices(val serviceId: String) {
    CALL_FILTER("S1"),
    PIM("S2"),
    LOCKED_FOLDER("S3"),
    DWM("S4"),
    QUIZ("S5"),
    SMM("S6"),
    SAFE_BROWSING("S7"),
    DEVICE_SCAN("S8"),
    MALWARE_SCAN("S9"),
    WIFI("S10"),
    VPN("S11"),
    /**
     * ASSESSMENT's ID does not follow the S-number pattern, but it is matched the same way.
     */
    ASSESSMENT("SA_CARD");

    companion object {
        fun getServiceName(serviceId: String): String {
            // For example, "S11" returns "securevpn", while "s11" or "" returns "Unknown Service";
            // the returned names are not cased alike, for example "malwarescan" beside
            // "lockedFolder".
            return when (serviceId) {
                CALL_FILTER.serviceId -> "callFilter"
                PIM.serviceId -> "pim"
                LOCKED_FOLDER.serviceId -> "lockedFolder"
                DWM.serviceId -> "dwm"
                QUIZ.serviceId -> "quiz"
                SMM.serviceId -> "smm"
                SAFE_BROWSING.serviceId -> "safeBrowsing"
                DEVICE_SCAN.serviceId -> "deviceScan"
                MALWARE_SCAN.serviceId -> "malwarescan"
                VPN.serviceId -> "securevpn"
                WIFI.serviceId -> "wifi"
                ASSESSMENT.serviceId -> "selfAssessment"
                else -> "Unknown Service"
            }
        }
    }
}
