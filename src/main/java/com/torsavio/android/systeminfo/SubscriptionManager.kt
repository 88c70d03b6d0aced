/*
 * Tracks which SIM subscription the user selected, and stores its ID and SIM slot as app-level
 * preferences. init copies a provisioned number into a selected ID if none is stored yet, then
 * registers a listener. On each subscription change, updateUserSelectedSubscriptionIdIfNeeded
 * re-resolves a stale ID through the saved slot. Lookups pass through
 * isSubscriptionManagerServiceEnabled and return null, -1 or an empty list when it fails. Numbers
 * are read by readPhoneNumber and normalized by formatSubscriptionNumber before any comparison.
 * terminate unregisters the listener that init registered.
 */
package com.torsavio.android.systeminfo

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionInfo
import android.text.TextUtils
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressLint("MissingPermission", "NewApi")
open class SubscriptionManager @Inject constructor(private val log: com.minonia.android.util.Log, private val context: Context, private val preferenceManager: PreferenceManager, private val build: Build) {

    /**
     * Set in the init block. Every use either checks it for null or runs behind
     * isSubscriptionManagerServiceEnabled.
     */
    private var androidSubscriptionManager: android.telephony.SubscriptionManager? = null
    /**
     * Kept so that terminate can remove the same instance that init registered.
     */
    private var cloudOnSubscriptionsChangedListener: CloudOnSubscriptionsChangedListener? = null

    /**
     * Each platform subscription change triggers a re-check of the stored selection.
     */
    class CloudOnSubscriptionsChangedListener(private val log: com.minonia.android.util.Log, private val subscriptionManager: SubscriptionManager) : android.telephony.SubscriptionManager.OnSubscriptionsChangedListener() {
        override fun onSubscriptionsChanged() {
            this.log.d("SubscriptionManager", "onSubscriptionsChanged() called")
            this.subscriptionManager.updateUserSelectedSubscriptionIdIfNeeded()
        }
    }

    companion object {
        private const val LOG_TAG = "SubscriptionManager"
        /**
         * Sentinel used as the default when a preference is absent. The lookup methods reject it
         * and return null.
         */
        const val INVALID_SUBSCRIPTION_ID: Int = -1
        const val USER_SELECTED_SUBSCRIPTION_ID: String = "user_selected_subscription_id"
        /**
         * The slot is stored next to the ID so that a subscription whose ID has changed can be
         * found again by its slot.
         */
        private const val USER_SELECTED_SUBSCRIPTION_SIMSLOT = "user_selected_subscription_simslot"
    }

    init {
        if (isDeviceCompatibleWithAndroidQ()) {
            this.androidSubscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as android.telephony.SubscriptionManager
        }
    }

    fun isDeviceCompatibleWithAndroidQ(): Boolean {
        return true
    }

    internal fun isPhoneStatePermissionGranted(): Boolean {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return this.context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0
    }

    internal fun isSubscriptionManagerServiceEnabled(): Boolean {
        return isDeviceCompatibleWithAndroidQ() && isPhoneStatePermissionGranted() && this.androidSubscriptionManager != null
    }

