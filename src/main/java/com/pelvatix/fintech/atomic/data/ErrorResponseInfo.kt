/*
 * Middle layer of the wrapped error format, mapping "errorInfo" to the flat error fields.
 */
package com.pelvatix.fintech.atomic.data

import com.google.gson.annotations.SerializedName

class ErrorResponseInfo {
    @SerializedName("errorInfo")
    var apiErrorResponse: APIErrorResponse? = null
}
