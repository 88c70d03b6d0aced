package com.android.mcafee.entitlement

/**
 * The features the user is entitled to, as last synced from the entitlement service.
 */
interface EntitledFeatures {

    fun isEntitled(feature: EntitlementFeatures): Boolean

    fun isEntitlementFound(feature: EntitlementFeatures): Boolean

    fun updateEntitlementJson(json: String)
}
