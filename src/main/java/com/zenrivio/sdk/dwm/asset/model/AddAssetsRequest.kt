/*
 * Request body for adding one Asset; the lateinit enrollmentType and assets must be assigned
 * before either is read.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class AddAssetsRequest: Request() {

    @Expose
    lateinit var enrollmentType: String

    @Expose
    var otp: String? = null

    @Expose
    var transactionKey: String? = null

    @Expose
    var assetReference: String? = null

    @Expose
    lateinit var assets: Asset
}
