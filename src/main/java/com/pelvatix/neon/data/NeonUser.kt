/*
 * Holds the signed-in user's session state in companion fields shared by the whole process, and
 * derives entitlement data from it. Profile JSON arrives through updateSessionUserProfile, which
 * parses it into neonUserProfileModel and hands names and vault timeouts to the identity SDK. It
 * then passes the subscription array to updateNeonUserSubs, whose setSubscriptionTypes call fills
 * subscriptionTypes; that list feeds the cached subscriptionBooleanMap and availableServicesList.
 * Customer type is kept as three separate booleans in LocalDataStore, and setCustomerType writes
 * all three so that exactly one is true. Preferences are fetched only for eligible customers and
 * kept both in memory and as JSON in the local store.
 */
package com.pelvatix.neon.data

import android.content.Context
import com.instabug.library.Instabug
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.UnifiedUtils
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.isBitSet
import com.pelvatix.neon.utils.isNonProdBuild
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.documents.model.User
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.DeviceRegistrationModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class NeonUser {

    /**
     * Each constant's key names its own boolean flag in LocalDataStore. The three flags are stored
     * independently, so reading one says nothing about the others. setCustomerType is what keeps
     * them mutually exclusive.
     */
    enum class CustomerType(val key: String) {
        ELIGIBLE("ELIGIBLE_CUSTOMER") {
            // Reads this constant's flag on the IO dispatcher; a key that was never written yields
            // null and is treated as false.
            override suspend fun isCustomerTypeSet(): Boolean = withContext(Dispatchers.IO) {
                LocalDataStore.getInstance(NeonApplication.appContext).getBoolean(key) ?: false
            }
        },
        IN_ELIGIBLE("IN_ELIGIBLE_CUSTOMER") {
            override suspend fun isCustomerTypeSet(): Boolean = withContext(Dispatchers.IO) {
                LocalDataStore.getInstance(NeonApplication.appContext).getBoolean(key) ?: false
            }
        },
        UNKNOWN("UNKNOWN_CUSTOMER") {
            override suspend fun isCustomerTypeSet(): Boolean = withContext(Dispatchers.IO) {
                LocalDataStore.getInstance(NeonApplication.appContext).getBoolean(key) ?: false
            }
        };

        /**
         * Sees if the associated [CustomerType] is set or not.
         *
         * @return [true] if the instance [CustomerType] is set, otherwise [false].
         */
        abstract suspend fun isCustomerTypeSet(): Boolean
    }

    companion object {
        const val TAG = "NeonUser"
        /**
         * In-memory copy only: it is assigned at the end of setCustomerType and is never loaded
         * from the store, so it stays null in a new process until setCustomerType runs again.
         */
        @Deprecated("Use NeonUser.getCustomerType() or NeonUser.whatIsCurrentCustomerType() instead")
        var customerType: CustomerType? = null
        /**
         * Passed through to getUserPreferences in fetchUserPreferences.
         */
        var usingCachedProfile: Boolean = false
        var isClearAuthentication = false

        var isBackgroundSilentSBFailed: Boolean = false
        var isBackgroundSilentVPNFailed: Boolean = false

        /**
         * In-memory copy of the user preferences; the fetched model is also stored in the user's local data store.
         */
        var userPreferences: PreferencesModel? = null

        /**
         * Order matters here. setSubscriptionTypes clears the cached boolean map, and
         * addlSubscriptionDetails is assigned before registerGlobalData reads
         * subscriptionBooleanMap. The map is therefore rebuilt from the new types and the new VMP
         * bits. A null addlSubscriptionDetails keeps the previous value.
         */
        fun updateNeonUserSubs(activity: NeonMainActivity, subscriptionTypeArray: JSONArray, addlSubscriptionDetails: Int? = null) {
            setSubscriptionTypes(subscriptionTypeArray)
            if (subscriptionTypes.contains(SubscriptionType.IDS)) {
                UnifiedIdentitySecureImpl.getInstance().enableIDSecureFeatures(activity)
                activity.setVaultTimers()
            }
            addlSubscriptionDetails?.let {
                NeonUser.addlSubscriptionDetails = it
            }
            OpenLocalTemplateActionCommand.registerGlobalData(subscriptionBooleanMap)
            // Fire-and-forget on IO; this method returns before the activity's own update
            // finishes.
            CoroutineScope(Dispatchers.IO).launch {
                activity.updateNeonUserSubs()
            }
        }

        /**
         * Resetting sessionToken to empty makes the next getSessionToken call generate a fresh
         * UUID and report it to Instabug again.
         */
        fun clearUserSession() {
            neonUserProfileModel = null
            userPreferences = null
            sessionToken = ""
            AuthManager.invalidate(TAG)
        }

        var neonUserProfileModel: UserProfileModel? = null

        /**
         * [isSecurityRatingAnimation] to store status for Security Rating progress ring animation (true = should animate, false = should not animate)
         */
        var isSecurityRatingAnimation = true

        /**
         * Delegates to the enum constant's stored flag; the outer IO switch adds nothing beyond
         * what isCustomerTypeSet already does.
         */
        suspend fun getCustomerType(customerType: CustomerType): Boolean {
            return withContext(Dispatchers.IO) {
                return@withContext customerType.isCustomerTypeSet()
            }
        }

        /**
         * Checks the flags in a fixed order: ELIGIBLE, then IN_ELIGIBLE, then UNKNOWN. If more
         * than one flag were true, the first in that order wins. Returns null when no flag is
         * stored as true.
         */
        suspend fun whatIsCurrentCustomerType(): CustomerType? {
            if (getCustomerType(CustomerType.ELIGIBLE)) return CustomerType.ELIGIBLE
            if (getCustomerType(CustomerType.IN_ELIGIBLE)) return CustomerType.IN_ELIGIBLE
            if (getCustomerType(CustomerType.UNKNOWN)) return CustomerType.UNKNOWN
            return null
        }

        /**
         * Holds the device id sent with preference requests. setCustomerType overwrites it with a
         * fixed marker string for ineligible and unknown customers.
         */
        var deviceId: String = ""

        /**
         * This function gets the user preferences from the API and stores it in the user's local data store.
         *
         * @param context  The application context
         */
        internal suspend fun fetchUserPreferences(context: Context) {
            // Non-eligible customers, including a null customer type, never request preferences,
            // so userPreferences keeps whatever value it already had.
            if (!getCustomerType(CustomerType.ELIGIBLE)) return;
            // The result arrives through a callback, so this suspend function can return before
            // userPreferences is assigned.
            UnifiedInfraServicesImpl.getInstance().getUserPreferences(deviceId, NeonUser.usingCachedProfile) { getUserPreferencesResult ->
                when (getUserPreferencesResult) {
                    is ApiCompletion.Success<*> -> {
                        // A parse failure is logged and produces null. The null is then written to
                        // userPreferences, clearing any earlier in-memory preferences.
                        val preferencesModel = try {
                            FTModelSupplier.GSON().fromJson((getUserPreferencesResult.data as JSONObject).toGsonJsonObject(), PreferencesModel::class.java)
                        } catch (e: Exception) {
                            Timber.tag(TAG).e(e)
                            LoggerUtils.logNeonError("ERROR", "1178", "Error parsing preferences model: ${e.message}", LoggerUtils.getLocation(TAG, "fetchUserPreferences", e), context)
                            null
                        }
                        // Store
                        preferencesModel?.let {
                            // Persisting runs in a separate IO coroutine; the in-memory assignment
                            // below does not wait for it.
                            CoroutineScope(Dispatchers.IO).launch { savePreferencesModelToLocalDataStore(it) }
                        }
                        userPreferences = preferencesModel
                        Timber.tag(TAG).d("preferencesModel $preferencesModel")
                    }
                    is ApiCompletion.Error<*> -> {
                        // On an API error only logging happens; neither the in-memory preferences
                        // nor the stored copy change.
                        LoggerUtils.logNeonError("ERROR", "1076", getUserPreferencesResult.error.toString(),
                            LoggerUtils.getLocation(TAG, "fetchUserPreferences"), context)
                        Timber.tag(TAG).e(getUserPreferencesResult.error.toString())
                    }
                }
            }
        }

        /**
         * Stores the provided [PreferencesModel] as JSON in the user's local data store.
         *
         * @param preferencesModel The [PreferencesModel] to be stored.
         */
        internal suspend fun savePreferencesModelToLocalDataStore(preferencesModel: PreferencesModel) {
            // Uses the same key and the same UnifiedUtils.gson instance as
            // getPreferencesModelFromLocalDataStore, so the two form a round trip.
            LocalDataStore
                .getInstance(NeonApplication.appContext)
                .setString(
                    "USER_PREFERENCES_MODEL",
                    UnifiedUtils.gson.toJson(preferencesModel),
                )
        }

        /**
         * Retrieves the {@link PreferencesModel} from the user's local data store.
         *
         * @return The {@link PreferencesModel} if it exists, otherwise {@code null}.
         */
        suspend fun getPreferencesModelFromLocalDataStore(): PreferencesModel? {
            val preferencesModelJson = LocalDataStore
                .getInstance(NeonApplication.appContext)
                .getString(
                    "USER_PREFERENCES_MODEL",
                )
            // An absent key gives null. Malformed stored JSON is not caught here, so Gson's parse
            // exception reaches the caller.
            return preferencesModelJson?.let { UnifiedUtils.gson.fromJson(it, PreferencesModel::class.java) }
        }

        /**
         * Updates the user's customer type in the local data store.
         *
         * When [customerType] is [CustomerType.ELIGIBLE], we set the associated [CustomerType] to true and the other [CustomerType]s to false.
         * When [customerType] is [CustomerType.IN_ELIGIBLE], we set the associated [CustomerType] to true and the other [CustomerType]s to false.
         * When [customerType] is [CustomerType.UNKNOWN], we set the associated [CustomerType] to true and the other [CustomerType]s to false.
         *
         * @param customerType The customer type to set.
         */
        suspend fun setCustomerType(customerType: CustomerType) {
            val localDataStore = LocalDataStore.getInstance(NeonApplication.appContext)
            // Every branch writes all three flags, so afterwards exactly one is true. Only the
            // ineligible and unknown branches replace deviceId; ELIGIBLE leaves the current
            // deviceId as it is.
            if (customerType == CustomerType.ELIGIBLE) {
                localDataStore.setBoolean(CustomerType.ELIGIBLE.key, true)
                localDataStore.setBoolean(CustomerType.UNKNOWN.key, false)
                localDataStore.setBoolean(CustomerType.IN_ELIGIBLE.key, false)
            } else if (customerType == CustomerType.IN_ELIGIBLE) {
                // The marker string is both kept in memory and persisted under
                // Constants.DEVICE_ID.
                deviceId = "INELIGIBLE_CUSTOMER"
                localDataStore.setString(Constants.DEVICE_ID, deviceId)
                localDataStore.setBoolean(CustomerType.IN_ELIGIBLE.key, true)
                localDataStore.setBoolean(CustomerType.UNKNOWN.key, false)
                localDataStore.setBoolean(CustomerType.ELIGIBLE.key, false)
            } else if (customerType == CustomerType.UNKNOWN) {
                deviceId = "UNKNOWN_CUSTOMER"
                localDataStore.setString(Constants.DEVICE_ID, deviceId)
                localDataStore.setBoolean(CustomerType.UNKNOWN.key, true)
                localDataStore.setBoolean(CustomerType.IN_ELIGIBLE.key, false)
                localDataStore.setBoolean(CustomerType.ELIGIBLE.key, false)
            }
            // Qualified with the companion so the assignment targets the field rather than the
            // parameter of the same name.
            this@Companion.customerType = customerType
        }

        internal var sessionToken = ""

        /**
         * Creates the token lazily on first use, and again after clearUserSession empties it. Each
         * new token is also set as an Instabug user attribute.
         */
        fun getSessionToken(): String {
            if (sessionToken.isEmpty()) {
                // If the session token is empty, create a new one and register it with Instabug
                sessionToken = DeviceUtils.getRandomUUID().toString()
                Instabug.setUserAttribute("Session Token", sessionToken)
            }
            return sessionToken
        }

        /**
         * Only setSubscriptionTypes assigns this list; it is replaced as a whole and never mutated
         * in place.
         */
        var subscriptionTypes = emptyList<SubscriptionType>()
            private set

        /**
         * Bit field read by userHasVMP; it is written only through updateNeonUserSubs.
         */
        var addlSubscriptionDetails: Int = 0
            private set


        /**
         * Cache behind subscriptionBooleanMap. Only setSubscriptionTypes clears it, so later
         * changes to the profile or to addlSubscriptionDetails alone do not rebuild it.
         */
        private var _subscriptionTypeMap: HashMap<String, Any>? = null

        /**
         * Built once from the current state and then returned from the cache. With types
         * [PREMIUM_DS, IDS], PREMIUM_DS_AND_IDS is true while PREMIUM_DS_ONLY and BASIC_DS_AND_IDS
         * are false. With types [IDS] alone, BASIC_DS_AND_IDS is true. With [BASIC_DS,
         * PREMIUM_DS], PREMIUM_DS_ONLY is true.
         */
        val subscriptionBooleanMap: HashMap<String, Any>
            get() {
                return _subscriptionTypeMap ?: run {
                    val basicDSOnly = subscriptionTypes.contains(SubscriptionType.BASIC_DS) && subscriptionTypes.size == 1
                    val premiumDSOnly = (subscriptionTypes.contains(SubscriptionType.BASIC_DS) && subscriptionTypes.contains(SubscriptionType.PREMIUM_DS)) ||
                            (subscriptionTypes.contains(SubscriptionType.PREMIUM_DS) && subscriptionTypes.size == 1)
                    val isPremiumDSBundleUser = subscriptionTypes.contains(SubscriptionType.PREMIUM_DS) && subscriptionTypes.contains(SubscriptionType.IDS)
                    val isBasicDSBundleUser = (subscriptionTypes.contains(SubscriptionType.BASIC_DS) && subscriptionTypes.contains(SubscriptionType.IDS)) ||
                            (subscriptionTypes.contains(SubscriptionType.IDS) && subscriptionTypes.size == 1)
                    val isSNPOnly = subscriptionTypes.contains(SubscriptionType.SNP) && subscriptionTypes.size == 1

                    val containPremiumDS = subscriptionTypes.contains(SubscriptionType.PREMIUM_DS)
                    val containIDS = subscriptionTypes.contains(SubscriptionType.IDS)
                    val containSNP = subscriptionTypes.contains(SubscriptionType.SNP)
                    val hasVMP = userHasVMP()
                    val hasCallFilter = userHasCallFilterEnrolled()
                    val hasCallFilterFree = userHasCallFilterFree()
                    val hasCallFilterPaid = userHasCallFilterPaid()

                    hashMapOf<String, Any>("BASIC_DS_ONLY" to basicDSOnly, "PREMIUM_DS_ONLY" to premiumDSOnly, "PREMIUM_DS_AND_IDS" to isPremiumDSBundleUser, "BASIC_DS_AND_IDS" to isBasicDSBundleUser, "SNP_ONLY" to isSNPOnly, "PREMIUM_DS" to containPremiumDS, "IDS" to containIDS, "SNP" to containSNP, "VMP" to hasVMP, "CALL_FILTER" to hasCallFilter, "CALL_FILTER_FREE" to hasCallFilterFree, "CALL_FILTER_PAID" to hasCallFilterPaid).apply {
                        // runBlocking blocks the thread reading the property until the loader
                        // finishes filling the map. The map is cached only after that.
                        runBlocking {
                            SubscriptionBooleanMapLoader(this@apply, basicDSOnly, containIDS, isBasicDSBundleUser, containPremiumDS, premiumDSOnly, hasVMP, containSNP, isSNPOnly).run(this)
                        }
                        _subscriptionTypeMap = this
                    }
                }
            }

        /**
         * Launched on the Default dispatcher without waiting for completion, so several calls can
         * run at the same time.
         */
        fun sendSubscriptionLocalyticsEvent() {
            CoroutineScope(Dispatchers.Default).launch {
                SendSubscriptionLocalyticsEvent()
            }
        }

        fun setSubscriptionTypes(subscriptionTypeArray: JSONArray) {
            Timber.tag(TAG).d(">> setSubscriptionTypes")
            val _subscriptionTypes = ArrayList<SubscriptionType>()

            // Blank entries are skipped. A name with no exact, case-sensitive match makes valueOf
            // throw; the catch logs it and sends the event, and the loop goes on. For
            // ["PREMIUM_DS", "", "FOO", "IDS"] the result is [PREMIUM_DS, IDS], and the event is
            // sent twice: once for FOO and once at the end.
            for (i in 0 until subscriptionTypeArray.length()) {
                try {
                    if (subscriptionTypeArray.getString(i).isNullOrBlank()
                        || subscriptionTypeArray.getString(i).isEmpty()) {
                        continue
                    }
                    val type = SubscriptionType.valueOf(subscriptionTypeArray.getString(i))
                    Timber.tag(TAG).d(">> setSubscriptionTypes loop type $type")
                    _subscriptionTypes.add(type)
                } catch (e: Exception) {
                    error(LoggerCode.SET_SUBSCRIPTION_TYPES_TRY_CATCH.code.toString(), "try-catch error ${e}.")
                    Timber.tag(TAG).e(e)
                    sendSubscriptionLocalyticsEvent()
                }
            }
            // Clears the cache before publishing the new list, so the next read of
            // subscriptionBooleanMap reflects these types.
            _subscriptionTypeMap = null
            Timber.tag(TAG).d(">> setSubscriptionTypes _subscriptionTypes $_subscriptionTypes")
            subscriptionTypes = _subscriptionTypes.toList()
            Timber.tag(TAG).d(">> setSubscriptionTypes subscriptionTypes ${subscriptionTypes}")
            sendSubscriptionLocalyticsEvent()
        }

        /**
         * For ineligible or unknown customers, the hashed id is always replaced with a generated
         * UUID and the email is cleared. For eligible customers or a null type, this happens only
         * when the hashed id equals "UNKNOWN_CUSTOMER", ignoring case. With no profile loaded,
         * nothing changes.
         */
        suspend fun cleanUnknownIneligibleCustomerData() {
            when (whatIsCurrentCustomerType()) {
                CustomerType.IN_ELIGIBLE, CustomerType.UNKNOWN -> {
                    neonUserProfileModel?.hashedCustomerRefId = DeviceUtils.generateCustomUUID()
                    neonUserProfileModel?.accEmail = null
                }
                else -> if (neonUserProfileModel?.hashedCustomerRefId.equals("UNKNOWN_CUSTOMER", true)) {
                    neonUserProfileModel?.hashedCustomerRefId = DeviceUtils.generateCustomUUID()
                    neonUserProfileModel?.accEmail = null
                }
            }
        }

        /**
         * Convert and associate [UserProfileModel] with Neon User Profile.
         * @param activity App's Main Activity
         * @param jsonObj [UserProfileModel] json data to parse and associate to the Neon User.
         */
        fun updateSessionUserProfile(activity: NeonMainActivity, jsonObj: JSONObject) {
            Timber.tag(TAG).d("${jsonObj}")
            // A parse failure is logged and leaves userProfileModel null. The stored profile then
            // becomes null too, and the SDK user gets empty names.
            val userProfileModel = try {
                FTModelSupplier.GSON().fromJson(jsonObj.toGsonJsonObject(), UserProfileModel::class.java)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError("ERROR", "1177", "Error parsing user profile model: ${e.message}", LoggerUtils.getLocation(TAG, "updateSessionUserProfile", e), activity)
                null
            }
            // "MARY ANN" becomes "mary ann", then "mary", then "Mary". A last name of "VAN DER
            // BERG" keeps only its final word, giving "Berg".
            val firstName = userProfileModel?.firstName?.lowercase()?.substringBefore(" ")?.capitalize()
            val lastName = userProfileModel?.lastName?.lowercase()?.substringAfterLast(" ")?.capitalize()

            neonUserProfileModel = userProfileModel
            // Replaces the parsed names with their normalized forms; copy leaves every other field
            // unchanged.
            neonUserProfileModel = neonUserProfileModel?.copy(firstName = firstName, lastName = lastName)

            // Update local unread messages count.
            neonUserProfileModel?.let {
                AlertsCenterRepository.getInstance(NeonApplication.appContext).updateServerUnreadCount(it.totalUnReadNotificationsCount)
            }

            // A timeout of 0 from the CMS configuration falls back to the default value
            UnifiedIdentitySecureImpl.getInstance().setUser(activity, User(firstName ?: "", lastName ?: "", false, UnifiedUtils.cmsConfiguration?.vaultPreExpiryTimeOut?.takeIf { it != 0 } ?: 12, UnifiedUtils.cmsConfiguration?.vaultExpiryTimeOut?.takeIf { it != 0 } ?: 15), sessionToken)

            if (isNonProdBuild()) OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("QA" to true))
            else OpenLocalTemplateActionCommand.registerGlobalData(hashMapOf("PROD" to true))
            // A missing "subscriptionType" array or "addlSubscriptionDetails" int makes the
            // org.json getter throw before updateNeonUserSubs runs. Subscription types then keep
            // their previous values, and only the error and event are sent.
            try {
                updateNeonUserSubs(activity, jsonObj.getJSONArray("subscriptionType"), jsonObj.getInt("addlSubscriptionDetails"))
            } catch (e: Exception) {
                error(LoggerCode.UPDATE_SESSION_USER_PROFILE_TRY_CATCH.code.toString(), "try-catch error ${e}.")
                Timber.tag(TAG).e(e)
                sendSubscriptionLocalyticsEvent()
            }
            // Runs after the profile is assigned, and is not awaited by this method.
            CoroutineScope(Dispatchers.Default).launch {
                cleanUnknownIneligibleCustomerData()
            }
        }

        /**
         * Case-insensitive match against the preference priorities; false whenever preferences or
         * their priority list are missing.
         */
        val hasMediumPriorityNotifications: Boolean
            get() = userPreferences?.notifications?.priority?.any { it.equals("medium", true) } == true

        val hasLowPriorityNotifications: Boolean
            get() = userPreferences?.notifications?.priority?.any { it.equals("low", true) } == true

        val hasHighPriorityNotifications: Boolean
            get() = userPreferences?.notifications?.priority?.any { it.equals("high", true) } == true

        /**
         * Generate Device Registration Model
         */
        suspend fun getDeviceRegistrationModel(context: Context): DeviceRegistrationModel {
            return DeviceRegistrationModel(
                ProtectFirebaseMessagingService.getFirebaseToken(context),
                "Android",
                DeviceUtils.getVersionName(context, context.packageName),
                DeviceUtils.getOSVersion(),
                DeviceUtils.getDeviceName(),
                DeviceUtils.isOSSecurityPatchUpToDate().toString()
            )
        }

        fun userHasVZCloudEnrolled(): Boolean =
            neonUserProfileModel?.otherServiceSubscriptions?.hasVZCloudEnrolled == true

        fun userHasVHDP(): Boolean =
            neonUserProfileModel?.otherServiceSubscriptions?.hasVHDPEnrolled == true

        /**
         * True for "paid" or "basic", ignoring case, which matches userHasCallFilterFree or
         * userHasCallFilterPaid being true.
         */
        fun userHasCallFilterEnrolled(): Boolean =
            (neonUserProfileModel?.otherServiceSubscriptions?.hasCallFilterEnrolled?.equals("paid", true) == true) ||
                    (neonUserProfileModel?.otherServiceSubscriptions?.hasCallFilterEnrolled?.equals("basic", true) == true)

        fun userHasCallFilterFree(): Boolean =
            (neonUserProfileModel?.otherServiceSubscriptions?.hasCallFilterEnrolled?.equals("basic", true) == true)

        fun userHasCallFilterPaid(): Boolean =
            (neonUserProfileModel?.otherServiceSubscriptions?.hasCallFilterEnrolled?.equals("paid", true) == true)

        /**
         * Rebuilt on every read. Features are added according to subscription type, plus three
         * that every user gets. LoadAvailableFeatures may adjust the list, and the call blocks
         * until it finishes. The result is sorted by position in featuresList.
         */
        val availableServicesList: List<FeatureId>
            get() {
                val availableFeatures = ArrayList<FeatureId>()
                Timber.tag(TAG).d(">> getAvailableServicesList availableFeatures $availableFeatures")
                if (NeonUser.subscriptionTypes.contains(SubscriptionType.PREMIUM_DS) ||
                    NeonUser.subscriptionTypes.contains(SubscriptionType.SNP)) {
                    availableFeatures.add(FeatureId.secureVpnId)
                    availableFeatures.add(FeatureId.dwmId)
                    availableFeatures.add(FeatureId.securityAdvisorId)
                    availableFeatures.add(FeatureId.securityCenterId)
                    availableFeatures.add(FeatureId.protectDevicesId)
                }
                if (NeonUser.subscriptionTypes.contains(SubscriptionType.IDS)) {
                    availableFeatures.apply {
                        add(FeatureId.pimId)

                        add(FeatureId.dataBrokerId)
                        add(FeatureId.smmId)

                        add(FeatureId.lockedFolderId)
                    }
                }
                if ((NeonUser.subscriptionTypes.contains(SubscriptionType.IDS) ||
                            NeonUser.subscriptionTypes.contains(SubscriptionType.PREMIUM_DS) ||
                            NeonUser.subscriptionTypes.contains(SubscriptionType.SNP))) {
                    availableFeatures.add(FeatureId.identityRestorationId)
                }
                availableFeatures.add(FeatureId.wifiScanId)
                availableFeatures.add(FeatureId.malwareScanId)
                availableFeatures.add(FeatureId.safeBrowsingId)
                runBlocking {
                    LoadAvailableFeatures(availableFeatures).start(this).join()
                }

                // sortedBy is stable, and indexOf gives -1 for features absent from featuresList,
                // so those move to the front in their insertion order. For example, secureVpnId
                // (index 2) sorts before wifiScanId (index 3).
                val orderedFeatures = availableFeatures.sortedBy { featuresList.indexOf(it) }
                Timber.tag(TAG).d("<< getAvailableServicesList orderedFeatures $orderedFeatures")
                return orderedFeatures
            }

        /**
         * True when isBitSet reports either position 4 or position 5 of addlSubscriptionDetails.
         */
        fun userHasVMP(): Boolean = isBitSet(addlSubscriptionDetails, 4) ||
                isBitSet(addlSubscriptionDetails, 5)

        /**
         * Defines the display order used by availableServicesList. Reordering entries here
         * reorders the returned list.
         */
        internal val featuresList: MutableList<FeatureId> = mutableListOf(

            FeatureId.upSellId,

            FeatureId.pimId,
            FeatureId.secureVpnId,
            FeatureId.wifiScanId,
            FeatureId.dataBrokerId,
            FeatureId.malwareScanId,
            FeatureId.safeBrowsingId,

            FeatureId.lockedFolderId,

            FeatureId.smmId,

            FeatureId.dwmId,
            FeatureId.securityCenterId,
            FeatureId.securityAdvisorId,
            FeatureId.identityRestorationId,

            FeatureId.callFilterId,
            FeatureId.protectDevicesId,

            )
    }

    /**
     * setSubscriptionTypes resolves names with valueOf, so incoming strings must match these
     * constant names exactly.
     */
    enum class SubscriptionType {
        BASIC_DS,
        PREMIUM_DS,
        IDS,
        SNP,
        DSL,
        DSA,
        ISL,
        ISA,
        VMPL,
        VMPA,
        PREMIUM_DS_AND_IDS,
        BASIC_DS_AND_IDS,
        BASIC_DS_ONLY,
        PREMIUM_DS_ONLY,
        SNP_ONLY,
        VMP,
        CALL_FILTER,
        CALL_FILTER_FREE,
        CALL_FILTER_PAID,

        DSL_ONLY,
        DSA_ONLY,

        ISL_ONLY,
        ISA_ONLY,

        VMPL_ONLY,
        VMPA_ONLY,

        ELIGIBLE_CUSTOMER,
        IN_ELIGIBLE_CUSTOMER,
        UNKNOWN_CUSTOMER,
        BASIC_DS_ELIGIBLE_CUSTOMER
    }
}
