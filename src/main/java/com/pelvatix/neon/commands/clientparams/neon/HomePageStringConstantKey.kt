/*
 * Enumerates fixed string keys as typed constants. Each entry carries its literal text in key, and
 * that text matches the entry name in every case but Unlimited.
 */
package com.pelvatix.neon.commands.clientparams.neon

/**
 * Code should read key for the string itself. Renaming an entry changes its valueOf name but
 * leaves key unchanged.
 */
enum class HomePageStringConstantKey(val key: String) {
    title("title"),
    unactivatedTitle("unactivatedTitle"),
    unactivatedSubtitle("unactivatedSubtitle"),
    body("body"),
    subTitle("subTitle"),
    alertTitle("alertTitle"),
    defaultMColor("defaultMColor"),
    alertMColor("alertMColor"),
    grayColor("grayColor"),
    needPermissionSubTitle("needPermissionSubTitle"),
    needPermissionSubTitleAllow("needPermissionSubTitleAllow"),
    unactivatedBStyle("unactivatedBStyle"),
    on ("on"),
    image("image"),
    cta_title("cta_title"),
    refresh_needed("refresh_needed"),
    no_wifiConnection("no_wifiConnection"),
    no_internet("no_internet"),
    unavailable("unavailable"),
    bottomDefaultStyle("bottomDefaultStyle"),
    bottomDefaultColor("bottomDefaultColor"),
    analyticsId("analyticsId"),
    pageTrackId("pageTrackId"),
    subTitleLifeTimeRemovals("subTitleLifeTimeRemovals"),
    authentication("authentication"),
    titleOn("titleOn"),
    titleOff("titleOff"),
    AutoOn("AutoOn"),
    AutoOff("AutoOff"),
    notConnected("notConnected"),
    status("status"),
    lastScan("lastScan"),
    scanNow("scanNow"),
    safe("safe"),
    unsafe("unsafe"),
    risky("risky"),
    safeColor("safeColor"),
    riskyColor("riskyColor"),
    type_high("type_high"),
    type_highMedium("type_highMedium"),
    type_all("type_all"),
    high("high"),
    medium("medium"),
    all("all"),
    low("low"),
    noStorageTitle("noStorageTitle"),
    storageSubTitle("storageSubTitle"),
    /**
     * The entry name is capitalized but its key is lowercase "unlimited", so valueOf("unlimited")
     * throws instead of returning this entry.
     */
    Unlimited("unlimited"),
    spamBlocked("spamBlocked"),
    turnOn("turnOn")
}
