/*
 * Keeps an edited list of package names that are left out of VPN protection, held in
 * companion-object state shared by one action command and two data requests. execute reads an
 * action's extra parameters to toggle, add or remove a package in the edited list, or to write it
 * back through UnifiedDigitalSecureImpl. After a toggle it compares the edited list with the saved
 * copy to pick a follow-up action. getAppProtectedStatus reloads the saved set and builds the
 * launchable-app list grouped by first character. searchAppProtectedStatus filters that same list,
 * so it relies on a status request having filled it first.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.commands.clientparams.neon.SecureVPNFunctions
import com.pelvatix.neon.models.actions.AppProtectVPNActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Instances hold no list state of their own; every instance reads and writes the same companion
 * fields.
 */
class DsAppProtectVPNActionCommand :
    Command {
    val TAG = "DsAppProtectVPNActionCommand"
    override fun execute(
        _actionWrapper: ActionWrapper,
        context: Context
    ) {
        // MainScope dispatches on the main thread, so the runOnUiThread blocks below run at once
        // rather than being posted, and execute returns before this coroutine finishes.
        MainScope().launch() {
            try {
                // A context that is not an AtomicMainActivity, or an action of another model type,
                // throws here and lands in the catch block.
                val activity = context as AtomicMainActivity
                val actionModel =
                    _actionWrapper.action as? AppProtectVPNActionModel
                        ?: throw Exception("Cannot get action.")

                val millis = System.currentTimeMillis()

                // Loads the saved set only if no earlier execute or status request has done so.
                // Both lists are built as separate sorted copies, so edits to the modified list
                // leave the saved one untouched.
                if (!isDataCollected) {
                    val dataSet =
                        UnifiedDigitalSecureImpl.getInstance().getUnprotectedPackages()
                            ?: hashSetOf()
                    modifiedUnprotectAppsList =
                        dataSet.toMutableList().sorted().toMutableList()
                    savedUnprotectAppsList =
                        dataSet.toMutableList().sorted().toMutableList()

                    isDataCollected = true
                }
                val timeTaken1 = System.currentTimeMillis() - millis

                // Sub action parameter to determine command type
                val protectAction =
                    actionModel.extraParameters?.get("protectAction") ?: ""

                // With no package name, toggle, disable and enable leave the list unchanged.
                val packageName = actionModel.extraParameters?.get("protectPackage")
                // toBoolean yields true only for "true" in any letter case; a missing or other
                // value counts as false.
                val fromSearch =
                    actionModel.extraParameters?.get("fromSearch")?.toBoolean() ?: false

                Timber.d("dsAppProtectVPNActionCommand: protectAction = $protectAction  $fromSearch")

                // An empty or unknown protectAction matches no branch and only hides the spinner
                // below.
                when (protectAction) {
                    "toggle" -> {
                        packageName?.let {
                            // Example: saved [a, c], toggling "b" gives [a, b, c], which differs,
                            // so onDataChangedAction runs. Toggling "b" again gives [a, c], which
                            // equals the saved list, so onDataNotChangedAction runs.
                            if (modifiedUnprotectAppsList.contains(packageName)) {
                                modifiedUnprotectAppsList.remove(packageName)
                            } else {
                                modifiedUnprotectAppsList.add(packageName)
                            }

                            // add appends at the end, so sorting is needed for the list equality
                            // below to compare content rather than edit order.
                            modifiedUnprotectAppsList.sort()

                            if (modifiedUnprotectAppsList == savedUnprotectAppsList) {
                                actionModel.onDataNotChangedAction?.let {
                                    activity.runOnUiThread {
                                        activity.executeAction(ActionWrapper(it))
                                    }
                                }
                            } else {
                                actionModel.onDataChangedAction?.let {
                                    activity.runOnUiThread {
                                        activity.executeAction(ActionWrapper(it))
                                    }
                                }
                            }

                            // The flag makes the next getAppProtectedStatus keep the edited list
                            // instead of reloading it from storage, so this toggle survives the
                            // refresh.
                            if (fromSearch) {
                                isUpdatedBySearch = true
                            }
                        }
                        Timber.d("dsAppProtectVPNActionCommand: mod toggle ${modifiedUnprotectAppsList == savedUnprotectAppsList} packageName = $packageName $modifiedUnprotectAppsList")
                        Timber.d("dsAppProtectVPNActionCommand: save toggle ${modifiedUnprotectAppsList == savedUnprotectAppsList} packageName = $packageName $savedUnprotectAppsList")
                    }

                    "onlySave" -> {
                        // toSet drops any duplicates. savedUnprotectAppsList is not touched here;
                        // the next non-search status request reloads both lists from storage.
                        val updatedSet = modifiedUnprotectAppsList.toSet()
                        UnifiedDigitalSecureImpl.getInstance().updateUnprotectedPackages(updatedSet)
                        Timber.d("dsAppProtectVPNActionCommand: onlySave done  $modifiedUnprotectAppsList")
                        actionModel.successAction?.let {
                            activity.runOnUiThread {
                                activity.executeAction(ActionWrapper(it))
                            }
                        }
                    }

                    "saveAndRestartVPN" -> {
                        val updatedSet = modifiedUnprotectAppsList.toSet()
                        // The save matches onlySave except for the extra true argument. The
                        // success action runs afterwards either way.
                        UnifiedDigitalSecureImpl.getInstance().updateUnprotectedPackages(
                            updatedSet,
                            true
                        )
                        Timber.d("dsAppProtectVPNActionCommand: saveAndRestartVPN done  $modifiedUnprotectAppsList")
                        actionModel.successAction?.let {
                            activity.runOnUiThread {
                                activity.executeAction(ActionWrapper(it))
                            }
                        }
                    }

                    "disable" -> {
                        // The package is appended without sorting and without a duplicate check
                        // against order; neither follow-up action fires here, and the next
                        // toggle's sort restores order.
                        if (packageName != null && !modifiedUnprotectAppsList.contains(packageName)) {
                            modifiedUnprotectAppsList.add(packageName)
                        }

                        Timber.d("dsAppProtectVPNActionCommand: disable packageName = $packageName  $modifiedUnprotectAppsList")
                    }

                    "enable" -> {
                        // Removing an absent package is a no-op.
                        packageName?.let {
                            if (modifiedUnprotectAppsList.contains(packageName)) {
                                modifiedUnprotectAppsList.remove(packageName)
                            }
                        }
                        Timber.d("dsAppProtectVPNActionCommand: enable packageName = $packageName $modifiedUnprotectAppsList")
                    }
                }

                // The spinner is hidden after every branch, including unknown actions.
                activity.runOnUiThread { activity.hideMainSpinner() }

            } catch (e: Exception) {
                // On any failure the error is logged with code 1227 and the spinner is hidden, and
                // no follow-up action runs.
                Timber.tag("DsAppProtectVPNActionCommand").e(e)

                LoggerUtils.logNeonError(
                    errorType = "ERROR",
                    errorCode = "1227",
                    errorMessage = e.message!!,
                    location = LoggerUtils.getLocation(TAG, "execution", e),
                    context = context
                )
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }

    }

    /**
     * Work runs on the IO dispatcher. The result is set inside withContext and returned once that
     * block completes, so a success result holding appsGroupList and addRules is returned.
     */
    suspend fun getAppProtectedStatus(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult? {
        var requestResult: RequestResult? = null
        withContext(Dispatchers.IO) {
            val millis = System.currentTimeMillis()

            Timber.d("getAppProtectedStatus isCompletionRefresh - $isUpdatedBySearch")

            // Normally this reloads the saved set into both lists, dropping unsaved edits, and
            // re-queries installed apps. After a search toggle it only clears the flag, reusing
            // the cached apps and the edited list for this one refresh.
            if (!isUpdatedBySearch) {
                // Reload the saved state and the installed apps
                val dataSet =
                    (UnifiedDigitalSecureImpl.getInstance().getUnprotectedPackages()
                        ?: mutableSetOf()).toMutableList()
                modifiedUnprotectAppsList =
                    dataSet.sorted().toMutableList()
                savedUnprotectAppsList =
                    dataSet.sorted().toMutableList()

                isDataCollected = true

                appPackageManager = context.packageManager
                appPackageManager?.let {
                    appPackages = it.getInstalledApplications(PackageManager.GET_META_DATA)
                }

            } else {
                isUpdatedBySearch = false
            }

            // appPackages stays empty until the reload path has run once, in which case no apps
            // are listed.
            val pm = appPackageManager ?: context.packageManager

            allAppsList.clear()

            // Only apps with a launch intent are listed, minus one package excluded by name. An
            // app is marked protected when its package is absent from the edited list.
            appPackages.forEach { app ->
                if ((pm.getLaunchIntentForPackage(app.packageName) != null) && app.packageName != "com.ixrolin.android.verizon.vms") {
                    allAppsList.add(
                        SecureVPNFunctions.AppDetails(
                            pm.getApplicationLabel(app).toString(),
                            app.packageName,
                            !modifiedUnprotectAppsList.contains(app.packageName)
                        )
                    )
                }
            }

            // Create AppsGroup and AppDetails instances
            val appsList: MutableList<SecureVPNFunctions.AppsGroup> = mutableListOf()

            // Sort alphabetically
            if (allAppsList.size > 1) {
                // String order puts uppercase before lowercase, and groupBy keeps first-seen
                // order. Example: "Maps", "camera", "Clock" sort to "Clock", "Maps", "camera" and
                // form groups C, M, c in that order.
                allAppsList.sortBy { it.name }
            }

            // Group apps by first character of their name
            val groupedApps = allAppsList.groupBy { app ->
                app.name.first()
            }

            // Convert to AppsGroup list
            groupedApps.forEach { (key, value) ->
                appsList.add(
                    SecureVPNFunctions.AppsGroup(
                        key.toString(),
                        value
                    )
                )

                Timber.d("getAppProtectedStatus key - $key ${value.size}")
            }

            // addRules is true when the edited list equals the saved one, meaning there are no
            // unsaved edits.
            requestResult = RequestResult.success(
                hashMapOf(
                    "appsGroupList" to appsList,
                    "addRules" to (modifiedUnprotectAppsList == savedUnprotectAppsList)
                )
            )

            Timber.d("getAppProtectedStatus appsList size - ${allAppsList.size} ${appsList.size} ${modifiedUnprotectAppsList.size}")

            val endTIme = System.currentTimeMillis()
            Timber.d("sdk call duration - ${model.functionName} - ${endTIme - millis} ms")
        }
        return requestResult
    }

    /**
     * The pattern is matched case-insensitively with "+" appended, which repeats its last element.
     * Example: "cam" in "My Camera" builds (?i)cam+, which matches "Cam" at index 3.
     */
    fun getStartingIndexOfPattern(pattern: String?, text: String?): Int? {
        // Handle null or empty inputs
        if (pattern.isNullOrEmpty() || text.isNullOrEmpty()) return null

        // Create a case-insensitive regex from the pattern
        val regex = "(?i)${pattern}+".toRegex() // (?i) makes it case-insensitive

        // Find the first match in the input string
        val match = regex.find(text)
        // Return the starting index or null if no match is found
        return match?.range?.first
    }

    /**
     * Does not reload anything; it filters allAppsList as built by the last getAppProtectedStatus,
     * using the current edited list for the protected flag.
     */
    suspend fun searchAppProtectedStatus(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // A missing or non-string searchText becomes empty, which skips the filter and reports
        // appsFound false.
        val searchString = model.inputParameters?.get("searchText") as? String ?: ""

        val dataSet =
            UnifiedDigitalSecureImpl.getInstance().getUnprotectedPackages()
                ?: mutableSetOf()

        val appsList = mutableListOf<Map<String, Any?>>()

        val startTime = System.nanoTime()
        // Collect the apps whose name contains the search text
        if (searchString.isNotBlank()) {
            // Inclusion uses a case-sensitive substring test on the display name; the regex only
            // supplies the highlight position.
            allAppsList.forEach { app ->
                val matchIndex = app.name.contains(searchString)

                if (matchIndex) {
                    // Each hit becomes a map of the AppDetails fields plus length,
                    // searchFoundInTitle and titleIndex. Example: "Cam" in "My Camera" gives
                    // length 3 and titleIndex 3.
                    val list = SecureVPNFunctions.AppDetails(
                        app.name,
                        app.packageName,
                        !modifiedUnprotectAppsList.contains(app.packageName)
                    ).serializeToMap().toMutableMap()

                    list["length"] = searchString.length

                    val pattern = getStartingIndexOfPattern(searchString, app.name)
                    list["searchFoundInTitle"] = pattern != null
                    list["titleIndex"] = pattern ?: 0

                    appsList.add(list)
                }
            }
        }

        val data = HashMap<String, Any>()
        // The appsList key is present only when there is at least one hit.
        if(appsList.isNotEmpty()){
            data["appsList"] = appsList
            data["appsFound"] = true
        }else{
            data["appsFound"] = false
        }

        return RequestResult.success(data)
    }

    companion object {
        /**
         * Companion state lives for the whole process and is shared by all instances. This flag is
         * set by both loaders but only execute checks it.
         */
        internal var isDataCollected = false

        internal var isUpdatedBySearch = false // Set by a toggle from search; skips the reload on the next status request

        /**
         * Filled only on the status reload path, then reused after a search toggle.
         */
        internal var appPackages: List<ApplicationInfo> = ArrayList()
        /**
         * Cached alongside appPackages; the status request falls back to the context's package
         * manager while it is null.
         */
        internal var appPackageManager: PackageManager? = null

        // View state
        internal var savedUnprotectAppsList: MutableList<String> = mutableListOf() // Come as the saved released apps
        internal var modifiedUnprotectAppsList = mutableListOf<String>() // Edited copy of the saved released apps

        /**
         * Cleared and rebuilt by each status request, and read by the search request.
         */
        internal var allAppsList: MutableList<SecureVPNFunctions.AppDetails> = mutableListOf()
    }
}
