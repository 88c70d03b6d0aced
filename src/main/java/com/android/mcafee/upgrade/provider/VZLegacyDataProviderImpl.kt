/*
 * Decides whether an upgrade is needed from the stored "isSecureEULAAccepted" policy value, which
 * it reads through getStringPolicy inherited from LegacyDataProviderImpl.
 */
package com.android.mcafee.upgrade.provider

import android.app.Application
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.security.store.MMSSecureKeyStore
import javax.inject.Inject

class VZLegacyDataProviderImpl @Inject constructor(
    val mApplication: Application,
    val mSecureKeyStore: MMSSecureKeyStore
) : LegacyDataProviderImpl(mApplication, mSecureKeyStore) {

    companion object {
        private const val TAG = "VZLegacyDataProviderImpl"
    }

    override fun isUpgradeRequired(): Boolean {
        return isEulaAccepted()
    }

    private fun isEulaAccepted(): Boolean {
        val isEulaAccepted = getStringPolicy("isSecureEULAAccepted", "false")
        McLog.d(TAG, "isUpgradeRequired : isEulaAccepted : $isEulaAccepted")
        // The match ignores case, so "TRUE" counts as accepted. If the policy is not set, the
        // default "false" is used and the result is false.
        return (!isEulaAccepted.isNullOrEmpty() && isEulaAccepted.equals("true", true))
    }
}
