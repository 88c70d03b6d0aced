/*
 * Abstract activity that drives the atomic screens. On each resume it subscribes to the shared
 * ScreeData LiveData streams for screen responses, top notifications, network logs and failure
 * analytics, and forwards them to hooks the subclass implements, such as updateMainContent,
 * logData, trackEvent and logError. It restyles the toolbar, bottom tab bar, progress steps and
 * floating action button from server models, using view ids the subclass supplies through abstract
 * getters. Runtime permission results go through customPermissionHandler to the shared
 * PermissionHelper. All-files storage access goes through a result launcher that reports to the
 * listener stored by launchStorageActivityResultLauncher.
 */
package com.pelvatix.fintech.atomic.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTNavigationBarMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.utils.accessibilityFocus
import com.pelvatix.fintech.atomic.utils.collapseAnimation
import com.pelvatix.fintech.atomic.utils.expandAnimation
import com.pelvatix.fintech.atomic.utils.onGoBack
import com.pelvatix.fintech.atomic.utils.setAccessibilityRole
import com.pelvatix.fintech.atomic.views.molecules.FTProgressStepsMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.NotificationMoleculeView
import timber.log.Timber
import java.util.HashMap
import java.util.Queue
import kotlin.math.roundToInt

/****
 * Base activity for the Atomic interface.
 * This class needs to be extended at the client application
 * And implement the methods defined in this class.
 */
abstract class AtomicMainActivity : AtomicBaseActivity() {

