/*
 * Backs the VPN setup permission and data disclosure screen. At construction it publishes an event
 * that carries a MutableLiveData, and it turns the Bundle that arrives there into an Eula exposed
 * through getEula. The other methods read or write the shared AppStateManager, feature visibility
 * and location permission. They also publish screen analytics, but only while the PROTECTION_SCORE
 * feature is visible. userInfoProvider is field-injected, so getPrivacyNoticeURL works only after
 * injection has run.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.sdk.analytics.ScreenAnalytics

import javax.inject.Inject

class VpnSetupDataDisclosureViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var permissionUtils: PermissionUtils,
    val mFeatureManager: FeatureManager
) :
    AndroidViewModel(application) {

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException, which
     * getPrivacyNoticeURL would surface.
     */
    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    private val eula = MediatorLiveData<Eula>()
    /**
     * Handed to the published event so its handler can set the bundle here; the view model only
     * listens to it.
     */
    private val eulaDetailsBundle = MutableLiveData<Bundle>()

    init {
        // The mediator forwards the bundle only while getEula has an active observer; a bundle set
        // earlier stays in eulaDetailsBundle and is delivered once an observer attaches.
        eula.addSource(eulaDetailsBundle) { bundle ->
            publishEulaFromBundle(bundle)
        }
        // Runs once per view model instance, so EULA details are requested once for this screen's
        // lifetime.
        EventGetEulaDetailsData(eulaDetailsBundle).publish()
    }

    private fun publishEulaFromBundle(bundle: Bundle?) {
        System.out.print(bundle)
        // A null bundle leaves eula untouched, so observers keep their previous value or none.
        bundle?.let {
            val privacyUrl = it.getString("Privacy_URL")
            val licenseUrl = it.getString("Licence_URL")
            // A missing key gives a null String, and Kotlin's toString on null yields the text
            // "null" rather than throwing.
            eula.postValue(Eula(privacyUrl.toString(), licenseUrl.toString()))
        }
    }

    fun setVpnDataDisclosureAccepted() {
        // Only ever set to true here; nothing in this class clears it.
        mStateManager.vpnDataDisclosureAccepted = true
    }

    fun getEula(): LiveData<Eula> {
        return eula
    }

    fun getPrivacyNoticeURL(): String {
        return userInfoProvider.getPrivacyNoticeURL();
    }

    data class Eula @JvmOverloads constructor(
        val privacyUrl: String,
        val licenseUrl: String
    )

    fun isFeatureEnabled(feature: Feature): Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    fun isLocationPermissionEnabled(): Boolean {
        return permissionUtils.isLocationPermissionEnabled()
    }

    //sending analytics event for vpn setup permission and data disclosure screen
    fun sendProtectionScreenEvent() {
        // Gated on PROTECTION_SCORE visibility, so with the feature hidden no event is sent.
        if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            ScreenAnalytics(
                "permissions_and_data_disclosure",
                "vpn",
                "engagement",
                "manual",
                "education",
                "vpn_setup_permissions_description_and_data_disclosure_protection_score",
                null,interactive=false,null,
                "vpn_setup"
            ).publish()
        }
    }

    //sending analytics event for vpn setup permission and data disclosure screen on protection error alert
    fun sendProtectionErrorAlertScreenEvent() {
        // Same gate as the disclosure screen event, but it reports the permissions alert shown as
        // a toast.
        if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            ScreenAnalytics(
                "permissions_alert",
                "vpn",
                "engagement",
                "manual",
                "toast",
                "vpn_setup_permissions_alert_protection_score",
                null,interactive=false,null,
                "vpn_setup"
            ).publish()
        }
    }

}
