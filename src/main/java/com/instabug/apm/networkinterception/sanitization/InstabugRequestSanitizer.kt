package com.instabug.apm.networkinterception.sanitization

import android.net.Uri
import androidx.core.net.toUri
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.diagnostics.IBGDiagnostics

/**
 * A class that sanitizes requests to the SDK's own servers by removing the sanitization
 * query parameters from their URLs.
 *
 * @property instabugDomains The set of the SDK's own domains that this sanitizer should apply to.
 * @property sanitizationQueries A set of query parameters that should be sanitized.
 */
internal class InstabugRequestSanitizer(
    private val instabugDomains: Set<String>,
    private val sanitizationQueries: Set<String>
) : Sanitizer<APMNetworkLog> {

    override fun sanitize(item: APMNetworkLog): APMNetworkLog {
        try {
            val url = item.url?.toUri()

            if (url != null && url.hasInstabugDomain()) {
                item.url = url.sanitize().toString()
            }
        } catch (e: Exception) {
            // A URL that fails to parse is reported and the log is returned unchanged rather than
            // dropped.
            IBGDiagnostics.reportNonFatal(e, "failed to parse string to uri: ${item.url}")
        }

        return item
    }

    /**
     * Sanitizes an [Uri] by removing query parameters that are in the sanitizationQueries set,
     * ignoring case.
     *
     * @return The sanitized [Uri].
     */
    private fun Uri.sanitize(): Uri {
        // The query is rebuilt from scratch: kept parameters are re-appended in their original
        // order, and the filtered ones are dropped.
        return buildUpon().clearQuery().apply {
            // Keywords are lowercased so matching ignores case, for example "Token" removes
            // "token" and "TOKEN".
            val keywords = sanitizationQueries.map { it.lowercase() }

            this@sanitize.queryParameterNames.asSequence().filterNot {
                it.lowercase() in keywords
            }.forEach { parameter ->
                appendQueryParameter(parameter, getQueryParameter(parameter))
            }
        }.build()
    }

    /**
     * Returns `true` if the current [Uri] has the same host as any of the [instabugDomains], ignoring case.
     *
     * @return `true` if the current [Uri] has one of these domains, `false` otherwise.
     */
    private fun Uri.hasInstabugDomain(): Boolean {
        // Host match is exact, so subdomains of these domains are not sanitized; a URL without a
        // host never matches.
        return instabugDomains.any { host.equals(it, ignoreCase = true) }
    }
}
