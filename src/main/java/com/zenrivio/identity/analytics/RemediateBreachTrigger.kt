package com.zenrivio.identity.analytics

/**
 * The value string is capitalised, unlike the other trigger strings, and is sent as written.
 */
enum class RemediateBreachTrigger(val value: String) {

    // Event trigger for remediating a password breach
    REMEDIATE_PASSWORD_BREACH("Remediation")

}
