/*
 * Holds one breach record as a mutable object whose fields are filled in after construction; the
 * plain String fields start blank, while the nullable ones stay null until set.
 */
package com.zenrivio.sdk.dwm.breach.model

import com.zenrivio.sdk.dwm.model.AssetType

/**
 * Breach model class
 */
class Breach {
    var title: String = ""
    var breachRefId: String = ""
    var enrollmentId: String = ""
    var assetType: AssetType? = null
    var site: String = ""
    var siteDescription: String = ""
    var breachDescription: String = ""
    var publicDate: String = ""
    var breachPublishedDate: String = ""
    var breachDate: String = ""
    var acquisitionDate: String = ""
    var remediationChangeDate: String = ""
    /**
     * Stays null when unset, and RemediationStatus.from also returns null for a name that matches
     * no status.
     */
    var remediationStatus: RemediationStatus? = null
    var passwordType: String? = null
    var password: String? = null
    var privateDetailAvailable: Boolean? = null
    var flags: Flags? = null
}
