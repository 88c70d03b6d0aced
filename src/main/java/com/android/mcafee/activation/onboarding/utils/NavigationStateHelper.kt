/*
 * Answers navigation questions from app state. The child and phone-verification checks read flags
 * straight from AppStateManager, while the key-guard check parses the utm content of the stored
 * install referrer.
 */
package com.android.mcafee.activation.onboarding.utils

import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.storage.AppStateManager
import java.util.Locale

object NavigationStateHelper {

    fun isChildFlow(appStateManager: AppStateManager): Boolean {
        return appStateManager.isChildFlow
    }

    fun isKeyGuardFlow(appStateManager: AppStateManager): Boolean {
        // A missing referrer, an empty referrer string or an empty utm content map each give
        // false.
        val gaInstallReferrer = appStateManager.getGaInstallReferrer() ?: return false
        val installReferrer = gaInstallReferrer.getInstallReferrer()
        return if (installReferrer.length > 0) {
            val referrerParser = GAInstallReferrerParser(installReferrer)
            val utmContent = referrerParser.getUtmContentMap()
            if (utmContent.isNotEmpty()) {
                val flow = utmContent["flow"]
                val code = utmContent["code"]
                val encCode = utmContent["enccode"]
                val hasCode = (code != null && code.isNotEmpty()) || (encCode != null && encCode.isNotEmpty())

                // A non-empty flow is required. After that, any non-empty code or enccode gives
                // true, and so does a flow of short_url or code in any letter case. Example:
                // flow=promo with code=x gives true, flow=Short_URL alone gives true, and code=x
                // without a flow gives false.
                if (flow != null && flow.isNotEmpty()) {
                    return hasCode || flow.lowercase(Locale.getDefault()) in validFlowKeys
                }
                return false
            }
            false
        } else {
            false
        }
    }

    fun isPhoneNumberVerificationFlow(appStateManager: AppStateManager): Boolean {
        return appStateManager.isPhoneNumberVerificationFlow
    }

    private val validFlowKeys = listOf("short_url", "code")
}
