package com.zenrivio.identityinsurancerestoration.data

/** One row of the subscription details list: the feature's id, its title and its description. */
data class SubscriptionDetailsItem(val featureId: String, val title: String, val description: String)
