/*
 * One page of breach rows plus paging metadata; data defaults to an empty list.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Response

class BreachListResponse : Response() {

    @Expose
    var data: List<BreachListData> = emptyList()

    @Expose
    var meta: Meta? = null
}
