package com.android.mcafee.network

import java.io.InputStream

/**
 * Reads a successful response body itself; true when it handled the body.
 */
interface ResponseInterpretor {
    fun handleSuccessResponse(data: InputStream): Boolean
}