    // Strips '+' and prefixes a 10-digit number with "1".
    fun formatSubscriptionNumber(subscriptionNumber: String?): String? {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(subscriptionNumber)) {
            return subscriptionNumber
        }
        val normalizedMdn: String = subscriptionNumber!!.replace("+", "")
        // For example, "+0123456789" loses its '+' and has 10 digits, so it becomes "10123456789".
        // An 11-digit result is returned as is.
        if (10 == normalizedMdn.length) {
            return "1$normalizedMdn"
        }
        return normalizedMdn
    }

    fun getActiveSubscriptionInfo(subscriptionId: Int): SubscriptionInfo? {
        // An ID of -1 returns null without calling the platform.
        if (!isSubscriptionManagerServiceEnabled() || -1 == subscriptionId || this.androidSubscriptionManager == null) {
            return null
        }
        return androidSubscriptionManager!!.getActiveSubscriptionInfo(subscriptionId)
    }

    fun getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex: Int): SubscriptionInfo? {
        if (!isSubscriptionManagerServiceEnabled() || -1 == simSlotIndex || this.androidSubscriptionManager == null) {
            return null
        }
        return androidSubscriptionManager!!.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex)
    }

    fun getActiveSubscriptionInfoList(): List<SubscriptionInfo> {
        val subscriptionInfoList: ArrayList<SubscriptionInfo> = ArrayList<SubscriptionInfo>()
        if (!isSubscriptionManagerServiceEnabled()) {
            return subscriptionInfoList
        }
        val deviceMdnList: List<SubscriptionInfo>? = this.androidSubscriptionManager?.getActiveSubscriptionInfoList()
        if (deviceMdnList == null) {
            return subscriptionInfoList
        }
        for (subscriptionInfo in deviceMdnList) {
            // Entries with ID -1 or no readable number are dropped, so callers matching by number
            // only see subscriptions that have one.
            if (-1 != subscriptionInfo.getSubscriptionId() && !TextUtils.isEmpty(readPhoneNumber(subscriptionInfo))) {
                subscriptionInfoList.add(subscriptionInfo)
            }
        }
        return subscriptionInfoList
    }

    internal fun getCloudOnSubscriptionsChangedListener(): CloudOnSubscriptionsChangedListener {
        return CloudOnSubscriptionsChangedListener(this.log, this)
    }

    open fun getDefaultSubscriptionNumber(): String? {
        if (!isSubscriptionManagerServiceEnabled()) {
            return null
        }
        // The default ID comes from the static platform API, not from the stored preference.
        val subscriptionInfo: SubscriptionInfo? = getActiveSubscriptionInfo(android.telephony.SubscriptionManager.getDefaultSubscriptionId())
        if (subscriptionInfo != null) {
            return formatSubscriptionNumber(readPhoneNumber(subscriptionInfo))
        }
        return null
    }

    fun getSubscriptionId(subscriptionNumber: String?): Int {
        if (isSubscriptionManagerServiceEnabled() && !TextUtils.isEmpty(subscriptionNumber)) {
            for (subscriptionInfo in getActiveSubscriptionInfoList()) {
                // Both sides are normalized, so "+0123456789" matches a stored "10123456789". The
                // first match wins; the method returns -1 when nothing matches, the input is empty
                // or the gate fails.
                if (formatSubscriptionNumber(readPhoneNumber(subscriptionInfo)) == formatSubscriptionNumber(subscriptionNumber)) {
                    return subscriptionInfo.getSubscriptionId()
                }
            }
        }
        return -1
    }

    internal fun getUserSelectedSubscriptionId(): Int {
        // Refreshing first means a stale stored ID is replaced through the slot lookup before it
        // is read.
        updateUserSelectedSubscriptionIdIfNeeded()
        return this.preferenceManager.readAppLevelPref(USER_SELECTED_SUBSCRIPTION_ID, INVALID_SUBSCRIPTION_ID)
    }

    fun getUserSelectedSubscriptionInfo(): SubscriptionInfo? {
        return getActiveSubscriptionInfo(getUserSelectedSubscriptionId())
    }

    fun getUserSelectedSubscriptionInfoList(): List<SubscriptionInfo> {
        val subscriptionInfoList: ArrayList<SubscriptionInfo> = ArrayList<SubscriptionInfo>()
        if (!isSubscriptionManagerServiceEnabled()) {
            return subscriptionInfoList
        }
        val selectedDeviceMdnInfo: SubscriptionInfo? = getUserSelectedSubscriptionInfo()
        if (selectedDeviceMdnInfo == null) {
            // With no valid selection, every active numbered subscription is returned; otherwise
            // the result is a one-element list.
            return getActiveSubscriptionInfoList()
        }
        subscriptionInfoList.add(selectedDeviceMdnInfo)
        return subscriptionInfoList
    }

    open fun getUserSelectedSubscriptionNumber(): String? {
        val subscriptionInfo: SubscriptionInfo? = getActiveSubscriptionInfo(getUserSelectedSubscriptionId())
        if (subscriptionInfo != null) {
            return formatSubscriptionNumber(readPhoneNumber(subscriptionInfo))
        }
        return null
    }

    internal fun getUserSelectedSubscriptionSimSlot(): Int {
        // The slot also defaults to -1, which getActiveSubscriptionInfoForSimSlotIndex turns into
        // null.
        return this.preferenceManager.readAppLevelPref(USER_SELECTED_SUBSCRIPTION_SIMSLOT, INVALID_SUBSCRIPTION_ID)
    }

    fun init(provisionedMdn: String?) {
        if (!isSubscriptionManagerServiceEnabled()) {
            return
        }
        // Migration runs before the listener is registered, so the first change callback already
        // sees any migrated ID.
        migrateDeviceMdn(provisionedMdn)
        this.cloudOnSubscriptionsChangedListener = getCloudOnSubscriptionsChangedListener()
        addCloudOnSubscriptionsChangedListener(this.cloudOnSubscriptionsChangedListener)
    }

    internal fun readPhoneNumber(subscriptionInfo: SubscriptionInfo): String? {
        var phoneNumber: String? = null
        try {
            // On Android T and later, the number is read through the platform manager by
            // subscription ID; on earlier versions it comes from SubscriptionInfo.number. Any
            // exception, such as a denied permission, is logged and yields null.
            if (build.isDeviceCompatibleWithAndroidT()) {
                if (this.androidSubscriptionManager != null) {
                    phoneNumber = androidSubscriptionManager!!.getPhoneNumber(subscriptionInfo.getSubscriptionId())
                }
            } else {
                phoneNumber = subscriptionInfo.number
            }
            return phoneNumber
        } catch (e: Exception) {
            this.log.e(LOG_TAG, "Exception reading the phone number from SubscriptionInfo: ", e)
            return null
        }
    }

    internal fun migrateDeviceMdn(provisionedMdn: String?) {
        // An existing selection is never overwritten by the provisioned number.
        if (isUserSelectedSubscriptionIdExists()) {
            return
        }
        val subscriptionId: Int = getSubscriptionId(provisionedMdn)
        // Saves only a real ID, that is, anything above -1.
        if (INVALID_SUBSCRIPTION_ID < subscriptionId) {
            saveUserSelectedSubscriptionId(subscriptionId)
        }
    }

    internal fun isUserSelectedSubscriptionIdExists(): Boolean {
        return this.preferenceManager.isAppLevelPrefExists(USER_SELECTED_SUBSCRIPTION_ID)
    }

    fun saveUserSelectedSubscriptionId(selectedSubscriptionId: Int) {
        // The ID is saved only if it is currently active, and its slot is saved with it so both
        // preferences stay in step.
        val phoneSubscriptionInfo: SubscriptionInfo? = getActiveSubscriptionInfo(selectedSubscriptionId)
        if (phoneSubscriptionInfo != null) {
            this.preferenceManager.saveAppLevelPref(USER_SELECTED_SUBSCRIPTION_ID, selectedSubscriptionId)
            saveUserSelectedSubscriptionSimSlot(phoneSubscriptionInfo.getSimSlotIndex())
        }
    }

    internal fun saveUserSelectedSubscriptionSimSlot(selectedSubscriptionSimSlot: Int) {
        this.preferenceManager.saveAppLevelPref(USER_SELECTED_SUBSCRIPTION_SIMSLOT, selectedSubscriptionSimSlot)
    }

    internal fun addCloudOnSubscriptionsChangedListener(cloudOnSubscriptionsChangedListener: CloudOnSubscriptionsChangedListener?) {
        this.androidSubscriptionManager?.addOnSubscriptionsChangedListener(cloudOnSubscriptionsChangedListener)
    }

    internal fun removeCloudOnSubscriptionsChangedListener(cloudOnSubscriptionsChangedListener: CloudOnSubscriptionsChangedListener?) {
        this.androidSubscriptionManager?.removeOnSubscriptionsChangedListener(cloudOnSubscriptionsChangedListener)
    }

    fun removeUserSelectedSubscriptionId() {
        // Both keys are removed together, so no slot is left behind without its ID.
        this.preferenceManager.removeAppLevelPref(USER_SELECTED_SUBSCRIPTION_ID)
        this.preferenceManager.removeAppLevelPref(USER_SELECTED_SUBSCRIPTION_SIMSLOT)
    }

    fun terminate() {
        if (!isDeviceCompatibleWithAndroidQ()) {
            return
        }
        removeCloudOnSubscriptionsChangedListener(this.cloudOnSubscriptionsChangedListener)
        // Clearing the field means a second terminate passes null to the platform.
        this.cloudOnSubscriptionsChangedListener = null
    }

    internal fun updateUserSelectedSubscriptionIdIfNeeded() {
        if (!isSubscriptionManagerServiceEnabled()) {
            return
        }
        val subscriptionId: Int = this.preferenceManager.readAppLevelPref(USER_SELECTED_SUBSCRIPTION_ID, INVALID_SUBSCRIPTION_ID)
        // A stored ID that is still active is kept as is.
        if (getActiveSubscriptionInfo(subscriptionId) != null) {
            return
        }
        // Otherwise the SIM now in the saved slot takes over. Only the ID is rewritten; the slot
        // stays the same. If that slot is empty, the stale ID remains.
        val subscriptionInfo: SubscriptionInfo? = getActiveSubscriptionInfoForSimSlotIndex(getUserSelectedSubscriptionSimSlot())
        if (subscriptionInfo != null) {
            this.log.d(LOG_TAG, "User Selected SubscriptionNumber is changed")
            this.preferenceManager.saveAppLevelPref(USER_SELECTED_SUBSCRIPTION_ID, subscriptionInfo.getSubscriptionId())
        }
    }
}
