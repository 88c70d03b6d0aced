/*
 * Filter and paging options for listing breaches; each field starts null and none carries @Expose.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.zenrivio.sdk.dwm.model.Request

class BreachListRequest : Request {

    var remediationStatus: String? = null
    var enrollmentType: String? = null
    var enrollmentID: String? = null
    var offset: Int? = null
    var limit: Int? = null

    /**
     * Instantiates a new Breach list request.
     */
    constructor() {

    }


}
