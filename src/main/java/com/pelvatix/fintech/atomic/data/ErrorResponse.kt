/*
 * Outer wrapper that Gson fills from a top-level "ResponseInfo" object in the wrapped error
 * format.
 */
package com.pelvatix.fintech.atomic.data

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("ResponseInfo")
    var responseInfo: ErrorResponseInfo? = null
}
