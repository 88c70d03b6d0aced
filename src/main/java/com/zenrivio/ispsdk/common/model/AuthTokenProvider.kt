package com.zenrivio.ispsdk.common.model

import com.zenrivio.ispsdk.model.Callback

/**
 * Supplies the token that a call carries.
 */
interface AuthTokenProvider {
    fun getAuthToken(callback: Callback<AuthToken>)
}
