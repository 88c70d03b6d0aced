/*
 * Declares identity operations that report through callbacks: identity, login and SPC token
 * retrieval, XMDN lookup against an auth URL, and PIN request and validation. response is a
 * mutable LiveData that holds string results.
 */
package com.pelvatix.uafidentity

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelvatix.loginengine.clientsdk.ITokenClient
import com.pelvatix.uafidentity.utils.IdentityResult
import java.util.UUID

interface UnifiedIdentity {

    var response:MutableLiveData<String>

    fun getIdentityToken(
        context: Context, clientID: String, completion: (response: IdentityResult) -> Unit
    )

    fun getLoginToken(
        context: Context, clientID: String, completion: (response: IdentityResult) -> Unit
    )

    /**
     * subscriberId defaults to null. Results arrive through mCallback rather than through an
     * IdentityResult.
     */
    fun getSPCToken(
        context: Context, clientID: String, subscriberId: Int? = null, mCallback: ITokenClient.ICallback)

    suspend fun getXMDN(
        context: Context, authUrl: String, correlationID: UUID,
        completion: (response: IdentityResult) -> Unit)

    fun meGetPin(context:Context,mdn:String,smsPreFix: String, completion: (response: IdentityResult) -> Unit)


    fun meValidatePin(context: Context,mdn: String,mePin:String,completion: (response: IdentityResult) -> Unit)
}
