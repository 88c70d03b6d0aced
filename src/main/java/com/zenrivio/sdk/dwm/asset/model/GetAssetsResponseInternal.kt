/*
 * Response holding a list of Data records, which is empty rather than null by default.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.asset.model.response.Data
import com.zenrivio.sdk.dwm.model.Response

class GetAssetsResponseInternal: Response() {

    @Expose
    var data: List<Data> = emptyList()
}
