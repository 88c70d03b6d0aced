/*
 * Request body for a breach count, keyed by one asset value.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class BreachCountRequest : Request {
    constructor() {
    }

    @Expose
    lateinit var assetValue: String

}
