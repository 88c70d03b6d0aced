/*
 * Pairs each feature constant with its string key in fieldKey.
 */
package com.pelvatix.neon.commands.clientparams.neon

/**
 * Keys do not follow the constant names (dataBrokerId maps to "dblr", and upSellId to
 * "upsellCampaign"), so a lookup by key must compare fieldKey, not name.
 */
enum class FeatureId(val fieldKey: String) {
    pimId("pim"),
    secureVpnId("secureVpn"),
    wifiScanId("wiFiScan"),
    dataBrokerId("dblr"),
    malwareScanId("malwareScan"),
    safeBrowsingId("safeBrowsing"),
    lockedFolderId("lockedFolder"),
    smmId("smm"),
    dwmId("dwm"),
    callFilterId("callFilter"),
    protectDevicesId("protectDevices"),
    identityRestorationId("identityRestoration"),
    securityCenterId("securityCenter"),
    securityAdvisorId("securityAdvisor"),
    upSellId("upsellCampaign")
}
