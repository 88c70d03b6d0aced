package com.zenrivio.dwm.data.response

import com.zenrivio.dwm.data.asset.Asset

/**
 * Response class of Add Assets request includes the added Asset response object.
 *
 */
class AddAssetsResponse : Response() {
    /**
     * Holds a single Asset despite the plural name, and stays null when the response carries none.
     */
    var assets: Asset? = null
}
