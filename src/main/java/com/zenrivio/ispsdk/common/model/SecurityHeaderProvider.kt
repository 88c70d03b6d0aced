package com.zenrivio.ispsdk.common.model

import android.content.Context
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.model.Request

/**
 * Supplies the security headers of a request before it is sent.
 */
interface SecurityHeaderProvider {
    fun getSecurityHeader(context: Context, request: Request, callback: Callback<Map<String, String>>)
}
