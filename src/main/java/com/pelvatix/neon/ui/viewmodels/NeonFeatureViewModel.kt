package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.commands.clientparams.neon.DocumentFunctions
import com.pelvatix.neon.data.HomepageTileResult
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.features.DarkWebMonitoring
import com.pelvatix.neon.features.DataBrokerListRemoval
import com.pelvatix.neon.features.IdentityRestoration
import com.pelvatix.neon.features.LockedFolder
import com.pelvatix.neon.features.MalwareScan
import com.pelvatix.neon.features.PasswordIdentityManager
import com.pelvatix.neon.features.ProtectDevices
import com.pelvatix.neon.features.ProtectFeature
import com.pelvatix.neon.features.SafeBrowsing
import com.pelvatix.neon.features.SecureVpn
import com.pelvatix.neon.features.SecurityAdvisor
import com.pelvatix.neon.features.SecurityCenter
import com.pelvatix.neon.features.SocialMediaMonitoring
import com.pelvatix.neon.features.WifiScan
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/*
 * Holds the feature services, their homepage tile state flows and the
 * password-breach and email LiveData.
 */
class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG: String = "NeonFeatureViewModel"

    /**
     * These are nested maps of string constants, where the outer key selects a group of strings.
     */
    private var stringConstantsMap: HashMap<String, HashMap<String, Any>> = HashMap()

    /**
     * These hold the homepage strings and actions, keyed by name, and they start empty.
     */
    private var homepageStrings: HashMap<String, Any> = HashMap()
    private var homepageActions: HashMap<String, ActionModel> = HashMap()

    /**
     * This is the group key under which the shared homepage strings are stored.
     */
    private val COMMON_HOMEPAGE_STRINGS_KEY = "homepage_common"

    // Data supplier for the client protected feature
    private val idsPim = PasswordIdentityManager()
    private val dsSecureVpn = SecureVpn()
    private val dsWifiScan = WifiScan()
    private val idsDblr = DataBrokerListRemoval()
    private val dsMalwareScan = MalwareScan()
    private val dsSafeBrowsing = SafeBrowsing()
    private val lockedFolder = LockedFolder()
    private val idsSmm = SocialMediaMonitoring()
    private val dsDwm = DarkWebMonitoring()
    private val callFilter = CallFilter()
    private val protectedDevices = ProtectDevices()
    private val identityRestoration = IdentityRestoration()
    private val securityCenter = SecurityCenter()
    private val securityAdvisor = SecurityAdvisor()

    /**
     * This is null until a template view model is assigned, so callers must handle the null case.
     */
    private var templateViewModel: TemplateViewModel? = null

    /**
     * The order of this list differs from the order the fields are declared in, with
     * protectedDevices placed last, so code that walks the list meets the services in this order.
     */
    private val services: List<ProtectFeature> = listOf(
        idsPim,
        dsSecureVpn,
        dsWifiScan,
        idsDblr,
        dsMalwareScan,
        dsSafeBrowsing,
        lockedFolder,
        idsSmm,
        dsDwm,
        callFilter,
        identityRestoration,
        securityCenter,
        securityAdvisor,
        protectedDevices,
    )

    // Homepage tiles data StateFlows
    private val _idsPimDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    /**
     * Each tile has a private mutable flow plus a read-only view; all writes go through the
     * underscored flow, and the read-only view cannot be written.
     */
    private val idsPimDataStateFlow: StateFlow<HomepageTileResult> =
        _idsPimDataStateFlow.asStateFlow()

    private val _idsDblrDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val idsDblrDataStateFlow: StateFlow<HomepageTileResult> =
        _idsDblrDataStateFlow.asStateFlow()

    private val _idsSmmDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val idsSmmDataStateFlow: StateFlow<HomepageTileResult> =
        _idsSmmDataStateFlow.asStateFlow()

    /**
     * This flow belongs to the lockedFolder service even though it uses the "ids" prefix.
     */
    private val _idsLockedFolderDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val idsLockedFolderDataStateFlow: StateFlow<HomepageTileResult> =
        _idsLockedFolderDataStateFlow.asStateFlow()

    private val _dsSecureVpnDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsSecureVpnDataStateFlow: StateFlow<HomepageTileResult> =
        _dsSecureVpnDataStateFlow.asStateFlow()

    private val _dsWifiScanDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsWifiScanDataStateFlow: StateFlow<HomepageTileResult> =
        _dsWifiScanDataStateFlow.asStateFlow()

    private val _dsSafeBrowsingDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsSafeBrowsingDataStateFlow: StateFlow<HomepageTileResult> =
        _dsSafeBrowsingDataStateFlow.asStateFlow()

    private val _dsDwmDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsDwmDataStateFlow: StateFlow<HomepageTileResult> =
        _dsDwmDataStateFlow.asStateFlow()

    private val _dsMalwareScanDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsMalwareScanDataStateFlow: StateFlow<HomepageTileResult> =
        _dsMalwareScanDataStateFlow.asStateFlow()

    private val _dsProtectDevicesDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val dsProtectDevicesDataStateFlow: StateFlow<HomepageTileResult> =
        _dsProtectDevicesDataStateFlow.asStateFlow()

    private val _callFilterDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val callFilterDataStateFlow: StateFlow<HomepageTileResult> =
        _callFilterDataStateFlow.asStateFlow()

    /**
     * Unlike the other tile flows, this one has no matching entry in the services list.
     */
    private val _upSellDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val upSellDataStateFlow: StateFlow<HomepageTileResult> =
        _upSellDataStateFlow.asStateFlow()

    /**
     * The breach counts start at 0, so observers see zero breaches until real counts are posted.
     */
    private var _pimPasswordBreachCount: MutableLiveData<Int> = MutableLiveData(0)

    private var _pimPersonalDataBreachCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * This starts as an empty string, not null, so observers always get a non-null String.
     */
    private var _pimPrimaryEmailAddress: MutableLiveData<String> = MutableLiveData("")

    /**
     * This is created with no value, unlike the LiveData above it, so observers are not called
     * until a list is first posted.
     */
    private var _availableEmailAdresses: MutableLiveData<List<DocumentFunctions.IDSAccountDetails>> =
        MutableLiveData()

}
