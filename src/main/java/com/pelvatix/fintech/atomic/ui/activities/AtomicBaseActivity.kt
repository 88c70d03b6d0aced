/*
 * Base Android activity that turns clicks on atomic UI models into executed actions. Clicks arrive
 * through the AtomicViewModel click LiveData, through list item callbacks and through alert dialog
 * events. Most of them end in handleClickAction, which hides the keyboard, tracks an "onClick"
 * event, resolves an ActionModel and hands it to ActionCommandExecuter, either at once or after a
 * delay on the main looper. onCreate must run first: it builds the shared view model factory that
 * the lazy dialog and template view models read, sets the executer and registers the observers.
 * Subclasses supply the containers, toolbar, tracking, spinner, top steps and FAB behavior.
 */
package com.pelvatix.fintech.atomic.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.FMAtomicCustomComponents
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionCommandExecuter
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.ui.dialogs.BaseBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.AtomicDialogViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.FTAtomicViewModelFactory
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.ClickActionHandler
import com.pelvatix.fintech.atomic.utils.clearBackStackKeepRoot
import com.pelvatix.fintech.atomic.utils.onGoBack
import com.pelvatix.fintech.atomic.views.molecules.FTNavigationBarMoleculeView
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.AtomicViewModel
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import timber.log.Timber

@Suppress("KotlinConstantConditions")
abstract class AtomicBaseActivity : AppCompatActivity(), AtomicDelegateAdapter.OnItemClickListener {

    /**
     * Delay in milliseconds that handleClickAction uses when the caller gives no delayTime. It is
     * a var, so an instance can change it.
     */
    var DEFAULT_DELAYED_ACTION_TIME_MS: Long = 50
    /**
     * Stays null until onCreate assigns it. While it is null, executeAction(ActionWrapper) does
     * nothing.
     */
    var actionCommandExecuter: ActionCommandExecuter? = null
    /**
     * By default this returns the shared ActionCommandExecuter instance. Overriding it lets a
     * subclass supply a different executer.
     */
    open fun initializeActionCommandExecuter(): ActionCommandExecuter? {
        return ActionCommandExecuter.instance
    }

    /**
     * A null action schedules nothing. Otherwise the action and its params are wrapped and passed
     * to the delayed overload.
     */
    open fun executeAction(action: ActionModel?, requestParams: HashMap<String, Any>?, delayTime:Long) {
        action?.let {
            executeAction(
                ActionWrapper(
                    action = it, requestParams = requestParams
                ), delayTime
            )
        }
    }

    /**
     * The runnable is posted to the main looper, so the action runs on the main thread delayTime
     * ms later, whatever thread calls this.
     */
    open fun executeAction(actionWrapper: ActionWrapper, delayTime:Long) {
        Handler(Looper.getMainLooper()).postDelayed({ executeAction(actionWrapper) }, delayTime)
    }


    open fun executeAction(action: ActionModel?, requestParams: HashMap<String, Any>?) {
        action?.let {
            executeAction(
                ActionWrapper(
                    action = it, requestParams = requestParams
                )
            )
        }
    }

    /**
     * Every executeAction overload ends here. This activity is passed to the executer together
     * with the wrapper.
     */
    open fun executeAction(actionWrapper: ActionWrapper) {
        actionCommandExecuter?.execute(actionWrapper, this)
    }

    /**
     * Scoped to this activity and created on first access, which is the observe call in onCreate.
     */
    val atomicViewModel: AtomicViewModel by lazy {
        ViewModelProvider(this).get(AtomicViewModel::class.java)
    }

    abstract val mainContentViewContainer: Int
    abstract val searchResultContainer: Int
    abstract val toolbar: FTNavigationBarMoleculeView

    /**
     * Components from FMAtomicCustomComponents are registered before the subclass's own
     * configureMolecularComponents runs.
     */
    private fun configureFTMolecularComponents() {
        FMAtomicCustomComponents.register()
        configureMolecularComponents()
    }

    abstract fun configureMolecularComponents()

    open fun configureToolbarAndDrawer() {
        setSupportActionBar(toolbar)
    }

    /**
     * This initializer calls an open function during base-class construction. An override of
     * getDefaultBackButton therefore runs before the subclass's own properties are initialized and
     * must not read them.
     */
    var defaultBackButtonModel: NavigationImageButtonAtomModel? =
        getDefaultBackButton()

