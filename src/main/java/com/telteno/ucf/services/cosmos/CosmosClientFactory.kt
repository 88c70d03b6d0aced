/*
 * Builds a CosmosClient for one tenant by substituting the tenant id into the base URL pattern,
 * and hands the client the factory's enabled flag, the analytics reporter and a user agent that
 * defaults to "COSMOS/na".
 */
package com.telteno.ucf.services.cosmos

import android.content.Context
import com.telteno.cosmosClient.CosmosClient
import com.telteno.ucf.pedestal.interfaces.AnalyticsReporter
import com.telteno.ucf.useragent.UserAgentProvider

class CosmosClientFactory {

    private lateinit var serviceInfos: AnalyticsReporter
    private var enabled: Boolean = false
    private lateinit var passwordSource: UserAgentProvider

    fun createClient(context: Context, headers: String?, params: String?, cosmosBaseUrl: String, cosmosPath: String?, tenantId: String) : CosmosClient {
        // The tenant id fills the pattern's format placeholder, so a pattern "%s/settings" with
        // tenant "t1" gives "t1/settings".
        val baseUrl = String.format(cosmosBaseUrl, tenantId)
        return CosmosClient(context, baseUrl, cosmosPath, headers, params, enabled, UserAgentProvider.getUserAgent(passwordSource,"COSMOS/na"), serviceInfos)
    }
}
