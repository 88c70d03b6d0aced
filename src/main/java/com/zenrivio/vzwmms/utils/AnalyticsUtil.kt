/*
 * Turns an activation flag and a subscription level code into an analytics label from VZConstants.
 */
package com.zenrivio.vzwmms.utils

object AnalyticsUtil {
    fun getSubscriptionString(isActivated: Boolean, subscriptionLevel: String): String {
        // Inactive overrides the level: (false, "FREE") gives "VZ Basic Non Register".
        if (!isActivated) {
            return VZConstants.VZ_BASIC_NON_REGISTER
        }
        // Matching is exact and case-sensitive; unknown codes also give the non-register label.
        return when (subscriptionLevel) {
            "PROTECTACCOUNTLEVEL" -> VZConstants.VZ_PROTECT_ACCOUNT_LEVEL
            "PROTECTLINELEVEL" -> VZConstants.VZ_PROTECT_LINE_LEVEL
            "SECURE_SINGLE_LINE_NY" -> VZConstants.VZ_NY_LINE_LEVEL
            "ACCOUNTLEVEL" -> VZConstants.VZ_ACCOUNT_LEVEL
            "FREE" -> VZConstants.VZ_BASIC
            "HOME_PROTECT" -> VZConstants.VZ_HOME_PROTECT
            "LINELEVEL" -> VZConstants.VZ_LINE_LEVEL
            else -> VZConstants.VZ_BASIC_NON_REGISTER
        }
    }
}
