/*
 * Request for one breach's details; the class is open so it can be subclassed.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

open class BreachDetailRequest : Request() {

    lateinit var breachRefId: String
    @Expose
    lateinit var enrollmentID: String
    @Expose
    var otp: String? = null
    @Expose
    var transactionKey: String? = null
    @Expose
    var includePrivateDetails: Boolean = false
    @Expose
    var assetReference: String? = null
}
