package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.commands.clientparams.neon.DocumentFunctions
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.data.HomepageTileResult
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.neon.data.NeonUser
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.time.Instant

@OptIn(ExperimentalCoroutinesApi::class)
class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {

    var templateViewModel: TemplateViewModel? = null
    val context = application
    lateinit var stringConstantsMap: HashMap<String, HashMap<String, Any>>
    lateinit var homepageStrings: HashMap<String, Any>
    lateinit var homepageActions: HashMap<String, ActionModel>

    /**
     * EPOCH as the start time makes any validity check measured from it count as already expired
     * until a real start time is stored.
     */
    private var LockedFolderAuthValidityStartTime: Instant = Instant.EPOCH
    private var LockedFolderAuthValidityExpirationTimeSeconds = 15

    private var securityAdvisorAvailabilityExpirationTimeSeconds = 5

    /**
     * The lambda reads templateViewModel each time it runs, so PasswordIdentityManager sees a view
     * model that is assigned after construction, or null if none has been set.
     */
    val idsPim: PasswordIdentityManager = PasswordIdentityManager(){ templateViewModel }
    private lateinit var dsSecureVpn: SecureVpn
    lateinit var dsWifiScan: WifiScan
        private set
    lateinit var idsDblr: DataBrokerListRemoval
        private set
    private lateinit var dsMalwareScan: MalwareScan
    private lateinit var dsSafeBrowsing: SafeBrowsing
    lateinit var lockedFolder: LockedFolder
        private set
    lateinit var idsSmm: SocialMediaMonitoring
        private set
    private lateinit var dsDwm: DarkWebMonitoring
    private lateinit var callFilter: CallFilter
    lateinit var protectedDevices: ProtectDevices
        private set
    lateinit var identityRestoration: IdentityRestoration
        private set
    lateinit var securityCenter: SecurityCenter
        private set
    lateinit var securityAdvisor: SecurityAdvisor
        private set
    lateinit var services: List<ProtectFeature>
        private set
    lateinit var idsPimDataStateFlow: StateFlow<HomepageTileResult>
        private set
    lateinit var idsDblrDataStateFlow: StateFlow<HomepageTileResult>
        private set
    lateinit var idsSmmDataStateFlow: StateFlow<HomepageTileResult>
        private set
    lateinit var idsLockedFolderDataStateFlow: StateFlow<HomepageTileResult>
        private set
    private lateinit var dsSecureVpnDataStateFlow: StateFlow<HomepageTileResult>
    lateinit var dsWifiScanDataStateFlow: StateFlow<HomepageTileResult>
        private set
    private lateinit var dsSafeBrowsingDataStateFlow: StateFlow<HomepageTileResult>
    private lateinit var dsDwmDataStateFlow: StateFlow<HomepageTileResult>
    private lateinit var dsMalwareScanDataStateFlow: StateFlow<HomepageTileResult>
    private lateinit var dsProtectDevicesDataStateFlow: StateFlow<HomepageTileResult>
    private lateinit var callFilterDataStateFlow: StateFlow<HomepageTileResult>
    private lateinit var upSellDataStateFlow: StateFlow<HomepageTileResult>

    /**
     * Returns null for any unknown name. Every branch but idsPim reads a lateinit property, so
     * asking for one before it is assigned throws instead of returning null.
     */
    fun getFeatureBasedOnServiceName(string: String): ProtectFeature? {
        // Matching is case-insensitive: both the input and every label are lowercased, so
        // "WifiScan", "wifiscan" and "WIFISCAN" all resolve to dsWifiScan. Both "pwm" and "pim"
        // map to the same feature.
        return when (string.lowercase()) {
            "pwm".lowercase(), "pim".lowercase() -> idsPim
            "smm".lowercase() -> idsSmm
            "dblr".lowercase() -> idsDblr
            "wifiScan".lowercase() -> dsWifiScan
            "secureVpn".lowercase() -> dsSecureVpn
            "dwm".lowercase() -> dsDwm
            "malwareScan".lowercase() -> dsMalwareScan
            "lockedFolder".lowercase() -> lockedFolder
            "safeBrowsing".lowercase() -> dsSafeBrowsing
            "callFilter".lowercase() -> callFilter
            "protectedDevices".lowercase() -> protectedDevices
            "idrs".lowercase() -> identityRestoration
            "securityAdvisorChat".lowercase() -> securityAdvisor
            else -> null
        }
    }

    /**
     * Both values are read with toString(), so non-string entries in the strings map are accepted
     * as text.
     */
    fun setAnalyticsData(strings: HashMap<String, Any>?, action: ActionModel?) {
        val analyticsId: String? = strings?.get(HomePageStringConstantKey.analyticsId.key)?.toString()
        val pageTrackId: String? = strings?.get(HomePageStringConstantKey.pageTrackId.key)?.toString()

        // With neither id present, the action is left untouched rather than receiving an empty
        // analytics map.
        if(pageTrackId.isNullOrEmpty() && analyticsId.isNullOrEmpty()){
            return
        }

        // Only non-empty values are stored, so the map may hold just "name", just "pageTrackId",
        // or both.
        val pageInfo : MutableMap<String,Any> = mutableMapOf<String, Any>()

        if (!analyticsId.isNullOrEmpty()) {
            pageInfo["name"] = analyticsId
        }
        if (!pageTrackId.isNullOrEmpty()) {
            pageInfo["pageTrackId"] = pageTrackId
        }

        if (action != null) {
            // Permission actions carry the analytics on the action run once the permission is allowed
            if(action is PermissionActionModel){
                action.onPermissionAllowAction?.setAnalyticsData(pageInfo)
            } else{
                action.setAnalyticsData(pageInfo)
            }
        }

    }

