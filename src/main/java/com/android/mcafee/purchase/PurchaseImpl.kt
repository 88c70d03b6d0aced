package com.android.mcafee.purchase

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureEnabler
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Feature
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.purchase.data.PurchaseCatalog
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog

/**
 * Keeps the last successfully parsed catalog in memory; a failed or blank refresh leaves the
 * previous catalog in place.
 */
class PurchaseImpl(val productSettings : ProductSettings,
                   val featureManager: FeatureManager) : Purchase {

    /**
     * These constants are not read by any code in this class.
     */
    companion object {

        //It provides a test in-app catalog in JSon string format.
        const val TEST_IN_APP_CATALOG = """{"action":{"type":"store"},"android":[{"plan":"Advanced","feature_code":"eyJmbGV4X3BrZ19pZCI6IjUzNSIsImNvbXBfcGtnX2lkIjoiIiwiY3NwX2NsaWVudF9pZCI6IiJ9","product_ids":["0_535_adv_monthly","0_535_adv_yearly"]},{"plan":"Basic","feature_code":"eyJmbGV4X3BrZ19pZCI6IjY1NSIsImNvbXBfcGtnX2lkIjoiIiwiY3NwX2NsaWVudF9pZCI6IiJ9","product_ids":["0_655_basic_monthly","0_655_basic_yearly"]}],"iOS":[{"plan":"Advanced","feature_code":"eyJmbGV4X3BrZ19pZCI6IjUzNSIsImNvbXBfcGtnX2lkIjoiIiwiY3NwX2NsaWVudF9pZCI6IiJ9","product_ids":["0_535_adv_monthly","0_535_adv_yearly"]},{"plan":"Basic","feature_code":"eyJmbGV4X3BrZ19pZCI6IjY1NSIsImNvbXBfcGtnX2lkIjoiIiwiY3NwX2NsaWVudF9pZCI6IiJ9","product_ids":["0_655_basic_monthly","0_655_basic_yearly"]}]}"""

        //It provides a test promo catalog in JSon string format.
        const val TEST_PROMO_PRODUCT_CATALOG = """{"action":{"type":"store"},"android_plans":[{"plan":"Advanced","feature_code":"eyJmbGV4X3BrZ19pZCI6IjUzNSIsImNvbXBfcGtnX2lkIjoiIiwiZmxvdyI6Im1tczJtMWF0aWVyMiJ9","product_ids":["0_535_adv_monthly","0_535_adv_yearly"],"sub_product_ids":["0_5_700_1","0_5_700__1"]},{"plan":"Basic","feature_code":"eyJmbGV4X3BrZ19pZCI6IjY1NSIsImNvbXBfcGtnX2lkIjoiIiwiZmxvdyI6Im1tczJtMWEifQ==","product_ids":["0_655_basic_monthly","0_655_basic_yearly"]}]}"""
    }

    //Product catalog
    private var catalog : PurchaseCatalog? = null

    /**
     * Retries loading on every read while the catalog is still null, so a setting stored after
     * construction is picked up lazily.
     */
    override val purchaseCatalog : PurchaseCatalog?
       get() {
           if(catalog== null){
                updatePurchaseCatalog()
           }
           McLog.d("PurchaseImpl"," getPurchaseCatalog  : " + catalog)
           return catalog
        }

    /**
     * Loads eagerly, which publishes PurchaseCatalogUpdated during construction when a catalog
     * setting exists.
     */
    init {
        updatePurchaseCatalog()
    }

    /**
     * Retrieves information about the enabled features.
     * @return A list of Feature objects representing the features that are currently enabled.
     */
    private fun enabledFeatures() : List<Feature>{
        val featuresList = arrayListOf<Feature>()
        // Walks every Feature value, so the result order follows the enum declaration order.
        for (feature in com.android.mcafee.features.Feature.values()) {

            // A feature counts if it is enabled now, or if its enabler is SUBSCRIPTION or
            // AUTHENTICATION even when not yet enabled. isFeatureEnabled is called up to three
            // times per feature.
            if(featureManager.isFeatureEnabled(feature).first
                || featureManager.isFeatureEnabled(feature).second == FeatureEnabler.SUBSCRIPTION
                || featureManager.isFeatureEnabled(feature).second == FeatureEnabler.AUTHENTICATION){
                featuresList.add(Feature(resolveLimit(feature), feature.name))
            }
        }
        return featuresList
    }
    /**
     * Resolves the limit for a feature.
     *
     * @param feature The feature for which to resolve the limit.
     * @return The resolved limit for the feature.
     */
    private fun resolveLimit(feature: com.android.mcafee.features.Feature) = featureManager.getDisplayLimit(feature) ?: featureManager.getLimit(feature) ?: ""


    /**
     * Retrieves a list of Feature objects representing the currently enabled features.
     * @param plan The plan; it is not used to filter the features.
     * @return A list of Feature objects representing the enabled features.
     */
    override fun getAndroidFeatures(plan: Plan): List<Feature> {
        // The catalog reload only refreshes state; the returned list comes from FeatureManager,
        // not the catalog.
        if(catalog == null) updatePurchaseCatalog()
        return enabledFeatures()
    }

    /**
     * Retrieves the feature code for a given plan.
     * @param plan The plan for which to retrieve the feature code.
     * @return The feature code for the given plan, or an empty string if the plan or feature code are not found.
     */
    override fun getFeatureCode(plan: String) = catalog?.androidDetails?.filter { return@filter it.plan.equals(plan, true)
    }?.firstOrNull()?.featureCode ?: ""

    /**
     * Get the feature limit
     * @param plan : the plan to look up
     * @param feature : it can EMAIL_MONITORING, WIFI_SCAN, VPN etc.
     */
    override fun getLimit(plan: Plan,feature: com.android.mcafee.features.Feature): String {
        if(catalog == null)
            updatePurchaseCatalog()


        // Plan lookup ignores case; only the first matching entry is consulted.
        val subList = catalog?.androidDetails?.let {
            it.filter { return@filter it.plan.equals(plan.name, true)
            }
        }

        if(!subList.isNullOrEmpty()){
            val androidSubList = subList[0]

            val featureList  = androidSubList.features?.let {
                // Feature names are compared with the enum name ignoring case, and the first
                // match's limit is returned.
                it.filter { return@filter it.name.equals(feature.name, true)
                }
            }

            // Unlike PlanDataUtil, this ignores any display limit and uses the raw catalog limit.
            return if(!featureList.isNullOrEmpty()) featureList[0].limit else ""

        }else {
            return ""
        }
    }

    /**
     * Retrieves a list of product IDs for a given plan.
     *
     * @param plan The plan for which to retrieve the product ids.
     * @return A list of product IDs for the given plan, or an empty list if the plan or product IDs are not found.
     */
    override fun getProductIds(plan: Plan): List<String> {
        // No reload is attempted here, so this returns an empty list until the catalog has been
        // loaded elsewhere.
        return catalog?.androidDetails?.filter {
            it.plan.equals(plan.name, true) }?.firstOrNull()?.productIds ?: listOf()
    }


    override fun updatePurchaseCatalog() {
        val pcJson = productSettings.getStringProductSetting(ProductConfig.INAPP_PURCHASE_CATALOG)
        try {

            McLog.d("PurchaseImpl","updatePurchaseCatalog pcJson  : " + pcJson)

            // A missing or blank setting is not an error: the method returns without touching the
            // catalog and without publishing an event.
            if(pcJson.isNullOrBlank()) return

            // A malformed string throws and is caught below, so the earlier catalog survives and
            // no event is sent.
            catalog = Gson().fromJson(pcJson, PurchaseCatalog::class.java)

            McLog.d("PurchaseImpl"," PurchaseCatalog  : " + catalog)

            // The event is published only after the new catalog is assigned, so listeners read the
            // fresh value.
            Command.publish(PurchaseCatalogUpdated())

        }catch (ex : Exception){

            McLog.e("PurchaseImpl"," error  : " + ex.message)
        }
    }
}
