/*
 * Contract for reading the purchase catalog, for looking up per-plan product ids, feature codes,
 * limits and Android features, and for reloading the catalog.
 */
package com.android.mcafee.purchase

import com.android.mcafee.purchase.data.Feature
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.purchase.data.PurchaseCatalog

/**
 * This Interface provides the details of product catalog
 */
interface Purchase{

    val purchaseCatalog : PurchaseCatalog?

    fun getLimit(plan :  Plan, feature: com.android.mcafee.features.Feature): String

    fun getProductIds(plan: Plan): List<String>

    fun getAndroidFeatures(plan : Plan): List<Feature>

    fun getFeatureCode(plan: String) : String

    /**
     * In PurchaseImpl, a successful reload also publishes PurchaseCatalogUpdated.
     */
    fun updatePurchaseCatalog()
}
