/*
 * Lists the service filters, each exposing a key, a title and an integer value through FilterType,
 * with SERVICE_ALL's key as the all-key; fromTitle and fromKeyValue return null when nothing
 * matches. Gson reads each annotated entry from the service name in JSON, which can differ from
 * keyValue: "pwm" gives SERVICE_PIM, whose keyValue is "servicePwm".
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

import com.google.gson.annotations.SerializedName

enum class AlertCenterServiceType(
    val keyValue: String,
    val title: String,
    private val tValue: Int
) : FilterType {

    /**
     * SERVICE_ALL's 0xFFFFFFF contains every bit that any other entry's value sets, including
     * OTHER's 0xF000000. SERVICE_ALL and SERVICE_OTHER have no annotation, so Gson matches them
     * only by constant name.
     */
    SERVICE_ALL("serviceAll", "All", 0xFFFFFFF),
    SERVICE_OTHER("serviceOther", "Other", 0xF000000),

    @SerializedName("securityScan")
    SERVICE_SECURITY_SCAN("securityScan", "Security Scan", 0x400),

    @SerializedName("callFilter")
    SERVICE_CALL_FILTER("callFilter", "Call Filter", 0x101),

    @SerializedName("pwm")
    SERVICE_PIM("servicePwm", "Password & Identity Manager", 0x100),

    @SerializedName("secureVPN")
    SERVICE_VPN("serviceVpn", "Secure VPN", 0x80),

    @SerializedName("wifiScan")
    SERVICE_WIFI_SCAN("serviceWifiScan", "Wi-Fi Scan", 0x40),

    @SerializedName("dblr")
    SERVICE_DBLR("serviceDblr", "Data Broker List Removal", 0x20),

    @SerializedName("malwareScan")
    SERVICE_VIRUS_SCAN("serviceVirusScan", "Malware Scan", 0x10),

    @SerializedName("siteAdvisor")
    SERVICE_SAFE_BROWSING("serviceSiteAdvisor", "Site Advisor", 0x8),

    @SerializedName("lockedFolder")
    SERVICE_LOCKED_FOLDER("serviceLockedFolder", "Locked Folder", 0x4),

    @SerializedName("smm")
    SERVICE_SMM("serviceSmm", "Social Media Monitoring", 0x2),

    @SerializedName("dwm")
    SERVICE_DWM("serviceDwm", "Dark Web Monitoring", 0x1);

    override val key: String get() {
        return keyValue
    }

    override fun displayName(): String {
        return title
    }

    override val typeValue: Int get() {
        return tValue
    }

    companion object {
        fun fromTitle(title: String) = values().find { it.title == title }
        fun fromKeyValue(value: String) = values().find { it.keyValue == value }

    }

    override val allKey: String get() {
        return SERVICE_ALL.key
    }
}
