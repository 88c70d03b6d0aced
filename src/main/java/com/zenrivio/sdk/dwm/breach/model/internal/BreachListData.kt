/*
 * One summary row of a breach list, carrying the IDs needed to ask for full details.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose

class BreachListData {

    @Expose
    var title: String = ""

    @Expose
    var site: String = ""

    @Expose
    var breachRefID: String = ""

    @Expose
    var enrollmentID: String = ""

    @Expose
    var enrollmentType: String = ""

    @Expose
    var remediationStatus: String = ""

    @Expose
    var remediationUpdated: String = ""

    @Expose
    var breachPublishedDate: String = ""

    @Expose
    var breachDate: String = ""

    @Expose
    var acquisitionDate: String = ""

    @Expose
    var publicDate: String = ""

    /**
     * Says whether private details exist for this breach; false when the payload omits it.
     */
    @Expose
    var privateDetailAvailable: Boolean = false
}
