/*
 * Turns the asynchronous token fetch of CSPTokenManager into a blocking call: getTokens starts the
 * request, then waits on a one-count latch until the listener hands back the token map. A non-null
 * request body selects the POST token request and null selects the GET one. Each call builds a new
 * data provider, API client builder and token manager from the injected application, state manager
 * and config manager.
 */
package com.zenrivio.verizon.foundation.utils

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.data.ExternalDataProviderImpl
import com.zenrivio.csp.services.CSPTokenManager
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

public class VZWCspTokenProvider @Inject constructor(private val application: Application,
                                                     private val mStateManager: AppStateManager,
                                                     private val mConfigManager: ConfigManager) {

    @Throws(InterruptedException::class)
    fun getTokens(requestBody: String?) : Map<String, String> {
        var dataProvider = ExternalDataProviderImpl(mStateManager, mConfigManager)
        var builder = CspApiClient.Builder(application)
        var cspTokenManager = CSPTokenManager(builder, dataProvider)
        // Released only inside the listener, so getTokens cannot return before a token map
        // arrives.
        val countDownLatch = CountDownLatch(1)
        // The listener assigns the map before counting down, so once await returns this holds the
        // fetched tokens.
        var result = emptyMap<String, String>()
        if(requestBody != null) {
            cspTokenManager.getTokensForPostAsync(requestBody, object : CSPTokenManager.OnTokensFetchListener{
                override fun onTokensFetched(tokens: HashMap<String, String>) {
                    result = tokens
                    countDownLatch.countDown()
                }

            })
        } else {
            cspTokenManager.getTokensForGETAsync(object : CSPTokenManager.OnTokensFetchListener{
                override fun onTokensFetched(tokens: HashMap<String, String>) {
                    result = tokens
                    countDownLatch.countDown()
                }
            })
        }
        // Blocks the calling thread with no timeout; an interrupt ends the wait with
        // InterruptedException.
        countDownLatch.await()
        return result
    }
}
