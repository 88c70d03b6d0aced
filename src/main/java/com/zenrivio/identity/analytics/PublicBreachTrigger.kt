/*
 * Pairs each public-breach trigger with a fixed string in value; some of these strings match
 * BreachHistoryTrigger strings.
 */
package com.zenrivio.identity.analytics

enum class PublicBreachTrigger(val value: String) {
    BREACHES_FOUND_LIST("active_breach_list"),
    EMAIL_BREACH_LIST("user_email_breach_list"),
    ADDRESSED_BREACH_LIST("remidiated_breach_list"),
    NEW_PUSH_NOTIFICATION("push_notification"),
    NEW_EMAIL_NOTIFICATION_APPLINK("email_notification")
}
