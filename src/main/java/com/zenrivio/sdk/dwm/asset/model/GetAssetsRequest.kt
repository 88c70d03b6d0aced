/*
 * Request that lists assets; enrollmentType is optional, productCategory defaults to DWM, and
 * asset details are requested by default.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class GetAssetsRequest: Request() {

    @Expose
    var enrollmentType: String? = null

    @Expose
    var productCategory: String = "DWM"

    @Expose
    var includeAssetDetails: Boolean = true
}
