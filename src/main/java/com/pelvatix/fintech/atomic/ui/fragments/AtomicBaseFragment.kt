/*
 * Provides the base fragment for screens built from a template model. It inflates the subclass
 * layout, creates a fragment-scoped AtomicViewModel and wires the subclass's template view back to
 * this fragment. It then routes click and checked-change events, delayed post actions and list
 * item clicks to the host activity. An action is offered first to modalDialogCallback, then to the
 * ActionHandlerBehaviorModel entries of baseTemplateModel, and only if neither takes it does it go
 * to the activity's executeAction. Page-visibility behaviors get onPageShown on resume and
 * onPageHidden on pause. The host must be an AtomicBaseActivity, and the spinner paths also cast
 * it to AtomicMainActivity.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionCommandExecuter
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.data.TemplateEvent
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.ModalDialogCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.ChangeActionHandler
import com.pelvatix.fintech.atomic.utils.ClickActionHandler
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.setupForAccessibility
import com.pelvatix.fintech.atomic.views.behaviors.FTActionHandlerBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.BaseTemplateModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.AtomicViewModel
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.behaviors.ActionHandlerBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorExecutorFactory
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.ContainerDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.Result
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import timber.log.Timber

/**
 * Subclasses supply the layout id, the rootView template and the abstract update and notification
 * methods. The fragment itself is handed to the template view as its ContainerDelegate.
 */
