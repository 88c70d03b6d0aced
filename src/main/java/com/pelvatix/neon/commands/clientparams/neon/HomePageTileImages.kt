/*
 * Maps each home page tile state to the image name string in imageName.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class HomePageTileImages(val imageName: String) {
    alert("ic_homepage_alert"),
    safe("ic_homepage_safe_wifi"),
    risky("ic_homepage_wifi_risky"),
    unsafe("ic_homepage_unsafe_wifi"),
    offline("ic_offline_small")
}
