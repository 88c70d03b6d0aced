/*
 * Top-level Gson model whose "plans_promo" array becomes the promos list.
 */
package com.zenrivio.billingui.data

import com.google.gson.annotations.SerializedName

data class PromoData(
	@SerializedName("plans_promo")
	var promos: ArrayList<Promo> = ArrayList()
)
