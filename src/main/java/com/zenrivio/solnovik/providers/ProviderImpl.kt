/*
 * Single access point for client IDs, policies, security tokens and server URLs. Every call is
 * forwarded to the CspProviderImpl instance obtained for the given context. Because the
 * constructor is private, instances come only through the SingletonHolder companion, which
 * receives the constructor reference.
 */
package com.zenrivio.solnovik.providers

import android.content.Context
import android.util.Log

import com.zenrivio.solnovik.plugincsp.CspProviderImpl
import com.zenrivio.solnovik.providers.protocol.IClientIDProvider
import com.zenrivio.solnovik.providers.protocol.IConfigProvider
import com.zenrivio.solnovik.utils.SingletonHolder

import java.util.HashMap

class ProviderImpl private constructor(private val mContext: Context) : IClientIDProvider, IConfigProvider {
    private val TAG = "ProviderImpl"

    companion object : SingletonHolder<ProviderImpl, Context>(::ProviderImpl)

    private lateinit var iClientIDProvider: IClientIDProvider
    private lateinit var iConfigProvider: IConfigProvider

    /**
     * Both fields come from the same CspProviderImpl instance, cast to each interface. If the
     * lookup or a cast throws, the error is only logged and the affected fields stay unset. Later
     * getters that use an unset field then throw UninitializedPropertyAccessException.
     */
    init {
        try {
            iClientIDProvider =
                    CspProviderImpl.getInstance(
                        mContext
                    ) as IClientIDProvider
            iConfigProvider = CspProviderImpl.getInstance(
                mContext
            ) as IConfigProvider
        } catch (e: Exception) {
            Log.e(
                TAG,
                "provider not found"
            )
        }
    }

    /**
     * Passes appID straight to the client-ID provider and returns its result unchanged, including
     * null.
     */
    override fun getClientID(appID: String): String? {
        return iClientIDProvider.getClientID(appID)
    }

    override fun getPolicy(appID: String): String? {
        return iConfigProvider.getPolicy(appID)
    }

    /**
     * Returns the token map exactly as the config provider builds it from the app id, HTTP method
     * and request body.
     */
    override fun getSecurityTokens(appID: String, httpMethod: String, reqBody: String): HashMap<String, String> {
        return iConfigProvider.getSecurityTokens(appID, httpMethod, reqBody)
    }

    override fun getServerURL(appID: String, serviceName: String): String? {
        return iConfigProvider.getServerURL(appID, serviceName)
    }
}