    private var TAG = "AtomicMainActivity"
    /**
     * Built in the initializer with this activity. requestPermissions sets its listener, and
     * customPermissionHandler passes every permission result to it by default.
     */
    var permissionHelper: PermissionHelper = PermissionHelper(this)
    /**
     * Used only by the storage-manager flow. It is set by launchStorageActivityResultLauncher and
     * read when the launcher's result arrives.
     */
    var permissionsListener: PermissionHelper.PermissionsListener? = null
    /**
     * Registered as a field initializer so it exists before the activity starts, because the
     * Activity Result API requires launchers to be registered before the STARTED state.
     */
    var storageActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleStorageActivityResult(activityResult)
        }

    /**
     * The outcome comes from Environment.isExternalStorageManager, not from the result code, which
     * is only passed through to the listener. Below Android 11 (API 30) nothing happens and the
     * listener is never called.
     */
    private fun handleStorageActivityResult(activityResult: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                permissionsListener?.onPermissionGranted(activityResult.resultCode)
            } else {
                Timber.d("Before Storage Not Granted ${permissionsListener?.toString()}")

                permissionsListener?.onPermissionRejectedManyTimes(
                    listOf("storage"), activityResult.resultCode
                )
                // The listener is cleared only on rejection, so a later launch must supply a new
                // one. On success the listener stays set.
                permissionsListener = null
            }
        }
    }

    /**
     * Receives each ScreenCallback observed in listenForNetworkEvents whose response is non-null.
     */
    abstract fun updateMainContent(networkResponse: ScreenCallback)

    override fun onBackPressed() {
        // super.onBackPressed is not called; back navigation is left entirely to the onGoBack
        // extension.
        onGoBack();
        hideMainSpinner()
    }

    override fun handleClickAction(
        model: BaseModel?,
        requestParams: HashMap<String, Any>?,
        enableDelay: Boolean,
        delayTime: Long
    ) {
        // The spinner is shown before the inherited handling runs. The side drawer is closed after
        // every click action, and closeSideDrawer's Boolean result is ignored.
        showMainSpinner()
        super.handleClickAction(model, requestParams, enableDelay, delayTime)
        closeSideDrawer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the inherited handling, so subclasses can redirect results by overriding
        // customPermissionHandler.
        customPermissionHandler(requestCode, permissions, grantResults)
    }


    /**
     * By default the result goes to permissionHelper, which serves the listener given in
     * requestPermissions. An override that skips super bypasses that path.
     */
    open fun customPermissionHandler(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * * Applies the default toolbar style to the provided toolbar model.
     * * Sets the back button color and the status bar color and foreground to match the style.
     * * @param toolbarModel The Toolbar model whose style and back button color are set.
     */
    open fun applyCustomStyleToToolbar(toolbarModel: NavigationBarMoleculeModel?) {
        // The incoming style is always replaced by defaultToolbarStyle, so only that default picks
        // the branch. "dark" gives a white back button on a black status bar with light icons.
        // Anything else, including null, gives a black back button on a white bar with dark icons.
        // A null model still reaches the else branch, so the status bar turns white.
        toolbarModel?.style = defaultToolbarStyle
        if (toolbarModel?.style == "dark") {
            toolbarModel?.backImageButton?.color = "white"

            // This flag must be set for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
            // Get the WindowInsetsControllerCompat to modify the status bar foreground
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)

            // Make the status bar foreground white
            windowInsetsController?.isAppearanceLightStatusBars = false
        } else {
            toolbarModel?.backImageButton?.color = "black"
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            // Get the WindowInsetsControllerCompat to modify the status bar foreground
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)

            // Make the status bar foreground dark
            windowInsetsController?.isAppearanceLightStatusBars = true
        }
    }

    abstract fun openSideDrawer()

    abstract fun closeSideDrawer(): Boolean

    /**
     * getTopStepsId and getFABId are resolved with findViewById every time the steps or FAB are
     * shown, hidden or styled, so these ids must exist in the current layout.
     */
    abstract fun getTopStepsId(): Int

    /**
     * May return null. In that case showTopNotification polls and drops a notification without
     * showing it.
     */
    abstract fun getTopNotificationView(): NotificationMoleculeView?

    abstract fun getFABId(): Int

    /**
     * Chains the queue-based notifications: when a collapse animation ends, showTopNotification
     * runs again with the same queue, so items play one after another until the queue is empty.
     */
    @Deprecated("see ScreeData.getFTTopNotification")
    open fun getCollapseAnimationListener(notifications: Queue<TopNotificationContainerModel>): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                showTopNotification(notifications)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }
    }
    abstract fun getDrawerItemsContainer(): Int

    abstract fun getDrawerContainer(): Int

    /**
     * Must resolve to a FrameLayout, because updateBottomTabBarVisibility looks it up by that
     * type.
     */
    abstract fun getBottomNavContainer(): Int

    abstract fun hideLineBelowNavbar()

    abstract fun showLineBelowNavbar()

    /**
     * A null model leaves the toolbar untouched. With more than one back stack entry, the back
     * button is shown and given accessibility focus, unless the model turns it off. With one or
     * zero entries it is always hidden. If defaultBackButtonModel is null and the stack is deeper
     * than one, visibility stays as it was.
     */
    override fun updateToolbar(toolbarModel: NavigationBarMoleculeModel?) {
        toolbarModel?.let {
            val navigationBarMoleculeView = this.toolbar
            if (!it.backImageButton?.moleculeName.isNullOrEmpty()) {
                it.backImageButton = it.backImageButton
            } else {
                // Falls back to the default back button when the model's button is missing or has
                // an empty moleculeName.
                it.backImageButton = defaultBackButtonModel
            }

            // The style is applied to the model before the view renders it, so the view sees the
            // overridden style and back button color.
            applyCustomStyleToToolbar(it)

            navigationBarMoleculeView.applyStyle(it)

            if (supportFragmentManager.backStackEntryCount > 1) {
                if (this.defaultBackButtonModel != null) {
                    // A plain NavigationBarMoleculeModel casts to null, and null is not equal to
                    // false, so the button is shown by default. Only an explicit showBackButton of
                    // false hides it.
                    if ((it as? FTNavigationBarMoleculeModel)?.showBackButton != false) {
                        navigationBarMoleculeView.backImageView?.visibility = View.VISIBLE
                        navigationBarMoleculeView.backImageView?.accessibilityFocus()
                    } else {
                        navigationBarMoleculeView.backImageView?.visibility = View.GONE

                    }
                }
            } else {
                navigationBarMoleculeView.backImageView?.visibility = View.GONE

            }
        }

    }

    open fun hideNavbar() {
        this.supportActionBar?.hide()
        // Only hiding touches the line. showNavbar does not restore it, so showLineBelowNavbar has
        // to be called separately.
        this.hideLineBelowNavbar()

    }

    open fun showNavbar() {
        this.supportActionBar?.show()
    }

    /**
     * Uses this activity as lifecycle owner, so updates arrive only while it is started. The
     * template observer only logs the first template's name and version.
     */
    open fun listenForNetworkEvents() {
        ScreeData.screenModel.observe(this) {
            if (it?.response != null) {
                updateMainContent(it)
            }
        }

        templateViewModel?.allTemplates?.observe(this) {
            if (!it.isNullOrEmpty()) {
                it[0]?.let {
                    Timber.d("TemplateEntity: ${it.templateName} - ${it.templateVersion}")
                }
            }
        }


    }


    open fun listenForNetworkLogs() {
        ScreeData.networkLogsLD.observe(this) {
            if (it != null) {
                logData(it)
            }
        }
    }

    /**
     * Expects a map with a "name" entry and an optional "params" map. A missing name becomes the
     * string "null", and params that are absent or not a map become empty. Every non-null value,
     * including an empty map, is also passed to logError.
     */
    open fun listenForFailureAnalyticsData() {
        ScreeData.failureAnalyticsData.observe(this) { failureAnalyticsData ->
            failureAnalyticsData?.let {
                if (it.isNotEmpty()) {
                    Timber.tag(TAG).d(
                        "listenForFailureAnalyticsData Failure Analytics Data: $it"
                    )
                    val name = it["name"].toString()
                    val params = it["params"] as? Map<String, String> ?: emptyMap()
                    trackEvent(name, params)
                } else {
                    Timber.tag(TAG).d("No Failure Analytics Data found")
                }
                logError("Failure Analytics Data: $it")
            }
        }
    }

    open fun listenForFTTopNotification() {
        // Each call creates a new FTTopNotificationListener bound to this activity.
        ScreeData.fTTopNotification.observe(this, FTTopNotificationListener(this))
    }

    /**
     * Not called from onResume; only the FT variant is subscribed there.
     */
    @Deprecated("see ScreeData.getFTTopNotification")
    open fun listenForTopNotification() {
        ScreeData.topNotification.observe(this, TopNotificationListener(this))
    }

    override fun updateBottomTabBarVisibility(tabBarHidden: Boolean?) {
        // Only an explicit true hides the bar; false and null both show it.
        findViewById<FrameLayout>(getBottomNavContainer())
            .visibility = if (tabBarHidden == true) View.GONE else View.VISIBLE
    }

    /**
     * Lets the current fragment reapply its own tab bar setting. Nothing happens when the current
     * fragment is not an AtomicBaseFragment.
     */
    override fun updateBottomTabBarVisibilityForVisibleFragment() {
        (currentFragment as? AtomicBaseFragment)?.updateBottomTabBarVisibility()
    }

    abstract fun logInfo(infoMessage: String, infoCode: String? = null)

    abstract fun logError(errorMessage: String, errorCode: String? = null)

    abstract fun logData(message: String)


    @Deprecated("see ScreeData.getFTTopNotification")
    open fun showTopNotification(notifications: Queue<TopNotificationContainerModel>) {
        // Handles one notification per call. The head is polled, styled into the top view and
        // expanded. After dismissTime seconds it collapses, and the collapse end listener calls
        // this method again for the next item. For example, a dismissTime of 3 posts the collapse
        // after 3000 ms.
        if (notifications.size <= 0) {
            return
        }
        // The item is removed even when there is no top view or no molecule, so it is skipped
        // rather than retried.
        val notification = notifications.poll()
        getTopNotificationView()?.let {
            notification?.apply {
                this.molecule?.let { notificationMoleculeModel ->
                    it.applyStyle(notificationMoleculeModel)
                    it.expandAnimation()
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.collapseAnimation(getCollapseAnimationListener(notifications))
                    }, this.dismissTime * 1000L) // Multiply to get timeout in milli-seconds
                }
            }
        }
        // Reached on every call with a non-empty queue, whether or not anything was shown.
        hideMainSpinner()
    }

    override fun showFAB() {
        findViewById<View>(getFABId()).visibility = View.VISIBLE
    }

    override fun hideFAB() {
        findViewById<View>(getFABId()).visibility = View.GONE

    }

    /**
     * A null model or an empty moleculeName hides the steps. Otherwise the view is styled, only if
     * it is an FTProgressStepsMoleculeView, and then shown.
     */
    override fun updateTopSteps(topStepsModel: FTProgressStepsMoleculeModel?) {
        val topStepsView = findViewById<View>(getTopStepsId()) as? FTProgressStepsMoleculeView
        if (!topStepsModel?.moleculeName.isNullOrEmpty()) {
            topStepsModel?.let {
                topStepsView?.applyStyle(it)
                showTopSteps()
            }
        } else {
            hideTopSteps()
        }
    }

    override fun showTopSteps() {
        findViewById<View>(getTopStepsId()).visibility = View.VISIBLE
    }

    override fun hideTopSteps() {
        findViewById<View>(getTopStepsId()).visibility = View.GONE
    }

    override fun applyFABStyle(ftFABAtomModel: FABAtomModel?) {
        val fabView = findViewById<View>(getFABId())
        // The description and role are set on every call, before any model check.
        fabView.contentDescription = "Chat with a support agent 24/7"
        fabView.setAccessibilityRole("button")
        //   hide  fab if style not found.
       if (!ftFABAtomModel?.moleculeName.isNullOrEmpty() && ftFABAtomModel?.action != null) {
            // fabProvided is shared through ScreeData and is only ever set to true here. Once one
            // screen supplies a named FAB with an action, later screens show the FAB unless their
            // model sets hide.
            ScreeData.fabProvided = true
        }

     // hide == true always wins. A null model hides the FAB only while no earlier screen has set
     // fabProvided.
     if (ftFABAtomModel?.hide == true || !ScreeData.fabProvided) {
          hideFAB()
      } else {
          showFAB()
      }
        // The badge model is built only for this view type and only when moleculeName is
        // non-empty.
        if (fabView is FTBadgeImageWithRoundBgView) {
            if (!ftFABAtomModel?.moleculeName.isNullOrEmpty()) {
                val model = FTBadgeImageWithRoundBgModel().apply {
                    moleculeName = "ftBadgeImageWithRoundBG"
                    val chatIconButtonImage = ImageAtomModel().apply {
                        moleculeName = "image"
                        image = ftFABAtomModel?.icon ?: "ic_chat"
                        // Icon size and padding scale with diameter. A diameter of 44 gives an
                        // icon of 44 × 0.39 = 17.16, rounded to 17, and a padding of 44 × 0.32 =
                        // 14.08, rounded to 14. Without a diameter, the values 17 and 14 are used
                        // directly.
                        height = (((ftFABAtomModel?.diameter?.times(0.39))?.roundToInt()) ?: 17)
                        width = height
                        commonPropModel.backgroundColor = ftFABAtomModel?.commonPropModel?.backgroundColor ?: "#000000"
                    }
                    mainImage = chatIconButtonImage
                    mainImageBorderColor = ftFABAtomModel?.borderColor ?: "#ffffff"
                    padding = (((ftFABAtomModel?.diameter?.times(0.32))?.roundToInt()) ?: 14)
                    // The indicator badge is added only when chatActive is true; otherwise
                    // badgeImage keeps the model's default.
                    if (ftFABAtomModel?.chatActive == true) {
                        val chatIndicatorImage = ImageAtomModel().apply {
                            moleculeName = "image"
                            image = "ic_chat_indicator"
                        }
                        badgeImage = chatIndicatorImage
                    }
                }
                fabView.applyStyle(model)
            }
        }
        // The click listener is set only when an action exists. A model without one leaves any
        // listener from an earlier call in place.
        ftFABAtomModel?.action?.let { actionModel ->
            fabView.setOnClickListener {
                executeAction(ActionWrapper(actionModel))
                Timber.tag(TAG).d("FAB clicked")
            }
        }
    }



    /**
     * The listener is set before the request, so it is in place when onRequestPermissionsResult
     * forwards the result to permissionHelper.
     */
    fun requestPermissions(permissionsListener: PermissionHelper.PermissionsListener, permissions: Array<String>, code: Int) {
        permissionHelper.setListener(permissionsListener)
        permissionHelper.requestPermission(permissions, code)
    }
    /**
     * The listener is stored before launching, so handleStorageActivityResult can reach it when
     * the result comes back.
     */
    fun launchStorageActivityResultLauncher(intent: Intent, permissionsListener: PermissionHelper.PermissionsListener) {
        this.permissionsListener = permissionsListener
        storageActivityResultLauncher.launch(intent)
    }
    /**
     * The four observers are registered on each resume with this activity as owner. The deprecated
     * queue-based listenForTopNotification is not among them.
     */
    override fun onResume() {
        super.onResume()
        listenForNetworkEvents()
        listenForFTTopNotification()
        listenForNetworkLogs()
        listenForFailureAnalyticsData()
    }

    /**
     * Each dispatcher only invokes the given lambda with the value; they differ only in name.
     */
    companion object {
        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchTopNotification(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchFailureAnalyticsData(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchNetworkLogs(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchNetworkEvents(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchNetworkEventsTemplates(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun dispatchFTTopNotification(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }
    }
}
