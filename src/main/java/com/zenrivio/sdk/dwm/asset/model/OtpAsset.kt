/*
 * Four nullable contact fields marked for Gson exposure; unlike its siblings, this class does not
 * extend Asset.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose

class OtpAsset {

    @Expose
    var countryCode: String? = null

    @Expose
    var emailAddress: String? = null

    @Expose
    var phoneNumber: String? = null

    @Expose
    var type: String? = null
}
