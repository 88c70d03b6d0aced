package com.pelvatix.uafids.smm

/**
 * Represents the type of an alert raised due to suspicious URLs.
 *
 *      <code>MalwareLink</code>. A malicious link was detected in social media content.
 *      <code>PhishingLink</code>. A phishing link was detected in social media content.
 *      <code>SpamLink</code>. A spam link was detected in social media content.
 *      <code>SuspiciousLink</code>. A suspicious link was detected in social media content.
 */
enum class UAFMaliciousLinksAndFilesAlertCategory {
    /**
     * valueOf matches these names exactly and is case-sensitive, so a differently cased string
     * such as "malwarelink" throws IllegalArgumentException.
     */
    MalwareLink,
    PhishingLink,
    SpamLink,
    SuspiciousLink
}