abstract class AtomicBaseFragment : Fragment(), InstabugSpannableFragment, ContainerDelegate,
    AtomicDelegateAdapter.OnItemClickListener {

    /**
     * Assigned in initFragment only when an activity is attached. While it is null, the observer
     * subscriptions in initObservers and the removals in onDestroyView do nothing.
     */
    var viewModel: AtomicViewModel? = null

    /**
     * Computed once, on first access, from the host activity. It throws IllegalArgumentException
     * for any other activity type. If first read while detached, the lazy stores null and keeps
     * returning it.
     */
    val templateViewModel: TemplateViewModel? by lazy {
        activity?.let {
            if (it !is AtomicBaseActivity) {
                throw IllegalArgumentException("Activity Not AtomicBaseActivity")
            }
            it.templateViewModel
        }
    }

    /**
     * Taken from ActionCommandExecuter.instance the first time it is read.
     */
    val actionCommandExecuter: ActionCommandExecuter by lazy {
        ActionCommandExecuter.instance
    }

    private val TAG = "AtomicBaseFragment"
    private var switch: ToggleAtomView? = null
    val NOOP = "noop"
    /**
     * Set in onRequestPermissionsResult so that the onResume following a permission dialog skips
     * onPageShown. onResume clears it again, so exactly one resume is skipped.
     */
    private var onPermissionResult = false
    var fragmentRootView: View? = null
    open val rootView: ViewGroup? = null
    open val atomicFormValidator: AtomicFormValidator? = null

    var modalDialogCallback: ModalDialogCallback? = null
    private var isCancelBtnPressed: Boolean = false
    private var isUserToggle = true

    /**
     * Supplies behaviorModelList and behaviorConsumerList. While it is null, no behavior runs and
     * handleBehaviorAction returns false.
     */
    var baseTemplateModel: BaseTemplateModel? = null
    private var clickLiveDataObserver: ClickLiveDataObserver? = null
    private var checkedChangedLiveDataObserver: CheckedChangedLiveDataObserver? = null



    /**
     * Assigned in initFragment before initViews passes it to the template view. Reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var permissionHelper: PermissionHelper
    var action: ActionModel? = null
    /**
     * Set only when rootView is a ThreeLayerStyleTemplateView. Every behavior path requires it to
     * be non-null, so without it no behavior runs.
     */
    var templateDelegate: TemplateDelegate? = null

    abstract fun getLayout(): Int

    /**
     * The view model must exist before initViews subscribes the observers to its LiveData, which
     * is why it is created first.
     */
    @SuppressLint("CheckResult")
    open fun initFragment(rootView: View?) {
        activity?.let {
            viewModel = ViewModelProvider(this).get(AtomicViewModel::class.java)

        }
        permissionHelper = PermissionHelper(this)

        initViews(rootView)
    }

    /**
     * Observers are created before they are subscribed, and the toolbar and FAB are updated last,
     * after the template view is wired.
     */
    open fun initViews(rootView: View?) {
        initializeObservers()
        initObservers()
        // Reads the overridable rootView property, not the inflated view passed in. The base value
        // is null, so the template wiring happens only when a subclass overrides rootView.
        val templateView = this.rootView
        if (templateView is ThreeLayerStyleTemplateView<*>) {
            templateView.apply {
                lifecycleOwner = this@AtomicBaseFragment
                atomicPermissionHelper = this@AtomicBaseFragment.permissionHelper
                atomicContainerDelegate = this@AtomicBaseFragment
            }
            templateDelegate = templateView
        }
        updateToolbar()
        updateFAB()
    }

    open fun initializeObservers() {
        clickLiveDataObserver = getClickLiveDataObserver()
        checkedChangedLiveDataObserver = getCheckedChangedLiveDataObserver()
    }

    /**
     * Uses the view lifecycle, so an observer stops receiving values once the view is destroyed.
     * onDestroyView also removes both observers explicitly.
     */
    open fun initObservers() {
        clickLiveDataObserver?.let { observer ->
            viewModel?.clickLiveData?.observe(viewLifecycleOwner, observer)
        }
        checkedChangedLiveDataObserver?.let { observer ->
            viewModel?.checkedChangedLiveData?.observe(viewLifecycleOwner, observer)
        }
        listenForPostAction()
    }

    /**
     * Behaviors get the first chance at the action. Only if none handles it is the spinner shown
     * (skipped for background actions) and the action executed by the activity with no request
     * params.
     */
    private fun runDelayedAction(model: ActionModel?) {
        model?.let {
            val handlesBehaviorAction = handleBehaviorAction(model, null)

            if(!handlesBehaviorAction) {
                if (!model.background) {
                    activity?.let {
                        (it as AtomicMainActivity).showMainSpinner()
                    }
                }
                activity?.let {
                    (it as AtomicBaseActivity).executeAction(model, null)
                }
            }

        }
    }

    /**
     * Observes the shared ScreeData.postAction with the fragment's own lifecycle, not the view
     * lifecycle. Each non-null value runs about 450 ms later on the main thread, for example
     * emitted at t=0 and run near t=450 ms.
     */
    open fun listenForPostAction() {
        ScreeData.postAction.observe(this){
            it?.let { postAction ->
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    runDelayedAction(postAction)
                }, 450)
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentRootView = inflater.inflate(getLayout(), container, false)
            // Runs on every view creation, before initFragment wires the views.
            activity?.supportFragmentManager?.setupForAccessibility()
        initFragment(fragmentRootView)
        return fragmentRootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds back the enter transition until the first pre-draw, so the transition starts after
        // this view has been laid out.
        postponeEnterTransition()
        // Resume the postponed enter transition once the view is about to be drawn
        view.doOnPreDraw { startPostponedEnterTransition() }
        // Tells the shared template view model that this fragment's view exists, passing the
        // triggering action, the page type (null without a template model) and the fragment
        // itself.
        templateViewModel?.setTemplateEvent(
            TemplateEvent.FragmentViewCreated(action, baseTemplateModel?.pageType, this)
        )
    }

    /**
     * For each page-visibility behavior that passes isBehaviorConditionMet, a new executor is
     * built through BehaviorExecutorFactory and told the page is shown, with the template's
     * consumer list. Nothing happens while context is null.
     */
    fun updateBaseTemplateModel() {
        baseTemplateModel?.behaviorModelList?.let { behaviorModelList ->
            for (baseBehaviorModel in behaviorModelList) {
                if (isBehaviorConditionMet(baseBehaviorModel)) {
                    val context = context
                    if (context != null) {
                        val baseBehaviorExecutor = BehaviorExecutorFactory.getBehaviorExecutor(
                            baseBehaviorModel.behaviorName!!,
                            baseBehaviorModel, context, templateDelegate!!
                        )
                        if (baseBehaviorExecutor is PageVisibilityBehaviorExecutor) {
                            baseBehaviorExecutor.onPageShown(baseTemplateModel!!.behaviorConsumerList)
                        }
                    }
                }
            }
        }
    }

    /**
     * A resume caused by returning from a permission dialog is not treated as the page being shown
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (!onPermissionResult) {
            updateBaseTemplateModel()
        }
        onPermissionResult = false
    }

    /**
     * Mirrors onResume with onPageHidden, but runs on every pause, including the one caused by a
     * permission dialog.
     */
    override fun onPause() {
        super.onPause()
        baseTemplateModel?.behaviorModelList?.let { behaviorModelList ->
            for (baseBehaviorModel in behaviorModelList) {
                if (isBehaviorConditionMet(baseBehaviorModel)) {
                    val context = context
                    if (context != null) {
                        val pageVisibilityBehaviorExecutor =
                            BehaviorExecutorFactory.getBehaviorExecutor(
                                baseBehaviorModel.behaviorName!!,
                                baseBehaviorModel, context, templateDelegate!!
                            ) as PageVisibilityBehaviorExecutor
                        pageVisibilityBehaviorExecutor.onPageHidden(baseTemplateModel!!.behaviorConsumerList)
                    }
                }
            }
        }
    }

    /**
     * Accepts only PageVisibilityBehaviorModel entries that have a behavior name, and only while a
     * template delegate is set.
     */
    private fun isBehaviorConditionMet(it: BaseBehaviorModel): Boolean {
        return it is PageVisibilityBehaviorModel && it.behaviorName != null&& templateDelegate != null
    }

    /**
     * Forwards the item's action to the activity with true as the third argument, unlike
     * executeRequest. A null model forwards a null action.
     */
    override fun onItemClick(model: DelegateModel?) {
        Timber.d("onItemClick: " + model?.actionModel?.pageType)
        activity?.let {
            (it as AtomicBaseActivity).handleClickAction(model?.actionModel, null, true)
        }
    }

    /**
     * The observers are removed before super.onDestroyView(), so they receive no more values while
     * the view is being torn down.
     */
    override fun onDestroyView() {
        clickLiveDataObserver?.let { topicClickObserver ->
            viewModel?.clickLiveData?.removeObserver(topicClickObserver)
        }
        checkedChangedLiveDataObserver?.let { itemCheckedChangeObserver ->
            viewModel?.checkedChangedLiveData?.removeObserver(
                itemCheckedChangeObserver
            )
        }
        super.onDestroyView()
    }

    /**
     * Does nothing by default; subclasses override it to react to a ScreenCallback.
     */
    open fun handleNetworkRsponse(networkResponse: ScreenCallback) {
    }

    open fun getClickLiveDataObserver(): ClickLiveDataObserver {
        return ClickLiveDataObserver()
    }

    open fun getCheckedChangedLiveDataObserver(): CheckedChangedLiveDataObserver {
        return CheckedChangedLiveDataObserver()
    }

    /**
     * Returns null by default; subclasses override it to locate their template view.
     */
    open fun <T : View?> getTemplateById(rootView: View?): T? {
        return null
    }

    open fun setFieldError() {

    }

    /**
     * Passes the action to the activity's handleClickAction with false as the third argument. The
     * callback parameter is not used here.
     */
    override fun executeRequest(
        actionModel: ActionModel,
        callback: (Result) -> Unit
    ) {
        activity?.let { (it as AtomicBaseActivity).handleClickAction(actionModel, null, false) }
    }

    /**
     * The result goes to the template delegate's permission helper, not the fragment's own
     * permissionHelper. The flag is set even when no delegate exists.
     */
    @RequiresApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        templateDelegate?.let {
            it.permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        onPermissionResult = true
    }

    /**
     * FOCUS_BEFORE_DESCENDANTS lets the container take focus before any child, so requestFocus
     * lands on the container.
     */
    open fun focusContainer() {
        rootView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            requestFocus()
        }
    }

    /**
     * Re-runs the subclass's no-argument updateToolbar.
     */
    override fun refreshNavBar() {
        updateToolbar()
    }

    /**
     * launchWhenCreated suspends the block until the lifecycle is at least CREATED. It then casts
     * the activity to AtomicBaseActivity.
     */
    open fun updateBottomTabBarVisibility(templateModel: AtomicBaseResponseModel) {
        lifecycleScope.launchWhenCreated {
            (activity as AtomicBaseActivity).updateBottomTabBarVisibility(templateModel.pageModel?.tabBarHidden)
        }
    }

    open fun updateFAB(ftFABAtomModel: FABAtomModel?) {
        lifecycleScope.launchWhenCreated {
            (activity as AtomicBaseActivity).applyFABStyle(ftFABAtomModel)
        }
    }

    /**
     * A null template model leaves the toolbar untouched.
     */
    open fun updateToolbar(templateModel: AtomicBaseResponseModel?) {
        templateModel?.let {
            lifecycleScope.launchWhenCreated {
                (activity as AtomicBaseActivity).updateToolbar(it.pageModel?.navbar)
            }
        }
    }

    open fun updateTopSteps(topStepsModel: FTProgressStepsMoleculeModel?) {
        lifecycleScope.launchWhenCreated {
            (activity as AtomicBaseActivity).updateTopSteps(topStepsModel)
        }
    }

    abstract fun updateBottomTabBarVisibility()
    abstract fun updateTopSteps()
    abstract fun updateToolbar()
    abstract fun updateFAB()
    abstract fun showTopNotification(model: FTTopNotificationContainerModel)
    /**
     * For each ActionHandlerBehaviorModel, once context, behavior name, delegate and model are all
     * present, the model is offered to a new executor. An ACTIONS-type model first has each
     * sub-action offered recursively, then is offered itself. The result is whatever the last
     * executor that ran returned: if two behaviors return true then false, the method returns
     * false.
     */
    open fun handleBehaviorAction(baseModel: BaseModel?, requestParams: HashMap<String, Any>?): Boolean {
        var handled  =false
        baseTemplateModel?.behaviorModelList?.let { behaviorModelList ->
            for (baseBehaviorModel in behaviorModelList) {
                if (baseBehaviorModel is ActionHandlerBehaviorModel) {
                    context?.let {
                        if(baseBehaviorModel.behaviorName != null && templateDelegate != null && baseModel != null) {
                            val actionModel = baseModel as? ActionModel?
                            if(actionModel?.actionType?.equals(FTMolecules.ACTION.ACTIONS.toString(),ignoreCase = true) == true){
                                val actionModel = baseModel as? ActionModel?
                                val subAtions = actionModel?.actions

                                subAtions?.forEach { action->
                                    handleBehaviorAction(action,requestParams)
                                }
                            }

                                val baseBehaviorExecutor = BehaviorExecutorFactory.getBehaviorExecutor(
                                baseBehaviorModel.behaviorName!!,
                                baseBehaviorModel, it, templateDelegate!!)

                            // Only the FT executor receives the triggering action. Its
                            // handleAction also gets a position and an ActionWrapper carrying the
                            // request params.
                            if (baseBehaviorExecutor is FTActionHandlerBehaviorExecutor) {
                                baseBehaviorExecutor.triggeredActionModel = baseModel as? ActionModel
                            }
                            if (baseBehaviorExecutor is FTActionHandlerBehaviorExecutor) {
                                handled = baseBehaviorExecutor.handleAction(
                                    baseTemplateModel!!.behaviorConsumerList,
                                    (baseModel as ActionModel).actionType!!,
                                    (baseBehaviorExecutor).getPositionFromAction(), null, ActionWrapper(
                                        baseModel as ActionModel,requestParams)
                                )
                            } else if (baseBehaviorExecutor is ActionHandlerBehaviorExecutor) {
                                handled = baseBehaviorExecutor.handleAction(
                                    baseTemplateModel!!.behaviorConsumerList,
                                    (baseModel as ActionModel).actionType!!
                                )
                            }

                        }
                    }
                }
            }
        }
        return handled
    }

    /**
     * Maps a click payload to an action. If no action results, the main spinner is hidden instead.
     */
    open inner class ClickLiveDataObserver :
        Observer<ClickLiveDataObject> {
        override fun onChanged(clickLiveDataObject: ClickLiveDataObject) {
            // Guards against a null delivery despite the non-null parameter type.
            if (clickLiveDataObject == null) {
                return
            }
            val actionModel = getAction(clickLiveDataObject)
            actionModel?.let {
                handleAction(actionModel, clickLiveDataObject)
            }?:run {
                activity?.let {
                    (it as AtomicMainActivity).hideMainSpinner()
                }
            }
        }

        /**
         * Open so subclasses can change how a clicked model becomes an action.
         */
        open fun getAction(clickLiveDataObject: ClickLiveDataObject?): ActionModel? {
            return ClickActionHandler.getActionModel(clickLiveDataObject?.model)
        }

        /**
         * The keyboard is hidden first. The dialog callback and the behaviors are both consulted
         * before the check, so behaviors run even when the dialog already took the action.
         */
        open fun handleAction(
            action: ActionModel?,
            clickLiveDataObject: ClickLiveDataObject?
        ) {
            Timber.d("ClickLiveDataObserver handleAction: " + action?.pageType)
            val baseActivity = activity as? AtomicBaseActivity
            baseActivity?.setKeyboardVisibility(baseActivity, false)
            val isDiaLogAction = modalDialogCallback?.handledDialogAction(action)
            val handledBehaviorAction = handleBehaviorAction(action, clickLiveDataObject?.requestParams)
            if (isDiaLogAction != true && !handledBehaviorAction) {

                // An extra tracking event is sent only when the action's extraParameters contain
                // the needSendFeedEvent key, and it carries the whole map.
                baseActivity?.trackEvent("onClick", baseActivity.buildOnClickData(action))
                action?.extraParameters?.let { extraParameterMap ->
                    if (extraParameterMap.containsKey("needSendFeedEvent")) {
                        baseActivity?.trackEvent("needSendFeedEvent", extraParameterMap)
                    }
                }
                if (action?.background != true) {
                    baseActivity?.showMainSpinner()
                }
                baseActivity?.executeAction(action, clickLiveDataObject?.requestParams)
            }
        }
    }

    /**
     * Handles checked-change events like clicks, but without hiding the keyboard, showing the
     * spinner or sending the feed event. A change that maps to no action is ignored.
     */
    open inner class CheckedChangedLiveDataObserver :
        Observer<CheckedChangedLiveDataObject> {
        override fun onChanged(checkedChangedLiveDataObject: CheckedChangedLiveDataObject) {
            checkedChangedLiveDataObject?.let {
              val actionModel =
                  ChangeActionHandler.getActionModel(it.model)

                actionModel?.let { action ->
                    handleAction(action,checkedChangedLiveDataObject)
                }
            }
        }

        open fun handleAction(
            action: ActionModel?,
            checkedChangedLiveDataObject: CheckedChangedLiveDataObject?
        ) {
            val isDiaLogAction = modalDialogCallback?.handledDialogAction(action)
            Timber.d("CheckedChangedLiveDataObserver handleAction: " + action?.pageType)

            // Behaviors are consulted only when the dialog callback did not take the action,
            // because the condition short-circuits.
            if (isDiaLogAction != true && !handleBehaviorAction(action,checkedChangedLiveDataObject?.requestParams)) {
                val baseActivity = activity as? AtomicBaseActivity
                baseActivity?.trackEvent("onClick", baseActivity.buildOnClickData(action))

                baseActivity?.executeAction(action, checkedChangedLiveDataObject?.requestParams)
            }
        }
    }

    companion object {
        /** Delivers a LiveData value to an observer lambda (used by FragmentLiveDataObserver). */
        @JvmStatic
        fun invokeFunction(listener: Function1<Any?, Unit>, value: Any?) {
            // The value is passed through unchanged, including null.
            listener.invoke(value)
        }
    }
}
