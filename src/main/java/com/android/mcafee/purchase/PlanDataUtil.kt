/*
 * Builds a PlanDetails record for a plan from raw FeaturesData entries, an optional PackageInfo
 * and an optional device license count. getPurchaseDetail is the only public entry point: it fills
 * in defaults for the nullable inputs and passes the feature list to buildFeatures. buildFeatures
 * keeps only recognised feature names, renames them to names from the features Feature enum, and
 * asks resolveLimit for each kept entry's limit text. Nothing is kept between calls.
 */
package com.android.mcafee.purchase

import com.android.mcafee.features.FeaturesData
import com.android.mcafee.purchase.data.Feature
import com.android.mcafee.purchase.data.PlanDetails
import com.android.mcafee.subscription.PackageInfo

/**
 * Singleton with no fields; every result is built fresh from the arguments.
 */
object PlanDataUtil {

    /**
     * Output keeps input order and has one entry per matched input, so a repeated name gives
     * repeated features; names not listed below are dropped without notice. Five names (SAFE_WIFI,
     * SAFE_BROWSING, PROTECTION_SCORE, SECURE_VPN, AV) are always added; the other twelve are
     * added only when status equals "enabled" ignoring case, and a null status counts as not
     * enabled. Example: [SAFE_WIFI disabled, EMAIL_MONITORING disabled] gives only a WIFI_SCAN
     * feature.
     */
    private fun buildFeatures(list: List<FeaturesData>): List<Feature> {
        // A new list is made on each call.
        val mutableList: MutableList<Feature> = ArrayList()
        for (data in list) {
            // Matching on data.name is exact and case-sensitive; several keys map to an enum name
            // that differs from the key: SAFE_WIFI to WIFI_SCAN, SECURE_VPN to VPN, AV to
            // ANTIVIRUS, USERNAME_MONITORING to USER_NAME_MONITORING and NATIONALID_MONITORING to
            // NATIONL_ID_MONITORING.
            when (data.name) {
                "SAFE_WIFI" -> mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.WIFI_SCAN.name
                    )
                )
                "HEALTHID_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.HEALTHID_MONITORING.name
                    )
                )
                "PHONE_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.PHONE_MONITORING.name
                    )
                )
                "USERNAME_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.USER_NAME_MONITORING.name
                    )
                )
                "NATIONALID_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.NATIONL_ID_MONITORING.name
                    )
                )
                "EMAIL_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.EMAIL_MONITORING.name
                    )
                )
                "SAFE_BROWSING" -> mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.SAFE_BROWSING.name
                    )
                )
                "BANKACCOUNT_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.BANKACCOUNT_MONITORING.name
                    )
                )
                "TAXID_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.TAXID_MONITORING.name
                    )
                )
                "PASSPORT_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.PASSPORT_MONITORING.name
                    )
                )
                "PROTECTION_SCORE" -> mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.PROTECTION_SCORE.name
                    )
                )
                "SSN_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.SSN_MONITORING.name
                    )
                )
                "CREDITCARD_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.CREDITCARD_MONITORING.name
                    )
                )
                "DL_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.DL_MONITORING.name
                    )
                )
                "SECURE_VPN" -> mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.VPN.name
                    )
                )
                "BIRTHDAY_MONITORING" -> if (data.status.equals(
                        "enabled",
                        true
                    )
                ) mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.BIRTHDAY_MONITORING.name
                    )
                )
                "AV" -> mutableList.add(
                    Feature(
                        resolveLimit(data),
                        com.android.mcafee.features.Feature.ANTIVIRUS.name
                    )
                )
            }
        }
        // Handed back as a read-only List over the mutable list built above.
        return mutableList
    }

    /**
     * Prefers displayLimit over limit and falls back to an empty string when both are null; e.g.
     * displayLimit "3" with limit "5" gives "3", and displayLimit null with limit "5" gives "5".
     */
    private fun resolveLimit(data: FeaturesData): String {
        return data.displayLimit ?: data.limit ?: ""
    }

     /**
      * A null featureList is treated as empty and a null deviceLicenseCount as 0, while
      * packageInfo is passed on unchanged and may be null. Returns null instead of throwing if
      * building the features or the PlanDetails fails with any Exception.
      */
     fun getPurchaseDetail(
        plan: String,
        featureList: List<FeaturesData>?,
        packageInfo: PackageInfo?,
        deviceLicenseCount: Int?
    ): PlanDetails? {
        return try {
            // Example: plan "Basic" with featureList null and deviceLicenseCount null gives a
            // PlanDetails with an empty feature list and a count of 0.
            PlanDetails(plan, buildFeatures(featureList ?: listOf()), deviceLicenseCount ?: 0, packageInfo)
        } catch (e: Exception) {
            // The failure is not logged; callers see only null.
            null
        }
    }

}
