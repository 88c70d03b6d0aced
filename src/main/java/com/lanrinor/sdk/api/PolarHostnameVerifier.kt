/*
 * Adds a host allow-list on top of OkHttp's standard hostname check. A TLS session passes only
 * when OkHostnameVerifier accepts it and the requested host matches one of the configured names,
 * either directly or through the form built by hostToWildcard. Failures are logged before false is
 * returned.
 */
package com.lanrinor.sdk.api

import com.lanrinor.sdk.client.TBLog
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

class PolarHostnameVerifier(private val okHostnameVerifier: OkHostnameVerifier, private val matchingHostNames: Set<String>) : HostnameVerifier {

    companion object {
        private const val TAG = "PolarHostnameVerifier"
    }

    /**
     * Returns true as soon as any configured name matches, so an empty set rejects every host.
     */
    private fun checkAllCandidates(hostNameToVerify: String): Boolean {
        return matchingHostNames.any { matchingHostname ->
            stripSlashExactMatch(hostNameToVerify, matchingHostname) || wildcardMatch(hostNameToVerify, matchingHostname)
        }
    }

    private fun hostToWildcard(hostname: String): String {
        return "".toRegex().replaceFirst(hostname, "*\\.")
    }

    private fun stripSlashExactMatch(hostNameToVerify: String, candidate: String): Boolean {
        return hostNameToVerify.trimEnd(*charArrayOf()) == candidate.trimEnd(*charArrayOf())
    }

    private fun wildcardMatch(hostname: String, candidate: String): Boolean {
        // The wildcard form is tried only for hosts with more than two dot-separated labels. For
        // example, "a.b.c" splits into 3 and qualifies, while "b.c" does not.
        return (hostname.split(".").size > 2 && stripSlashExactMatch(hostToWildcard(hostname), candidate))
    }

    override fun verify(hostNameToVerify: String, session: SSLSession): Boolean {
        // The standard check runs first, and because && short-circuits, the allow-list is
        // consulted only when that check passes.
        val verified = okHostnameVerifier.verify(hostNameToVerify, session) && checkAllCandidates(hostNameToVerify)
        if(!verified) TBLog.e(TAG, "Could not verify hostname $hostNameToVerify")
        return verified
    }
}
