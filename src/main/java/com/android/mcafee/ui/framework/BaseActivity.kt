/*
 * Hosts the app's navigation controller and bottom navigation bar, and routes navigation requests
 * arriving as launch-intent extras or as in-app broadcasts. onCreate injects dependencies and
 * inflates the layout, initView binds mNavController, and setNavigrationGraph then installs the
 * graph, wires the bottom bar, registers ScreenLaunchReceiver and processes the launch extras.
 * Every in-app URI, apart from the browser "url" extra, must be found by
 * NavigationUri.getNavigationUrl and must satisfy its constraints against the ledger manager
 * before it is navigated to. A destination listener shows the bottom bar only on the three tab
 * screens and records the current screen label for updateBannerContainer.
 */
package com.android.mcafee.ui.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.android.mcafee.common.event.LaunchSubscriptionExpiredEvent
import com.android.mcafee.framework.NavigationConstraintValidator
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.navigation.NavOptionsWrapper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.ui.ActivityToFragmentListener
import com.android.mcafee.ui.dashboard.DashboardFragment
import com.android.mcafee.ui.dashboard.services.ServicesFragment
import com.android.mcafee.ui.dashboard.settings.SettingsFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.DeviceUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.fragment.ComparePlanFragment
import com.zenrivio.billingui.fragment.PlanDetailsFragment
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment
import com.zenrivio.plugin.PluginActivity
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Base for activities that display a nav_host_fragment and a bottomNavView; subclasses may
 * override initView, getGraph and updateBannerContainer, but mNavController must be set before
 * getGraph runs.
 */
open class BaseActivity : PluginActivity(true) {

    companion object {
        private val TAG = "BaseActivity"

        // Hosts whose URLs may be opened in the browser.
        private val trustedHosts = listOf("surveymonkey.com", "play.google.com", "zenrivio.com")

        /**
         * Any link containing the catalog screen's URI string is replaced by the catalog URI built
         * with the "moe_deeplink" argument. Any other link is parsed and navigated to unchanged.
         */
        private fun navigateToDeepLink(deepLinkUri: String, activity: BaseActivity) {
            //if deep link is for catalog then deeplink uri have to go with moe_deeplink
            if (deepLinkUri.contains(NavigationUri.CATALOG_SCREEN.getUri().toString())) {
                activity.findNavController(R.id.nav_host_fragment)
                    .navigate(NavigationUri.CATALOG_SCREEN.getUri("moe_deeplink"))

            } else {
                activity.findNavController(R.id.nav_host_fragment)
                    .navigate(Uri.parse(deepLinkUri))
            }
        }

        private fun dispatchExternalUrl(activity: BaseActivity, url: String) {
            activity.openInBrowser(url)
        }

        private fun navigateToVsmNotifUri(activity: BaseActivity, vsmNotifUri: String) {
            activity.findNavController(R.id.nav_host_fragment)
                .navigate(Uri.parse(vsmNotifUri))
        }

        private fun navigateToBasicWifiUri(activity: BaseActivity, basicUserWifiNotifUri: String) {
            activity.findNavController(R.id.nav_host_fragment)
                .navigate(Uri.parse(basicUserWifiNotifUri))
        }

        private fun navigateToVpnOverview(activity: BaseActivity, vpnOverViewScreen: String) {
            activity.findNavController(R.id.nav_host_fragment)
                .navigate(Uri.parse(vpnOverViewScreen))
        }

        /**
         * Runs on every destination change of the controller found in setNavigrationGraph; graph
         * is the instance captured when the listener was added.
         */
        private fun handleDestinationChanged(
            activity: BaseActivity,
            graph: NavGraph,
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?
        ) {
            // screenNames holds simple class names, so the bottom bar appears only when a
            // destination's label equals one of the three tab fragment names.
            if (activity.screenNames.contains(destination.label)) {
                activity.showBottomNavigation()
                // Resetting the start destination to the dashboard whenever a tab screen is
                // reached makes the dashboard the root that back navigation and bottom-bar
                // reselection return to.
                graph.setStartDestination(R.id.dashboardFragment)
            } else {
                activity.hideBottomNavigation()
            }
            // Destinations without a label leave currentDestinationScreen and the banner
            // unchanged.
            if (destination.label != null) {
                activity.currentDestinationScreen = destination.label.toString()
                activity.updateBannerContainer()
            }
        }
    }

