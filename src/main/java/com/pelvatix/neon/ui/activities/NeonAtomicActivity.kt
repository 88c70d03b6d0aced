/*
 * Extends the atomic main activity with app-specific wiring. On creation it gives the tab and
 * template view models an endpoint builder and a default-header supplier, and it registers
 * fragment back-stack and lifecycle listeners that keep the Instabug trace and flows pointed at
 * the fragment on top. Responses arrive through updateMainContent(ScreenCallback), which reuses a
 * back-stack fragment with the same page type, refreshes the current fragment, or builds a new
 * fragment or dialog. It then updates the toolbar, bottom tab bar and top steps. The first screen
 * shown by either content path sets screenReady and ends the app-launch trace.
 */
package com.pelvatix.neon.ui.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.APM
import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionCommandExecuter
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.BaseBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabContentHolderFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.TabViewModel
import com.pelvatix.fintech.atomic.utils.AtomicTemplateFactory
import com.pelvatix.fintech.atomic.utils.NetworkConnectionStatusHelper
import com.pelvatix.fintech.atomic.utils.loadFragment
import com.pelvatix.fintech.atomic.utils.loadFragmentModal
import com.pelvatix.fintech.atomic.utils.popBackStackToTag
import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomViewUtil
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.NeonAtomicCustomComponents
import com.pelvatix.neon.R
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl
import com.pelvatix.neon.extensions.setStatusAndNavigationBarStyle
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.templateName
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.TabBarAtomView
import timber.log.Timber

abstract class NeonAtomicActivity : AtomicMainActivity() {

    /**
     * Set in onCreate and unregistered in onDestroy; it stays null before onCreate runs.
     */
    var networkConnectionStatusHelper: NetworkConnectionStatusHelper? = null
    /**
     * Starts false and is only ever posted true, by the first call to addNativeFragmentToActivity
     * or updateMainContent(ScreenCallback).
     */
    var screenReady = MutableLiveData(false)
    private var TAG = "NeonAtomicActivity"

    override fun configureMolecularComponents() {
        NeonAtomicCustomComponents.register()
    }

    /**
     * Pushes a native (non-template) fragment onto the main container with slide animations and a
     * back-stack entry, so Back pops it off again.
     */
    fun addNativeFragmentToActivity(fragment: Fragment, tag: String? = null) {
        // postValue delivers on the main thread later, so the check reads the last delivered
        // value; APM.endAppLaunch runs here only while that value is not yet true.
        if (screenReady.value != true) {
            screenReady.postValue(true)
            APM.endAppLaunch()
        }

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right)
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // The back-stack entry name and the fragment tag are the same string: the given tag, or
        // the fragment's own tag when none is passed, which may be null.
        ft.addToBackStack(tag ?: fragment.tag)
        ft.add(mainContentViewContainer, fragment, tag ?: fragment.tag)