     /**
      * Returns null for ids without a homepage tile flow, such as securityCenterId or
      * securityAdvisorId. A listed id whose lateinit flow is not yet assigned throws on access.
      */
     fun getStateFlowBasedOnFeatureId(featureId: FeatureId) : StateFlow<HomepageTileResult>? {
        return when(featureId){
            FeatureId.pimId -> idsPimDataStateFlow
            FeatureId.secureVpnId -> dsSecureVpnDataStateFlow
            FeatureId.wifiScanId -> dsWifiScanDataStateFlow
            FeatureId.dataBrokerId -> idsDblrDataStateFlow
            FeatureId.safeBrowsingId -> dsSafeBrowsingDataStateFlow
            FeatureId.lockedFolderId -> idsLockedFolderDataStateFlow
            FeatureId.smmId -> idsSmmDataStateFlow
            FeatureId.dwmId -> dsDwmDataStateFlow
            FeatureId.callFilterId -> callFilterDataStateFlow
            FeatureId.protectDevicesId -> dsProtectDevicesDataStateFlow
            FeatureId.malwareScanId -> dsMalwareScanDataStateFlow
            FeatureId.upSellId -> upSellDataStateFlow
            else -> null
        }
    }

    suspend fun getHomePageTileFeaturesBasedOnSubscription(): List<FeatureId>{
        // Works on a mutable copy, so removing tiles here never alters
        // NeonUser.availableServicesList itself.
        val availableServicesWithoutUpsell = NeonUser.availableServicesList.toMutableList()
        // Each remove drops only the first matching entry and does nothing if the id is absent, so
        // users without these services pass through unchanged.
        availableServicesWithoutUpsell.remove(FeatureId.protectDevicesId)
        availableServicesWithoutUpsell.remove(FeatureId.securityCenterId) //Remove entry point for sec center from home page
        availableServicesWithoutUpsell.remove(FeatureId.securityAdvisorId) //Remove entry point for sec advisor from home page
        availableServicesWithoutUpsell.remove(FeatureId.identityRestorationId) //Remove entry point for identity restoration from home page
        val upsellTileData = NeonInsights.getInsight(FeatureId.upSellId)

        // The upsell tile is added only when an insight exists for it, and always at index 0 so it
        // leads the home page list; with no insight the order of subscribed services is kept as
        // is.
        if(upsellTileData != null){
            availableServicesWithoutUpsell.add(0, FeatureId.upSellId)
        }
        return availableServicesWithoutUpsell.toList()
    }

    /**
     * Throws if upSellDataStateFlow has not yet been assigned.
     */
    fun getUpSellDataStateFlow(): StateFlow<HomepageTileResult> {
        return upSellDataStateFlow
    }

    /**
     * Puts the pim, smm and data broker tiles into Loading together.
     */
    fun setTelteNoHomepageTilesLoading(){
        setFeatureHomepageTileLoading(FeatureId.pimId)
        setFeatureHomepageTileLoading(FeatureId.smmId)
        setFeatureHomepageTileLoading(FeatureId.dataBrokerId)
    }


    /**
     * Setting the value to Loading on an ordinary MutableStateFlow notifies collectors only if the
     * tile was not already Loading, because StateFlow skips equal values. Ids with no internal
     * flow are ignored.
     */
    fun setFeatureHomepageTileLoading(featureId: FeatureId){
        val stateFlow:MutableStateFlow<HomepageTileResult>? = getInternalStateFlowBasedOnFeatureId(featureId)
        if (stateFlow != null) {
            stateFlow.value = HomepageTileResult.Loading
        }
    }

    /**
     * Puts these six tiles into Loading together; protectDevicesId is included even though
     * getHomePageTileFeaturesBasedOnSubscription never shows it as a home page tile.
     */
    fun setMcafeeHomepageTilesLoading(){
        setFeatureHomepageTileLoading(FeatureId.dwmId)
        setFeatureHomepageTileLoading(FeatureId.malwareScanId)
        setFeatureHomepageTileLoading(FeatureId.wifiScanId)
        setFeatureHomepageTileLoading(FeatureId.secureVpnId)
        setFeatureHomepageTileLoading(FeatureId.safeBrowsingId)
        setFeatureHomepageTileLoading(FeatureId.protectDevicesId)
    }

    private var _pimPasswordBreachCount = MutableLiveData<Int>()
    val pimPasswordBreachCount : LiveData<Int>
        get() = _pimPasswordBreachCount

    private var _pimPersonalDataBreachCount = MutableLiveData<Int>()
    val pimPersonalDataBreachCount : LiveData<Int>
        get() = _pimPersonalDataBreachCount

    private var _pimPrimaryEmailAddress = MutableLiveData<String>()
    val pimPrimaryEmailAddress : LiveData<String>
        get() = _pimPrimaryEmailAddress

    private var _availableEmailAdresses = MutableLiveData<List<DocumentFunctions.IDSAccountDetails>>()

    /**
     * postValue can be called from any thread. If several posts arrive before the main thread
     * runs, only the last list is delivered.
     */
    fun updateAvailableEmailAdresses(accounts: List<DocumentFunctions.IDSAccountDetails>) {
        _availableEmailAdresses.postValue(accounts)
    }

}
