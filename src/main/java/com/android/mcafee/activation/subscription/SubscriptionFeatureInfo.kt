/*
 * Feature entry whose title, description and icon are resource ids.
 */
package com.android.mcafee.activation.subscription

data class SubscriptionFeatureInfo(
    var title: Int,
    var description: Int,
    var iconId: Int
)
