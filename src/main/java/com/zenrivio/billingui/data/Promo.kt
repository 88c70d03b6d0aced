/*
 * One promo read by Gson: its code, its validity text and the plans it covers.
 */
package com.zenrivio.billingui.data

import com.google.gson.annotations.SerializedName

data class Promo(

	@SerializedName("code")
	var code: String? = null,
	@SerializedName("validity")
	var validity: String? = null,
	@SerializedName("plans")
	var plans: ArrayList<Plan> = ArrayList()
)
