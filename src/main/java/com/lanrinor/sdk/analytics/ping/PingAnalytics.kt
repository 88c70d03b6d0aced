/*
 * Probes reachability of the API endpoints: an implementer supplies a single ping, and the default
 * runTest builds one PingRequest per endpoint and pings them one after another. runTest sends
 * nothing unless the VPN is disconnected; in that case the base API is always pinged, and the
 * gateway, ECH, ssocks and QUIC endpoints are added according to flags on the VpnConnectionSpec.
 * Every request shares the session id and country but gets its own random apiId.
 */
package com.lanrinor.sdk.analytics.ping

import com.lanrinor.sdk.analytics.AnalyticsSession
import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.model.PingRequest
import com.lanrinor.sdk.model.VpnConnectionSpec
import java.util.Locale
import java.util.UUID

interface PingAnalytics {
    /**
     * runTest passes a fixed name such as BASE_API alongside each request it builds.
     */
    suspend fun ping(pingRequest: PingRequest, apiServicePriorityQueue: ApiServicePriorityQueue, apiName: String)
    suspend fun runTest(vpnDisconnected: Boolean, apiServicePriorityQueue: ApiServicePriorityQueue, connectionSpec: VpnConnectionSpec) {
        // When the VPN is connected the whole test is a no-op.
        if (vpnDisconnected) {
            // The default locale's display name, e.g. "English (United States)" for en_US, is sent
            // as the country, not a country code.
            val country = Locale.getDefault().displayName
            // Declared var because the same variable is reassigned for every later request.
            var pingRequest = PingRequest(
                sessionId = AnalyticsSession.sessionId,
                apiId = UUID.randomUUID().toString(),
                country = country,
                subdomain = "api"
            )
            ping(pingRequest, apiServicePriorityQueue, "BASE_API")

            // If we need to fall back to other apis we're going to ping them too
            if (connectionSpec.useFallbackApi) {
                pingRequest = PingRequest(
                    sessionId = AnalyticsSession.sessionId,
                    apiId = UUID.randomUUID().toString(),
                    country = country,
                    subdomain = "us-gateway"
                )
                ping(pingRequest, apiServicePriorityQueue, "US_GATEWAY_API")

                pingRequest = PingRequest(
                    sessionId = AnalyticsSession.sessionId,
                    apiId = UUID.randomUUID().toString(),
                    country = country,
                    subdomain = "fr-gateway"
                )
                ping(pingRequest, apiServicePriorityQueue, "FR_GATEWAY_API")
            }

            // The ECH, ssocks and QUIC checks are independent of useFallbackApi, so with all four
            // flags set six endpoints are pinged.
            if (connectionSpec.useEch) {
                pingRequest = PingRequest(
                    sessionId = AnalyticsSession.sessionId,
                    apiId = UUID.randomUUID().toString(),
                    country = country,
                    subdomain = "ech"
                )
                ping(pingRequest, apiServicePriorityQueue, "ECH_API")
            }

            if (connectionSpec.useSsocks) {
                pingRequest = PingRequest(
                    sessionId = AnalyticsSession.sessionId,
                    apiId = UUID.randomUUID().toString(),
                    country = country,
                    subdomain = "ssocks"
                )
                ping(pingRequest, apiServicePriorityQueue, "SSOCKS_API")
            }

            if (connectionSpec.useQuic) {
                pingRequest = PingRequest(
                    sessionId = AnalyticsSession.sessionId,
                    apiId = UUID.randomUUID().toString(),
                    country = country,
                    subdomain = "quic"
                )
                ping(pingRequest, apiServicePriorityQueue, "QUIC_API")
            }
        }
    }
}
