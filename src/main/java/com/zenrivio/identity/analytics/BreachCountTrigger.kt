package com.zenrivio.identity.analytics

/**
 * Each value string is the trigger name sent with the breach count event, so renaming a string
 * changes the reported data.
 */
enum class BreachCountTrigger(val value: String) {
  //Event triggers for the breach count
  ONBOARDING("id_onboarding"),
  MONITOR_NEW_EMAIL("monitor_new_email")
}
