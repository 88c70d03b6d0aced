package com.zenrivio.vzwmms.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.fido.MdnWithSource
import com.zenrivio.vzwmms.fido.VzFidoSilentHelper
import com.zenrivio.vzwmms.mockmdn.MockMdn

/**
 * The line number (MDN) of this phone and where it came from: the mock MDN provider when one is
 * installed, else the number that FIDO verified, else the SIM's number when the phone permission
 * is granted.
 */
object PartnerCommonUtils {

    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** The mock MDN provider is in use when it answers with a number. */
    fun isMockMDNEnable(context: Context): Boolean = !MockMdn(context).mdn.isNullOrEmpty()

    fun getMockReferrerProductKey(context: Context): String? = MockMdn(context).productReferrerKey

    /** The mock MDN when enabled, else the SIM's number (null without the phone permission). */
    fun getMDNFromMockOrAndroid(context: Context): String? =
        if (isMockMDNEnable(context)) MockMdn(context).mdn else getAndroidMdn(context)

    fun getMDNWithSource(context: Context, partnerAppStateManager: PartnerAppStateManager): MdnWithSource {
        if (isMockMDNEnable(context)) {
            return MdnWithSource(MockMdn(context).mdn, MdnWithSource.Source.MOCK_MDN)
        }
        val fidoMdn = partnerAppStateManager.fidoMdn
        if (fidoMdn.isNotEmpty()) {
            return MdnWithSource(fidoMdn, MdnWithSource.Source.FIDO)
        }
        val androidMdn = getAndroidMdn(context)
        return if (!androidMdn.isNullOrEmpty()) MdnWithSource(androidMdn, MdnWithSource.Source.ANDROID)
        else MdnWithSource("", MdnWithSource.Source.NO_NUMBER)
    }

    /**
     * Asks the carrier's FIDO agent for the verified number, silently; blocks until it answers, so
     * it must not run on the main thread. Without a host and path the helper's own are used.
     */
    fun getFidoMdnSynchronous(activity: Activity, hostname: String?, pathSegmentName: String?): MdnWithSource {
        val helper = if (hostname != null && pathSegmentName != null) {
            VzFidoSilentHelper(activity, hostname, pathSegmentName)
        } else {
            VzFidoSilentHelper(activity)
        }
        val data = helper.authenticate(VzFidoSilentHelper.AuthType.silent)
        return MdnWithSource(data?.mdn ?: "", MdnWithSource.Source.FIDO, helper.resultType)
    }

    fun getMDNNumber(context: Context, partnerAppStateManager: PartnerAppStateManager): String =
        getMDNWithSource(context, partnerAppStateManager).mdnNumber

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getAndroidMdn(context: Context): String? {
        if (!VZPermissionUtil.hasPhonePermissionForPreEulaActivation(context)) return null
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return try {
            telephonyManager?.line1Number
        } catch (e: SecurityException) {
            null
        }
    }
}
