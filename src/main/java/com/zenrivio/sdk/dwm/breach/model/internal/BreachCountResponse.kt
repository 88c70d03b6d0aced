/*
 * Response wrapper whose data, when present, holds the breach count.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Response

class BreachCountResponse : Response() {
    @Expose
    var data: BreachCountData? = null
}
