/*
 * Carries a subscription's id, type and service lists, plus PriceDetail entries.
 */
package com.pelvatix.uafinfra.cms.data

data class SubscriptionDetails(
    val id: String,
    val subscriptionType: List<String>,
    val enabledServices: List<String>,
    val priceDetails: List<PriceDetail>
)
