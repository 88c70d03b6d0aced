/*
 * Guides the user through granting storage, location and accessibility permissions, then finishes.
 * On each start it shows a HandlePermissionNeededFragment whose "permissions" argument is the full
 * required list the first time, or only what is still missing once the consolidated screen has
 * been marked shown. The fragment reports back through PermissionsPrimerCallback:
 * requestPermissions asks the system for the missing entries, and the result handler either
 * finishes or asks for the accessibility service, setting awaitingAccessibility so the next
 * onStart finishes. A policy-change listener, added in onCreate and removed in onDestroy,
 * relaunches the original intent with a self-launch extra, and an instance created with that extra
 * finishes at once.
 */
package com.zenrivio.verizon.permissions.activities

import android.app.ActionBar
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.core.app.ActivityCompat
import com.zenrivio.activityplugins.BackButtonProvider
import com.zenrivio.android.log.Logger
import com.zenrivio.app.ToastHelper
import com.zenrivio.app.BaseActivity
import com.zenrivio.fragment.toolkit.BaseFragment
import com.zenrivio.monitor.AccessibilityServiceManager
import com.zenrivio.monitor.AccessibilityStatus
import com.zenrivio.monitor.AppMonitorPolicy
import com.zenrivio.monitor.AppMonitorPolicy.MonitorPolicy
import com.zenrivio.monitor.PolicyChangeNotifier
import com.zenrivio.utils.PermissionFeatures
import com.zenrivio.utils.PermissionUtils
import com.zenrivio.verizon.permissions.PermissionsPrimerCallback
import com.zenrivio.verizon.permissions.fragments.HandlePermissionNeededFragment
import com.zenrivio.verizon.vpn.storageManager.VpnStorageManager
import com.zenrivio.widget.FrameLayout
import com.zenrivio.wifi.WifiPermissions
import com.zenrivio.wsstorage.StorageSettings
import com.ixsarix.utils.StringFormatter
import com.quavevex.suite.R

class PermissionsPrimerGuideActivity : BaseActivity(), BackButtonProvider, PermissionsPrimerCallback {
    private val readPhoneStatePermission = "android.permission.READ_PHONE_STATE"
    private val permissionsHelper = PermissionFeatures()
    /**
     * Set by proceedAfterPermissions after the accessibility step starts; once true, the next
     * onStart ends the flow instead of showing the fragment again.
     */
    private var awaitingAccessibility: Boolean = false
    /**
     * Kept for handlePolicyChange to re-deliver; stays null on a self-launched instance because
     * onCreate returns before assigning it.
     */
    private var launchIntent: Intent? = null

    /**
     * Always part of the required list, and checked one entry at a time in getMissingPermissions.
     */
    private val storagePermissions: List<String> = arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE")

    /**
     * Held in a field so the same listener instance can be removed in onDestroy.
     */
    private val policyListener: PolicyChangeNotifier.Listener = PolicyChangeNotifier.Listener { policy: MonitorPolicy? ->
        handlePolicyChange(policy)
    }

