package com.android.mcafee.util

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.PackageInfo
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.subscription.SubscriptionType
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import java.util.concurrent.TimeUnit

/**
 * Subscription utils
 */
object SubscriptionUtils {

    /**
     * Convert seconds to days
     *
     * @param seconds
     *
     * @return Int
     */
    // A partial day is rounded up while the value is below 30 days
    private fun convertSecondsToDays(seconds: Long): Int {

        var diffInDays = TimeUnit.SECONDS.toDays(seconds)
        // A partial day is only rounded up below 30 days. For example, 90000 s (1 day plus 1 hour)
        // gives 2, but 30 days plus 1 hour stays 30.
        if ((seconds > ((diffInDays * 24 * 60 * 60)) && diffInDays < 30))
            diffInDays += 1
        return diffInDays.toInt()
    }

    /**
     * Is expiring within month
     *
     * @param timeToExpiryInSeconds
     *
     * @return Boolean
     */
    private fun isExpiringWithinMonth(timeToExpiryInSeconds: String): Boolean {
        // Throws NumberFormatException on non-numeric input; nothing here catches it.
        val daysRemaining = convertSecondsToDays(timeToExpiryInSeconds.toLong())
        //Check if remaining days are within 1 month or not
        return daysRemaining in 0..30
    }

    /**
     * Get device entitle count
     *
     * @param appStateManager
     * @param configManager
     *
     * @return Int
     */
    fun getDeviceEntitleCount(
        appStateManager: AppStateManager,
        configManager: ConfigManager
    ): Int {
        var deviceEntittleCount = 0
        val packageInfoJson = appStateManager.packageInfoJson

        // An empty JSON string skips parsing and goes straight to the fallbacks.
        if (packageInfoJson.isNotEmpty()) {
            try {
                deviceEntittleCount =
                    Gson().fromJson(
                        packageInfoJson,
                        PackageInfo::class.java
                    ).pkgEntitledCount
            } catch (e: Exception) {
                McLog.w("SubscriptionUtils", "Parsing PackageInfo failed")
            }
        }

        // A value of zero or below, whether parsed or from a failed parse, falls back to the
        // config value and then to 1 or 5.
        if (deviceEntittleCount <= 0) {
            //Fallback to get the value from config
            deviceEntittleCount = configManager.getInt("DEVICE_ENTITLEMENT_COUNT", 0)
            if (deviceEntittleCount <= 0) {
                //Data migration flow defaults to 1, unless it is a partner flow or a migrated advance paid user
                //All other cases default to 5
                deviceEntittleCount = if (isDataMigrationFlow(appStateManager) && !isPartnerFlow(
                        appStateManager
                    ) && !isMigratedAdvancePaidUser(appStateManager)
                ) {
                    1
                } else {
                    5
                }
            }
        }

        return deviceEntittleCount
    }

    /**
     * Get eligible subscription plans
     *
     * @param subscription
     * @param currentPlan
     *
     * @return List<String>
     */
    fun getEligibleSubscriptionPlans(subscription: Subscription, currentPlan: String = ""): List<String> {
        // A null subscriptionData or status falls through to the else branch and returns an empty
        // list.
        return when (subscription.getSubscriptionData()?.subStatus) {
            SubscriptionType.Free.subStatusType,
            SubscriptionType.TrialActive.subStatusType,
            SubscriptionType.PaidExpired.subStatusType,
            SubscriptionType.TrialExpired.subStatusType -> mutableListOf(
                Plan.BASIC.planName, Plan.ADVANCED.planName
            )

            SubscriptionType.PaidActive.subStatusType -> when {
                // Plan names are compared ignoring case.
                currentPlan.equals(
                    Plan.BASIC.planName,
                    true
                ) -> mutableListOf(Plan.ADVANCED.planName)

                currentPlan.equals(
                    Plan.ADVANCED.planName,
                    true
                ) -> listOf()

                else -> listOf() // if no current plan has been set then no plan is eligible for upgrade
            }

            else -> listOf() // in case of a missing or other status
        }
    }

    /**
     * Get time to expiry in days
     *
     * @param timeToExpiryInSeconds
     *
     * @return Int
     */
    fun getTimeToExpiryInDays(timeToExpiryInSeconds: String): Int =
        try {
            // Returns 0 for text that is not a number. Negative seconds give a negative or zero
            // day count.
            convertSecondsToDays(timeToExpiryInSeconds.toLong())
        } catch (nfException: NumberFormatException) {
            0
        }

    /**
     * Get total trial period days
     *
     * @param subscriptionLength
     *
     * @return Int
     */
    fun getTotalTrialPeriodDays(subscriptionLength: String): Int =
        try {
            convertSecondsToDays(subscriptionLength.toLong())
        } catch (nfException: NumberFormatException) {
            0
        }

    /**
     * Is data migration flow
     *
     * @param appStateManager
     *
     * @return Boolean
     */
    fun isDataMigrationFlow(appStateManager: AppStateManager): Boolean =
        appStateManager.isDataMigrationFlow()

    /**
     * Is migrated advance user
     *
     * @param appStateManager
     *
     * @return Boolean
     */
    fun isMigratedAdvancePaidUser(appStateManager: AppStateManager): Boolean =
        appStateManager.isMigratedAdvanceUser()


    /**
     * Is partner flow
     *
     * @param appStateManager
     *
     * @return Boolean
     */
    fun isPartnerFlow(appStateManager: AppStateManager): Boolean {
        val affId = appStateManager.getAffId()
        // An affiliate id that is blank or exactly "0" means this is not a partner flow.
        return affId.isNotBlank() && affId != "0"
    }

    /**
     * Is subscription about to expire
     *
     * @param subscriptionData
     *
     * @return Boolean
     */
    fun isSubscriptionAboutToExpire(subscriptionData: SubscriptionData): Boolean {
        try {
            // This conversion works on a number, so no NumberFormatException is thrown here and
            // the result is false only when the value falls outside 0 to 30.
            val daysRemaining = convertSecondsToDays(subscriptionData.timeToExpiryInSeconds.toLong())
            //Check if remaining days are within 1 month or not
            return daysRemaining in 0..30
        } catch (ne: java.lang.NumberFormatException) {

        }

        return false
    }

    /**
     * Is trial about to expire
     *
     * @param subscriptionData
     *
     * @return Boolean
     */
    fun isTrialAboutToExpire(subscriptionData: SubscriptionData): Boolean {
        // The second check runs only for active trials. The number is converted to text and parsed
        // back.
        return isUserInTrial(subscriptionData) && isExpiringWithinMonth(subscriptionData.timeToExpiryInSeconds.toString())
    }


    /**
     * Is user in trial
     *
     * @param subscriptionData
     *
     * @return Boolean
     */
    fun isUserInTrial(subscriptionData: SubscriptionData): Boolean {
        return subscriptionData.subStatus == SubscriptionType.TrialActive.subStatusType
    }

}
