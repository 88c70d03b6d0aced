/*
 * Lists the entitlement features, each tied to the lowercase key it uses in the entitlement JSON,
 * and looks a feature up from such a key.
 */
package com.android.mcafee.entitlement

enum class EntitlementFeatures (
    private val feature : String
) {
    IDPS("idps"),
    OAC("oac"),
    DBM("dbm");

     fun getFeature() : String{
        return feature
    }

    companion object {
        fun getEntitlementFeatures(aFeature : String): EntitlementFeatures? {
            val features = EntitlementFeatures.values()
            for (feature in features) {
                // The match ignores case, so "IDPS" and "idps" both return IDPS, and an unknown
                // key returns null.
                if (feature.getFeature().equals(aFeature,true)) {
                    return feature
                }
            }
            return null
        }
    }
}
