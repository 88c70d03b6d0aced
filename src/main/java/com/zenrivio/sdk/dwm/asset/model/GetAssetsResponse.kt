/*
 * Public response holding a read-only list of Asset; only code in the same module can construct
 * it.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Response

class GetAssetsResponse internal constructor(
        assetList: List<Asset>
): Response() {

    @Expose
    val assetList: List<Asset>  = assetList

}
