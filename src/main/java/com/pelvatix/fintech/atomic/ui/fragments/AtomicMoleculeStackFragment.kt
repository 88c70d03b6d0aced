/*
 * Hosts a stack-template screen whose models arrive in one of two ways: through newInstance before
 * the view exists, or through handleNetworkRsponse after a response. Either way, the page's stack
 * template style is applied to the template view and stored as baseTemplateModel. initViews finds
 * the template and notification container and skips base setup when no page model is set. The root
 * view and form validator are read through the template view, so they become null once
 * onDestroyView clears it.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import android.view.ViewGroup

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class AtomicMoleculeStackFragment : AtomicMainFragment() {

    private val TAG = "AtomicMoleculeStackFragment"
    var templateModel: AtomicMoleculeStackTemplateModel? = null
    override var pageModel: AtomicMoleculeStackPageModel? = null
    var template: StackTemplateView? = null
    var notificationContainer: View? = null

    override fun getLayout() = R.layout.molecule_stack_fragment

    /**
     * This is null before initViews runs and after onDestroyView.
     */
    override val rootView: ViewGroup? get() = template

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        return rootView?.findViewById(R.id.stackTemplate)
    }

    override val topNotificationView: View? get() {
        return notificationContainer
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeStackFragment"
    }

    override val atomicFormValidator: AtomicFormValidator? get() {
        // This is null whenever the template or its adapter is missing.
        return template?.adapter?.atomicFormValidator
    }

    override fun handleNetworkRsponse(screenCallback: ScreenCallback) {
        // The safe casts mean a response of another type leaves both models null, so nothing is
        // styled but the spinner is still hidden.
        this.templateModel = screenCallback.response as? AtomicMoleculeStackTemplateModel
        this.pageModel = this.templateModel?.pageModel as? AtomicMoleculeStackPageModel

        val ft = templateModel?.ftTopNotificationContainerModel
        // The notification is posted only when a top notification exists, so observers never
        // receive an empty container.
        if (ft?.topNotification != null) {
            ScreeData.fTTopNotification.postValue(ft)
        }

        this.pageModel?.let {
            it.stackTemplateModel?.let {
                // If the response arrives while the template view is null, the styling is skipped
                // but baseTemplateModel is still recorded.
                template?.applyStyle(it)
                baseTemplateModel = it
            }
        }

        (activity as AtomicMainActivity?)?.hideMainSpinner()
    }

    override fun initViews(rootView: View?) {
        template = getTemplateById(rootView)
        notificationContainer = rootView?.findViewById(R.id.notificationContainer)

        // Without a page model the base views are not initialised
        if (pageModel == null) return

        pageModel?.let {
            it.stackTemplateModel?.let {
                template?.applyStyle(it)
                baseTemplateModel = it
            }
        }
        super.initViews(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        template = null
    }

    override fun updateBottomTabBarVisibility() {
        // The toolbar is updated only when a template model exists, and nothing happens otherwise.
        templateModel?.let {
            super.updateToolbar(it)
        }
    }

    override fun updateFAB() {
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateToolbar() {
        super.updateToolbar(templateModel)
    }

    override fun updateTopSteps() {
        super.updateTopSteps((templateModel?.pageModel)?.topStepsModel)
    }

    companion object {

        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeStackFragment {
            val args = AtomicMoleculeStackFragment()
            args.templateModel = templateModel as AtomicMoleculeStackTemplateModel
            args.pageModel = templateModel.pageModel as AtomicMoleculeStackPageModel
            return args
        }
    }
}
