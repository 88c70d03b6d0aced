/*
 * Result callback for a token request, receiving either the parsed token model or an AtpException
 * that describes the failure.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel

interface TokenResponseResult {
    fun onSuccess(tokenResponseModel: TokenResponseModel)

    fun onFailure(atpException: AtpException)
}
