/*
 * Request carrying an asset's public ID and a dws_monitor flag that defaults to false.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class UpdateAssetsRequest : Request() {
    @Expose
    var asset_public_id: String? = null
    @Expose
    var dws_monitor = false
}
