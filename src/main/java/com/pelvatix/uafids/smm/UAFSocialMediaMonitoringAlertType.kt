/*
 * Lists the nine kinds of social media monitoring alert as enum constants.
 */
package com.pelvatix.uafids.smm

enum class UAFSocialMediaMonitoringAlertType {
    AccountInformation,
    Email,
    EntityDiscovery,
    Impersonating,
    Incoming,
    Location,
    Outgoing,
    SearchQuery,
    Self
}
