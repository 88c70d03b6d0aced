/*
 * Mutable holder for one catalog entry; every field may be null except content_id.
 */
package com.zenrivio.vzwmms.model

/**
 * All properties have defaults, so a no-argument construction is possible.
 */
data class CatalogItem(
    var item_id: String? = null,
    var item_name: String? = null,
    var short_desc: String? = null,
    var subscription_level: String? = null,
    var long_desc: String? = null,
    var content_id: String = "",
    var avg_user_rating: String? = null,
    var ppp_id: String? = null,
    var ppp_desc: String? = null,
    var purchase_price: Double? = null,
    var catalog_item: String? = null,
    var catalog_text: String? = null,
    var actual_price: Double? = null
)
