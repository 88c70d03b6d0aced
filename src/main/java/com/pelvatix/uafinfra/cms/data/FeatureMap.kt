/*
 * Groups a list of service strings with a list of subscription details.
 */
package com.pelvatix.uafinfra.cms.data

data class FeatureMap(
    val services: List<String>,
    val subscriptions: List<SubscriptionDetails>
)
