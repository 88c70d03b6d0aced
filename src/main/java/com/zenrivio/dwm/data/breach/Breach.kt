/*
 * Mutable holder for one breach record: every text field starts as an empty string, while the
 * asset type, remediation status and flags start null until assigned.
 */
package com.zenrivio.dwm.data.breach

import com.zenrivio.dwm.data.asset.AssetType

class Breach {
    var title: String = ""
    var breachRefId: String = ""
    var enrollmentId: String = ""
    /**
     * Nullable, so it can be null as well as true or false, even though it starts false.
     */
    var privateDetailAvailable: Boolean? = false
    var site: String = ""
    var siteDescription: String = ""
    var breachDescription: String = ""
    var breachPublishedDate: String = ""
    var breachDate: String = ""
    var publicDate: String = ""
    var acquisitionDate: String = ""
    var remediationChangeDate: String = "" //change date
    var passwordType: String = ""
    var password: String = ""
    var assetType: AssetType? = null
    var remediationStatus: RemediationStatus? = null
    var flags: Flags? = null
}
