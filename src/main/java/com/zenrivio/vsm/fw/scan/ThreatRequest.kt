/*
 * Holds an immutable set of flags that can only be made through the nested builder, since the
 * constructor is private. Every include flag starts false and refresh starts true. So
 * ThreatRequestBuilder().build() asks for the detected threats only and asks again on status
 * changes.
 */
package com.zenrivio.vsm.fw.scan

/**
 * Which threat lists VSMODThreatRetriever asks for; refreshThreats makes it ask again whenever a
 * threat's status changes. Built with ThreatRequestBuilder.
 */
class ThreatRequest private constructor(
    val includeIgnored: Boolean,
    val includeQuarantined: Boolean,
    val includeTrustedApp: Boolean,
    val includeFiltered: Boolean,
    val includeAllTrusted: Boolean,
    val refreshThreats: Boolean
) {
    override fun toString(): String =
        "ThreatRequest(ignored=$includeIgnored, quarantined=$includeQuarantined, " +
            "trustedApp=$includeTrustedApp, filtered=$includeFiltered, allTrusted=$includeAllTrusted, " +
            "refresh=$refreshThreats)"

    class ThreatRequestBuilder {
        private var ignored = false
        private var quarantined = false
        private var trustedApp = false
        private var filtered = false
        private var allTrusted = false
        /**
         * Refresh is the only flag that starts on, and refreshThreats is the only builder call
         * that can turn a flag off again.
         */
        private var refresh = true

        fun includeIgnored() = apply { ignored = true }
        fun includeQuarantined() = apply { quarantined = true }
        fun includeTrustedApp() = apply { trustedApp = true }
        fun includeFiltered() = apply { filtered = true }
        fun includeAllTrusted() = apply { allTrusted = true }
        fun refreshThreats(refresh: Boolean) = apply { this.refresh = refresh }

        fun build() = ThreatRequest(ignored, quarantined, trustedApp, filtered, allTrusted, refresh)
    }
}
