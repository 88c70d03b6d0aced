/*
 * Maps each capability to a point-product code and a fully qualified class name, and looks up the
 * class name for a code by scanning the entries in order.
 */
package com.zenrivio.sdk

internal enum class CAPABILITYInternal(var pointProduct: String, var pointProductInstance: String) {
    VIRUS_SCAN("VSO", "com.zenrivio.vsm.sdk.VsmManager"),
    WIFI_PROTECT("SAFE_WIFI", "com.zenrivio.wfp.sdk.WfpManager"),
    SAFE_BROWSING("MSADP", "com.zenrivio.sdk.sb.sdk.SafeBrowsingManager"),
    SITE_ADVISOR("SITE_ADVISOR", "com.zenrivio.sdk.sa.sdk.SiteAdvisorManager"),
    VPN("SECURE_VPN", "com.zenrivio.vpn.sdk.VPNSdkManager"),
    ID_RESTORATION("ID_RESTORATION", "com.zenrivio.idrestoration.sdk.IDRestorationManager"),
    DWM("DWM", "com.zenrivio.dwm.sdk.DwmManager");

    companion object {
        @JvmStatic
        fun getPointProductInstance(ppEnum: String): String {
            for (cabilityEnum in values()) {
                if (cabilityEnum.pointProduct == ppEnum) {
                    return cabilityEnum.pointProductInstance
                }
            }
            // Unknown codes yield an empty string, not null or an exception; for example, "VPN"
            // matches nothing because the VPN entry's code is "SECURE_VPN".
            return ""
        }
    }


}
