/*
 * Implements IConfigProvider as a singleton that forwards token requests to CspProviderImpl, which
 * it looks up once in init. If that lookup throws, the error is only logged and the lateinit
 * delegate stays unset, so getSecurityTokens then fails with UninitializedPropertyAccessException.
 */
package com.solnovik.plugincsp.providers

import android.content.Context
import android.util.Log

import com.zenrivio.solnovik.utils.SingletonHolder
import com.solnovik.plugincsp.CspProviderImpl
import com.solnovik.plugincsp.providers.protocol.IConfigProvider

import java.util.HashMap

class ProviderImpl private constructor(private val mContext: Context) : IConfigProvider {
    private val TAG = "ProviderImpl"
    private lateinit var iConfigProvider: IConfigProvider


    init {
        try {
            iConfigProvider = CspProviderImpl.getInstance(mContext)
        } catch (ex: Exception) {
            Log.e(TAG, "provider not found")
        }


    }

    override fun getSecurityTokens(
        appID: String,
        httpMethod: String,
        reqBody: String
    ): HashMap<String, String> {
        return iConfigProvider.getSecurityTokens(appID, httpMethod, reqBody)
    }


    /**
     * The companion passes the private constructor to SingletonHolder, so code outside this class
     * cannot construct instances directly.
     */
    companion object : SingletonHolder<ProviderImpl, Context>(::ProviderImpl)
}
