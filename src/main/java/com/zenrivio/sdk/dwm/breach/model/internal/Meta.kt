/*
 * Paging figures for a list response, each defaulting to zero.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose

class Meta {

    @Expose
    var offset: Int = 0

    @Expose
    var total: Int = 0

    @Expose
    var limit: Int = 0
}
