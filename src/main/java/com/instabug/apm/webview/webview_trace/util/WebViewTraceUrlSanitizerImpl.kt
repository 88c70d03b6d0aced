package com.instabug.apm.webview.webview_trace.util

/**
 * Implementation of [WebViewTraceUrlSanitizer] that applies scheme-protocol sanitization only.
 */
internal class WebViewTraceUrlSanitizerImpl : WebViewTraceUrlSanitizer {

    /**
     * Prepends the default `https://` protocol to a URL passed without one, preserving any
     * custom scheme (e.g. `hybrid://`, `my-app://`, `about://`). A URL whose scheme is already
     * defined is left untouched; only an entirely scheme-less value gets the default prepended.
     * A scheme is matched per RFC-3986 (ALPHA *(ALPHA / DIGIT / "+" / "-" / ".") "://"),
     * case-insensitively.
     */
    private fun sanitizeUrlProtocol(url: String): String {
        val hasScheme = url.matches("^[a-z][a-z0-9+.-]*://.*".toRegex(RegexOption.IGNORE_CASE))
        return if (hasScheme) url else "https://$url"
    }

    override fun invoke(url: String?): String? = url?.let(::sanitizeUrlProtocol)

    companion object
}
