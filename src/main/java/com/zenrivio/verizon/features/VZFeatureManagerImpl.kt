/*
 * Extends the shared feature manager so that a separate feature JSON from app state can override
 * or add three features: email monitoring, VPN and security advisor. After the base setup runs,
 * initializeProductDefinition parses that JSON, maps the recognized names to Feature keys, and
 * either copies visible and status onto an existing featureMap entry or adds the new entry.
 */
package com.zenrivio.verizon.features

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureDetails
import com.android.mcafee.features.FeatureManagerImplNew
import com.android.mcafee.features.FeaturesData
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription

/**
 * vz specific feature file to parse security advisor, vpn, email monitoring.
 */
class VZFeatureManagerImpl(appStateManager: AppStateManager, mSubscription: Subscription, ledgerManager: LedgerManager) : FeatureManagerImplNew(appStateManager, mSubscription, ledgerManager) {
    val ledgerManager: LedgerManager = ledgerManager
    val mSubscription: Subscription = mSubscription
    val appStateManager:AppStateManager = appStateManager

    /**
     * Names are trimmed and compared exactly; unrecognized names are dropped, and a later
     * duplicate name replaces an earlier one.
     */
    private fun mapProductDefinitionFeatures(featuresDataList: List<FeaturesData>): Map<Feature, FeatureDetails> {
        val featureDetailsMap = HashMap<Feature, FeatureDetails>()
        for (getFeaturesData in featuresDataList) {
            val feature = getFeaturesData.name.trim()
            if (feature == EMAIL_MONITORING) {
                featureDetailsMap[Feature.EMAIL_MONITORING] = getFeatureDetail(getFeaturesData)
            } else if (feature == VPN) {
                featureDetailsMap[Feature.VPN] = getFeatureDetail(getFeaturesData)
            } else if (feature == SECURITY_ADVISOR) {
                featureDetailsMap[Feature.SECURITY_ADVISOR] = getFeatureDetail(getFeaturesData)
            }
        }
        return featureDetailsMap
    }

    /**
     * Starts from the base details, overrides visible when present, and rewrites a status of
     * "true" in any case to "enabled": "TRUE" becomes "enabled", "disabled" is kept, and null
     * leaves the base status.
     */
    override fun getFeatureDetail(featuresData: FeaturesData): FeatureDetails {
        val featureDetails = super.getFeatureDetail(featuresData)
        val visible = featuresData.visible
        if (visible != null) {
            featureDetails.visible = visible
        }
        val status = featuresData.status
        if (status != null) {
            if (status.equals("true", ignoreCase = true)) {
                featureDetails.status = "enabled"
            } else {
                featureDetails.status = status
            }
        }

        return featureDetails
    }

    override fun initializeProductDefinition() {
        // Runs the base setup first, so the overrides below apply over whatever featureMap holds
        // after it.
        super.initializeProductDefinition()
        val vzFeatureDetailsMap = mapProductDefinitionFeatures(parseProductDefinition(mAppStateManager.vzFeatureJSON))
        val keys = vzFeatureDetailsMap.keys
        for (key in keys) {
            if (featureMap.containsKey(key)) {
                val featureDetails = featureMap[key]
                val vzFeatureDetails = vzFeatureDetailsMap[key]
                if (featureDetails != null && vzFeatureDetails != null) {
                    // Existing entries are changed in place, keeping their other fields.
                    featureDetails.visible = vzFeatureDetails.visible
                    featureDetails.status = vzFeatureDetails.status
                }
            } else {
                featureMap = featureMap + (key to vzFeatureDetailsMap[key]!!)
            }
        }
    }

}
