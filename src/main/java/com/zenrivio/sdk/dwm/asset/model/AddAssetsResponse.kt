/*
 * Response holding one Asset; reading assets before it is assigned throws.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Response

class AddAssetsResponse: Response() {
    @Expose
    lateinit var assets: Asset
}
