/*
 * Builds the per-app VPN selection list and passes VPN status broadcasts on to the UI. A JSON app
 * list arrives by broadcast, and each package is marked exempted (2), selected (1) or unselected
 * (0). The selected packages can then be saved through AppStateManager. Exemptions come from
 * product settings, and they take effect only if fetchVPNNotSupportedApps runs before
 * constructAppList. mAppListItems is the shared working list: constructAppList rebuilds it,
 * updateAppList toggles it in place, and the save, count and analytics methods read it. VPN status
 * broadcasts are turned into VPNConnectionState values on mVPNConnectionState.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.ApplyKillSwitchStateEvent
import com.zenrivio.vpn.ui.events.FetchInstalledApplicationsEvent
import com.zenrivio.vpn.ui.events.RetryLastLocationEvent
import com.zenrivio.vpn.ui.setupvpn.Connected
import com.zenrivio.vpn.ui.setupvpn.Disconnected
import com.zenrivio.vpn.ui.setupvpn.NetworkError
import com.zenrivio.vpn.ui.setupvpn.VPNConnectionState
import com.zenrivio.vpn.utils.Constants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class AppListViewModel @Inject constructor(application: Application, mAppStateManager: AppStateManager, productSettings: ProductSettings)
    : AndroidViewModel(application) {

    /**
     * Each post carries the same mAppListItems instance. Later in-place edits from updateAppList
     * are therefore already in the list that observers hold.
     */
    private val mutableAppsListLiveData = MutableLiveData<ArrayList<AppListItemModel>>()

    val appsListLiveData: LiveData<ArrayList<AppListItemModel>>
        get() = mutableAppsListLiveData

    /**
     * constructAppList clears and refills this list, and updateAppList toggles entries in place.
     * Statuses are read back from it when saving, counting and building analytics.
     */
    var mAppListItems: ArrayList<AppListItemModel> = ArrayList()

    /**
     * Only fetchVPNNotSupportedApps fills this list, and nothing clears it. Repeated fetches
     * append duplicates, which do not change the membership checks.
     */
    private val exemptedPackageIds = ArrayList<String>()

    /**
     * JSON text read from product settings at construction and parsed later by
     * fetchVPNNotSupportedApps.
     */
    var mVpnNotAvailableList = ""
    var mAppStateManager: AppStateManager = mAppStateManager
    var productSettings: ProductSettings = productSettings

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    private var vpnStatusReceiver: BroadcastReceiver = VpnStatusBroadcastReceiver()

    private var uninstallReceiver: BroadcastReceiver = UninstallBroadCastReceiver()

    private var appListItemsReceiver: BroadcastReceiver = AppListItemsBroadcastReceiver()

    /**
     * VpnStatusBroadcastReceiver posts to this, and resetLiveDataOnceActionPerformed sets it back
     * to Disconnected.
     */
    var mVPNConnectionState = MutableLiveData<VPNConnectionState>()

    init {
        mVpnNotAvailableList = productSettings.getStringProductSetting(ProductConfig.VPN_APP_LEVEL_PROTECTION)
    }

    /**
     * Linear scan for an exact string match.
     */
    private fun isPackageInExemptedList(packageName: String): Boolean {
        return exemptedPackageIds.filter { it == packageName }.isNotEmpty()
    }

    private fun loadAppIcon(packageName: String): Drawable? {
        var appIcon: Drawable? = null
        // If the package is not installed, for example after it was removed since the list was
        // built, the placeholder drawable is used instead.
        appIcon = try {
            getContext().packageManager.getApplicationIcon(packageName)
        } catch (ex: PackageManager.NameNotFoundException) {
            getDrawable(R.drawable.ic_placeholder_icon)
        }
        return appIcon
    }

    private fun registerVpnStatusReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        val intentFilter = IntentFilter("com.zenrivio.pps.vpn.start")
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            vpnStatusReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun getContext(): Context = getApplication()

    fun applyKillSwitchState(killSwitchState: Boolean?) {
        // A null state publishes nothing.
        killSwitchState?.let {
            ApplyKillSwitchStateEvent(it).publish()
        }
    }

    // 0 = not selected, 1 = selected, 2 = app exempted from VPN protection
    fun checkAppSelectedStatus(packageName: String): Int {
        // The branch order gives exemption priority, so an exempted package reports 2 even if it
        // is in the saved list. The saved-list test is a substring check on the stored JSON text
        // and does not parse it.
        val appSelected: Int
        when {

            isPackageInExemptedList(packageName) -> {
                appSelected = 2
            }

            getSavedPAckageList().contains(packageName) -> {
                appSelected = 1
            }

            else -> {
                appSelected = 0
            }
        }
        return appSelected
    }

    fun constructAppList(appList: String) {

        // The list is cleared before anything else. An empty appList leaves it empty and posts
        // nothing, so observers keep their previous value.
        mAppListItems.clear()
        if (appList.isNotEmpty()) {

            // A malformed JSON string throws JSONException here, and nothing in this method
            // catches it.
            val actualSelectedPacks = JSONArray(appList)
            val length = actualSelectedPacks.length()
            (0 until length).forEach { it ->

                val item = actualSelectedPacks.getJSONObject(it)
                val appName = item.optString(Constants.APP_NAME)
                val appPackageName = item.optString(Constants.PACKAGE_NAME)

                // This app's own package is left out of the list.
                if (appPackageName != getContext().packageName) {

                    // Both values come from exemptedPackageIds. An exempted entry gets status 2
                    // and protectionDisabled true.
                    val appSelected = checkAppSelectedStatus(appPackageName)
                    val protectionDisabled = isPackageInExemptedList(appPackageName)
                    val appIcon = loadAppIcon(appPackageName)

                    mAppListItems.add(
                        AppListItemModel(
                            appName, appPackageName, appSelected, appIcon, protectionDisabled
                        )
                    )
                }
            }

            if (mAppListItems.size > 1) {
                // Uses natural String order, which is case-sensitive. For example, "Zoom" sorts
                // before "alarm" because uppercase letters compare lower.
                mAppListItems.sortWith(compareBy<AppListItemModel> { it.appName })
            }

            mutableAppsListLiveData.postValue(mAppListItems)
        }
    }

    fun fetchVPNNotSupportedApps() {
        try {
            // Expects an object of the form {"exempted_apps":[{"package_id":...}]}. A missing key,
            // bad JSON or an empty string throws JSONException. Ids added before the failure are
            // kept.
            val productData = JSONObject(mVpnNotAvailableList)
            val applicationPackageList = productData.getJSONArray("exempted_apps")
            if (applicationPackageList.length() > 0) {
                (0 until applicationPackageList.length()).forEach { JSonIndex ->
                    val applicationPackage =
                        applicationPackageList.getJSONObject(JSonIndex)
                    val packageId = applicationPackage.getString("package_id")
                    exemptedPackageIds.add(packageId)
                }
            }
        } catch (e: JSONException) {
            McLog.e(TAG, "JSON PARSING exception : ${e.printStackTrace()}")
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawable(resId: Int): Drawable? {
        var drawable: Drawable? = null
        // Resolves the drawable against the application theme.
        drawable = getApplication<Application>().resources?.getDrawable(
            resId,
            getApplication<Application>().applicationContext.theme
        )
        return drawable
    }

    fun getSavedPAckageList(): String {
        // Holds the JSON array text written by savePackageToPreference, or an empty string when
        // nothing is selected.
        return mAppStateManager.vpnPerAppPackages
    }

    fun getSavedPAckageListForAnalytics(): String {
        // Collects the names of items with status 1 only, leaving out exempted and unselected
        // items. For statuses 1, 0 and 2 the result is a one-name array.
        val tempList = ArrayList<AppListItemModel>()

        for (item in mAppListItems) {
            if (item.checkedStatus == 1) {
                tempList.add(item)
            }
        }
        val list = JSONArray()
        for (save in tempList) {
            list.put(save.appName)
        }
        return list.toString()
    }

    fun getSavedPAckageListSize(): Int {
        // Counts items with status 1, using the same filter as savePackageToPreference.
        val tempList = ArrayList<AppListItemModel>()

        for (item in mAppListItems) {
            if (item.checkedStatus == 1) {
                tempList.add(item)
            }
        }
        return tempList.size
    }

    fun getVPNObserver(): LiveData<VPNConnectionState> {
        // The status receiver is registered each time this is called, and onCleared unregisters
        // it.
        registerVpnStatusReceiver()
        return mVPNConnectionState
    }

    /**
     * mAppLocalStateManager is field-injected. Calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    fun isVPNConnected() = mAppLocalStateManager.isVPNConnected

    override fun onCleared() {
        super.onCleared()
        // Only the status receiver is released here. The app-list and package receivers have their
        // own unregister calls.
        unregisterVPNBroadcast()
    }

    fun registerAppListBroadcast() {
        val intentFilter = IntentFilter("com.zenrivio.pps.vpn.app_list_item")
        // The receiver is registered on the application context, so it stays registered until
        // explicitly unregistered.
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            appListItemsReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun registerPackageChangedBroadcast() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        // This registration must be paired with unregisterPackageChangedBroadcast. That method
        // does not catch the IllegalArgumentException the platform throws for a receiver that is
        // not registered.
        getApplication<Application>().registerReceiver(uninstallReceiver, filter)
    }

    fun resetLiveDataOnceActionPerformed() {
        // Disconnected doubles as the neutral value posted after an observer has handled a state.
        mVPNConnectionState.postValue(Disconnected)
    }

    fun retryLastLocation() {
        // Publishes a retry of the last location when already connected, and a fresh VPN start
        // otherwise.
        if (isVPNConnected()) {
            RetryLastLocationEvent().publish()
        } else {
            StartVPNEvent().publish()
        }
    }

    fun savePackageToPreference() {
        // Rebuilds the stored selection from the current statuses. Two selected items produce
        // ["a","b"], and no selection stores an empty string rather than "[]".
        val tempList = ArrayList<AppListItemModel>()

        for (item in mAppListItems) {
            if (item.checkedStatus == 1) {
                tempList.add(item)
            }
        }
        val list = JSONArray()
        for (item in tempList) {
            list.put(item.appPackageName)
        }
        if (list.length() > 0) {
            mAppStateManager.vpnPerAppPackages = list.toString()
        } else {
            mAppStateManager.vpnPerAppPackages = ""
        }
    }

    fun unregisterAppListBroadcast() {
        // All exceptions are swallowed because this can run when the one-shot receiver has already
        // been unregistered.
        try {
            getApplication<Application>().unregisterReceiver(appListItemsReceiver)
        } catch (ex: Exception) {
        }
    }

    fun unregisterPackageChangedBroadcast() {
        getApplication<Application>().unregisterReceiver(uninstallReceiver)
    }

    fun unregisterVPNBroadcast() {
        try {
            getApplication<Application>().unregisterReceiver(vpnStatusReceiver)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }

    /**
     * Toggles only between 0 and 1, so status 2 stays unchanged. Removing and reinserting at pos
     * keeps the list order. An out-of-range pos throws IndexOutOfBoundsException on a non-empty
     * list. The method returns the same list instance.
     */
    fun updateAppList(pos: Int): ArrayList<AppListItemModel> {
        if (mAppListItems.size > 0) {
            val app = mAppListItems.removeAt(pos)
            if (app.checkedStatus == 1)
                app.checkedStatus = 0
            else if (app.checkedStatus == 0)
                app.checkedStatus = 1

            mAppListItems.add(pos, app)
        }

        return mAppListItems
    }

    /**
     * Maps the event_type extra to a VPNConnectionState. A missing intent or extra counts as
     * DISCONNECTED, CONNECTING is reported as Connected, and unknown values post nothing.
     */
    inner class VpnStatusBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.getStringExtra("event_type")
                ?: "DISCONNECTED"
            McLog.d(TAG, "onReceive() status :$status")
            when (status) {
                "CONNECTED" -> {
                    mVPNConnectionState.postValue(Connected)
                }

                "CONNECTING" -> {
                    mVPNConnectionState.postValue(Connected)
                }

                "ERROR" -> {
                    intent?.apply {
                        val errorCode = getStringExtra("error_code") ?: ""
                        val errorMessage = getStringExtra("error_msg") ?: ""
                        mVPNConnectionState.postValue(
                            com.zenrivio.vpn.ui.setupvpn.Error(
                                errorCode,
                                errorMessage
                            )
                        )
                    }
                }

                "DISCONNECTED" -> {
                    mVPNConnectionState.postValue(Disconnected)
                }

                "NO_NETWORK" -> {
                    // Missing error extras become empty strings rather than null.
                    val errorCode = intent?.getStringExtra("error_code") ?: ""
                    val errorMessage = intent?.getStringExtra("error_msg") ?: ""
                    mVPNConnectionState.postValue(NetworkError(
                        errorCode,
                        errorMessage
                    ))
                }
            }
        }
    }

    /**
     * Any package added or removed triggers a refetch. The one-shot list receiver is registered
     * before the event is published, so the reply broadcast can be received.
     */
    inner class UninstallBroadCastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                registerAppListBroadcast()
                FetchInstalledApplicationsEvent().publish()
            }
        }
    }

    inner class AppListItemsBroadcastReceiver : BroadcastReceiver() {

        /**
         * Acts as a one-shot receiver: it unregisters after the first delivery, even when the
         * app_list extra is absent.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val appList = intent?.getStringExtra("app_list")
            appList?.let { constructAppList(it) }
            unregisterAppListBroadcast()
        }
    }

    companion object {
        const val TAG = "AppListViewModel"
    }

}
