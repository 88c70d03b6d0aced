package com.zenrivio.ispsdk.exception

import com.google.gson.annotations.Expose

/**
 * A failed SDK call: the server's or the SDK's code (10003 general, 10004 transaction mismatch,
 * 10005 auth, 10006 OTP service) and its description.
 */
class Error @JvmOverloads constructor(errorCode: Int, errorDescription: String? = "") {

    @Expose
    var errorCode: Int = errorCode

    @Expose
    var errorDescription: String = errorDescription ?: ""

    override fun toString(): String = "Error(errorCode=$errorCode, errorDescription=$errorDescription)"
}
