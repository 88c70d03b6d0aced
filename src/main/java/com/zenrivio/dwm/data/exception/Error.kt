package com.zenrivio.dwm.data.exception

import android.text.TextUtils

/**
 * Error class to wrap errorCode and Error Description for DWM API Error responses.
 *
 */
class Error(var errorCode: Int, description: String) {
    /**
     * Empty input is normalised to "", so errorDescription is never null even if a platform caller
     * passes null.
     */
    var errorDescription: String = if (TextUtils.isEmpty(description)) "" else description
}
