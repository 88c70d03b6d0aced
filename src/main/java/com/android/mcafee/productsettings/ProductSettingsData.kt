/*
 * Describes one set of product settings as a Gson data class, binding each property through
 * @SerializedName to a JSON key spelled the same way.
 */
package com.android.mcafee.productsettings

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default. The shape therefore depends on the JSON carrying
 * each key in the declared type.
 */
data class ProductSettingsData(
    @SerializedName("open_sf_in_container")
    val open_sf_in_container: Int,

    @SerializedName("content_url")
    val content_url:String,

    @SerializedName("custom_events")
    val custom_events:String,

    @SerializedName("pps_mob_event_dictionary")
    val pps_mob_event_dictionary:String,

    @SerializedName("pps_mob_event_enable_raw")
    val pps_mob_event_enable_raw:Int,

    @SerializedName("pps_mob_event_event_enabled")
    val pps_mob_event_event_enabled:Int,

    @SerializedName("pps_mob_event_event_upload_interval")
    val pps_mob_event_event_upload_interval:Int,

    @SerializedName("pps_mob_event_upload_url")
    val pps_mob_event_upload_url:String,

    @SerializedName("sc_carrier_id")
    val sc_carrier_id:String,

    @SerializedName("sc_product_id")
    val sc_product_id:String,

    @SerializedName("force_login_for_actcode")
    val force_login_for_actcode:Boolean,

    @SerializedName("allow_fake_users_skip_registration")
    val allow_fake_users_skip_registration: Boolean,

    @SerializedName("inapppurchase_catalog")
    val inapppurchase_catalog:String,
)
