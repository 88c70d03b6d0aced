/*
 * Abstract base fragment that shows and hides a top notification on the page's template and ties
 * the soft keyboard to field focus changes. showTopNotification wraps the model with
 * prepareNotificationModel and puts it at row 0 of the list, stack or collection adapter, or
 * passes it to a group section template. It then scrolls to the top and may post
 * hideTopNotification after the auto-dismiss time. hideTopNotification collapses the overlay
 * topNotificationView and drops row 0 if that row is a notification. onViewCreated starts the
 * keyboard observers on an activity-scoped UpdateFieldViewModel, and the toolbar and tab bar
 * updates are passed to AtomicMainActivity once the lifecycle reaches CREATED.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.fintech.atomic.utils.accessibilityFocus
import com.pelvatix.fintech.atomic.utils.expandAnimation
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.hideNotification
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithFilterTemplateView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.templates.CollectionTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AtomicMainFragment : AtomicBaseFragment() {

    /**
     * Overlay notification view used by hideTopNotification and showTopNotification2. It is null
     * unless a subclass overrides it, and then both methods skip the overlay step.
     */
    open val topNotificationView: View? = null

    /**
     * Source of notificationBackground for notification rows and the overlay. When it is null, the
     * model's backgrundColor is set to null.
     */
    open val pageModel: AtomicBasePageModel? = null

    private fun addBehaviorToRemoveMoleculeBehavior() {
        // Returns early when there is no template model or behavior list, so nothing is added.
        val behaviorModelList = baseTemplateModel?.behaviorModelList ?: return
        // Matches by behavior name, so calling this again never adds a second add/remove behavior.
        val isListItemBehaviorModelAvailable =
            behaviorModelList.find { it.behaviorName == "fmAddRemoveListItemBehavior" } != null
        if (isListItemBehaviorModelAvailable.not()) {
            val addRemoveItemListBehaviorModel = AddRemoveItemListBehaviorModel().apply {
                this.behaviorName = "fmAddRemoveListItemBehavior"
            }
            baseTemplateModel?.behaviorModelList?.add(addRemoveItemListBehaviorModel)
        }
    }

    private fun addNotification(
        adapter: AtomicDelegateAdapter?,
        delegateModel: DelegateModel
    ) {
        if (adapter == null) return
        // An empty item list makes it[0] throw IndexOutOfBoundsException, and a first item that is
        // not a DelegateModel throws ClassCastException. Both are caught and printed, so on an
        // empty list no notification is inserted.
        try {
            adapter.items?.let {
                // Replaces an existing notification row instead of stacking another one, so row 0
                // holds at most one notification.
                if ((it[0] as DelegateModel).molecule is FTTopNotificationContainerModel) {
                    it[0] = delegateModel
                    // A full rebind, because either the content of row 0 changed or every position
                    // shifted down by one.
                    adapter.notifyDataSetChanged()
                } else {
                    it.add(0, delegateModel)
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private fun removeNotification(adapter: AtomicDelegateAdapter?) {
        if (adapter == null) return
        try {
            adapter.items?.let {
                // Removes row 0 only when it holds a notification, so the page's own first item is
                // never dropped.
                if ((it[0] as DelegateModel).molecule is FTTopNotificationContainerModel) {
                    it.removeAt(0)
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun scrollToTopAfterNotificationInserted(
        recyclerView: RecyclerView?,
        scrollToTop: Boolean = false
    ) {
        // With scrollToTop true the position is forced to 0. Otherwise it is the first fully
        // visible position: -1 when none is fully visible, and null when the layout manager is not
        // a LinearLayoutManager.
        val firstVisibleItem = when {
            scrollToTop -> {
                0
            }
            else -> (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        }
        firstVisibleItem?.let {
            // For example, if the user has scrolled so position 3 is the first fully visible row,
            // there is no scroll and no focus change. The list only jumps when it was already at
            // the top or scrollToTop was set.
            if (it == 0) {
                recyclerView?.scrollToPosition(0)
                //delay to focus on first item
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // After scrolling to position 0, the first attached child is the newly
                        // inserted notification row, which then gets accessibility focus.
                        recyclerView?.getChildAt(0)?.let { firstChild ->
                            firstChild.accessibilityFocus()
                        }
                    },
                    500
                )
            }
        }
    }

    /**
     * Collapses the overlay notification, then removes the inline row from whichever template type
     * is active. Only the first matching branch runs.
     */
    open fun hideTopNotification() {
        when (val topNotification = topNotificationView) {
            is FTTopNotificationContainerMoleculeView -> {
                topNotification.hideNotification()
            }
        }
        if (templateDelegate is GroupSectionListWithFilterTemplateView) {
            ((templateDelegate) as GroupSectionListWithFilterTemplateView).removeNotification()
        } else if (templateDelegate is ListTemplateView) {
            val listTemplateView = templateDelegate as ListTemplateView
            removeNotification(listTemplateView.adapter)
        } else if (templateDelegate is StackTemplateView) {
            val stackTemplateView = templateDelegate as StackTemplateView
            removeNotification(stackTemplateView.adapter)
        } else if (templateDelegate is CollectionTemplateView) {
            val collectionTemplateView = templateDelegate as CollectionTemplateView
            removeNotification(collectionTemplateView.adapter)
        }
    }

    fun listenForKeyboardEvents() {
        // The host must be AtomicMainActivity. Any other context, or a null one, makes this cast
        // throw.
        val activity = context as AtomicMainActivity
        val updateFieldViewModel = activity.run {
            // Scoped to the activity, so every fragment of that activity shares the same
            // previousField and targetField.
            ViewModelProvider(this).get(UpdateFieldViewModel::class.java)
        }
        // Hide the keyboard of the previous field unless focus moves to another text field
        updateFieldViewModel.previousField.observe(viewLifecycleOwner) { previousView ->
            (updateFieldViewModel.targetField.value as? View).let {
                // A null target passes both type checks, so when focus leaves all fields the
                // previous field's keyboard is hidden.
                if (it !is EditText) {
                    if (it !is FTEditTextAtomView) {
                        (previousView as? FTEditTextAtomView)?.hideSoftInput()
                    }
                }
            }
        }
        // An object per fragment: a lambda that captures nothing would be one shared observer, which
        // LiveData refuses to add again for the next page's view lifecycle.
        updateFieldViewModel.targetField.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<View?> {
            // Only FTEditTextAtomView targets raise the keyboard. Other views and null are ignored
            // here.
            override fun onChanged(value: View?) {
                (value as? FTEditTextAtomView)?.showSoftInput()
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that viewLifecycleOwner exists. The observers are then removed
        // when this fragment's view is destroyed.
        listenForKeyboardEvents()
    }

    /**
     * Wraps the notification as a "listItem" row with no separator line, zero padding inside the
     * standard margins, and centered. It also mutates the passed model's background color.
     */
    open fun prepareNotificationModel(model: FTTopNotificationContainerModel): DelegateModel {

        val delegateModel = DelegateModel()
        delegateModel.moleculeName = "listItem"
        delegateModel.molecule = model
        model.backgrundColor = pageModel?.notificationBackground

        val lineAtomModel = LineAtomModel()
        lineAtomModel.type = "none"
        delegateModel.lineAtomModel = lineAtomModel

        val commonPropModel = delegateModel.commonPropModel
        commonPropModel.useVerticalMargins = true
        commonPropModel.bottomPadding = 0F
        commonPropModel.topPadding = 0F

        commonPropModel.useHorizontalMargins = true
        commonPropModel.leftPadding = 0F
        commonPropModel.rightPadding = 0F

        commonPropModel.horizontalAlignment = Alignment.CENTER

        return delegateModel
    }

    /**
     * Inline variant: inserts the notification as the first adapter row of the current template
     * and may schedule its automatic removal.
     */
    override fun showTopNotification(model: FTTopNotificationContainerModel) {
        val delegateModel: DelegateModel = prepareNotificationModel(model)
        if (templateDelegate is GroupSectionListWithFilterTemplateView) {
            ((templateDelegate) as GroupSectionListWithFilterTemplateView).addNotification(
                delegateModel.molecule
            )
        } else if (templateDelegate is ListTemplateView) {
            val listTemplateView = templateDelegate as ListTemplateView
            addNotification(
                listTemplateView.adapter,
                delegateModel
            )
            // Only the list template passes the model's scrollToTop flag.
            scrollToTopAfterNotificationInserted(
                listTemplateView.recyclerView,
                model.scrollToTop
            )
        } else if (templateDelegate is StackTemplateView) {
            val stackTemplateView = templateDelegate as StackTemplateView
            addNotification(
                stackTemplateView.adapter,
                delegateModel
            )
            // Stack and collection templates use the default false, so they scroll and move focus
            // only when already at the top.
            scrollToTopAfterNotificationInserted(stackTemplateView.recyclerView)
        } else if (templateDelegate is CollectionTemplateView) {
            val collectionTemplateView = templateDelegate as CollectionTemplateView
            addNotification(
                collectionTemplateView.adapter,
                delegateModel
            )
            scrollToTopAfterNotificationInserted(collectionTemplateView.recyclerView)
        }

        model.topNotification?.let { topNotificationModel ->
            if (topNotificationModel.moleculeName == "ftNotification") {
                (model.topNotification as FTNotificationMoleculeModel).run {
                    // Auto-dismiss is checked only when the inner notification is named
                    // "ftNotification". Other notification types stay until hidden some other way.
                    if (this.autoDismiss) {
                        CoroutineScope(Dispatchers.Default).launch {
                            val autoDismissTime =
                                (model.topNotification as FTNotificationMoleculeModel).autoDismissTime
                            // kotlinx delay takes milliseconds, so autoDismissTime is a duration
                            // in ms counted from when the notification is shown.
                            delay(autoDismissTime)
                            // Posts back to the main looper because hideTopNotification touches
                            // views and adapters, and the wait runs on the Default dispatcher.
                            Handler(Looper.getMainLooper()).post {
                                this@AtomicMainFragment.hideTopNotification()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overlay variant: styles and expands the topNotificationView instead of inserting a list row.
     * It does nothing unless that view is an FTTopNotificationContainerMoleculeView.
     */
    open fun showTopNotification2(model: FTTopNotificationContainerModel) {

        topNotificationView?.let {
            if (it is FTTopNotificationContainerMoleculeView) {

                // Sets the page's notification background on the model before applyStyle, and the
                // same value, or an empty string when absent, is passed to getColorOrDefault with
                // coolGray1.
                model.backgrundColor = pageModel?.notificationBackground
                context?.let { mContext: Context ->
                    it.setBackgroundColor(
                        getColorOrDefault(
                            mContext,
                            R.color.coolGray1,
                            mContext,
                            model.backgrundColor ?: ""
                        )
                    )
                }
                (it as FTTopNotificationContainerMoleculeView).applyStyle(model)
                it.setCloseAction(FragmentClickListener(it, 0))
                // Expands only after the style and close action are set, so the view animates in
                // with its final content.
                it.expandAnimation()
            }
        }
    }

    override fun updateBottomTabBarVisibility(templateModel: AtomicBaseResponseModel) {
        // launchWhenCreated defers the call until the lifecycle is at least CREATED, so the
        // activity call does not run on a fragment that has not yet been created.
        lifecycleScope.launchWhenCreated {
            (activity as AtomicMainActivity).updateBottomTabBarVisibility(templateModel.pageModel?.tabBarHidden)
        }
    }

    override fun updateToolbar(templateModel: AtomicBaseResponseModel?) {
        templateModel?.let { mTemplateModel ->
            lifecycleScope.launchWhenCreated {
                // The navbar title doubles as the root view's content description, and an empty
                // string is used when there is none.
                fragmentRootView?.contentDescription = mTemplateModel.pageModel?.navbar?.title ?: ""
                // Pages with the same title get the same view id, from the title's hashCode.
                // Without a title a fresh generated id is used.
                fragmentRootView?.id = mTemplateModel.pageModel?.navbar?.title?.hashCode() ?: View.generateViewId()
                (activity as AtomicMainActivity).updateToolbar(mTemplateModel.pageModel?.navbar)
            }
        }
    }

    /**
     * Static entry points reached through FragmentClickListener and FragmentLiveDataObserver
     * instead of instance lambdas.
     */
    companion object {
        /** FragmentClickListener 0: closing only collapses the overlay notification view. */
        @JvmStatic
        fun hideNotificationOnClick(notificationView: View, v: View?) {
            (notificationView as FTTopNotificationContainerMoleculeView).hideNotification()
        }

        /** Delivers a LiveData value to an observer lambda (used by FragmentLiveDataObserver). */
        @JvmStatic
        fun invokeKeyboardListener13(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by FragmentLiveDataObserver). */
        @JvmStatic
        fun invokeKeyboardListener14(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }
    }
}
