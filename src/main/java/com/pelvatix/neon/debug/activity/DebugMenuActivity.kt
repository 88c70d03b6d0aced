/*
 * Hosts a debug menu built with Compose, whose option cards call into the activity to open debug
 * fragments, show bug-report screens, clear local data, switch the backend environment or request
 * the call-screening role. Each debug fragment replaces the content container and goes on the back
 * stack. A back-stack listener sets activeFragmentState to null once the stack is empty again.
 * Switching environment follows a fixed order: clear cache, preferences, DataStore and databases,
 * store the new environment, wait two seconds, then relaunch the app and kill the process. If the
 * relaunch throws, a simpler fallback relaunch runs instead.
 */
package com.pelvatix.neon.debug.activity

import android.annotation.SuppressLint
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.instabug.bug.BugReporting
import com.evsarix.android.components.VDSCard
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.datastore.getLocalDataStore
import com.pelvatix.neon.R
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.neon.debug.fragments.DatabaseInspectorDebugFragment
import com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment
import com.pelvatix.neon.debug.fragments.LocalyticsDebugFragment
import com.pelvatix.neon.debug.fragments.NetworkDebugFragment
import com.pelvatix.neon.debug.fragments.PushNotificationDebugFragment
import com.pelvatix.neon.debug.fragments.SpecificFeatureTestingDebugFragment
import com.pelvatix.neon.debug.model.AppEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.system.exitProcess

class DebugMenuActivity : AppCompatActivity() {

