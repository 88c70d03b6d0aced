/*
 * Builds the result maps a client UI asks for on the services and notification-settings screens.
 * Each public method wraps a HashMap in RequestResult.success. Service titles, images, channel
 * texts and priority labels come from the TemplateViewModel string-constants entry
 * more_services_notification_settingsConstants. On/off state and chosen channels come from
 * NeonUser, and whether a feature is active comes from NeonFeatureViewModel. The list methods walk
 * the template's services list and keep only active services, so output order follows the
 * template, while fetchServiceNotificationSetting expands one service's delivery methods through
 * fetchChannels. Several methods cast the passed context to an activity type, so callers must pass
 * a matching activity.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.internal.LinkedTreeMap
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import java.util.Locale
import timber.log.Timber

class MoreSettingsFunctions {

    /**
     * Holds the fully qualified class name for logging; the Timber calls below log without it.
     */
    private val TAG: String = MoreSettingsFunctions::class.java.name


    companion object {
        /**
         * Identifier string kept beside the other public keys of this class.
         */
        const val SECURITY_ADVISOR_CHAT = "securityAdvisorChat"

        /**
         * Keys looked up in the template's "constants" map to get the priority label text shown as
         * a service status or as the overall priority summary.
         */
        const val HIGH_ONLY = "highOnly"
        const val HIGH_MEDIUM = "highAndMedium"
        const val HIGH_LOW = "highAndLow"

        /**
         * Delivery-method identifiers. fetchChannels compares them case-insensitively with the
         * user's available methods and with each template channel's "channel" value.
         */
        const val EMAIL = "email"
        const val TEXT = "text"

        /**
         * Service and method identifiers. Service ids are compared case-insensitively with the
         * template's "service" values and with the "service" input parameter.
         */
        const val MOBILE = "mobile"
        const val DBLR = "dblr"
        const val PWM = "pwm"
        const val PIM = "pim"
        const val SMM = "smm"
        const val SECURE_VPN = "secureVpn"
        const val DWM = "dwm"
        const val PROTECTED_DEVICES = "protectedDevices"
        const val SAFE_BROWSING = "safeBrowsing"
        const val CALL_FILTER = "callFilter"
        const val LOCKED_FOLDER = "lockedFolder"
        const val IDRS = "idrs"
        const val MALWARE_SCAN = "malwareScan"
        const val WIFI_SCAN = "wifiScan"

        const val UP_SELL_CAMPAIGN = "upsellCampaign"
    }

    /**
     * One row in a services list. Only fetchAllSettingServices sets the three action flags, and
     * only getSettingsService sets isOn and status, so each row fills just one of those two groups
     * and leaves the other null.
     */
    data class SettingServices(
        var service: String? = null,
        var title: String? = null,
        var image: String? = null,
        val wiFiScanAction: Boolean? = null,
        val secureVpnAction: Boolean? = null,
        val malwareScanAction: Boolean? = null,
        val isOn: Boolean? = null,
        val status: String? = null,
    )

    /**
     * One delivery channel for a service. Its texts come from the template, and isEnabled is null
     * when the user has no selectedMethods list.
     */
    data class Channels(
        val channel: String? = null,
        val title: String? = null,
        val description: String? = null,
        var isEnabled: Boolean? = null
    )

    /**
     * Process-wide instances fetched once per MoreSettingsFunctions object.
     */
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    /**
     * Shared by the methods that log their duration: each overwrites it and then returns that same
     * value, so a caller must use the returned value rather than read earlier state.
     */
    private lateinit var requestResult: RequestResult


    /**
     * Turns one available method into at most one Channels entry: the three checks are exclusive,
     * so a method other than mobile, email or text gives an empty list. Example: availableMethod
     * "Email" with selectedMethods ["email"] matches EMAIL, finds the template map whose channel
     * equals "email", and yields a single entry with isEnabled true.
     */
    private fun fetchChannels(
        availableMethod: String,
        channels: List<LinkedTreeMap<String, String>>,
        selectedMethods: List<String>?
    ): MutableList<Channels> {
        val chanelList: MutableList<Channels> = mutableListOf()

        if (availableMethod.equals(MOBILE, true)) {
            // The selection check is case-sensitive, unlike the method match above; with a null
            // selectedMethods list the result is null instead of false.
            val isEnabled = selectedMethods?.contains("mobile")
            // If no template entry has this channel, the entry is still added, with null channel,
            // title and description.
            val mobileMap = channels.find { it["channel"].equals(MOBILE, true) }
            val channelVo = Channels(
                channel = mobileMap?.get("channel"),
                title = mobileMap?.get("title"),
                description = mobileMap?.get("description"),
                isEnabled = isEnabled
            )

            chanelList.add(channelVo)
        }

        if (availableMethod.equals(EMAIL, true)) {
            val isEnabled = selectedMethods?.contains("email")

            val emailMap = channels.find { it["channel"].equals(EMAIL, true) }
            val channelVo = Channels(
                channel = emailMap?.get("channel"),
                title = emailMap?.get("title"),
                description = emailMap?.get("description"),
                isEnabled = isEnabled
            )

            chanelList.add(channelVo)
        }

        if (availableMethod.equals(TEXT, true)) {
            val isEnabled = selectedMethods?.contains("text")
            val textMap = channels.find { it["channel"].equals(TEXT, true) }

            val channelVo = Channels(
                channel = textMap?.get("channel"),
                title = textMap?.get("title"),
                description = textMap?.get("description"),
                isEnabled = isEnabled
            )

            chanelList.add(channelVo)
        }
        return chanelList
    }


    /**
     * Maps one template service row plus the user's flag to a list row. The title prefers
     * androidTitle over title. Example: enabled and not high-only gives isOn true and the row's
     * own "on" text. Enabled and high-only gives isOn false and the HIGH_ONLY label from
     * priorities. Disabled gives the row's "off" text whatever the priority.
     */
    private fun getSettingsService(
        service: LinkedTreeMap<String, String>,
        priorities: LinkedTreeMap<String, String>,
        isNotificationEnabled: Boolean,
        isPriorityHighOnly: Boolean
    ): SettingServices {
        return SettingServices(
            service = service["service"],
            title = if (service["androidTitle"] == null) service["title"] else service["androidTitle"],
            image = service["image"],
            isOn = if (isPriorityHighOnly) false else isNotificationEnabled,
            status = if (isNotificationEnabled) if (isPriorityHighOnly) priorities[HIGH_ONLY]
            else
                service["on"]
            else service["off"]
        )
    }


    /*
        * @params context: the current activity context
        * @return: RequestResult type
        * boolean value for WifiScan, secureVpn and malwareScan and lists of this data */
    suspend fun fetchAllSettingServices(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // Start of the duration that is logged before returning.
        val startTime = System.currentTimeMillis()
        // The context must be an AppCompatActivity, or this cast throws. NeonFeatureViewModel uses
        // the default factory, while TemplateViewModel needs the shared atomic factory.
        val neonFeatureViewModel = ViewModelProvider(context as AppCompatActivity).get(
            NeonFeatureViewModel::class.java
        )
        val viewModel = ViewModelProvider(
            context as ViewModelStoreOwner, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        val settingList: MutableList<SettingServices> = mutableListOf<SettingServices>()

        // Activity checks run once up front, so each template row only needs a string comparison.
        val isWifiScanActive = neonFeatureViewModel.dsWifiScan.isActive(context)
        val isMalwareActive = neonFeatureViewModel.dsMalwareScan.isActive(context)
        val isSecureVpnActive =
            neonFeatureViewModel.dsSecureVpn.isActive(context)

        val stringConstantsMap = viewModel.getStringConstantsMap()
        val moreSettingsTemplateMap = stringConstantsMap?.get("more_services_notification_settingsConstants")
        // The template's ordered list of service rows, each a string map with keys such as
        // service, title, androidTitle and image.
        val servicesList =
            moreSettingsTemplateMap?.get("services") as List<LinkedTreeMap<String, String>>

        // Only wifiScan, malwareScan and secureVpn rows can be emitted, each only when its feature
        // is active. The row gets just its matching action flag set to true, and every other
        // template row is skipped.
        servicesList.forEach { service ->
            if (isWifiScanActive) {
                if (service["service"].equals(WIFI_SCAN, true)) {
                    val settingService = SettingServices(
                        service = service["service"],
                        title = if (service["androidTitle"] == null) service["title"] else service["androidTitle"],
                        image = service["image"],
                        wiFiScanAction = true
                    )
                    settingList.add(settingService)
                }
            }

            if (isMalwareActive) {
                if (service["service"].equals(MALWARE_SCAN, true)) {
                    val settingService = SettingServices(
                        service = service["service"],
                        title = if (service["androidTitle"] == null) service["title"] else service["androidTitle"],
                        image = service["image"],
                        malwareScanAction = true
                    )
                    settingList.add(settingService)
                }
            }

            if (isSecureVpnActive) {
                if (service["service"].equals(SECURE_VPN, true)) {
                    val settingService = SettingServices(
                        service = service["service"],
                        title = if (service["androidTitle"] == null) service["title"] else service["androidTitle"],
                        image = service["image"],
                        secureVpnAction = true
                    )
                    settingList.add(settingService)
                }
            }
        }

        // hasServices is false when none of the three features is active or the template has no
        // matching rows.
        val resultMap = hashMapOf<String, Any>(
            "hasServices" to settingList.isNotEmpty(),
            "services" to settingList
        )

        requestResult = RequestResult.success(resultMap)
        val endTime = System.currentTimeMillis()
        val profiler = endTime - startTime
        // Logs elapsed milliseconds tagged with the caller's function name.
        Timber.d("sdk call duration - ${model.functionName} - $profiler ms")
        return requestResult
    }


    /**
     * Reports the two stored priority flags from NeonUser directly, with no template lookup.
     */
    fun fetchNotificationPrioritySetting(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        val resultMap = hashMapOf<String, Any>(
            "isLowEnabled" to NeonUser.hasLowPriorityNotifications,
            "isMediumEnabled" to NeonUser.hasMediumPriorityNotifications
        )

        requestResult = RequestResult.success(resultMap)
        val endTime = System.currentTimeMillis()
        val profiler = endTime - startTime
        Timber.d("sdk call duration - ${model.functionName} - $profiler ms")
        return requestResult
    }


    /*  Fetch notification setting status based on requested service
       @params context: the current activity context
       @return RequestResult
       * notification setting status, title of the service and list of channels and
       * it's enable status
       */

    fun fetchServiceNotificationSetting(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.currentTimeMillis()

        // A missing or non-string "service" input becomes the empty string, which matches no
        // branch below. The result then has isEnabled false, no channels and an empty title.
        val service =
            model.inputParameters?.get("service") as? String ?: ""
        val viewModel = ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        val stringConstantsMap = viewModel.getStringConstantsMap()
        val moreSettingsTemplateMap = stringConstantsMap?.get("more_services_notification_settingsConstants")

        // Template channel rows, each carrying channel, title and description texts, used by
        // fetchChannels.
        val channels = moreSettingsTemplateMap?.get("channels") as MutableList<LinkedTreeMap<String, String>>
        val services = moreSettingsTemplateMap["services"] as MutableList<LinkedTreeMap<String, String>>

        val channelList = mutableListOf<Channels>()
        // Stays empty only when no branch matches. Inside a branch, a missing template row makes
        // toString() on null produce the text "null".
        var title = ""
        var isNotificationAllowed = false

        // Each branch compares the lower-cased input with a lower-cased constant and pairs one
        // template row with the matching notification preference of NeonUser.
        when {
            // pwm and pim are treated as one service: either id selects the pwm preferences and
            // the first template row named either way.
            service.lowercase(Locale.ROOT) == PWM.lowercase(Locale.ROOT) || service.lowercase(Locale.ROOT) == PIM.lowercase(Locale.ROOT) -> {
                val pwmMap = services.find { it["service"].equals(PIM, true) || it["service"].equals(PWM, true) }
                title = pwmMap?.get("title").toString()
                // Comparing with true turns a missing preference chain into false.
                isNotificationAllowed = NeonUser.userPreferences?.notifications?.pwm?.allowNotifications == true
                val methods = NeonUser.userPreferences?.notifications?.pwm?.availableMethods

                // Channels are appended in availableMethods order, one per recognised method, so a
                // repeated method would give repeated entries.
                methods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.pwm?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == SECURE_VPN.lowercase(Locale.ROOT) -> {
                val secureVpnMap = services.find { it["service"].equals(SECURE_VPN, true) }
                title = secureVpnMap?.get("title").toString()
                isNotificationAllowed =
                    NeonUser.userPreferences?.notifications?.secureVpn?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.secureVpn?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.secureVpn?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == SMM.lowercase(Locale.ROOT) -> {
                val smmMap = services.find { it["service"].equals(SMM, true) }
                title = smmMap?.get("title").toString()
                isNotificationAllowed = NeonUser.userPreferences?.notifications?.smm?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.smm?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.smm?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == DWM.lowercase(Locale.ROOT) -> {
                val dwmMap = services.find { it["service"].equals(DWM, true) }
                title = dwmMap?.get("title").toString()
                isNotificationAllowed = NeonUser.userPreferences?.notifications?.dwm?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.dwm?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.dwm?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == LOCKED_FOLDER.lowercase(Locale.ROOT) -> {
                val lockedFolderMap = services.find { it["service"].equals(LOCKED_FOLDER, true) }
                title = lockedFolderMap?.get("title").toString()
                isNotificationAllowed =
                    NeonUser.userPreferences?.notifications?.lockedFolder?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.lockedFolder?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.lockedFolder?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == DBLR.lowercase(Locale.ROOT) -> {
                val dblrMap = services.find { it["service"].equals(DBLR, true) }
                title = dblrMap?.get("title").toString()
                isNotificationAllowed =
                    NeonUser.userPreferences?.notifications?.dblr?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.dblr?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.dblr?.selectedMethods
                        )
                    )
                }
            }

            service.lowercase(Locale.ROOT) == MALWARE_SCAN.lowercase(Locale.ROOT) -> {
                val malwareScanMap = services.find { it["service"].equals(MALWARE_SCAN, true) }
                title = malwareScanMap?.get("title").toString()
                isNotificationAllowed =
                    NeonUser.userPreferences?.notifications?.malwareScan?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.malwareScan?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.malwareScan?.selectedMethods
                        )
                    )
                }
            }

            // Unlike the other branches, the title here is read from androidTitle, not title.
            service.lowercase(Locale.ROOT) == WIFI_SCAN.lowercase(Locale.ROOT) -> {
                val wifiScanMap = services.find { it["service"].equals(WIFI_SCAN, true) }
                title = wifiScanMap?.get("androidTitle").toString()
                isNotificationAllowed =
                    NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications == true
                NeonUser.userPreferences?.notifications?.wifiScan?.availableMethods?.forEach { availableMethod ->
                    channelList.addAll(
                        fetchChannels(
                            availableMethod, channels,
                            NeonUser.userPreferences?.notifications?.wifiScan?.selectedMethods
                        )
                    )
                }
            }
        }

        // Returns the requested id unchanged so the UI knows which service is being edited.
        val resultMap = hashMapOf<String, Any?>(
            "isEnabled" to isNotificationAllowed,
            "channels" to channelList,
            "service" to service, //to identify the currently editing service
            "title" to title
        )

        requestResult = RequestResult.success(resultMap)
        val endTime = System.currentTimeMillis()
        val profiler = endTime - startTime
        Timber.d("sdk call duration - ${model.functionName} - $profiler ms")
        return requestResult
    }

    /**
     * Builds the notification-settings overview: one row per active service that also has a
     * preference object, plus a summary of the user's chosen priority levels and the marketing
     * flag.
     */
    suspend fun fetchServicesNotificationSetting(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        val neonFeatureViewModel = ViewModelProvider(context as AppCompatActivity).get(
            NeonFeatureViewModel::class.java
        )
        val viewModel = ViewModelProvider(
            context as ViewModelStoreOwner, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        // a service counts only when it is available to the user and active
        val isActivePwm = NeonUser.availableServicesList.contains(FeatureId.pimId) &&
                neonFeatureViewModel.idsPim.isActive(context)

        val isActiveSecureVpn = NeonUser.availableServicesList.contains(FeatureId.secureVpnId) &&
                neonFeatureViewModel.dsSecureVpn.isActive(context)
        val isActiveSmm = NeonUser.availableServicesList.contains(FeatureId.smmId) &&
                neonFeatureViewModel.idsSmm.isActive(context)
        val isActiveDwm =
            NeonUser.availableServicesList.contains(FeatureId.dwmId) &&
                    neonFeatureViewModel.dsDwm.isActive(context)
        val isActiveLockedFolder =
            NeonUser.availableServicesList.contains(FeatureId.lockedFolderId) &&
                    neonFeatureViewModel.lockedFolder.isActive(context)
        val isActiveWifiScan = NeonUser.availableServicesList.contains(
            FeatureId.wifiScanId
        ) &&
                neonFeatureViewModel.dsWifiScan.isActive(context)
        val isActiveDblr = NeonUser.availableServicesList.contains(
            FeatureId.dataBrokerId
        ) &&
                neonFeatureViewModel.idsDblr.isActive(context)
        val isActiveMalwareScan = NeonUser.availableServicesList.contains(FeatureId.malwareScanId) &&
                neonFeatureViewModel.dsMalwareScan.isActive(context)

        val settingList = mutableListOf<SettingServices>()
        val notification = NeonUser.userPreferences?.notifications
        // High-only is inferred purely from there being exactly one priority entry. A null
        // preferences chain compares unequal to 1 and gives false.
        val isPriorityHighOnly: Boolean = NeonUser.userPreferences?.notifications?.priority?.size == 1

        val stringConstantsMap = viewModel.getStringConstantsMap()
        val moreSettingsTemplateMap = stringConstantsMap?.get("more_services_notification_settingsConstants")

        // Unchecked casts of the template lists. The "constants" map holds the priority label
        // texts keyed by HIGH_ONLY, HIGH_MEDIUM and HIGH_LOW.
        val servicesList = moreSettingsTemplateMap?.get("services") as MutableList<LinkedTreeMap<String, String>>
        val constantsMap = moreSettingsTemplateMap["constants"] as LinkedTreeMap<String, String>


        // Iterates the template, not the preferences, so rows come out in template order. Unknown
        // ids and rows without a service key fall through the when without adding anything.
        servicesList.forEach { service ->

            when (service["service"]?.lowercase(Locale.ROOT)) {
                PWM.lowercase(Locale.ROOT), PIM.lowercase(Locale.ROOT) -> {
                    // A row is added only when the service is both available and active and the
                    // user has a preference object for it; a null preference skips the row
                    // silently.
                    if (isActivePwm) notification?.pwm?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                SECURE_VPN.lowercase(Locale.ROOT) -> {
                    if (isActiveSecureVpn) notification?.secureVpn?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                SMM.lowercase(Locale.ROOT) -> {
                    if (isActiveSmm) notification?.smm?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                DWM.lowercase(Locale.ROOT) -> {
                    if (isActiveDwm) notification?.dwm?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                LOCKED_FOLDER.lowercase(Locale.ROOT) -> {
                    if (isActiveLockedFolder) notification?.lockedFolder?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                DBLR.lowercase(Locale.ROOT) -> {
                    if (isActiveDblr) notification?.dblr?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                MALWARE_SCAN.lowercase(Locale.ROOT) -> {
                    if (isActiveMalwareScan) notification?.malwareScan?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

                WIFI_SCAN.lowercase(Locale.ROOT) -> {
                    if (isActiveWifiScan) notification?.wifiScan?.let {
                        settingList.add(
                            getSettingsService(
                                service = service,
                                priorities = constantsMap,
                                isNotificationEnabled = it.allowNotifications,
                                isPriorityHighOnly = isPriorityHighOnly
                            )
                        )
                    }
                }

            }

        }

        // Collects the priority summary text. It stays empty only in the all-three case.
        val statusBuilder = StringBuffer()

        var isAllPriorityEnabled = false


        // Example: priority ["high", "low"] has size 2 and contains "low", so the summary is
        // constantsMap["highAndLow"]. ["high", "medium"] gives the highAndMedium label, and any
        // two entries holding neither "low" nor "medium" fall back to highOnly.
        when (notification?.priority?.size) {
            1 -> statusBuilder.append(constantsMap[HIGH_ONLY])
            2 -> {
                // low is tested before medium, so a pair containing both gives the highAndLow
                // label. The non-null size above lets notification be used without a safe call
                // here.
                if (notification.priority?.contains("low") == true) {
                    statusBuilder.append(constantsMap[HIGH_LOW])
                } else if (notification.priority?.contains("medium") == true) {
                    statusBuilder.append(constantsMap[HIGH_MEDIUM])
                } else statusBuilder.append(constantsMap[HIGH_ONLY])
            }

            // With three levels no label is appended; the flag alone tells the UI that all
            // priorities are on.
            3 -> {
                isAllPriorityEnabled = true
            }

            else -> statusBuilder.append(constantsMap[HIGH_ONLY])
        }


        val resultMap = hashMapOf(
            "hasServices" to (settingList.size > 0),
            "services" to settingList,
            "isMarketingEnabled" to (notification?.marketing?.allowNotifications),
            "isAllPriorityEnabled" to isAllPriorityEnabled,
            "priorityStatus" to statusBuilder.toString()
        )

        requestResult = RequestResult.success(resultMap)
        val endTime = System.currentTimeMillis()
        val profiler = endTime - startTime
        Timber.d("sdk call duration - ${model.functionName} - $profiler ms")
        return requestResult
    }


    /* Getting Long-Term-Signing-Preference status.
   @param: context: the current activity context
   @Return: RequestResult any details to be returned to client UI */
    suspend fun getLongTermSignInPreference(context: Context): RequestResult {
        // Both flags are read from the local store under fixed keys, and their values are passed
        // to the client unchanged.
        val l2LoginAuthentication =
            LocalDataStore.getInstance(context).getBoolean("IS_L2_LOGIN_AUTHENTICATION")
        val isLongTermSignInEnabled =
            LocalDataStore.getInstance(context).getBoolean("IS_LONG_TERM_SIGN_IN_ENABLED")
        return RequestResult.success(
            hashMapOf(
                "isL2LoginAuthentication" to l2LoginAuthentication,
                "isLongTermSignInEnabled" to isLongTermSignInEnabled
            )
        )
    }

    /**
     * The context must be a NeonMainActivity, or the cast throws. The result reports that
     * activity's chat-active flag under the key isActive.
     */
    fun getStatus(context: Context): RequestResult {
        val neonMainActivity = context as NeonMainActivity
        return RequestResult.success(
            hashMapOf(
                "isActive" to neonMainActivity.isAsurionChatActive
            )
        )
    }


}