    private lateinit var contentLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)

        // The fixed id lets showFragment add into this container and removeOldFragment find what
        // it holds.
        contentLayout = FrameLayout(this).apply { id = 1 }

        actionBar?.run {
            setCustomView(R.layout.welcome_actionbar)
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        }

        setContentView(contentLayout)

        // Calling finish inside onCreate sends the activity straight to onDestroy, so a
        // self-launched instance never reaches onStart or shows the fragment, and it skips
        // listener registration.
        if (hasSelfLaunchExtra()) {
            finishFlow()
            return
        }

        launchIntent = intent
        if (supportsAccessibility()) {
            PolicyChangeNotifier.getInstance(applicationContext).addListener(policyListener)
        }
    }

    override fun showBackButton(): Boolean {
        return false
    }

    private fun hasSelfLaunchExtra(): Boolean {
        return intent.getBooleanExtra("accessibility:self_launch", false)
    }

    override fun onStart() {
        super.onStart()
        showPermissionFragment()
    }

    private fun showPermissionFragment() {
        // onStart runs again whenever the activity becomes visible, including after
        // proceedAfterPermissions set the flag.
        if (awaitingAccessibility) {
            finishFlow()
            return
        }
        showFragment(HandlePermissionNeededFragment())
    }

    private fun hasShownConsolidated(): Boolean {
        return StorageSettings.getInstance(this).run { this.isConsolidatedPermissionsShown()

        }
    }
    private fun showFragment(fragment: BaseFragment) {
        // Clearing the container first keeps repeated onStart calls from stacking fragments on top
        // of each other.
        removeOldFragment()
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Loading " + fragment.javaClass.simpleName)
        }
        val fragmentBundle = Bundle()
        // Example: first run with both features on gives WRITE_EXTERNAL_STORAGE,
        // BIND_ACCESSIBILITY_SERVICE and ACCESS_FINE_LOCATION; later, with storage granted and
        // accessibility enabled, it may be just the location group or an empty array.
        val permissions = if(hasShownConsolidated()) getMissingPermissions() else getRequiredPermissions()
        fragmentBundle.putStringArray("permissions", permissions)

        fragment.arguments = fragmentBundle
        supportFragmentManager.beginTransaction().run {
            add(contentLayout.id, fragment)
            show(fragment)
            commit()
        }
    }

    private fun removeOldFragment() {
        val fm = supportFragmentManager
        val oldFragment = fm.findFragmentById(contentLayout.id)
        if (oldFragment != null) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Removing old fragment")
            }
            fm.beginTransaction().remove(oldFragment).commit()
        }
    }

    /**
     * Collects only what is still needed: each ungranted storage permission, the WifiPermissions
     * location group when the location feature is on, and the accessibility entry when that
     * feature is on, the policy is not already the accessibility service and the service manager
     * reports it disabled.
     */
    private fun getMissingPermissions(): Array<String> {
        val permissions = mutableListOf<String>()

        for (known in storagePermissions) {
            if (isPermissionMissing(known)) {
                permissions.add(known)
            }
        }

        // The location group is checked as one set, so when PermissionUtils reports the set not
        // held, every location permission is added, including any already granted.
        if (permissionsHelper.isLocationFeatureEnabled() && isPermissionMissing(*WifiPermissions.getLocationPermissions())) {
            permissions.addAll(WifiPermissions.getLocationPermissions())
        }

        if (supportsAccessibility()) {
            val policy = AppMonitorPolicy.getInstance(applicationContext).getPolicy()
            if (permissionsHelper.isAccessibilityFeatureEnabled() && policy != MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE
                && !AccessibilityServiceManager.getInstance(applicationContext).isEnabled()){


                permissions.add("android.permission.BIND_ACCESSIBILITY_SERVICE")
            }
        }

        return permissions.toTypedArray()
    }

    private fun isPermissionMissing(vararg permissions: String): Boolean {
        return !PermissionUtils.hasPermissions(this, permissions)
    }

    /**
     * Ignores current grants, and names location only as ACCESS_FINE_LOCATION rather than the
     * WifiPermissions group; used until the consolidated screen has been marked shown.
     */
    private fun getRequiredPermissions(): Array<String> {
        val permissions = mutableListOf<String>()
        permissions.addAll(storagePermissions)

        if (supportsAccessibility() && permissionsHelper.isAccessibilityFeatureEnabled()) {
            permissions.add("android.permission.BIND_ACCESSIBILITY_SERVICE")
        }

        if (permissionsHelper.isLocationFeatureEnabled()) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        return permissions.toTypedArray()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers empty arrays when the request interaction is interrupted, which is
        // treated as a cancellation and leaves the activity open.
        if (permissions.isEmpty()) {
            return
        }

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Permission results received")
        }

        logPermissionResults(permissions, grantResults)
        proceedAfterPermissions()
    }

    /**
     * Finishes immediately when the policy already uses the accessibility service; otherwise the
     * activity finishes only if requestEnable returns true, and if it returns false the flag set
     * below makes the next onStart finish.
     */
    private fun proceedAfterPermissions() {
        if (AppMonitorPolicy.getInstance(applicationContext).getPolicy() == MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE) {
            finishFlow()
            return
        }

        awaitingAccessibility = true

        if (!AccessibilityStatus.isEnabled(applicationContext)) {
            showAccessibilityToast()
        }

        if (AccessibilityServiceManager.getInstance(applicationContext).requestEnable(true, null)) {
            finishFlow()
        }
    }

    private fun showAccessibilityToast() {
        val appShortName = getString(R.string.app_short_name)
        // With an empty short name no toast is shown, since the message would have nothing to
        // insert.
        if (!TextUtils.isEmpty(appShortName)) {
            val msg: String = StringFormatter.format(getString(R.string.toast_accessibility), arrayOf(appShortName))
            val toast = ToastHelper.makeText(applicationContext, msg, 12000)
            toast.show()
        }
    }

    private fun logPermissionResults(permissions: Array<String>, grantResults: IntArray) {
        if (Logger.isLoggable(TAG, 3)) {
            // grantResults is indexed in step with permissions because Android returns both arrays
            // at the same length.
            permissions.indices.forEach { index ->
                Logger.debug(TAG, "Permission: " + permissions[index] + ", result: " + grantResults[index])
            }
        }
    }

    override fun requestPermissions() {
        Logger.debug(TAG, "Requesting permissions")
        requestMissingPermissions()
    }

    /**
     * Request code 1 is never checked in onRequestPermissionsResult, which treats every result
     * alike; with nothing missing the system dialog is skipped and the flow ends.
     */
    private fun requestMissingPermissions() {
        val missingPermissions = getMissingPermissions()
        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions, 1)
        } else {
            finishFlow()
        }
    }

    override fun onPrimerDismissed() {
        finishFlow()
    }

    /**
     * Every returned result, whatever its request or result code, ends the flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Inside onCustomActivityResult")
        }
        finishFlow()
    }

    private fun finishFlow() {
        finish()
    }

    override fun onBackPressed() {
        val storageSettings = VpnStorageManager.getInstance(this);
        // Back is honoured only when both the VPN storage primer flag and the consolidated flag
        // are set.
        if (storageSettings.isPermissionsPrimerShown() && hasShownConsolidated()){
            Logger.debug(TAG, "Consolidated permissions shown before, so calling super.onBackPressed");
            super.onBackPressed()
        }else{
            Logger.debug(TAG, "Showing consolidated permissions for the first time, so ignore back press");
            val fm = supportFragmentManager
            Logger.debug(TAG, "fm count-->"+fm.backStackEntryCount);
            // showFragment never adds to the back stack, so on first display this count is
            // normally zero and back does nothing.
            if (fm.backStackEntryCount > 0){
                super.onBackPressed()
            }
        }
    }

    // Brings the original launch intent back on top when the monitor policy changes
    private fun handlePolicyChange(policy: MonitorPolicy?) {
        // Without the original intent there is nothing to relaunch, so the flow just ends.
        val intent = launchIntent
        if (intent == null) {
            finishFlow()
            return
        }
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance of the target
        // activity in the task rather than stacking a new one, and the extra is what
        // hasSelfLaunchExtra looks for.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("accessibility:self_launch", true)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (supportsAccessibility()) {
            PolicyChangeNotifier.getInstance(applicationContext).removeListener(policyListener)
        }
    }

    /**
     * Returns true, so every accessibility branch in this activity runs.
     */
    private fun supportsAccessibility(): Boolean {
        return true
    }

    companion object {
        private val TAG = PermissionsPrimerGuideActivity::class.java.simpleName
    }
}