    /**
     * Holds one menu entry; DebugOptionCard runs action when the card is tapped.
     */
    data class DebugOption(
        val title: String,
        val description: String,
        val action: () -> Unit
    )

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the activity result API requires; the result is only logged, under a fixed tag.
     */
    @SuppressLint("InlinedApi")
    private val roleRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            Timber.tag("NeonMainActivity").d("roleRequestLauncher: Role granted successfully")
        } else {
            Timber.tag("NeonMainActivity").d("roleRequestLauncher: Role request denied")
        }
    }

    /**
     * Compose reads this state; the back-stack listener in onCreate sets it to null when the last
     * fragment is popped.
     */
    var activeFragmentState = mutableStateOf<DebugFragmentType?>(null)

    /**
     * Has one entry for each of the six open...DebugFragment methods below.
     */
    enum class DebugFragmentType {
        LOCALYTICS,
        NETWORK,
        FEATURE_FLAGS,
        DATABASE_INSPECTOR,
        PUSH_NOTIFICATION,
        SPECIFIC_FEATURE_TESTING
    }

    /**
     * Passes onClose to the top bar and hands every other callback, the activity itself, the
     * dialog flag and the environment to the body, along with the Scaffold padding values.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    fun DebugMenuScreen(
        onClose: () -> Unit,
        onNetwork: () -> Unit,
        onFeatureFlags: () -> Unit,
        onLocalytics: () -> Unit,
        onPushNotification: () -> Unit,
        onDatabaseInspector: () -> Unit,
        onSpecificFeatureTesting: () -> Unit,
    ) {
        // Kept across recompositions so the body can toggle the environment dialog open and shut.
        val showEnvironmentDialog = remember { mutableStateOf(false) }

        LocalContext.current

        // Track current environment state
        val currentEnvironment = remember { EnvironmentManager.getCurrentEnvironment() }


        Scaffold(topBar = { DebugMenuScreenContent(onClose) }) {
            DebugMenuScreenBody(
                onNetwork,
                onFeatureFlags,
                onLocalytics,
                onPushNotification,
                onDatabaseInspector,
                onSpecificFeatureTesting, this, showEnvironmentDialog, currentEnvironment, it
            )
        }
    }

    @Composable
    fun DebugOptionCard(option: DebugOption) {
        // The whole full-width card is the tap target, not just its text.
        VDSCard(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                option.action.invoke()
            }) { DebugOptionCardContent(option) }
    }

    /**
     * Starts the launcher intent in a cleared new task, finishes this activity, then ends the JVM
     * with exitProcess. Any exception is logged and swallowed, including the IllegalStateException
     * thrown when the package has no launch intent, so the app may stay running.
     */
    private fun fallbackRestart(activity: android.app.Activity) {
        try {
            Timber.d("Using fallback restart method")

            // Create new task intent as fallback
            var intent =
                    activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                        ?: throw IllegalStateException("Launch intent not found.")

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            activity.startActivity(intent)
            activity.finish()

            // Force app to exit
            exitProcess(0)
        } catch (e: Exception) {
            Timber.e(e, "Fallback restart also failed")
        }
    }

    @Composable
    fun EnvironmentSelectionDialog(
        showDialog: Boolean,
        onDismiss: () -> Unit,
        onEnvironmentSelected: (AppEnvironment) -> Unit,
        currentEnvironment: AppEnvironment
    ) {
        // Composes nothing while hidden.
        if (!showDialog) return

        // Order environments with the current one first
        val allEnvironments = listOf(
            AppEnvironment.PROD,
            AppEnvironment.STG,
            AppEnvironment.QA,
            AppEnvironment.DEV
        )

        // Sort so that current environment is first
        val sortedEnvironments =
            allEnvironments.filter { it != currentEnvironment }.let { listOf(currentEnvironment) + it }

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { EnvironmentSelectionContent(onDismiss)() },
            title = { EnvironmentDialogTitle() },
            text = { EnvironmentListContent(sortedEnvironments, currentEnvironment, onEnvironmentSelected)() }
        )
    }

    fun openLocalyticsDebugFragment() {
        // The transaction replaces whatever sits in R.id.content and adds itself to the back stack
        // with no name, so Back returns to the menu and the listener in onCreate resets
        // activeFragmentState. The five methods below do the same with other fragments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, LocalyticsDebugFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openNetworkDebugFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, NetworkDebugFragment())
            .addToBackStack(null)
            .commit()
    }


    fun openFeatureFlagsDebugFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, FeatureFlagsDebugFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openDatabaseInspectorDebugFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, DatabaseInspectorDebugFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openPushNotificationDebugFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, PushNotificationDebugFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openSpecificFeatureTestingDebugFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, SpecificFeatureTestingDebugFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openBugReport() {
        BugReporting.show(0)
    }

    fun openFeedbackReport() {
        BugReporting.show(1)
    }

    fun openQuestionReport() {
        BugReporting.show(2)
    }

    /**
     * The try wraps the whole loop, so the first exception stops deletion of the remaining
     * databases. This runs synchronously on the caller's thread.
     */
    private fun clearAllDatabases() {
        try {
            val databaseList = databaseList()
            databaseList.forEach { deleteDatabase(it) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to clear databases")
        }
    }

    fun clearAppCacheAndPrefs() {
        // Runs in a new scope that is not tied to this activity's lifecycle, so it keeps running
        // after the activity finishes. Callers do not wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            // Deletes each entry inside the cache directory but keeps the directory itself.
            cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
            // "<package>_preferences" is the default shared-preferences file name, so this clears
            // the app's default preferences.
            this@DebugMenuActivity.getSharedPreferences(
                "${
                    packageName
                }_preferences", Context.MODE_PRIVATE
            ).edit { clear() }
            // Also wipes the app-wide local DataStore.
            this@DebugMenuActivity.application.getLocalDataStore().edit { it.clear() }
        }
    }

    fun copyL2Tokens() {
        val dataStore = applicationContext.getLocalDataStore()

        CoroutineScope(Dispatchers.IO).launch {
            val prefs = dataStore.data.first()
            prefs.toPreferences()
        }

    }


    /**
     * The cache and preference cleanup is launched and not joined. The database wipe and
     * setEnvironment then run at once on this thread, and the two-second delay is the only gap
     * before the process is killed.
     */
    fun handleEnvironmentChange(newEnv: AppEnvironment) {
        Toast.makeText(
            this,
            "Switching environment to ${newEnv}. App will restart in 2 seconds.",
            Toast.LENGTH_SHORT
        ).show()

        clearAppCacheAndPrefs()
        clearAllDatabases()
        EnvironmentManager.setEnvironment(newEnv)

        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, and
        // then no restart happens.
        lifecycleScope.launch {
            delay(2000)
            restartAppWithProcessKill(this@DebugMenuActivity)
        }
    }

    /**
     * Relaunches the app in a fresh task and then kills the current process, so the next start
     * begins in a new process. Any exception here hands off to fallbackRestart.
     */
    private fun restartAppWithProcessKill(activity: android.app.Activity) {
        try {
            Timber.d("Restarting app with process kill for environment switch")

            // Create new intent for the main activity with clear task flags
            var intent =
                    activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                        ?: throw IllegalStateException("Launch intent not found.")

            // Clear task and start new task to ensure clean start
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )

            // Add a flag to indicate this is a restart after environment change
            intent.putExtra("ENVIRONMENT_RESTART", true)

            // Start the new activity
            activity.startActivity(intent)

            // Close current activity and all activities in hierarchy
            activity.finishAffinity()

            // Kill the process
            android.os.Process.killProcess(android.os.Process.myPid())

        } catch (e: Exception) {
            Timber.e(e, "Failed to restart the app with process kill")
            fallbackRestart(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            VDSTheme(VDSSurface.Light) {
                OnCreateContent(activity = this)
            }

        }


        // Registered only after setContent has run.
        supportFragmentManager.addOnBackStackChangedListener {
            // Reset active fragment when returning to the debug menu
            if (supportFragmentManager.backStackEntryCount == 0) {
                activeFragmentState.value = null
            }
        }
    }

    /**
     * RoleManager is an API 29+ service, hence the InlinedApi suppression. The grant or denial
     * comes back to roleRequestLauncher.
     */
    @SuppressLint("InlinedApi")
    fun requestRole() {
        val roleManager = getSystemService(ROLE_SERVICE) as RoleManager
        val roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
        roleRequestLauncher.launch(roleRequestIntent)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the menu from a non-activity context such as
         * an Application.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context, DebugMenuActivity::class.java
                ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        }
    }
}
