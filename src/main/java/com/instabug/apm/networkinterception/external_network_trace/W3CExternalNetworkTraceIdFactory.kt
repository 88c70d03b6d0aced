package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.di.Provider
import com.instabug.library.factory.ParameterizedFactory

internal class W3CExternalNetworkTraceIdFactory(
    private val configProvider: APMConfigurationProvider,
    private val formatProvider: Provider<W3CFormatDetails>
) : ParameterizedFactory<W3CExternalNetworkTraceIdInfo, String?> {

    companion object

    /*
     * Returns null when the W3C external trace id feature is disabled.
     *
     * captured (type is not null):
     *
     *    isCaptured: true
     *    syncableCapturedTraceId: the captured trace id, only when attaching captured ids is enabled
     *    all other fields: null
     *
     * generated (type is null):
     *
     *    isCaptured: false
     *    pid, timestampSeconds, fullyGeneratedId: taken from the generated format details
     *    syncableGeneratedTraceId: fullyGeneratedId, only when attaching generated ids is enabled
     *    headers: [("traceparent", fullyGeneratedId)]
     */
    override fun create(type: String?): W3CExternalNetworkTraceIdInfo? {
        // This check runs before anything else, so no timestamp or random value is drawn while the
        // feature is off.
        if (!configProvider.isW3CNetworkExternalTraceIdEnabled()) {
            return null
        }

        // Any non-null type counts as captured, even an empty string. The let block always returns
        // a non-null value, so generateTraceId runs only when type is null.
        return type?.let { traceIdFromResponseHeaders ->
            W3CExternalNetworkTraceIdInfo(
                isCaptured = true,
                syncableCapturedTraceId = traceIdFromResponseHeaders.takeIf {
                    configProvider.isAttachingCapturedW3CExternalTraceIdEnabled()
                },
            )
        } ?: generateTraceId()
    }

    private fun generateTraceId(): W3CExternalNetworkTraceIdInfo {
        // Each call draws a new timestamp and pid, so every generated trace differs from the
        // previous ones.
        val formatDetails = formatProvider()
        return W3CExternalNetworkTraceIdInfo(
            isCaptured = false,
            pid = formatDetails.pid,
            timestampSeconds = formatDetails.timestampSeconds,
            fullyGeneratedId = formatDetails.traceFormat,
            syncableGeneratedTraceId = formatDetails.traceFormat.takeIf {
                configProvider.isAttachingGeneratedW3CExternalTraceIdEnabled()
            },
            headers = listOf(Pair("traceparent", formatDetails.traceFormat))
        )
    }
}
