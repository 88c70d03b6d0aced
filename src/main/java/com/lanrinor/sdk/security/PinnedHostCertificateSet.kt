/*
 * Maps hostnames to pin strings and counts the pins that apply to a URL. add appends pins to an
 * insertion-ordered, duplicate-free set per host and returns this for chaining. getPinCount adds
 * an exact host entry's pins to those of a wildcard entry.
 */
package com.lanrinor.sdk.security

class PinnedHostCertificateSet {
  private val certs = HashMap<String, MutableSet<String>>()

  fun add(hostname: String, vararg pins: String): PinnedHostCertificateSet {
    if (hostname.isEmpty() || pins.isEmpty()) {
      throw IllegalArgumentException("Please supply a hostname and pin(s).")
    }
    if (!certs.containsKey(hostname)) {
      certs[hostname] = LinkedHashSet()
    }
    pins.forEach {
      certs[hostname]?.add(it)
    }

    return this
  }

  fun getCertificateSet(): Map<String, Set<String>> = certs

  fun getPinCount(target: String): Int {
    val targetHostWithoutProtocol = "^https?://".toRegex().replaceFirst(target, "")
    val trailingRemoved = "/$".toRegex().replace(targetHostWithoutProtocol, "")
    val wildcardHostWithoutProtocol =
        "\\w+\\.".toRegex().replaceFirst(trailingRemoved, "*\\.")
    val exactMatch = certs.keys.contains(trailingRemoved)
    val exactPinCount = if (exactMatch) certs[trailingRemoved]?.size ?: 0 else 0

    // Requiring more than two labels keeps "example.com" from matching "*.com".
    val wildcardMatch =
        trailingRemoved.split(".").size > 2 && certs.keys.contains(wildcardHostWithoutProtocol)
    val wildcardPinCount =
        if (wildcardMatch) certs[wildcardHostWithoutProtocol]?.size ?: 0 else 0

    return exactPinCount + wildcardPinCount
  }
}
