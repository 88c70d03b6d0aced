/*
 * Full record of one breach as parsed from JSON, with every date and status kept as a plain
 * string.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.breach.model.Flags

class BreachDetail {

    @Expose
    var breachRefID = ""

    @Expose
    var enrollmentID: String = ""

    @Expose
    var enrollmentType: String = ""

    @Expose
    var title: String = ""

    @Expose
    var site: String = ""

    @Expose
    var breachPublishedDate: String = ""

    @Expose
    var breachDate: String = ""

    @Expose
    var acquisitionDate: String = ""

    @Expose
    var publicDate: String = ""

    @Expose
    var siteDescription: String = ""

    @Expose
    var breachDescription: String = ""

    @Expose
    var remediationStatus: String = ""

    @Expose
    var remediationChangeDate: String = ""

    @Expose
    var passwordType: String = ""

    /**
     * Stays null when the payload omits flags.
     */
    @Expose
    var flags: Flags? = null

    /**
     * Stays null when the payload omits private details.
     */
    @Expose
    var privateDetails: PrivateDetail? = null



}
