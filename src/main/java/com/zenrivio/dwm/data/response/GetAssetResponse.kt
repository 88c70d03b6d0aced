package com.zenrivio.dwm.data.response

import com.zenrivio.dwm.data.asset.Asset

/**
 * Response class of Get Request includes Get response containing list of assets
 *
 */
class GetAssetResponse : Response() {
    /**
     * Defaults to an empty list, so readers can iterate without a null check when no assets are
     * returned.
     */
    var assetList: List<Asset> = emptyList()
}