    open fun getDefaultBackButton(): NavigationImageButtonAtomModel {
        // The back button's action has type "back", so clicking it goes through the normal action
        // path.
        return NavigationImageButtonAtomModel("ic_back_arrow").apply {
            action = ActionModel(null, "back", null, "back")
        }
    }

    var defaultToolbarStyle: String = "light"


    /**
     * The method use to handle click action model.
     * @param model Base Model
     * @param requestParams RequestParam Map
     * @param enableDelay Used in handleClickAction method to distinguish between Item-click and View-click event
     * @param delayTime Delay before the action runs when enableDelay is set
     */
    open fun handleClickAction(
        model: BaseModel?,
        requestParams: HashMap<String, Any>?,
        enableDelay:Boolean,
        delayTime:Long = DEFAULT_DELAYED_ACTION_TIME_MS,
        ) {

        // The action is resolved from the model by ClickActionHandler. For example, onItemClick
        // passes enableDelay true and 140, so the action is posted 140 ms later, while
        // ClickLiveDataObserver passes false and the action runs at once. If no action model is
        // found, the main spinner is hidden instead.
        setKeyboardVisibility(this, false)
        trackEvent("onClick", buildOnClickData(model))
        val actionModel = ClickActionHandler.getActionModel(model)
        actionModel?.let {
            if (enableDelay)
                executeAction(it, requestParams, delayTime)
            else
                executeAction(it, requestParams)
        } ?: hideMainSpinner()
    }



    /**
     * The type is read from the last fragment in the fragment manager's list, not from the main
     * container. It is null when there are no fragments or the last one is neither an
     * AtomicBaseFragment nor a BaseBottomSheetDialogFragment.
     */
    open val visiblePageType: String?
        get() {
            var pageType: String? = null
            val activeFragment = supportFragmentManager.fragments.lastOrNull()
            if (activeFragment is AtomicBaseFragment) {
                pageType = activeFragment.action?.pageType
            } else if (activeFragment is BaseBottomSheetDialogFragment) {
                pageType = activeFragment.currentTemplateModel?.pageModel?.pageType
            }
            return pageType
        }

    /**
     * With no visible page type the map is {"pageName": "unknown", "name": <cta or action type>}.
     */
    open fun buildOnClickData(model: BaseModel?): Map<String, String>? {
        return mutableMapOf(
            "pageName" to (visiblePageType ?: "unknown"),
            "name" to ClickActionHandler.getModelCtaOrActionTypeIfUnknown(model),
        )
    }

    open inner class ClickLiveDataObserver :
        Observer<ClickLiveDataObject> {
        /**
         * A TabBarAtomModel with needToHandleAction true goes to handleClickAction. The same model
         * with the flag false only clears the back stack. Any other model matched by no branch is
         * ignored.
         */
        override fun onChanged(it: ClickLiveDataObject) {
            it?.let {

                // Handles navigation buttons, notification close buttons, tab bar items that
                // need their action handled and clicks from the top notification view.
                // Other tab bar clicks only clear the back stack down to the root.
                if (it.model is BaseNavigationButtonAtomModel ||
                    it.model is NotificationCloseButtonMoleculeModel || (it.model is TabBarAtomModel && (it.model as TabBarAtomModel).needToHandleAction) ||
                    (it.model !is TabBarAtomModel && it.view?.tag == "fromTopNotificationView")
                ) {
                    // No delay is applied to these clicks.
                    handleClickAction(it.model, it.requestParams, false)
                } else {
                    if (it.model is TabBarAtomModel && !(it.model as TabBarAtomModel).needToHandleAction) {
                        clearBackStackKeepRoot()
                    }
                }
            }
        }
    }


    abstract fun trackPageView(pageName: String, contextData: Map<String, Any>? = null)

    /**
     * Tracks an event under the given name.
     * @param eventName Name of the event to track
     * @param contextData An optional parameter that allows you
     * to pass in additional context data in the form of a map
     */
    abstract fun trackEvent(eventName: String, contextData: Map<String, String>? = null)

    abstract fun updateTopSteps(topStepsModel: FTProgressStepsMoleculeModel?)
    open fun updateToolbar(toolbarModel: NavigationBarMoleculeModel?) {
    }

