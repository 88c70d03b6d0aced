/*
 * Response wrapping a single Data record, which is null when absent or not yet assigned.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.asset.model.response.Data
import com.zenrivio.sdk.dwm.model.Response

class GetAssetResponseInternal: Response() {

    @Expose
    var data: Data? = null
}
