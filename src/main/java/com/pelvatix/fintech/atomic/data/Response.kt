/*
 * Top-level Gson target that reads only the page object, under "page" or "Page", so its template
 * name can be found.
 */
package com.pelvatix.fintech.atomic.data

import com.google.gson.annotations.SerializedName

class Response{
    @SerializedName(value="page",alternate = arrayOf("Page"))
    var page: Page? = null
}