        // After state is saved, a plain commit throws IllegalStateException;
        // commitAllowingStateLoss still applies the transaction but it may be lost if the activity
        // is recreated.
        if (supportFragmentManager.isStateSaved) {
            ft.commitAllowingStateLoss()
        } else {
            ft.commit()
        }
    }

    /**
     * Builds the page from a response; nothing happens when the response or its pageModel is null.
     */
    open fun updateMainContent(
        response: AtomicBaseResponseModel?,
        action: ActionModel? = null
    ) {
        response?.pageModel?.also { pageModel ->
            val pageType: String = pageModel.pageType!!
            // The template factory picks the fragment class from the response. A DialogFragment is
            // shown modally; anything else goes into the main container.
            val mainContentFragment: Fragment = AtomicTemplateFactory.getAtomicFragment(response)
            if (mainContentFragment is DialogFragment) {
                loadFragmentModalWithNavAndStatusBarStyling(mainContentFragment, pageType)
            } else {
                (mainContentFragment as? AtomicBaseFragment)?.action = action
                loadFragment(
                    mainContentFragment,
                    response,
                    action,
                    pageType,
                    mainContentViewContainer
                )
            }
        }
    }

    /**
     * Shows the dialog, then styles its window's status and navigation bars.
     */
    private fun loadFragmentModalWithNavAndStatusBarStyling(fragment: Fragment, tag: String) {
        loadFragmentModal(fragment, tag)
        // Dialog popups get their own status bar and navigation bar styling
        Handler(Looper.getMainLooper()).post {
            (fragment as? DialogFragment)?.dialog?.window?.also { window ->
                window.setStatusAndNavigationBarStyle(this)
            }
        }
    }

    /**
     * A "dark" style in any letter case gives a white back button, and any other style gives
     * black. A null model or null style counts as not dark, because the nullable equals returns
     * false.
     */
    override fun applyCustomStyleToToolbar(toolbarModel: NavigationBarMoleculeModel?) {
        val hasDarkNavbar = toolbarModel?.style.equals("dark", ignoreCase = true)
        toolbarModel?.backImageButton?.also { backButton ->
            backButton.color = if (hasDarkNavbar) "white" else "black"
        }
        window.setStatusAndNavigationBarStyle(this)
    }

    /**
     * Kept as a lambda so the default headers are fetched again on each call by the view models
     * that receive it in onCreate, rather than captured once.
     */
    var commonHeaders: () -> HashMap<String, String> = {
        NeonApplication.appContext.getDefaultHeaders()
    }

    /**
     * Created on first access from the shared atomic view-model factory, scoped to this activity.
     */
    val tabViewModel: TabViewModel? by lazy {
        ViewModelProvider(this, AtomicBaseActivity.ftAtomicViewModelFactory).get(
            TabViewModel::class.java
        )
    }

    /**
     * Becomes true the first time a response carries a bottomNav; nothing in this class sets it
     * back to false, so the tab bar stays suppressed until then.
     */
    private var bottomNavSupplied = false

    /**
     * Rebuilds the tab bar from scratch on each visible model: existing children are removed and a
     * new tab bar view is inflated and styled.
     */
    open fun updateBottomNav(tabBarModel: TabBarAtomModel?) {
        val tabBarContainer = findViewById<LinearLayout>(getBottomNavContainer())
        tabBarModel?.also { model ->
            model.refresh = false
            if (model.isHidden) {
                tabBarContainer?.visibility = View.GONE
            } else {
                tabBarContainer?.visibility = View.VISIBLE

                    // The divider is looked up before removeAllViews so its reference is still
                    // held when it is added back first, placing it above the tab bar in the linear
                    // layout.
                    val lineDivider = findViewById<View>(R.id.line_divider_for_bottomTab)
                    tabBarContainer?.removeAllViews()
                    val tabBarAtomView = ViewHelper.getView(
                        "tabBar",
                        this
                    )
                    // The cast throws ClassCastException if the "tabBar" key yields a view of
                    // another type.
                    val tabBar = tabBarAtomView as TabBarAtomView
                    tabBarContainer?.addView(lineDivider)
                    tabBarContainer?.addView(tabBarAtomView)
                    tabBar.applyStyle(model)
                    tabBar.setItemBackground(ColorDrawable(Color.WHITE))
                    tabBar.setBackground(ColorDrawable(Color.WHITE))
            }
        }
    }

    override fun updateBottomTabBarVisibility(hide: Boolean?) {
        val tabBarContainer = findViewById<LinearLayout>(getBottomNavContainer())
        // The container shows only when hiding isn't requested and a bottom nav has been supplied.
        // A null hide counts as "show".
        tabBarContainer?.visibility = if (hide != true && bottomNavSupplied) View.VISIBLE else View.GONE
    }

    // Builds the endpoint URL of an action from its context, API version and page type
    private var apiEndPointModifier: (action: ActionModel?) -> String = {
        var applicationContext: String = ""
        var apiVersion: String = ""
        var mdn: String? = ""

        if (!TextUtils.isEmpty(it?.applicationContext)) {
            // Example: applicationContext "acct", apiVersion null, pageType "home" gives the
            // server base + "/acct/v1/home". With apiVersion "" instead, the version segment is
            // dropped: base + "/acct/home".
            applicationContext = "/" + it?.applicationContext
        }

        if (it?.apiVersion == null) {
            apiVersion = "/v1"
        } else {
            if (!TextUtils.isEmpty(it.apiVersion)) {
                apiVersion = "/" + it.apiVersion
            }
        }

        if (!TextUtils.isEmpty(AuthManager.mdn)) {
            mdn = AuthManager.mdn
        }

        System.getProperty("neon.server.url", "https://api.service.example") + applicationContext + apiVersion + "/" + it?.pageType!!
    }

    /**
     * Treats the last fragment in the manager's list as the visible one after every push or pop,
     * retargeting the trace, refreshing its toolbar and closing any Instabug flow tied to its
     * template.
     */
    private val fragmentBackStackListener = FragmentManager.OnBackStackChangedListener {
        val fragmentList = supportFragmentManager.fragments
        val lastVisibleFragment = fragmentList.lastOrNull()
        // Tab containers are skipped here; their trace is set from onFragmentResumed when a tab's
        // content holder resumes.
        if (lastVisibleFragment !is AtomicTabFragment) {
            InstabugUtils.updateActiveTrace(lastVisibleFragment)
        }
        (lastVisibleFragment as? AtomicBaseFragment)?.updateToolbar()

        lastVisibleFragment?.templateName?.also { templateName ->
            InstabugUtils.endCustomInstabugFlowByTemplateName(templateName)
            // Only templates listed in templatesToTrack have a named flow to mark as succeeded on
            // arrival.
            if (InstabugUtils.templatesToTrack.containsKey(templateName)) {
                val instabugFlowName = InstabugUtils.templatesToTrack[templateName]
                InstabugUtils.endFlowSuccess(instabugFlowName!!)
            }
        }
    }

    /**
     * Registered recursively in onCreate, so child fragments inside tabs are reported too, which
     * the content-holder checks below rely on.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            // A pausing dialog hands the trace to whatever fragment is then last in the list.
            if (f is DialogFragment) {
                // a dialog is going away, point the trace at the fragment on top
                val fragmentList = supportFragmentManager.fragments
                InstabugUtils.updateActiveTrace(fragmentList.lastOrNull())
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f is DialogFragment) {
                // seems we are opening/pushing a dialog
                InstabugUtils.updateActiveTrace(f)
            } else if (f is AtomicTabContentHolderFragment) {
                // seems we are opening other tabs of the tab bar
                InstabugUtils.updateActiveTrace((f.parentFragment as? AtomicTabFragment)?.getAtomicMainFragment())
            } else if (f.parentFragment is AtomicTabContentHolderFragment) {
                (f as? AtomicBaseFragment)?.let { fragment ->
                    if (fragment.action != null) {
                        // seems a fragment that is page within page is coming back into view
                        InstabugUtils.updateActiveTrace(f)
                    }
                }
            }
        }
    }

    /**
     * Undoes each registration made in onCreate before the base teardown runs.
     */
    override fun onDestroy() {
        networkConnectionStatusHelper?.unRegisterNetworkRequestWithConnectivityManager()
        supportFragmentManager.removeOnBackStackChangedListener(fragmentBackStackListener)
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)

        APM.endUITrace()
        super.onDestroy()
    }

    /**
     * Returns the top fragment as an AtomicMainFragment, unwrapping the main fragment held by a
     * bottom-sheet dialog. It returns null for any other fragment type or an empty list.
     */
    open val visibleFragment: AtomicMainFragment?
        get() {
            val fragmentList = supportFragmentManager.fragments
            val lastVisibleFragment = fragmentList.lastOrNull()
            if (lastVisibleFragment is BaseBottomSheetDialogFragment) {
                return lastVisibleFragment.atomicMainFragment
            }
            return lastVisibleFragment as? AtomicMainFragment
        }

    /**
     * Logs "ACTION - <type>" as a user event before the base class runs the action; a null action
     * logs "ACTION - null".
     */
    override fun executeAction(action: ActionModel?, requestParams: HashMap<String, Any>?) {
        // Record every action as custom event
        Instabug.logUserEvent("ACTION - ${action?.actionType}")
        super.executeAction(action, requestParams)
    }

    override fun executeAction(action: ActionModel?, requestParams: HashMap<String, Any>?, delayTime: Long) {
        // Record every action as custom event
        Instabug.logUserEvent("ACTION - ${action?.actionType}")
        super.executeAction(action, requestParams, delayTime)
    }

    /**
     * Decision order: a back-stack fragment with the response's page type wins; otherwise a
     * refreshPage "true" extra or reloadPage refreshes the current fragment in place; otherwise a
     * new page is built.
     */
    override fun updateMainContent(screenCallback: ScreenCallback) {
        val action = screenCallback.action
        val response = screenCallback.response

        var fragment: Fragment? = null
        response?.pageModel?.pageType?.also {
            // A non-null result is treated as an existing page that should absorb this response
            // instead of being rebuilt.
            fragment = popBackStackToTag(it)
        }
        screenCallback.response?.pageModel?.pageType?.also { trackPageView(it) }

        LoggerUtils.currentTemplateName = screenCallback.response?.pageModel?.pageType
        sendActionAnalyticsEvent(action?.analyticsData)

        if (fragment != null) {
            (fragment as? AtomicMainFragment)?.handleNetworkRsponse(screenCallback)

        } else if ("true" == action?.extraParameters?.get("refreshPage")
            || action?.reloadPage == true
        ) {
            // If the current fragment is not an AtomicMainFragment, the refresh is silently
            // skipped.
            var currentFragment = currentFragment
            if (currentFragment != null) {
                (currentFragment as? AtomicMainFragment)?.handleNetworkRsponse(screenCallback)
            }

        } else {
            updateMainContent(screenCallback.response, screenCallback.action)
            val mHandler = Handler(Looper.getMainLooper())
            // The spinner is hidden 100 ms later, and only on the new-page path; the other two
            // paths leave it to the fragment handling the response.
            mHandler.postDelayed({ hideMainSpinner() }, 100)
        }

        screenCallback.response?.pageModel?.navbar?.also { updateToolbar(it) }

        // Receiving any bottomNav permanently enables the tab bar for later screens.
        screenCallback.response?.bottomNav?.also {
            bottomNavSupplied = true
            updateBottomNav(it)
        }

        screenCallback.response?.pageModel?.topStepsModel?.also { updateTopSteps(it) }

        // This runs after updateBottomNav and overrides the visibility it set. The final state
        // depends only on the page's tabBarHidden and bottomNavSupplied.
        findViewById<LinearLayout>(getBottomNavContainer())?.also {
            if (screenCallback.response?.pageModel?.tabBarHidden == true || !bottomNavSupplied) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }

        if (screenReady.value != true) {
            screenReady.postValue(true)
            APM.endAppLaunch()
        }
    }

    /**
     * Sends an analytics event only when the map has a "name" key. A "params" map is attached when
     * it casts to a map, and a page view is also recorded if requested.
     */
    fun sendActionAnalyticsEvent(data: Map<String, Any?>?) {
        data?.also {
            if (it.containsKey("name")) {
                val eventName = it["name"].toString()
                val properties = it["params"] as? Map<String, String>
                if (properties != null) {
                    NeonApplication.localytics.trackEvent(
                        eventName,
                        properties
                    )
                } else {
                    NeonApplication.localytics.trackEvent(eventName)
                }

                // pageTrackId takes priority. ShouldTrackAsPage is checked by key presence only,
                // so even a false value records a page view under the event name.
                if (it.containsKey("pageTrackId")) {
                    NeonApplication.localytics.trackPageView(it["pageTrackId"].toString())
                } else if (it.containsKey("ShouldTrackAsPage")) {
                    NeonApplication.localytics.trackPageView(eventName)
                }
            }
        }
    }

    /**
     * Maps template lifecycle events to Instabug flows and logs: Loading starts a template's flow,
     * Error ends it as a failure, and FragmentViewCreated ends the launch flows.
     */
    override fun listenForTemplateEvents() {
        templateViewModel?.templateEvent?.observe(
            this@NeonAtomicActivity,
            Observer { templateEvent: TemplateEvent? ->
                when (templateEvent) {
                    is TemplateEvent.Loading -> {
                        templateEvent.templateName?.also { templateName ->
                            InstabugUtils.startCustomInstabugFlowByTemplateName(templateName)
                            // Only templates listed in templatesToTrack start a named flow and log
                            // the open request; others get just the info log below.
                            if (InstabugUtils.templatesToTrack.containsKey(templateName)) {
                                InstabugUtils.templatesToTrack[templateName]!!.also {
                                    InstabugUtils.startFlow(it)
                                    Instabug.logUserEvent("Page requested to open: $templateName")
                                }
                            }
                        }
                        InstabugLog.i("Request to open template: ${templateEvent.templateName}")
                    }
                    is TemplateEvent.Error -> {
                        templateEvent.templateName?.also { templateName ->
                            if (InstabugUtils.templatesToTrack.containsKey(templateName)) {
                                InstabugUtils.templatesToTrack[templateName]!!.also {
                                    InstabugUtils.endFlowFailure(
                                        it,
                                        templateEvent.exception
                                    )
                                }
                            }
                        }

                        InstabugLog.e(templateEvent.exception?.message)
                        Timber.tag(TAG)
                            .e("Template error: ${templateEvent.exception?.message}")
                    }
                    is TemplateEvent.ModelCreated -> {
                        Timber.tag(TAG).d("Template opened: ${templateEvent.templateName}")
                    }
                    is TemplateEvent.FragmentViewCreated -> {
                        InstabugUtils.endLaunchFlows(true)

                        InstabugLog.i("Template loaded: ${templateEvent.templateName}")
                    }
                    null -> {}
                }
            })
    }

    /**
     * Takes the shared executer instance and registers its action commands before the base class
     * uses it.
     */
    override fun initializeActionCommandExecuter(): ActionCommandExecuter {
        val commandExecuter = NeonActionCommandExecuterImpl.getInstance(null)
        commandExecuter.registerActionCommand()
        return commandExecuter
    }

    /**
     * The base onCreate runs first; then both view models receive the endpoint builder and header
     * supplier so their requests use the configured server.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tabViewModel?.apiModifierFunction = apiEndPointModifier
        tabViewModel?.defaultHeaders = commonHeaders
        templateViewModel?.apiModifierFunction = apiEndPointModifier
        templateViewModel?.defaultHeaders = commonHeaders

        // The token URL is built from the neon.server.url system property, or its default when
        // unset, plus "/proauth/apifirst-token".
        FTImageAtomViewUtil.brandFetchTokenUrl = System.getProperty("neon.server.url", "https://api.service.example") + "/proauth/apifirst-token"


        networkConnectionStatusHelper = NetworkConnectionStatusHelper.getInstance(application)
        // The true flag makes the callbacks cover nested child fragments as well as top-level
        // ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        supportFragmentManager.addOnBackStackChangedListener(fragmentBackStackListener)
    }

    override fun updateToolbar(toolbarModel: NavigationBarMoleculeModel?) {
        super.updateToolbar(toolbarModel)

        // The line under the navbar is hidden when the toolbar is hidden or the line type is
        // "none" in any letter case; every other case shows it.
        if (toolbarModel?.hidden == true || toolbarModel?.line?.type.equals("none", true)) {
            hideLineBelowNavbar()
        } else if (toolbarModel == null || toolbarModel?.line == null) {
            showLineBelowNavbar()
        } else {
            showLineBelowNavbar()
        }

    }
}
