/*
 * Gson model for a subscription response: nullable subscription info plus a time-to-live in
 * seconds, read from snake_case keys.
 */
package com.android.mcafee.activation.subscription.cloudservice

import com.android.mcafee.subscription.SubscriptionData
import com.google.gson.annotations.SerializedName

data class ResponseModel(@SerializedName("subscription_info") val subscriptionInfo: SubscriptionData?,
                         @SerializedName("subscription_ttl_in_seconds") val featureTtlInSeconds: Long)
