/*
 * Pairs each breach-history trigger with the fixed string in value, so callers send a stable text
 * code instead of the enum name.
 */
package com.zenrivio.identity.analytics

enum class BreachHistoryTrigger(val value: String) {
    // Event triggers for the breach history
    ONBOARDING_FIRST_LAUNCH("first_time_launch"),
    UPDATE_EMAIL_WITH_MONITORING_ON("update_email"),
    PUSH_NOTIFICATION("push_notification"),
    EMAIL_NOTIFICATION("email_notification"),
    /**
     * This string is the same one PublicBreachTrigger.ADDRESSED_BREACH_LIST carries.
     */
    AFTER_BREACH_REMEDIATION("remidiated_breach_list"),
    ALL_USERS_ACTIVE_BREACH_LIST("all_users_active_breach_list"),
    USER_ACTIVE_BREACH_LIST("user_active_breach_list")

}
