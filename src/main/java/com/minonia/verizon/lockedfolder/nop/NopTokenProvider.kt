/*
 * Implements TokenProvider as a do-nothing provider: it never asks for authorization to be retried
 * and never builds a re-authorized request.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.network.interfaces.TokenProvider
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Request
import okhttp3.Response

@Singleton
public class NopTokenProvider @Inject constructor() : TokenProvider {
    override fun shouldProceedAuthorization(response: Response): Boolean {
        return false
    }

    /**
     * Null here means no replacement request is produced.
     */
    override fun getAuthorizationToken(response: Response): Request? {
        return null
    }

}