    open fun updateBottomTabBarVisibility(tabBarHidden: Boolean? = false) {
    }

    /**
     * Each alert action is handled at once with no request params. If the view model is null, no
     * observer is registered.
     */
    open fun listenForAlertDialogEvents() {
        atomicDialogViewModel?.alertActionModel?.observe(this) {
            handleClickAction(it.action, null, false)
        }
    }

    /**
     * Only Error and ModelCreated events are logged. The remaining event types are ignored.
     */
    open fun listenForTemplateEvents() {
        templateViewModel?.templateEvent?.observe(this) { event ->
            when (event) {
                is TemplateEvent.Loading -> {}
                is TemplateEvent.Error ->
                    Timber.tag(TAG).e("Template error: ${event.exception?.message}")
                is TemplateEvent.ModelCreated ->
                    Timber.tag(TAG).d("Template opened: ${event.templateName}")
                is TemplateEvent.FragmentViewCreated -> {}
                else -> {}
            }
        }
    }

    var clickLiveDataObserver: ClickLiveDataObserver? = null
    private var TAG = "AtomicBaseActivity"
    abstract fun showMainSpinner(loadingText: String? = null)
    abstract fun hideMainSpinner()
    /**
     * This looks up the fragment by the main content container id. It can differ from the fragment
     * that visiblePageType inspects.
     */
    open val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(mainContentViewContainer)

    open fun updateBottomTabBarVisibilityForVisibleFragment() {
    }

    override fun onItemClick(model: DelegateModel?) {
        // List item clicks use a fixed 140 ms delay rather than DEFAULT_DELAYED_ACTION_TIME_MS.
        handleClickAction((model?.actionModel), null,true, 140)
    }

     open fun setKeyboardVisibility(activity: Activity, isVisible: Boolean) {
         var focusedView = activity.currentFocus
         val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        // When nothing has focus, the current fragment's root view supplies the window token. If
        // that is also null, the keyboard is left as it is.
        if (focusedView == null) focusedView = currentFragment?.view

        if(focusedView != null && !isVisible)
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        if(focusedView != null && isVisible)
            inputMethodManager.showSoftInput(focusedView, 0)

    }

    override fun onBackPressed() {
        // Back presses are routed through the onGoBack extension instead of the default back
        // handling.
        onGoBack()
    }

    abstract fun showTopSteps()
    abstract fun hideTopSteps()
    abstract fun showFAB()
    abstract fun hideFAB()
    abstract fun applyFABStyle(ftFABAtomModel: FABAtomModel?)

    /**
     * Factory for the dialog and template view models; created in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        // One factory is shared by every instance of the activity and is replaced on each
        // onCreate. Reading the lazy view models before the first onCreate throws
        // UninitializedPropertyAccessException.
        lateinit var ftAtomicViewModelFactory: FTAtomicViewModelFactory
            private set

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun invokeTemplateEventListener(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun invokeAlertDialogEventListener(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }
    }

    /**
     * The first access requires ftAtomicViewModelFactory to be set. onCreate sets it before
     * listenForAlertDialogEvents reads this property.
     */
    val atomicDialogViewModel: AtomicDialogViewModel? by lazy {
        ViewModelProvider(
            this,
            ftAtomicViewModelFactory
        )[AtomicDialogViewModel::class.java]
    }

    open val templateViewModel: TemplateViewModel? by lazy {
        ViewModelProvider(
            this,
            ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
    }


    /**
     * The order matters. The factory is created before the listen methods touch the lazy view
     * models, and the executer is set before the click observer can dispatch actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        ftAtomicViewModelFactory =  FTAtomicViewModelFactory(application)
        actionCommandExecuter = initializeActionCommandExecuter()
        clickLiveDataObserver = ClickLiveDataObserver()
        // The non-null assertion holds because the observer was assigned on the previous line.
        atomicViewModel.clickLiveData.observe(this, clickLiveDataObserver!!)

        configureFTMolecularComponents()
        configureToolbarAndDrawer()
        listenForAlertDialogEvents()
        listenForTemplateEvents()

    }

    /**
     * The thread policy logs disk reads, disk writes and network access on the current thread. The
     * VM policy logs every detectable violation. Neither policy crashes the app.
     */
    private fun enableStrictMode() {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }
}
