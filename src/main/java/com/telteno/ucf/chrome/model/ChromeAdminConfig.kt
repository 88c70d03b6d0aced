/*
 * Holds three package names, the first two with defaults.
 */
package com.telteno.ucf.chrome.model

data class ChromeAdminConfig (
    var chromePackage : String = "com.android.chrome",
    var systemUiPackage: String = "com.android.systemui",
    val appPackage : String
) {
    /**
     * Returns them in fixed order: chromePackage, systemUiPackage, appPackage.
     */
    fun toArray() : Array<String> {
        return arrayOf(chromePackage, systemUiPackage, appPackage)
    }
}
