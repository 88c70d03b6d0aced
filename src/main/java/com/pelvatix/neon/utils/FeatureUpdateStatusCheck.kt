/*
 * Compares the VPN and site advisor states read from the device with the states stored in the user
 * profile, after a two-second wait. A mismatch, or a profile with no stored state, sends a VPN
 * profile API event and leads to refreshAllPages on the activity. The UpdateFeaturesStatus cache
 * data type is unlocked on both return paths, including when no profile model exists.
 */
package com.pelvatix.neon.utils

import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun NeonMainActivity.checkUpdateFeatureStatus(){
    delay(2_000)
    val userProfileModel = UnifiedInfraServicesImpl.getInstance().getUserProfileModel()?:run {
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.UpdateFeaturesStatus)
        return// If there isn't any profile model, nothing to check
    }

    var isNeedRefresh = false
    val uds = UnifiedDigitalSecureImpl.getInstance()
    // A null local state counts as false, so an unknown local value against a profile status of
    // true still counts as a mismatch.
    val localVPNStatus = uds.isVPNConnected()?:false
    val localSiteAdvisorStatus = uds.isSiteAdvisorEnabled()?:false

    Timber.tag("NeonMainActivity").d("checkUpdateFeatureStatus VPN localStatus = $localVPNStatus    profileStatus = ${userProfileModel.featuresActivated?.secureVpn?.status}")
    Timber.tag("NeonMainActivity").d("checkUpdateFeatureStatus Safe Browsing localStatus = $localSiteAdvisorStatus    profileStatus = ${userProfileModel.featuresActivated?.siteAdvisor?.status}")
    val vpnStatusFromProfile = userProfileModel.featuresActivated?.secureVpn?.status
    // A null profile status always triggers the event; for example, local false against profile
    // null still sends it.
    if(vpnStatusFromProfile == null || localVPNStatus != vpnStatusFromProfile){
        isNeedRefresh = true
        val status = localVPNStatus
        uds.sendVPNProfileApiEvent(status)
    }
    if(isNeedRefresh) delay(200)
    val siteAdvisorStatusFromProfile = userProfileModel.featuresActivated?.siteAdvisor?.status

    if(siteAdvisorStatusFromProfile == null || localSiteAdvisorStatus != siteAdvisorStatusFromProfile){
        isNeedRefresh = true
        val status= localVPNStatus
        uds.sendVPNProfileApiEvent(status)
    }
    if(isNeedRefresh){
        refreshAllPages()
    }
    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.UpdateFeaturesStatus)
}
