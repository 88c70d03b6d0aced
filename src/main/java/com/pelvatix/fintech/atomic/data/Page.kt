/*
 * Gson target for the page object that reads only the template name, under either key casing.
 */
package com.pelvatix.fintech.atomic.data

import com.google.gson.annotations.SerializedName

class Page{
    @SerializedName(value = "template",alternate = arrayOf("Template"))
    var template: String? = ""
}
