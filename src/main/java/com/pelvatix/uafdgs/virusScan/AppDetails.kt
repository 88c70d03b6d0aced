/*
 * Describes an app flagged by a scan, with its dates, system flag and threat.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.Threat

data class AppDetails(
    var source: String,
    var packageName: String,
    var appInstalledDate: String,
    var lastUpdatedDate: String,
    var isSystemApp: Boolean,
    var threat: Threat?
)
