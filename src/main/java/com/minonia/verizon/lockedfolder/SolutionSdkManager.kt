/*
 * Singleton entry point that prepares the locked folder and opens it. Its constructor sets up
 * logging, then API config and the network session, then capabilities, in that order. A Compose
 * caller can host the folder inline by inflating the fragment container, or start
 * LockedFolderActivity through launchLockedFolder. That path may first reset the authorization
 * preferences. onClose and onReset publish the exit outcome to ExitHandler, and onReset also runs
 * CleanupService first.
 */
package com.minonia.verizon.lockedfolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.securefolder.databinding.LockedFolderFragmentContainerBinding
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer
import com.minonia.verizon.lockedfolder.network.SolutionSdkNetworkSession
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import com.minonia.verizon.lockedfolder.view.exit.ExitState
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SolutionSdkManager @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val exitHandler: ExitHandler,
    private val networkManager: NetworkManager,
    private val debugProperties: DebugProperties,
    private val apiConfigManager: ApiConfigManager,
    private val permissionManager: CloudAppPermissionManager,
    private val solutionSdkNetworkSession: SolutionSdkNetworkSession,
    private val cleanupService: CleanupService,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val preferenceManager: PreferenceManager,
    capabilityInitializer: SolutionSdkCapabilityInitializer,
) {
    /**
     * Runs once per instance, so the logcat setting is applied before the network and capability
     * setup start.
     */
    init {
        initLogging()
        initNetwork()
        capabilityInitializer.initialize()
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun LaunchLockedFolder() {
        // Inflates the fragment container into the current composition instead of starting a
        // separate activity.
        AndroidViewBinding(LockedFolderFragmentContainerBinding::inflate)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun LaunchLockedFolder(activity: Activity) {
        launchLockedFolder(activity)
    }

    private fun resetLockFolderAuthorizationIfNeeded() {
        // When the email-registration preference is false, the preferred authorization is set to
        // "id3" and first-time access is marked true before the activity opens.
        if (!preferencesEndPoint.getBooleanPreference("pref_key_is_user_registered_with_email_in_id3")) {
            log.d(LOG_TAG, "reset locked folder authorization")
            preferenceManager.setPrivateFolderPreferredAuthorization("id3")
            preferenceManager.setPrivateFolderFirstTimeAccess(true)
        }
    }

    internal fun createLockFolderActivityIntent(activity: Activity) = Intent(activity, LockedFolderActivity::class.java)

    /**
     * Mandatory permissions are exactly the phone permission set from the permission manager,
     * shared by the check and the request below.
     */
    internal fun getMandatoryPermissionsArray(): Array<String> = permissionManager.phonePermission

    internal fun hasMandatoryPermissionsForMobile(): Boolean =
        permissionManager.checkSelfPermissions(context, getMandatoryPermissionsArray())

    internal fun initLogging() {
        // Logcat output is enabled if any one of three holds: the file override, a debuggable app,
        // or the logcat override. For example, a non-debuggable build with no overrides yields
        // false.
        val flag = debugProperties.getBooleanOverrideValue("log.to.file", false) ||
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 ||
            debugProperties.getBooleanOverrideValue("log.to.logcat", false)
        log.setLogToLogCat(flag)
    }

    internal fun initNetwork() {
        // Config is initialised and default app configs are loaded before the session is handed to
        // the network manager.
        apiConfigManager.init()
        apiConfigManager.loadDefaultSelectedAppConfigs()
        networkManager.initSession(solutionSdkNetworkSession)
    }

    fun launchLockedFolder(activity: Activity) {
        // Preferences are adjusted before startActivity, so the new activity reads the reset
        // values.
        resetLockFolderAuthorizationIfNeeded()
        activity.startActivity(createLockFolderActivityIntent(activity))
    }

    fun onClose() {
        log.d(LOG_TAG, "Close locked folder")
        exitHandler.updateExitState(ExitState.Close)
    }

    fun onReset() {
        log.d(LOG_TAG, "Reset locked folder")
        // Cleanup is invoked before the Reset state is published to the exit handler.
        cleanupService.performCleanup()
        exitHandler.updateExitState(ExitState.Reset)
    }

    internal fun requestMandatoryPermissions(activity: Activity) {
        // Passes the same permission array as a list.
        permissionManager.requestPermissions(activity, getMandatoryPermissionsArray().toList())
    }

    companion object {
        private const val LOG_TAG = "SolutionSdkManager"
    }
}
