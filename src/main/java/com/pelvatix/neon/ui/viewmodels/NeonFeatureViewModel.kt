/*
 * Builds the model for each feature's homepage tile and publishes it through one StateFlow per
 * feature, alongside LiveData for breach counts, the primary email address and the list of
 * available email accounts. updateHomepageTileData first copies the string and action tables out
 * of TemplateViewModel into stringConstantsMap, homepageStrings and homepageActions, then launches
 * one IO coroutine per feature id that the subscription allows. Each coroutine runs
 * updateHomePageTileBasedOnFeatureId, which does nothing unless the templates are INITIALIZED,
 * then sets the flow to Loading, dispatches to the matching build function and stores the result
 * as Data. Most builders test the same ladder in turn: network available, feature functional,
 * feature active, then permissions and live counts. Because the tables start empty, building
 * before updateHomepageTileData leaves every text, color and action null.
 */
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
import android.content.Context
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.features.CallFilterStatus
import com.pelvatix.neon.utils.isNetworkAvailable
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.commands.clientparams.neon.ToggleHomePageTile
import com.pelvatix.neon.utils.DeviceUtils
import kotlinx.coroutines.delay
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import java.util.HashMap
import androidx.lifecycle.LiveData
import com.pelvatix.neon.observer.NeonWifiRiskLevel
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.neon.data.NeonUser
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.time.Instant
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * Holds the feature services, their homepage tile state flows and the
 * password-breach and email LiveData.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG: String = "NeonFeatureViewModel"

    /**
     * Per-feature string tables keyed by "hm_" plus the feature's fieldKey (see
     * getFeatureStringKey), with the shared table stored under COMMON_HOMEPAGE_STRINGS_KEY.
     * updateHomepageTileData replaces the whole map. Until that happens it is empty, so every
     * builder lookup yields null and tiles carry no text.
     */
    var stringConstantsMap: HashMap<String, HashMap<String, Any>> = HashMap()

    /**
     * Shared strings every builder reads for colors, styles and status texts such as grayColor,
     * alertMColor, refresh_needed and unavailable. Only some builders supply literal fallbacks for
     * missing entries, for example "#6F7171" for bottomDefaultColor and "RegularMicro" for
     * bottomDefaultStyle. Elsewhere a missing key leaves the field null.
     */
    var homepageStrings: HashMap<String, Any> = HashMap()
    /**
     * Action models looked up by name when a tile picks what a tap does. setAnalyticsData writes
     * analytics into the action object it is handed, and buildUpSellTile writes extraParameters
     * into it. An empty map leaves every tile action null.
     */
    var homepageActions: HashMap<String, ActionModel> = HashMap()

    /**
     * Key under which the shared homepage table sits inside stringConstantsMap.
     * updateHomepageTileData copies that entry into homepageStrings.
     */
    val COMMON_HOMEPAGE_STRINGS_KEY = "homepage_common"

    // Data supplier for the client protected feature
    val idsPim = PasswordIdentityManager()
    val dsSecureVpn = SecureVpn()
    val dsWifiScan = WifiScan()
    val idsDblr = DataBrokerListRemoval()
    val dsMalwareScan = MalwareScan()
    val dsSafeBrowsing = SafeBrowsing()
    val lockedFolder = LockedFolder()
    val idsSmm = SocialMediaMonitoring()
    val dsDwm = DarkWebMonitoring()
    val callFilter = CallFilter()
    val protectedDevices = ProtectDevices()
    val identityRestoration = IdentityRestoration()
    val securityCenter = SecurityCenter()
    val securityAdvisor = SecurityAdvisor()

    /**
     * Resolved from the activity's ViewModelProvider on first use and then kept. It is both the
     * source of the string and action tables and the readiness gate checked before any tile is
     * built.
     */
    var templateViewModel: TemplateViewModel? = null

    /**
     * Collects all fourteen feature instances declared above. getFeatureBasedOnServiceName
     * resolves service names to these same instances, so code that reaches a feature through
     * either path sees the same object and its state.
     */
    val services: List<ProtectFeature> = listOf(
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
     * Each tile has a private mutable flow paired with a read-only view. Every flow starts as
     * Loading, is set back to Loading at the start of each refresh of that tile, and holds Data
     * once its builder returns. Both id-to-flow lookups below must list the same pairs, or a tile
     * is built but never published.
     */
    val idsPimDataStateFlow: StateFlow<HomepageTileResult> =
        _idsPimDataStateFlow.asStateFlow()

    private val _idsDblrDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val idsDblrDataStateFlow: StateFlow<HomepageTileResult> =
        _idsDblrDataStateFlow.asStateFlow()

    private val _idsSmmDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val idsSmmDataStateFlow: StateFlow<HomepageTileResult> =
        _idsSmmDataStateFlow.asStateFlow()

    private val _idsLockedFolderDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val idsLockedFolderDataStateFlow: StateFlow<HomepageTileResult> =
        _idsLockedFolderDataStateFlow.asStateFlow()

    private val _dsSecureVpnDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsSecureVpnDataStateFlow: StateFlow<HomepageTileResult> =
        _dsSecureVpnDataStateFlow.asStateFlow()

    private val _dsWifiScanDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsWifiScanDataStateFlow: StateFlow<HomepageTileResult> =
        _dsWifiScanDataStateFlow.asStateFlow()

    private val _dsSafeBrowsingDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsSafeBrowsingDataStateFlow: StateFlow<HomepageTileResult> =
        _dsSafeBrowsingDataStateFlow.asStateFlow()

    private val _dsDwmDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsDwmDataStateFlow: StateFlow<HomepageTileResult> =
        _dsDwmDataStateFlow.asStateFlow()

    private val _dsMalwareScanDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsMalwareScanDataStateFlow: StateFlow<HomepageTileResult> =
        _dsMalwareScanDataStateFlow.asStateFlow()

    private val _dsProtectDevicesDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val dsProtectDevicesDataStateFlow: StateFlow<HomepageTileResult> =
        _dsProtectDevicesDataStateFlow.asStateFlow()

    private val _callFilterDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    val callFilterDataStateFlow: StateFlow<HomepageTileResult> =
        _callFilterDataStateFlow.asStateFlow()

    /**
     * The up-sell view is private. Callers reach it through getUpSellDataStateFlow or
     * getStateFlowBasedOnFeatureId(FeatureId.upSellId).
     */
    private val _upSellDataStateFlow =
        MutableStateFlow<HomepageTileResult>(HomepageTileResult.Loading)
    private val upSellDataStateFlow: StateFlow<HomepageTileResult> =
        _upSellDataStateFlow.asStateFlow()

    /**
     * Breach counts start at 0. The update methods below use postValue, so they can be called from
     * the IO coroutines as well as the main thread.
     */
    private var _pimPasswordBreachCount: MutableLiveData<Int> = MutableLiveData(0)

    private var _pimPersonalDataBreachCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Starts as an empty string until updatePimPrimaryEmailAddress posts a value.
     */
    private var _pimPrimaryEmailAddress: MutableLiveData<String> = MutableLiveData("")

    /** The personal infos of the vault as last read by the document client parameters. */
    var personalInfos: com.pelvatix.uafids.vault.documents.model.DocumentsViewModel? = null

    /** Primary email of the monitored personal infos, and the monitoring counts of its type. */
    var monitoredPrimaryEmail: String = ""
    var monitoredAccountCount: Int = 0
    var monitoredAccountLimit: Int = 0
    var unMonitoredAccountCount: Int = 0
    var accountListCount: Int = 0

    /**
     * Created without an initial value, so observers get nothing until
     * updateAvailableEmailAdresses posts a list.
     */
    private var _availableEmailAdresses: MutableLiveData<List<DocumentFunctions.IDSAccountDetails>> =
        MutableLiveData()

    private var JSURL = "https://resources.example/qa/atomic/neon/androidcaconstantsqa.json"

    /**
     * Same key that the other builders write out as a literal for the refresh-needed action. Only
     * buildWifiScanTile reads it through this constant.
     */
    private val ACTION_IDS_REFRESH = "android_hm_refresh_sdk_action"

    /**
     * The wifi tile's starting action. It is replaced by the refresh action when the scanner is
     * not functional.
     */
    private val ACTION_WIFI_SCAN = "android_hm_wifi_request_permission_action"

    /**
     * The Application passed to the constructor. The tile builders use their own context parameter
     * instead, because updateHomePageTileBasedOnFeatureId needs an activity.
     */
    val context = application

    private var LockedFolderAuthValidityStartTime: Instant = Instant.EPOCH

    private var LockedFolderAuthValidityExpirationTimeSeconds = 15

    private var securityAdvisorAvailabilityExpirationTimeSeconds = 5

    /**
     * Read-only views over the private MutableLiveData, so only this class can post new values.
     */
    val pimPasswordBreachCount : LiveData<Int>
        get() = _pimPasswordBreachCount

    val pimPersonalDataBreachCount : LiveData<Int>
        get() = _pimPersonalDataBreachCount

    val pimPrimaryEmailAddress : LiveData<String>
        get() = _pimPrimaryEmailAddress

    @Suppress("SpellCheckingInspection")
    private suspend fun buildCallFilterTile(context: Context): HomePageTile {
        // The per-feature table is keyed "hm_" + fieldKey. A missing table makes strings null, so
        // title and subtitle lookups fall back to the literals below or stay null.
        val featureId = FeatureId.callFilterId
        val strings = stringConstantsMap[getFeatureStringKey(featureId)]
        val tile = LabelHomePageTile(featureId.fieldKey)
        tile.title = strings?.get(HomePageStringConstantKey.title.key)?.toString()

        // Checked first, so an offline device never queries the filter state. The tile gets gray
        // title and bottom colors and the offline image.
        if (!context.isNetworkAvailable()) {
            tile.action = homepageActions["andriod_hm_callfilter_action"]
            tile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            tile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            tile.bottomColor =
                homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            tile.bottomStyle =
                homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            //The image shown while offline
            tile.image = HomePageTileImages.offline.imageName
            return tile
        }

        // Only reached with a network connection. The tile is returned before any analytics is
        // attached, and the literals supply the text when the feature table lacks it.
        if (!callFilter.isActive(context)) {
            //The call filter is not active
            Timber.tag(TAG).d("buildCallFilterTile  call filter not active")
            tile.action = homepageActions["android_hm_callfilter_action"]
            tile.bottom =
                strings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    ?: "Enroll to filter\nspam"
            tile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]
                ?.toString()
                ?: "#6F7171"
            tile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]
                ?.toString()
                ?: "RegularMicro"
            return tile
        }

        // Runs before any branch below assigns an action, so analytics goes onto whatever action
        // the tile holds at this point.
        setAnalyticsData(strings, tile.action)
        Timber.tag(TAG).d("buildCallFilterTile  call filter active")
        // Suspends until the filter reports a status. The when below handles its Success and Error
        // results.
        val callFilterResult = callFilter.getCallFilterStatus()

        when (callFilterResult) {
            is CallFilter.Result.Success -> {
                tile.middleColor =
                    homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                // callFilterTurnedOn is nullable and takes one of three paths. true shows the
                // filter level and the blocked-call count. false offers the settings action with a
                // turn-on prompt. null falls through to the refresh-needed styling in the run
                // block.
                val status = callFilterResult.data.callFilterTurnedOn
                Timber.tag(TAG).d("buildCallFilterTile  callFilterTurnedOn $status")
                // Every statement inside this let ends in an assignment, so the let yields Unit,
                // which is not null. The trailing run therefore executes only when status itself
                // is null.
                status?.let {

                    if (status) {
                        tile.action = homepageActions["andriod_hm_callfilter_action"]

                        // Maps the filter level to the subtitle text by risk key. ALL_RISK_LEVELS
                        // reads the "low" string (default "All spam calls"). HIGH_AND_MEDIUM_RISK
                        // reads "medium". HIGH_RISK_ONLY reads "high". Any other level gives null.
                        val tVal: String? = when (callFilterResult.data.filterLevel) {

                            CallFilterStatus.FilterLevel.ALL_RISK_LEVELS -> {
                                strings?.get(HomePageStringConstantKey.low.key)?.toString()
                                    ?: "All spam calls"
                            }

                            CallFilterStatus.FilterLevel.HIGH_AND_MEDIUM_RISK -> {
                                strings?.get(HomePageStringConstantKey.medium.key)?.toString()
                                    ?: "Medium and high risk"
                            }

                            CallFilterStatus.FilterLevel.HIGH_RISK_ONLY -> {
                                strings?.get(HomePageStringConstantKey.high.key)?.toString()
                                    ?: "High risk only"
                            }

                            else -> null
                        }
                        Timber.tag(TAG)
                            .d("buildCallFilterTile  filterLevel $tVal")

                        tile.subTitle = tVal.toString()
                        tile.subTitleColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()

                        // The middle shows the blocked-call count as plain digits, so 12 blocked
                        // calls reads "12", with the "Spam calls blocked" caption below it.
                        tile.middle = callFilterResult.data.spamCallsBlocked.toString()
                        tile.middleColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()

                        tile.bottom =
                            strings?.get(HomePageStringConstantKey.spamBlocked.key)?.toString()
                                ?: "Spam calls\nblocked"
                        tile.bottomColor =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]
                                ?.toString() ?: "#6F7171"
                        tile.bottomStyle =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]
                                ?.toString() ?: "RegularMicro"
                    } else {
                        // When the filter is installed but switched off, the tap goes to the
                        // settings action and the bottom text asks the user to turn it on.
                        tile.action =
                            homepageActions["hm_callfilter_settings_action"]
                        tile.bottom = strings?.get(HomePageStringConstantKey.turnOn.key)?.toString()
                            ?: "Turn on to \nfilter spam"

                        tile.bottomColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                        tile.bottomStyle =
                            homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]
                                ?.toString()
                    }
                } ?: kotlin.run {
                    // Reached only when a successful status carries no on/off flag. It shows the
                    // shared refresh-needed text in the alert color and changes no action.
                    tile.bottom =
                        homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                    tile.bottomColor =
                        homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    tile.bottomStyle =
                        homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            }

            is CallFilter.Result.Error -> {
                // A failed status query shows the same refresh-needed styling as a missing flag,
                // and also sets the call-filter action.
                tile.action =
                    homepageActions["andriod_hm_callfilter_action"]

                tile.bottom =
                    homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                tile.bottomColor =
                    homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                tile.bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }
        }
        return tile
    }

    /**
     * Branches in order: offline, not functional, not active, active. The action set before the
     * branches stays on the offline tile and is replaced in the other cases. Analytics is attached
     * only on the functional path, after the default action is set, so the cover-page action
     * chosen for inactive tiles carries none.
     */
    private suspend fun buildDataBrokerTile(context: Context): HomePageTile {
        val featureId = FeatureId.dataBrokerId
        val tileHs = stringConstantsMap[getFeatureStringKey(featureId)]
        val hpTile = LabelHomePageTile(featureId.fieldKey)
        hpTile.title = tileHs?.get(HomePageStringConstantKey.title.key)?.toString()
        hpTile.action = homepageActions["android_hm_dblr_action"]
        if (!context.isNetworkAvailable()) {
            hpTile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            hpTile.image = HomePageTileImages.offline.imageName
        } else if (!idsDblr.isFeatureFunctional(context)) {
            // A non-functional feature gets the shared refresh action and isFunctional = false,
            // and is returned without analytics.
            hpTile.action = homepageActions["android_hm_refresh_sdk_action"]
            hpTile.isFunctional = false
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        } else {
            setAnalyticsData(tileHs, hpTile.action)
            if (!idsDblr.isActive(context)) {
                hpTile.action = homepageActions["hm_dblr_coverpage_action"]
                // An inactive feature without phone permission shows the permission prompt in the
                // alert color. With permission it shows the plain unactivated subtitle, with no
                // color set.
                if (!idsDblr.hasPhonePermission(context)) {
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                    hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                } else {
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            } else {
                // The subtitle is set only when a last scan date exists. It is the feature's body
                // text followed by the date in "M/dd/yy" US form, that is, month without padding,
                // then two-digit day and two-digit year.
                val date = idsDblr.getLastScanDate(context)
                if (date != null) {
                    val dateFormatter: DateFormat = SimpleDateFormat("M/dd/yy", Locale.US)
                    hpTile.subTitle = tileHs?.get(HomePageStringConstantKey.body.key)?.toString() + dateFormatter.format(date)
                }

                // The middle shows the lifetime removal count, so 7 removals reads "7", captioned
                // by the lifetime-removals subtitle.
                val lifetimeRemovalCount = idsDblr.getLifetimeRemovalCount(context)
                hpTile.middle = lifetimeRemovalCount.toString()
                hpTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                hpTile.bottom = tileHs?.get(HomePageStringConstantKey.subTitleLifeTimeRemovals.key)?.toString()
                hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString() ?: "#6F7171"
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString() ?: "RegularMicro"
            }
        }
        return hpTile
    }

    /**
     * Branches in order: offline, not functional, then active or inactive. The offline and
     * functional paths attach analytics; the non-functional path does not. In the functional case
     * analytics runs after the action is chosen, so it lands on the action the tile will actually
     * carry.
     */
    private suspend fun buildDwmTile(context: Context): HomePageTile {
        val featureId = FeatureId.dwmId
        val tileHs = stringConstantsMap[getFeatureStringKey(featureId)]
        val hpTile = LabelHomePageTile(featureId.fieldKey)
        hpTile.title = tileHs?.get(HomePageStringConstantKey.title.key)?.toString()
        if (!context.isNetworkAvailable()) {
            hpTile.action = homepageActions["android_hm_dwm_action"]
            hpTile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            hpTile.image = HomePageTileImages.offline.imageName
            // On the offline path analytics is attached to the dwm action set just above.
            setAnalyticsData(tileHs, hpTile.action)
        } else if (!dsDwm.isFeatureFunctional(context)) {
            // Not functional: refresh action, isFunctional = false and the alert-colored
            // refresh-needed text, with no analytics.
            hpTile.action = homepageActions["android_hm_refresh_sdk_action"]
            hpTile.isFunctional = false
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        } else {
            // Fetched before the active check. The pair's first value is the count of active
            // assets and its second the count of active alerts. Both are read even when the
            // feature turns out to be inactive.
            val assetCounts = dsDwm.getAssetCounts(context)
            val activeAssets = assetCounts.first
            val activeAlerts = assetCounts.second
            if (dsDwm.isActive(context)) {
                hpTile.action = homepageActions["android_hm_dwm_action"]
                hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString() ?: "#6F7171"
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString() ?: "RegularMicro"
                // Alerts take priority over assets. The pair (3, 2) shows "2" in the alert color
                // with the alert title and image. The pair (3, 0) shows "3" in the default color
                // with the normal subtitle.
                if (activeAlerts > 0) {
                    hpTile.middle = activeAlerts.toString()
                    hpTile.middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
                    hpTile.image = HomePageTileImages.alert.imageName
                } else {
                    hpTile.middle = activeAssets.toString()
                    hpTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.subTitle.key)?.toString()
                }
            } else {
                // An inactive feature points to its deactivated cover page and shows the
                // unactivated subtitle.
                hpTile.action = homepageActions["hm_dwm_deactivated_coverpage_action"]
                hpTile.bottom = tileHs?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }
            setAnalyticsData(tileHs, hpTile.action)
        }
        return hpTile
    }

    // Fills the locked folder tile from the stored strings and the folder's state.
    private suspend fun buildLockedFolderTile(context: Context): HomePageTile {
        // The apply block builds the tile in place. Each return@apply only ends the block early,
        // and the function still returns the tile as filled so far.
        val feature = FeatureId.lockedFolderId
        val stringConstants = stringConstantsMap[getFeatureStringKey(feature)]
        return LabelHomePageTile(feature.fieldKey).apply {
            title = stringConstants?.get(HomePageStringConstantKey.title.key)?.toString()
            action = homepageActions["android_hm_lockedfolder_action"]
            // Offline is checked before analytics, so an offline tile keeps its action but gets no
            // analytics.
            if (!context.isNetworkAvailable()) {
                titleColor =
                    homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom =
                    homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor =
                    homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
                return@apply
            }
            setAnalyticsData(stringConstants, action)
            // The storage permission is checked before the active state, so a user without
            // permission sees the permission prompt even if the folder was set up.
            if (lockedFolder.hasStoragePermission(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            // Inactive folders get the unactivated subtitle. Active folders suspend on
            // getLockedFolderAvailableStorage, whose Success or Error result decides the rest of
            // the tile.
            if (lockedFolder.isActive(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.unactivatedSubtitle.key)
                        ?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            } else when (val storage = lockedFolder.getLockedFolderAvailableStorage()) {
                is LockedFolder.Result.Success -> {
                    middleColor =
                        homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                    // isUnlimitedStorage is compared with == true, so both false and null fall to
                    // the reported availableStorage string. An unlimited result shows the shared
                    // "Unlimited" text, or the literal when that string is missing.
                    middle = if (storage.data.isUnlimitedStorage == true) {
                        homepageStrings[HomePageStringConstantKey.Unlimited.key]?.toString()
                            ?: "Unlimited"
                    } else {
                        storage.data.availableStorage
                    }
                    // A null middle here can only mean a limited plan with no availableStorage
                    // value. The tile then shows refresh-needed instead of a storage caption.
                    if (middle == null) {
                        bottom =
                            homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                        bottomColor =
                            homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                        bottomStyle =
                            homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                    } else {
                        bottom =
                            stringConstants?.get(HomePageStringConstantKey.storageSubTitle.key)?.toString()
                        bottomColor =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                                ?: "#6F7171"
                        bottomStyle =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                                ?: "RegularMicro"
                    }
                }

                is LockedFolder.Result.Error -> {
                    // A failed storage query leaves middle unset and shows the alert-colored
                    // refresh-needed text.
                    bottom =
                        homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                    bottomColor =
                        homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    bottomStyle =
                        homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            }
        }
    }

    // Fills the malware scan tile from the stored strings, the scanner's state and its threat count.
    private suspend fun buildMalwareScanTile(context: Context): HomePageTile {
        // Unlike most builders there is no network check here. The ladder is functional, then
        // active, then the threat count.
        val feature = FeatureId.malwareScanId
        val stringConstants = stringConstantsMap[getFeatureStringKey(feature)]

        return LabelHomePageTile(feature.fieldKey).apply {
            title = stringConstants?.get(HomePageStringConstantKey.title.key)?.toString()
            // The default action asks for the scanner's permission. It stays on inactive tiles,
            // where the bottom text is the permission prompt.
            action = homepageActions["android_hm_malware_request_permission_action"]
            // Not functional: refresh action and refresh-needed text, returned before analytics is
            // attached.
            if (dsMalwareScan.isFeatureFunctional(context).not()) {
                action = homepageActions["android_hm_refresh_sdk_action"]
                isFunctional = false
                bottom =
                    homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            // Runs after the functional check, so analytics goes onto the permission-request
            // action, which is never changed after this point.
            setAnalyticsData(stringConstants, action)
            if (dsMalwareScan.isActive(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            // Active tiles share the default bottom color and style whichever of the two branches
            // below fills the middle.
            bottomColor =
                homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                    ?: "#6F7171"
            bottomStyle =
                homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                    ?: "RegularMicro"
            // A positive threat count shows that number in the alert color with the alert image,
            // so 4 threats reads "4". Zero shows the scanner's next scheduled scan time as
            // returned by getNextScheduleTime.
            val count = dsMalwareScan.getThreatCount()
            if (count > 0) {
                middle = "$count"
                image = HomePageTileImages.alert.imageName
                middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottom = stringConstants?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
            } else {
                middle = dsMalwareScan.getNextScheduleTime(context)
                middleColor =
                    homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                bottom = stringConstants?.get(HomePageStringConstantKey.subTitle.key)?.toString()
            }
        }

    }

    /**
     * No network check. The ladder is functional, active, authenticated, then breach or monitored
     * counts. Analytics is logged right after the functional check, while the action is still
     * hm_pass_identity_action, so inactive tiles that later switch to the cover-page action keep
     * the analytics on the original action object only.
     */
    private suspend fun buildPimHomepageTile(context: Context): HomePageTile {

        // Retrieve values specific to this feature
        val featureId = FeatureId.pimId
        val featureStrings = stringConstantsMap[getFeatureStringKey(featureId)]
        val homepageTile = LabelHomePageTile(featureId.fieldKey)

        // Title is same between all states of the widget
        homepageTile.title = featureStrings?.get(HomePageStringConstantKey.title.key)?.toString()

        // Ensures that we're setting the action on the widget
        homepageTile.action = homepageActions.get("hm_pass_identity_action")

        // sets all required feature strings/variables for an inactive widget state
        fun itemNotFunctional(): HomePageTile {
            // Replaces the default action, so a non-functional tile only offers the refresh.
            homepageTile.action = homepageActions.get("android_hm_refresh_sdk_action") // Only refresh action when not functional
            homepageTile.isFunctional = false
            homepageTile.bottom = homepageStrings.get(HomePageStringConstantKey.refresh_needed.key)?.toString()
            homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.alertMColor.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            return homepageTile
        }

        // logging analytics event data
        fun logEventData() {
            setAnalyticsData(
                featureStrings,
                homepageTile.action
            )
        }

          // Functional Widgets
        // If pim is not functional
        if (!idsPim.isFeatureFunctional(context)) {
            // The local helper fills the tile. Its return value is not used because the same tile
            // is returned here.
            itemNotFunctional()
            return homepageTile
        }

        // Pim is functional, fire log event
        logEventData()

        // Non Activated Widgets
        // Check if the pass identity manager is active
        if (!idsPim.isActive(context)) {
            // Inactive tiles point to the deactivated cover page. Without phone permission the
            // bottom shows the alert-colored permission prompt; otherwise it shows the unactivated
            // subtitle.
            homepageTile.action = homepageActions.get("hm_pim_deactivated_coverpage_action")

            // If no phone permission, set sub-title text to alert
            // Else show standard sub-title
            if (!idsPim.hasPhonePermission(context)) {
                homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.alertMColor.key)?.toString()
                homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            }
            else {
                homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            }

            return homepageTile
        }

        // Activated Widgets
        // Not authenticated
        if (!idsPim.isAuthenticated(context)) {
            // Authentication comes before any count is read, so an active but unauthenticated
            // manager shows only the authentication prompt and, when known, the last update date.
            var body = ""

            // The date is appended only when getLastUpdateDate returns neither "Unknown" nor an
            // empty string. Otherwise body stays empty and the subtitle is blank.
            if(idsPim.getLastUpdateDate() != "Unknown" && idsPim.getLastUpdateDate() != "") {
                body += (featureStrings?.get(HomePageStringConstantKey.body.key))?.toString()
                body += idsPim.getLastUpdateDate()
            }

            homepageTile.subTitle = body
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.authentication.key)?.toString()
            // Cleared explicitly so that no count is shown while the user is unauthenticated.
            homepageTile.middle = null
            homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.defaultMColor.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            return homepageTile
        }

        // Activated and authenticated, now we can access getBreach count, etc.
        val breachCount = idsPim.getBreachCount(context)

        // Default bottom color and style
        homepageTile.bottomColor = homepageStrings.get(HomePageStringConstantKey.bottomDefaultColor.key)?.toString() ?: "#6F7171"
        // The default bottom color and style apply to both authenticated outcomes below.
        homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.bottomDefaultStyle.key)?.toString() ?: "RegularMicro"

        // Set alert state if breach count is > 0
        if (breachCount > 0) {
            // Any breach wins. A count of 5 shows "5" in the alert color with the alert title and
            // image, and the monitored count is not read at all.
            homepageTile.middle = breachCount.toString()
            homepageTile.middleColor = homepageStrings.get(HomePageStringConstantKey.alertMColor.key)?.toString()
            homepageTile.bottom = (featureStrings?.get(HomePageStringConstantKey.alertTitle.key))?.toString()
            homepageTile.image = HomePageTileImages.alert.imageName
            return homepageTile
        }

        // With no breaches the middle shows how many items are monitored, in the default color.
        val monitoredCount = idsPim.getMonitoredCount(context)
        homepageTile.middle = monitoredCount.toString()
        homepageTile.middleColor = homepageStrings.get(HomePageStringConstantKey.defaultMColor.key)?.toString()
        homepageTile.bottom = (featureStrings?.get(HomePageStringConstantKey.subTitle.key))?.toString()
        return homepageTile
    }

    /**
     * Has neither a network nor a functional check, and attaches no analytics. Only the active
     * state is tested.
     */
    private suspend fun buildProtectDevicesTile(context: Context): HomePageTile {

        // Retrieve values specific to this feature
        val featureId = FeatureId.protectDevicesId
        val featureStrings = stringConstantsMap[getFeatureStringKey(featureId)]
        val homepageTile = LabelHomePageTile(featureId.fieldKey)

        // Title is same between all states of the widget
        homepageTile.title = featureStrings?.get(HomePageStringConstantKey.title.key)?.toString()

        // Ensures that we're setting the action on the widget
        homepageTile.action = homepageActions.get("hm_protectdevices_action")

        // Active widget
        if (protectedDevices.isActive(context)) {
            // Active tiles show the protectedDeviceCount property, so 3 devices reads "3", under
            // the normal subtitle.
            homepageTile.middle = protectedDevices.protectedDeviceCount.toString()
            homepageTile.middleColor = homepageStrings.get( HomePageStringConstantKey.defaultMColor.key)?.toString()
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        }
        // Inactive widget
        else {
            // Inactive tiles keep the default action and show the unactivated subtitle.
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
        }

        return homepageTile
    }

    /*
       Following methods are used to build HomePage tiles.
      */
    private suspend fun buildSecureVpnTile(context: Context): HomePageTile {
        // Inside this apply `this` is the context, which is what the isWifiConnected calls below
        // receive. Each branch builds its own tile and returns it.
        context.apply {
            // Read once and shared by all four outcomes: offline, not functional, active on wifi,
            // and everything else.
            val strMap = stringConstantsMap[
                    getFeatureStringKey(FeatureId.secureVpnId)]
            // No network
            if (!context.isNetworkAvailable()) {
                // display offline state for the tile
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                // The offline tile uses the unactivated title, the VPN's deactivated action, gray
                // colors and the offline image, and carries no analytics.
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["android_hm_vpn_deactivated_action"]
                homePageTile.titleColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.unavailable.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                homePageTile.image = HomePageTileImages.offline.imageName
                return homePageTile
            } else if (!dsSecureVpn.isFeatureFunctional(context)) {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                // Not functional: refresh action and refresh-needed text, with no analytics.
                homePageTile.action = homepageActions["android_hm_refresh_sdk_action"]
                homePageTile.isFunctional = false
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.refresh_needed.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.alertMColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return homePageTile
            } else if (dsSecureVpn.isActive(context) && DeviceUtils.isWifiConnected(this)) {
                // A toggle tile is shown only when the VPN is active and the device is on wifi. An
                // active VPN on another network falls to the label tile below.
                val homePageTile = ToggleHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.action = homepageActions["hm_vpn_on_action"]
                homePageTile.alternateAction = homepageActions["hm_vpn_off_action"]
                homePageTile.titleOn = strMap?.get(HomePageStringConstantKey.titleOn.key)?.toString()
                homePageTile.titleOff = strMap?.get(HomePageStringConstantKey.titleOff.key)?.toString()
                // read the index first
                val index = homepageStrings[HomePageStringConstantKey.on.key]?.toString()
                // Marks the shared "on" word inside titleOn for highlighting. With titleOn "VPN is
                // On" and "on" as the word, the case-insensitive search finds index 7, so location
                // is 7 and length is 2. When the word is not found, location and length keep the
                // tile's defaults.
                if (index != null) {
                    var indexOf = homePageTile.titleOn?.indexOf(index, ignoreCase = true) ?: -1
                    if (indexOf >= 0) {
                        homePageTile.location = indexOf
                        homePageTile.length = if (index.isNotEmpty()) index.length else 0
                    }
                }
                // The toggle position follows the live connection state, not the active flag
                // checked above.
                homePageTile.state = dsSecureVpn.isConnected()

                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            } else {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                // A VPN that is set up but without wifi gets the notification action. Every other
                // case here, including a VPN not set up, opens the deactivated cover page.
                homePageTile.action =
                    if (dsSecureVpn.isSetup(context) && !DeviceUtils.isWifiConnected(this))
                        homepageActions["ps_vpn_notification_android"]
                    else
                        homepageActions["hm_vpn_deactivated_coverpage_action"]
                homePageTile.bottom = strMap?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            }
        }
    }

    // Safe browsing tile
    private suspend fun buildSafeBrowsingTile(context: Context): HomePageTile {
        // Same four-way ladder as the VPN tile, except that the active state alone chooses the
        // toggle and inactive tiles are split by accessibility permission.
        context.apply {
            val strMap = stringConstantsMap[
                    getFeatureStringKey(FeatureId.safeBrowsingId)]
            // No network
            if (!context.isNetworkAvailable()) {
                // Offline tile: unactivated title, deactivated action, gray colors and offline
                // image. Unlike the non-functional case, analytics is attached.
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["hm_safebrowsing_deactivated_action"]
                homePageTile.titleColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.unavailable.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                homePageTile.image = HomePageTileImages.offline.imageName

                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)

                return homePageTile
            } else if (!dsSafeBrowsing.isFeatureFunctional(context)) {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["android_hm_refresh_sdk_action"]
                homePageTile.isFunctional = false
                homePageTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                homePageTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return homePageTile
            } else if (!dsSafeBrowsing.isActive(context)) {
                // Inactive tiles without accessibility permission get the permission-request
                // action and alert prompt. With permission they get the deactivated cover-page
                // action and the unactivated subtitle.
                val homePageTile = LabelHomePageTile(FeatureId.safeBrowsingId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                if (!dsSafeBrowsing.hasAccessibilityPermission()) {
                    homePageTile.action = homepageActions["android_hm_safebrowsing_request_permission_action"]
                    homePageTile.bottom = strMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                    homePageTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                } else {
                    homePageTile.action = homepageActions["hm_safebrowsing_deactivated_coverpage_action"]
                    homePageTile.bottom = strMap?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            } else {
                // Adding a 2 seconds delay for safe browsing
                delay(2000)

                // Built only after the two-second delay above, so this tile stays in the Loading
                // state set by updateHomePageTileBasedOnFeatureId for at least that long.
                val homePageTile = ToggleHomePageTile(FeatureId.safeBrowsingId.fieldKey)
                homePageTile.action = homepageActions["hm_safebrowsing_on_action"]
                homePageTile.alternateAction = homepageActions["hm_safebrowsing_off_action"]
                homePageTile.titleOn = strMap?.get(HomePageStringConstantKey.titleOn.key)?.toString()
                homePageTile.titleOff = strMap?.get(HomePageStringConstantKey.titleOff.key)?.toString()
                // read the index first
                val index = homepageStrings[HomePageStringConstantKey.on.key]?.toString()
                if (index != null) {
                    var indexOf = homePageTile.titleOn?.indexOf(index, ignoreCase = true) ?: -1
                    if (indexOf >= 0) {
                        homePageTile.location = indexOf
                        homePageTile.length = if (index.isNotEmpty()) index.length else 0
                    }
                }
                // The toggle reflects isConnected at build time. The word highlight above uses the
                // same shared "on" string and the same index rule as the VPN toggle.
                homePageTile.state = dsSafeBrowsing.isConnected()
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            }
        }
    }

    // **********************
    // Home page
    // **********************
    private suspend fun buildSmmTile(context: Context): HomePageTile {
        // Holds the active-branch subtitle until it is copied into bottom after the risk check.
        var tileSubtitle: String? = null
        val feature = FeatureId.smmId
        val stringConstant = stringConstantsMap[getFeatureStringKey(feature)]
        val homePageTile = LabelHomePageTile(feature.fieldKey)
        homePageTile.title = stringConstant?.get(HomePageStringConstantKey.title.key)?.toString()
        // Stays the action for offline and active tiles. The not-functional and inactive branches
        // replace it.
        homePageTile.action = homepageActions["android_hm_smm_action"]

        // Offline tiles skip every feature query, but still reach the analytics call at the end of
        // the function.
        if (!context.isNetworkAvailable()) {
            homePageTile.apply {
                titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
            }
        } else {
            val smm = idsSmm
            // The when over a Boolean has only true and false branches. Only the false branch
            // returns early, so it is the one path without analytics.
            when (smm.isFeatureFunctional(context)) {
                false -> {
                    homePageTile.apply {
                        action = homepageActions["android_hm_refresh_sdk_action"]
                        isFunctional = false
                        bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                        bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                        bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                    }
                    // No analytics data for a tile that needs a refresh
                    return homePageTile
                }
                true -> {
                    when (smm.isActive(context)) {
                        false -> {
                            homePageTile.apply {
                                action = homepageActions["hm_smm_coverpage_action"]
                                if (!smm.hasPhonePermission(context)) {
                                    bottom = stringConstant?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                                    bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                    bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                                } else {
                                    bottom = stringConstant?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                                    bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                                }
                            }
                        }
                        true -> {
                            // Read once and used for both the branch choice and the displayed
                            // count.
                            val accountRiskCount: Int = smm.getAccountRiskCount(context)
                            homePageTile.apply {
                                bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                                ?: "#6F7171"
                                bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                                ?: "RegularMicro"
                            }
                            // Any account at risk shows that count in the alert color with the
                            // alert title and image, so 2 risky accounts reads "2". Zero shows the
                            // linkedAccountCount property with the normal subtitle.
                            if (accountRiskCount > 0) {
                                homePageTile.apply {
                                    middle = "$accountRiskCount"
                                    middleColor= homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                    tileSubtitle= stringConstant?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
                                    image= HomePageTileImages.alert.imageName
                                }
                            } else {
                                homePageTile.apply {
                                    middle = "${smm.linkedAccountCount}"
                                    middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                                    tileSubtitle = stringConstant?.get(HomePageStringConstantKey.subTitle.key)?.toString()
                                }
                            }

                            homePageTile.apply {
                               // Copies whichever subtitle the risk check chose into the tile's
                               // bottom text.
                               bottom = tileSubtitle
                            }
                        }
                    }
                }
            }
        }

        // Reached by offline, inactive and active tiles alike, so analytics lands on the action
        // each path left on the tile.
        setAnalyticsData(stringConstant, homePageTile.action)
        return homePageTile
    }

    /**
     * Built entirely from the up-sell insight. getHomePageTileFeaturesBasedOnSubscription adds
     * this tile only when that insight exists.
     */
    private suspend fun buildUpSellTile(context: Context): HomePageTile {
        val id = FeatureId.upSellId
        val upsellInsight = NeonInsights.getInsight(id)
        val stringConstant = stringConstantsMap[getFeatureStringKey(id)]
        val homePageTile = LabelHomePageTile(id.fieldKey)

        homePageTile.title = upsellInsight?.additionalInfo?.description
        // The action is looked up by the name the insight carries. The check below swaps in the
        // generic error action when no action is found under that name or there is no insight.
        homePageTile.action = homepageActions[upsellInsight?.additionalInfo?.action]
        if (homePageTile.action == null)
            homePageTile.action = homepageActions.get("ERROR_DARK_SOMETHING_WENT_WRONG_ONLY_TITLE")
        // Set to an empty string, so the middle area shows nothing while the badge and bottom
        // carry the content.
        homePageTile.middle = ""
        homePageTile.bottom = stringConstant?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        homePageTile.badge = upsellInsight?.additionalInfo?.badge
        // The badge color is fixed here, not read from the string tables.
        homePageTile.badgeColor = "#006FC1"
        homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        // Gives the chosen action a new extras map holding the insight's campaign and the up-sell
        // clicked feed-event flag. This replaces any extras the action held before.
        homePageTile.action?.extraParameters = mutableMapOf("activeCampaign" to "${upsellInsight?.additionalInfo?.activeCampaign}",
        "needSendFeedEvent" to UpdateFeedType.EVENT_UPSELL_CLICKED.value)
        setAnalyticsData(stringConstant, homePageTile.action)

        return homePageTile
    }

    /**
     * Viewmodel for all the homepage tiles under Neon.
     */

    /**
     * Build wifi tile data from the current scan state and previous scan results.
     */
    private suspend fun buildWifiScanTile(context: Context) : HomePageTile {
        // Uses the named wifiScanId parameter. A missing table leaves title and every
        // feature-specific text null.
        val internalStateMap = stringConstantsMap[getFeatureStringKey(featureId = FeatureId.wifiScanId)]

        // The default permission-request action stays unless the scanner is not functional.
        val wifiTile = LabelHomePageTile(fieldKey = FeatureId.wifiScanId.fieldKey).apply {
            title = internalStateMap?.get(HomePageStringConstantKey.title.key)?.toString()
            action = homepageActions[ACTION_WIFI_SCAN]
        }

        // Check the network capability & return if no capability
        if (!context.isNetworkAvailable()) {
            // Offline tiles get gray colors and the offline image, and analytics is attached
            // before returning.
            wifiTile.apply {
                titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
            }

            // Set analytics data
            setAnalyticsData(internalStateMap, wifiTile.action)

            return wifiTile
        }

        // Check that the feature is functional
        if (!dsWifiScan.isFeatureFunctional(context)) {
            // Not functional: refresh action, isFunctional = false and refresh-needed text,
            // returned without analytics.
            wifiTile.apply {
                action = homepageActions[ACTION_IDS_REFRESH]
                isFunctional = false
                bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }

            return wifiTile
        }

        // Set analytics data
        setAnalyticsData(internalStateMap, wifiTile.action)

        // Active tiles start with the status caption. The auto-scan-off branch replaces it with
        // the last-scan caption when a scan date exists.
        if (dsWifiScan.isActive(context)) {
            wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.status.key)?.toString()

            // With auto-scan on, the subtitle reads AutoOn and the middle shows the current risk
            // level, or "not connected" when wifi is off.
            if (dsWifiScan.isAutoScanEnabled()) {
                wifiTile.subTitle = internalStateMap?.get(HomePageStringConstantKey.AutoOn.key)?.toString()

                /* Check if the wifi is connected. */
                if (DeviceUtils.isWifiConnected(context)) {
                    // Maps each risk level to a text, color and image. Safe and Risky use colors
                    // from the wifi table. Unsafe and UnderAttack share the unsafe text with the
                    // shared alert color.
                    when (dsWifiScan.getRiskLevel()) {
                        NeonWifiRiskLevel.Safe -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.safe.key)?.toString()
                                middleColor = internalStateMap?.get(HomePageStringConstantKey.safeColor.key)?.toString()
                                image = HomePageTileImages.safe.imageName
                            }
                        }
                        NeonWifiRiskLevel.Risky -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.risky.key)?.toString()
                                middleColor = internalStateMap?.get(HomePageStringConstantKey.riskyColor.key)?.toString()
                                image = HomePageTileImages.risky.imageName
                            }
                        }
                        NeonWifiRiskLevel.Unsafe, NeonWifiRiskLevel.UnderAttack -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.unsafe.key)?.toString()
                                middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                image = HomePageTileImages.unsafe.imageName
                            }
                        }
                    }
                }
                /* Wifi not connected */
                else {
                    // Without wifi the bottom style and color are hard-coded literals rather than
                    // table lookups.
                    wifiTile.apply {
                        middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                        middle = internalStateMap?.get(HomePageStringConstantKey.notConnected.key)?.toString()
                        bottomStyle = "RegularMicro"
                        bottomColor = "#6F7171"
                    }
                }
            }

            /* Auto Scan is turned off. */
            else {
                wifiTile.subTitle = internalStateMap?.get(HomePageStringConstantKey.AutoOff.key)?.toString()
                wifiTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                /* Check if the wifi is connected. */
                if (DeviceUtils.isWifiConnected(context)) {
                    // With auto-scan off and wifi connected, the middle shows the last scan date
                    // in "MMM dd, yyyy" US form, or the scan-now prompt when no scan has run.
                    val lastScan = dsWifiScan.getLastScanDate()

                    if (lastScan == null){
                        wifiTile.middle =  internalStateMap?.get(HomePageStringConstantKey.scanNow.key)?.toString()
                    }
                    else {
                        wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.lastScan.key)?.toString()
                        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                        wifiTile.middle = sdf.format(lastScan)
                    }
                }
                /* Wifi not connected */
                else {
                    wifiTile.middle = internalStateMap?.get(HomePageStringConstantKey.notConnected.key)?.toString()
                }

                // Applied in every auto-scan-off case, connected or not.
                wifiTile.apply {
                    bottomStyle = "RegularMicro"
                    bottomColor = "#6F7171"
                }

            }
        }
        /* Wifi scan isn't active */
        else {
            // An inactive scanner shows the permission prompt in the alert color and keeps the
            // permission-request action.
            wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
            wifiTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            wifiTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
        }

        return wifiTile
    }

    // region Helpers
    private fun getFeatureStringKey(featureId: FeatureId) : String {
        // Forms the stringConstantsMap key for a feature, so a fieldKey of "abc" gives "hm_abc".
        return "hm_${featureId.fieldKey}"
    }

    /**
     * One builder per supported id. Any other id gets an empty label tile carrying only its
     * fieldKey.
     */
    private suspend fun getHomeTileBasedOnFeatureId(context: Context, featureId: FeatureId) : HomePageTile {
        return when (featureId) {
            FeatureId.pimId -> buildPimHomepageTile(context)
            FeatureId.secureVpnId -> buildSecureVpnTile(context)
            FeatureId.wifiScanId -> buildWifiScanTile(context)
            FeatureId.dataBrokerId -> buildDataBrokerTile(context)
            FeatureId.safeBrowsingId -> buildSafeBrowsingTile(context)
            FeatureId.lockedFolderId -> buildLockedFolderTile(context)
            FeatureId.smmId -> buildSmmTile(context)
            FeatureId.dwmId -> buildDwmTile(context)
            FeatureId.callFilterId -> buildCallFilterTile(context)
            FeatureId.protectDevicesId -> buildProtectDevicesTile(context)
            FeatureId.malwareScanId -> buildMalwareScanTile(context)
            FeatureId.upSellId -> buildUpSellTile(context)
            else -> LabelHomePageTile(fieldKey = featureId.fieldKey)
        }
    }

    /**
     * Returns the writable flow for an id, or null for ids without a homepage tile. Must list the
     * same pairs as getStateFlowBasedOnFeatureId so that writes reach the flows callers observe.
     */
    private fun getInternalStateFlowBasedOnFeatureId(featureId: FeatureId) : MutableStateFlow<HomepageTileResult>? {
        return when (featureId) {
            FeatureId.pimId -> _idsPimDataStateFlow
            FeatureId.secureVpnId -> _dsSecureVpnDataStateFlow
            FeatureId.wifiScanId -> _dsWifiScanDataStateFlow
            FeatureId.dataBrokerId -> _idsDblrDataStateFlow
            FeatureId.safeBrowsingId -> _dsSafeBrowsingDataStateFlow
            FeatureId.lockedFolderId -> _idsLockedFolderDataStateFlow
            FeatureId.smmId -> _idsSmmDataStateFlow
            FeatureId.dwmId -> _dsDwmDataStateFlow
            FeatureId.callFilterId -> _callFilterDataStateFlow
            FeatureId.protectDevicesId -> _dsProtectDevicesDataStateFlow
            FeatureId.malwareScanId -> _dsMalwareScanDataStateFlow
            FeatureId.upSellId -> _upSellDataStateFlow
            else -> null
        }
    }

    /**
     * Publishes a finished tile as Data. Ids with no flow make this a silent no-op, so their built
     * tile is dropped.
     */
    private fun setFeatureHomepageTileResult(featureId: FeatureId, tile: HomePageTile) {
        val stateFlow = getInternalStateFlowBasedOnFeatureId(featureId = featureId)

        if (stateFlow != null) {
            stateFlow.value = HomepageTileResult.Data(tile = tile)
        }
    }
    //endregion

    fun getAvailableEmailAdresses() : LiveData<List<DocumentFunctions.IDSAccountDetails>> { return _availableEmailAdresses }

    /**
     * Lowercases the input and each literal, which makes matching case-insensitive: "WIFISCAN" and
     * "wifiscan" both return dsWifiScan. "pwm" and "pim" both map to idsPim, and unknown names
     * return null.
     */
    fun getFeatureBasedOnServiceName(string: String): ProtectFeature? {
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
     * Builds an analytics map from the feature table's analyticsId (stored as "name") and
     * pageTrackId, and attaches it to the action. With analyticsId "a" and an empty pageTrackId
     * the map is {"name": "a"}.
     */
    fun setAnalyticsData(strings: HashMap<String, Any>?, action: ActionModel?) {
        val analyticsId: String? = strings?.get(HomePageStringConstantKey.analyticsId.key)?.toString()
        val pageTrackId: String? = strings?.get(HomePageStringConstantKey.pageTrackId.key)?.toString()

        // When both ids are null or empty the method returns without touching the action, so any
        // analytics already on it stays.
        if(pageTrackId.isNullOrEmpty() && analyticsId.isNullOrEmpty()){
            return
        }

        val pageInfo : MutableMap<String,Any?> = mutableMapOf<String, Any?>()

        if (!analyticsId.isNullOrEmpty()) {
            pageInfo["name"] = analyticsId
        }
        if (!pageTrackId.isNullOrEmpty()) {
            pageInfo["pageTrackId"] = pageTrackId
        }

        // A null action is skipped. A permission action gets the map on its
        // onPermissionAllowAction, if one is set, and the wrapper itself is left unchanged.
        if (action != null) {
            // Permission actions carry the analytics on the action run once the permission is allowed
            if(action is PermissionActionModel){
                action.onPermissionAllowAction?.analyticsData = pageInfo
            } else{
                action.analyticsData = pageInfo
            }
        }

    }

     /**
      * Read-only counterpart of getInternalStateFlowBasedOnFeatureId, with the same id mapping and
      * null for any other id.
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

    /**
     * Works on a copy, so NeonUser.availableServicesList is not changed. List.remove drops only
     * the first matching entry, and removing an absent id does nothing.
     */
    suspend fun getHomePageTileFeaturesBasedOnSubscription(): List<FeatureId>{
        val availableServicesWithoutUpsell = NeonUser.availableServicesList.toMutableList()
        availableServicesWithoutUpsell.remove(FeatureId.protectDevicesId)
        availableServicesWithoutUpsell.remove(FeatureId.securityCenterId) //Remove entry point for sec center from home page
        availableServicesWithoutUpsell.remove(FeatureId.securityAdvisorId) //Remove entry point for sec advisor from home page
        availableServicesWithoutUpsell.remove(FeatureId.identityRestorationId) //Remove entry point for identity restoration from home page
        val upsellTileData = NeonInsights.getInsight(FeatureId.upSellId)

        // The up-sell tile goes first when its insight exists. For [pimId, protectDevicesId,
        // dwmId] with an insight, the result is [upSellId, pimId, dwmId].
        if(upsellTileData != null){
            availableServicesWithoutUpsell.add(0, FeatureId.upSellId)
        }
        return availableServicesWithoutUpsell.toList()
    }

    fun getUpSellDataStateFlow(): StateFlow<HomepageTileResult> {
        return upSellDataStateFlow
    }

    /**
     * Resets the same three tiles, PIM, social media and data broker, that
     * updateTelteNoHomepageTiles rebuilds.
     */
    fun setTelteNoHomepageTilesLoading(){
        setFeatureHomepageTileLoading(FeatureId.pimId)
        setFeatureHomepageTileLoading(FeatureId.smmId)
        setFeatureHomepageTileLoading(FeatureId.dataBrokerId)
    }

    /**
     * Ids without a flow are ignored, so calling this for such an id has no effect.
     */
    fun setFeatureHomepageTileLoading(featureId: FeatureId){
        val stateFlow:MutableStateFlow<HomepageTileResult>? = getInternalStateFlowBasedOnFeatureId(featureId)
        if (stateFlow != null) {
            stateFlow.value = HomepageTileResult.Loading
        }
    }

    /**
     * Resets six tiles to Loading: dark web, malware, wifi, VPN, safe browsing and protected
     * devices.
     */
    fun setMcafeeHomepageTilesLoading(){
        setFeatureHomepageTileLoading(FeatureId.dwmId)
        setFeatureHomepageTileLoading(FeatureId.malwareScanId)
        setFeatureHomepageTileLoading(FeatureId.wifiScanId)
        setFeatureHomepageTileLoading(FeatureId.secureVpnId)
        setFeatureHomepageTileLoading(FeatureId.safeBrowsingId)
        setFeatureHomepageTileLoading(FeatureId.protectDevicesId)
    }

    /**
     * postValue lets background threads publish. If several posts arrive before the main thread
     * runs, observers see only the last list.
     */
    fun updateAvailableEmailAdresses(accounts: List<DocumentFunctions.IDSAccountDetails>) {
        _availableEmailAdresses.postValue(accounts)
    }

    // Refreshes the home page tiles, loads a single tile's state, and publishes the password and
    // personal data breach counts and the primary email address.

    fun updateTelteNoHomepageTiles(context: Context) {
        // Each tile is loaded in its own child coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            // The three launches run concurrently as children of one IO coroutine, so each tile
            // publishes as soon as its own builder finishes.
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.smmId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.dataBrokerId) }
        }
    }

    suspend fun updateHomePageTileBasedOnFeatureId(context: Context, featureId: FeatureId) {
        // On the first call the context must be an AppCompatActivity, because the cast throws
        // otherwise. Later calls reuse the stored view model and skip the cast.
        templateViewModel = templateViewModel ?: ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        // Returns without touching the flow when templates are not INITIALIZED, so the tile keeps
        // whatever it last showed. Note that updateHomepageTileData reads the tables before this
        // gate.
        if (templateViewModel?.templatesProcessedStateFlow?.value != TemplateViewModel.TemplateState.INITIALIZED) {
            return
        }

        // The flow shows Loading only after the gate passes, and Data replaces it once the builder
        // returns.
        setFeatureHomepageTileLoading(featureId)
        // Measures the builder's time, which includes the two-second delay on an active safe
        // browsing tile.
        val startTs = System.currentTimeMillis()
        val tileResult = getHomeTileBasedOnFeatureId(context, featureId)
        setFeatureHomepageTileResult(featureId, tileResult)
        Timber.tag(TAG).d("home tile load - $featureId - ${System.currentTimeMillis() - startTs} ms")
    }

    /**
     * Reads the tables synchronously before any coroutine starts, so every builder launched below
     * sees the new maps.
     */
    fun updateHomepageTileData(context: Context) {
        if (templateViewModel == null) {
            templateViewModel = ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            ).get(TemplateViewModel::class.java)
        }
        // The cast to nested HashMaps is unchecked. A null result gives an empty map, and then
        // every tile is built with null texts.
        val constantsMap = (templateViewModel?.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?) ?: HashMap()
        stringConstantsMap = constantsMap
        homepageStrings = constantsMap[COMMON_HOMEPAGE_STRINGS_KEY] ?: HashMap()
        // A missing actions table becomes an empty map, so every tile action lookup returns null.
        homepageActions = templateViewModel?.getActionsConstantsMap() ?: HashMap()

        // Load every tile the subscription allows, each in its own child coroutine
        CoroutineScope(Dispatchers.IO).launch {
            // Only ids returned for the subscription are refreshed, each in its own child
            // coroutine on the IO dispatcher.
            val features = getHomePageTileFeaturesBasedOnSubscription()
            for (id in features) {
                launch { updateHomePageTileBasedOnFeatureId(context, id) }
            }
        }
    }

    /**
     * Rebuilds PIM, VPN, wifi, data broker, safe browsing and call filter concurrently. The set
     * overlaps with, but is not the same as, the tiles setMcafeeHomepageTilesLoading resets.
     */
    fun updateMcafeeHomepageTiles(context: Context) {
        // Each tile is loaded in its own child coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.secureVpnId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.wifiScanId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.dataBrokerId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.safeBrowsingId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.callFilterId) }
        }
    }

    /**
     * Posts the password breach count for observers of pimPasswordBreachCount.
     */
    fun updatePasswordBreachCount(breachCount: Int) {
        _pimPasswordBreachCount.postValue(breachCount)
    }

    /**
     * Posts the personal-data breach count for observers of pimPersonalDataBreachCount.
     */
    fun updatePersonalDataBreachCount(breachCount: Int) {
        _pimPersonalDataBreachCount.postValue(breachCount)
    }

    /**
     * Posts the email that pimPrimaryEmailAddress exposes. It can be called from any thread.
     */
    fun updatePimPrimaryEmailAddress(email: String) {
        _pimPrimaryEmailAddress.postValue(email)
    }
}
