/*
 * Decides whether a host matches a configured omit rule and turns a match into a scan result.
 * findVerdict walks the rules in list order and converts each rule's type and verdict strings into
 * OmitType and Verdict. It returns on the first matching entry, so earlier rules win over later
 * ones. createScanResult then wraps that verdict.
 */
package com.telteno.ucf.interfaces.omit

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.net.isIpAddress
import com.telteno.ucf.net.isIpInRange
import com.telteno.ucf.settings.omit.model.OmitRule

/**
 * Returns null when the list is empty or no entry matches; all comparisons are case-sensitive
 * string operations.
 */
fun findVerdict(list: List<OmitRule>, host: String): OmitVerdict? {
    list.forEach {
        // An unrecognized type string becomes Unknown, so that rule is logged and skipped instead
        // of ending the lookup.
        val type = when (it.type) {
            "domain-suffix" -> OmitType.DomainSuffix
            "domain-full" -> OmitType.DomainFull
            "ip-address" -> OmitType.IpAddress
            "ip-range" -> OmitType.IpRange
            else -> OmitType.Unknown

        }
        val omit = OmitResult(
            type,
            it.entries,
            when (it.verdict) {
                "malicious" -> Verdict.Malicious
                "pu" -> Verdict.Pu
                "clean" -> Verdict.Clean
                "undetected" -> Verdict.Undetected
                else -> Verdict.Other
            }
        )

        when (omit.type) {
            OmitType.DomainSuffix -> {
                // Matches the entry itself or any subdomain of it
                for (entry in omit.entries) {
                    if (matchesDomainSuffix(host, entry)) {
                        return OmitVerdict(host, omit.verdict)
                    }
                }
            }
            // Full domains and single IPs both need the host to equal the entry exactly.
            OmitType.DomainFull, OmitType.IpAddress -> {
                for (entry in omit.entries) {
                    if (host == entry) {
                        return OmitVerdict(host, omit.verdict)
                    }
                }
            }
            OmitType.IpRange -> {
                // Ranges are only checked when the host is an IP address
                if (isIpAddress(host)) {
                    for (entry in omit.entries) {
                        if (isIpInRange(host, entry)) {
                            return OmitVerdict(host, omit.verdict)
                        }
                    }
                }
            }
            OmitType.Unknown -> {
                Logger.log("OmitHelper", "Unknown type: ${it.type}")
            }
        }
    }

    return null
}

/**
 * With entry "example.com", both "example.com" and "a.example.com" match, but "badexample.com"
 * does not, because a dot must come before the suffix.
 */
private fun matchesDomainSuffix(host: String, entry: String): Boolean {
    // A leading-dot entry such as ".example.com" matches only subdomains, since "example.com" does
    // not end with ".example.com".
    if (entry.startsWith(".")) {
        return host.endsWith(entry)
    }
    return host == entry || host.endsWith(".$entry")
}

/**
 * scannedUrl gets the matched host, categories are empty, trustworthiness is -1, final is false
 * and transactionId is empty.
 */
fun createScanResult(omit : OmitVerdict, requestUrl : String): ScanResult {
    return ScanResult(requestUrl, omit.host, omit.verdict, emptyList(), -1, false, "")
}
