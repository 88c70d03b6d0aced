/*
 * String-valued remote settings: URLs for an event-action map and UI content, carrier and product
 * ids, and the parameters of a product A/B test.
 */
package com.android.mcafee.activation.configuration.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Every value is a String, even product_ab_test_enabled, so callers must parse that flag
 * themselves; the empty-string defaults apply only when Settings is built directly in Kotlin.
 */
data class Settings(
    @SerializedName("event_action_map_url")
    val eventActionMapUrl: String = "",
    @SerializedName("sc_carrier_id")
    val scCarrierId: String ="",
    @SerializedName("sc_product_id")
    val scProductId: String ="",
    @SerializedName("split_product_id")
    val splitProductId: String = "",
    @SerializedName("product_ab_test_environment")
    val productAbTestEnvironment: String ="",
    @SerializedName("product_ab_test_name")
    val productAbTestName: String ="",
    @SerializedName("product_ab_test_key")
    val productAbTestKey: String ="",
    @SerializedName("product_ab_test_traffictype")
    val productAbTestTrafficType: String ="",
    @SerializedName("product_ab_test_source")
    val productAbTestSource: String ="",
    @SerializedName("ui_content_url")
    val uiContentUrl: String ="",
    @SerializedName("product_ab_test_enabled")
    val productAbTestEnabled: String = ""
)