    /**
     * Injected by AndroidInjection.inject in onCreate; read only when handling the VPN overview
     * extra.
     */
    @Inject
    lateinit var appStateLocalManager: AppLocalStateManager

    /**
     * Assigned in initView; getGraph, setNavigrationGraph, the receiver and
     * isNotSubscriptionFlowScreen all require it to be initialised first.
     */
    lateinit var mNavController: NavController

    private val screenNames = arrayOf(
        DashboardFragment::class.java.simpleName,
        SettingsFragment::class.java.simpleName,
        ServicesFragment::class.java.simpleName
    )

    /**
     * Reading this before any labelled destination has been reached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDestinationScreen: String


    /**
     * Handles broadcasts carrying a "uri" extra and an optional "navOption" extra and navigates
     * the current controller to that URI, applying the wrapped NavOptions when present.
     */
    inner class ScreenLaunchReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val uri = it.getParcelableExtra<Uri>("uri")
                val navOption = it.getParcelableExtra<NavOptionsWrapper>("navOption")
                // Requests are dropped silently while a plan-details, subscription-legal or
                // compare-plan screen is showing, or when the broadcast has no uri.
                if (isNotSubscriptionFlowScreen() && uri != null) {
                    //Check if requested navigation url has satisfied navigation constraint
                    val navigationUrl = NavigationUri.getNavigationUrl(uri.toString())
                    if (navigationUrl != null) {
                        val ledgerManager = mBackgroundInitializer.mLedgerManager
                        val constraints = navigationUrl.constraints
                        if (NavigationConstraintValidator.isNavigationConstraintSatisfied(constraints, ledgerManager)) {
                            // A missing navOption falls back to the controller's default
                            // navigation options.
                            if (navOption == null) {
                                mNavController.navigate(uri)
                            } else {
                                mNavController.navigate(uri, navOption.navOptions)
                            }
                        } else {
                            McLog.i(TAG, "Received url constrain not satisfied so not launching: $uri")
                        }
                    } else {
                        McLog.i(TAG, "Received url not declared in navigationUrl list: $uri")
                    }
                }
            }
        }
    }

    /**
     * One instance per activity, so the same object is both registered and unregistered.
     */
    private val screenLaunchReceiver = ScreenLaunchReceiver()

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    /**
     * The layout must already be set, because findNavController looks up nav_host_fragment in the
     * view hierarchy.
     */
    open fun initView() {
        mNavController = findNavController(R.id.nav_host_fragment)
    }

    /**
     * Get the NavGraph for this application.
     */
    open fun getGraph(): NavGraph {
        // Uses the inflater of mNavController, so initView must run before this.
        val graph = mNavController.navInflater.inflate(R.xml.nav_graph)
        return graph
    }

    /**
     * Defers to the fragment currently shown by the nav host when it implements
     * ActivityToFragmentListener; with no such fragment, or on any exception, falls back to the
     * superclass value.
     */
    override val isOverriddenResourcesSupported: Boolean get() {
        try {
            val fragment: ActivityToFragmentListener? = findFragmentListener()
            if (fragment != null) {
                McLog.d(TAG, "isOverriddenResourcesSupported: $fragment")
                return fragment.isFeatureSupported(ActivityToFragmentListener.FEATURES.OVERRIDDEN_RESOURCES)
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error - ", e.message ?: "")
        }
        return super.isOverriddenResourcesSupported
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the @Inject fields are set before any
        // fragment restored by the superclass can use the activity.
        AndroidInjection.inject(this)

        // Only the ChromeBook needs to be set.
        if (DeviceUtils.isChromeBook(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        initView()
        // Order matters: setContentView provides nav_host_fragment, initView binds mNavController,
        // and getGraph inflates with that controller's inflater.
        setNavigrationGraph(getGraph())

        val orientation = resources.configuration.orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // The result goes first to the virus-scan handler and then to the displayed fragment;
            // exceptions from either are logged and not rethrown.
            super.onActivityResult(requestCode, resultCode, data)
            McLog.d(TAG, "onActivityResult")

            val scanHandler = VSMScanHandler(this)
            scanHandler.sendDeleteThreatOnActivityResult(requestCode, resultCode, data)
            val fragment: ActivityToFragmentListener? = findFragmentListener()
            if (fragment != null) {
                McLog.d(TAG, "onActivityResult: Notifying to $fragment")
                fragment.onActivityResultNotified(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error - ", e.message ?: "")
        }
    }

    /**
     * Looks two levels deep, because the activity's primary navigation fragment is the nav host,
     * and in the Navigation library the host marks its current destination fragment as its child
     * manager's primary navigation fragment.
     */
    private fun findFragmentListener(): ActivityToFragmentListener? {
        try {
            // Returns null when no primary navigation fragment is set or when the displayed
            // fragment does not implement ActivityToFragmentListener.
            val primaryFragment = supportFragmentManager.primaryNavigationFragment ?: return null
            val childNavFragment = primaryFragment.childFragmentManager.primaryNavigationFragment
            return if (childNavFragment is ActivityToFragmentListener) {
                childNavFragment
            } else {
                null
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error - ", e.message ?: "")
        }
        return null
    }

    override fun onDestroy() {
        // Pairs with the registration in setNavigrationGraph; unregisterReceiver throws
        // IllegalArgumentException if that registration never happened.
        unregisterScreenLaunchReceiver()
        AnalyticsUtil.reset()
        super.onDestroy()
    }

    /**
     * Adding the destination listener before assigning the graph means the start destination
     * reached by that assignment is also reported to handleDestinationChanged.
     */
    fun setNavigrationGraph(graph: NavGraph) {
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { controller, destination, arguments ->
            handleDestinationChanged(this, graph, controller, destination, arguments)
        }

        mNavController.graph = graph

        val bottomNavigationView: BottomNavigationView = findViewById(R.id.bottomNavView)
        bottomNavigationView.setupWithNavController(mNavController)
        // The receiver is registered and the launch extras are handled only after the graph is
        // set, since both navigate mNavController.
        registerScreenLaunchReceiver()
        handleLaunchIntents()
    }

    private fun unregisterScreenLaunchReceiver() {
        unregisterReceiver(screenLaunchReceiver)
    }

    private fun registerScreenLaunchReceiver() {
        // RECEIVER_NOT_EXPORTED keeps this receiver from getting broadcasts sent by other apps.
        ContextCompat.registerReceiver(
            this,
            screenLaunchReceiver,
            IntentFilter("PPS.navigation.launch.intent"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    /**
     * Handles navigation requests passed as extras of the launch intent.
     */
    private fun handleLaunchIntents() {
        //check if activity is launched with intent extra "DeepLinkUri"
        intent.getStringExtra("DeepLinkUri")?.let { deepUri ->
            // Check if incoming deep link url is declared in the navigationUri defined list
            NavigationUri.getNavigationUrl(deepUri)?.let { navigationUrl ->
                val ledgerManager = mBackgroundInitializer.mLedgerManager
                // The analytics event below is published before the subscription check, so it is
                // also sent when navigation is then blocked.
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navigationUrl.constraints, ledgerManager)) {
                    //generating analytics event for the moengage push message
                    NotificationAnalyticsEvents(
                        trigger = "moengage_push_message",
                        campaignId = AnalyticsUtil.moengageCampaignid,
                        campaignmessage = deepUri
                    ).publish()

                    //if Subscription is expired and the link is not to the compare or plan detail page, then prevent navigation
                    if(mBackgroundInitializer.mSubscription.isSubscriptionExpired() &&
                        !(deepUri.contains(NavigationUri.URI_COMPARE_PLAN_SCREEN.getUri().toString())
                        || deepUri.contains(NavigationUri.URI_PLAN_DETAIL_SCREEN.getUri().toString()))
                    ){
                        // This return exits handleLaunchIntents entirely, so the url, VSM, Wi-Fi
                        // and VPN extras of the same intent are not processed and the campaign id
                        // is not reset. For example, an expired subscription with a plan-detail
                        // link still navigates, while any other link ends here.
                        LaunchSubscriptionExpiredEvent().publish()
                        return
                    }else{
                        // handleLaunchIntents is called from onCreate on the main thread, where
                        // runOnUiThread runs the block immediately, so navigation finishes before
                        // the campaign id is reset.
                        runOnUiThread {
                            navigateToDeepLink(deepUri, this)
                        }
                    }

                    //reset the campaignid if already consumed
                    AnalyticsUtil.resetMoengageCampaignid()
                } else {
                    McLog.d(TAG, "Invalid Deep link url so discarding request")
                }
            } ?: run {
                McLog.i(TAG, "Received Deep link url not declared in navigationUrl list: $deepUri")
            }
        }

        // Only http-style URLs whose host passes isWhitelistedUrl are sent to the browser; others
        // are logged there and ignored.
        intent.getStringExtra("url")?.let { url ->
            if (isWhitelistedUrl(url)) {
                NotificationAnalyticsEvents(
                    trigger = "moengage_push_message",
                    campaignId = AnalyticsUtil.moengageCampaignid,
                    campaignmessage =  url
                ).publish()

                // The activity is passed in explicitly because the helper is a companion function
                // and has no receiver instance.
                runOnUiThread {
                    dispatchExternalUrl(this, url)
                }

                // Resetting after the browser launch keeps the campaign id from being attributed
                // to a later notification.
                AnalyticsUtil.resetMoengageCampaignid()
            }
        }

        //To handle VSM notification navigation
        intent.getStringExtra("VSM_NOTIF_URI")?.let { vsmNotifUri ->
            // Check if incoming vsmNotifUri is declared in the navigationUri defined list
            NavigationUri.getNavigationUrl(vsmNotifUri)?.let { navigationUrl ->
                val ledgerManager = mBackgroundInitializer.mLedgerManager
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navigationUrl.constraints, ledgerManager)) {
                    //report the expired subscription and stop if subscription is expired
                    if(mBackgroundInitializer.mSubscription.isSubscriptionExpired()){
                        LaunchSubscriptionExpiredEvent().publish()
                        // Unlike the deep-link case, an expired subscription blocks every VSM
                        // notification URI, and this return also skips the Wi-Fi and VPN extras.
                        return
                    }else{
                        //navigate to the vsm notification uri
                        runOnUiThread {
                            navigateToVsmNotifUri(this, vsmNotifUri)
                        }
                    }
                } else {
                    McLog.d(TAG, "Invalid VSM_NOTIF_URI so discarding request")
                }
            } ?: run {
                McLog.i(TAG, "Received url VSM_NOTIF_URI not declared in navigationUrl list: $vsmNotifUri")
            }
        }

        //To show open wifi Notification
        val basicUserWifiNotifUri = intent.getStringExtra("BASIC_USER_UNSAFEWIFI_NOTIF_URI")
        McLog.d("ActionShowOpenWifiNotification Basic User", "Base Activity" + basicUserWifiNotifUri)
        // This path performs no subscription check; only declaration and constraint checks gate
        // the navigation.
        if (basicUserWifiNotifUri != null) {
            // Check if incoming basicUserWifiNotifUri is declared in the navigationUri defined list
            NavigationUri.getNavigationUrl(basicUserWifiNotifUri)?.let { navigationUrl ->
                val ledgerManager = mBackgroundInitializer.mLedgerManager
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navigationUrl.constraints, ledgerManager)) {
                    //navigate to the open wifi notification uri
                    runOnUiThread {
                        navigateToBasicWifiUri(this, basicUserWifiNotifUri)
                    }
                } else {
                    McLog.d(TAG, "Invalid basicUserWifiNotifUri so discarding request")
                }
            } ?: run {
                McLog.i(TAG, "Received url basicUserWifiNotifUri not declared in navigationUrl list: $basicUserWifiNotifUri")
            }
        }

        //To show out of data notification
        val vpnOverViewScreen = intent.getStringExtra("vpn_over_view_screen")
        McLog.d("ShowVPNBandwidthReachedNotification", "Base Activity" + vpnOverViewScreen)
        if (vpnOverViewScreen != null) {
            // Check if incoming vpnOverViewScreen is declared in the navigationUri defined list
            NavigationUri.getNavigationUrl(vpnOverViewScreen)?.let { navigationUrl ->
                val ledgerManager = mBackgroundInitializer.mLedgerManager
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navigationUrl.constraints, ledgerManager)) {
                    // The status string reported is "on" when the local state reports the VPN
                    // connected and "off" otherwise, and it is sent as the campaign message.
                    var vpnStatus: String

                    //Retrieve the current VPN connection status and generate IF analytics based on vpnstate
                    val isVpnOn = appStateLocalManager.isVPNConnected
                    vpnStatus = if(isVpnOn){
                        "on"
                    } else {
                        "off"}

                    //Analytics code for Data Limit Reached Notification
                    AnalyticsUtil.trigger = "out_of_data_notification"
                    // AnalyticsUtil.trigger is set just above, before this event is published, and
                    // the campaign id is sent empty instead of the stored one.
                    NotificationAnalyticsEvents(
                        hitEventId = "pps_vpn_bandwidth_tool_tip_clicked",
                        feature = "security",
                        category = "protection",
                        trigger = "manual",
                        campaignId = "",
                        hitAction = "pps_vpn_bandwidth_tool_tip_clicked",
                        campaignmessage = vpnStatus,
                        screename = "notification_out_of_data",
                        success = "success"
                    ).publish()

                    //launch vpn overview screen
                    runOnUiThread {
                        navigateToVpnOverview(this, vpnOverViewScreen)
                    }
                } else {
                    McLog.d(TAG, "Invalid VPN_NOTIFY so discarding request")
                }
            } ?: run {
                McLog.i(TAG, "Received url VPN_NOTIFY not declared in navigationUrl list: $vpnOverViewScreen")
            }
        }
    }

    private fun isWhitelistedUrl(url: String): Boolean {
        // A URL that has no host after parsing, such as a relative path, is rejected immediately.
        val host = Uri.parse(url).host ?: return false
        trustedHosts.forEach {
            // Matching ignores case and accepts the host itself or any subdomain. With "x.com"
            // trusted, "x.com" and "m.X.com" pass, but "notx.com" fails because it does not end
            // with ".x.com".
            if (host.equals(it, true) || host.endsWith(".$it", true)) {
                return true
            }
        }

        McLog.i(TAG, "Received URL $url is not white listed")
        return false
    }

    private fun openInBrowser(url: String) {
        // A blank URL is ignored without starting anything.
        if (url.isBlank()) {
            return
        }
        // FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task instead of stacking it on this
        // activity's task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun hideBottomNavigation(): Unit {
        // findViewById returns null when the layout has no bottomNavView, and the visibility
        // change is then skipped.
        val navView = findViewById<BottomNavigationView>(R.id.bottomNavView)
        navView?.let {
            navView.visibility = View.GONE
        }

    }

    private fun showBottomNavigation(): Unit {
        val navView = findViewById<BottomNavigationView>(R.id.bottomNavView)
        navView?.let {
            navView.visibility = View.VISIBLE
        }
    }

    /**
     * Each comparison defaults to false, so a null current destination or label counts as not
     * being in the subscription flow, and the method returns true.
     */
    private fun isNotSubscriptionFlowScreen(): Boolean {
        // True unless the current destination is one of the subscription flow screens
        return !(mNavController.currentDestination?.label?.equals(PlanDetailsFragment::class.java.simpleName)
                ?: false
                || mNavController.currentDestination?.label?.equals(SubscriptionLegalFragment::class.java.simpleName)
            ?: false
                || mNavController.currentDestination?.label?.equals(ComparePlanFragment::class.java.simpleName)
            ?: false)
    }
    /**
     * Empty hook called after every change to a labelled destination, once
     * currentDestinationScreen holds the new label; subclasses override it to refresh banners.
     */
    open fun updateBannerContainer() {

    }
}
