/*
 * Holds the details of one detected threat in a file or app, with action and state flags, date
 * strings, a display colour and an optional Threat object.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.zenrivio.security.vsm.Threat

/**
 * Callers must pass every property that has no default, including the nullable threat. Equality,
 * hashing and copy() use all constructor properties, so changing a var changes the hash.
 */
data class ThreatFileOrAppDetails(
    var key: String = "",
    var source: String = "",
    var fileOrAppName: String,
    var virusName: String,
    var infectedObjUri: String,
    var isApp: Boolean = false,
    var isFile: Boolean = false,
    var disable: Boolean = false,
    var unInstall: Boolean = false,
    var trust: Boolean = false,
    var isTrusted: Boolean = false,
    var delete: Boolean = false,
    var keep: Boolean = false,
    var riskLevel: String,
    var appInstalledDate: String,
    var lastUpdatedDate: String,
    var packageName: String,
    var fileDownloadedDate: String,
    var fillColor: String,
    var threat: Threat?,
    var fileNameWithUri: String = "",
    var fileTrustedDate: String = "",
    var resolution: String? = null
        )
