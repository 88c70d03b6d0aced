/*
 * Describes one provider as text fields parsed from JSON by Gson, and is Parcelable for passing
 * between Android components.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * All eight fields are nullable Strings defaulting to null, so a key absent from the JSON leaves
 * that field null; the three icon fields differ only by their JSON key.
 */
@Parcelize
data class CreditProvider(

	@field:SerializedName("category") var category: String? = null,

	@field:SerializedName("icon_squared") var iconSquared: String? = null,

	@field:SerializedName("icon_default") var iconDefault: String? = null,

	@field:SerializedName("sub_category") var subCategory: String? = null,

	@field:SerializedName("icon_circle") var iconCircle: String? = null,

	@field:SerializedName("phone_number") var phoneNumber: String? = null,

	@field:SerializedName("name") var name: String? = null,

	@field:SerializedName("url") var url: String? = null

) : Parcelable
