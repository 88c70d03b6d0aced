package com.telteno.ucf.interfaces.browsing

/** Matches a url's scheme prefix (e.g. `https://`). */
val regexSchemes: Regex = com.telteno.ucf.interfaces.e.SchemePattern.regex

/** A location that browsing protection may block. */
sealed class BlockableLocation {
    /** Whether [url] lies within this location. */
    abstract fun isBlocked(url: String): Boolean

    /** Nothing is blocked. */
    object None : BlockableLocation() {
        override fun isBlocked(url: String): Boolean = false
    }

    /**
     * A domain ([url], scheme and host, lower case) and its scheme-prefixed parent domains: a url
     * is within it when it starts with the domain or one of the parents.
     */
    data class Domain(val url: String, val parents: List<String>) : BlockableLocation() {
        override fun isBlocked(url: String): Boolean {
            val candidate = (if (regexSchemes.containsMatchIn(url)) url else "https://$url").lowercase()
            return (listOf(this.url) + parents).any { candidate == it || candidate.startsWith("$it/") }
        }
    }
}
