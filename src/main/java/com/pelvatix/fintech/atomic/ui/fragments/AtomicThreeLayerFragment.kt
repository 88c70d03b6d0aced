/*
 * A fragment that shows a three-layer template page. Its models arrive either from newInstance
 * before the view exists or later from handleNetworkRsponse. initViews finds the
 * ThreeLayerTemplateView and styles it from the page model. Top notifications are inserted at the
 * front of the template header or the scroll header. Toolbar, FAB, tab bar and top-step updates
 * pass data from templateModel to the base class. template is cleared in onDestroyView, so
 * template-dependent calls made afterwards do nothing.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import android.view.ViewGroup
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerTemplateModel
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.utils.expandAnimation
import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView
import com.pelvatix.fintech.atomic.views.molecules.hideNotification
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class AtomicThreeLayerFragment : AtomicMainFragment() {
    var templateModel: AtomicThreeLayerTemplateModel? = null
    var template: ThreeLayerTemplateView? = null
    override var pageModel: AtomicThreeLayerPageModel? = null
    private val TAG = "AtomicThreeLayerFragment"
    var notificationContainer: View? = null
    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicThreeLayerFragment"
    }

    override fun getLayout(): Int = R.layout.three_layer_fragment

    /**
     * Returning the template makes the base class treat it as the root, so this is null before
     * initViews and after onDestroyView.
     */
    override val rootView: ViewGroup?
        get() = template

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        // Yields null when the id is missing or the view has another type; the cast to T is
        // unchecked.
        return (rootView?.findViewById<View>(R.id.threeLayerTemplate) as? ThreeLayerTemplateView) as T?
    }

    override fun handleNetworkRsponse(networkResponse: ScreenCallback) {
        // A response of another type sets templateModel and pageModel to null instead of keeping
        // the old values.
        templateModel = networkResponse.response as? AtomicThreeLayerTemplateModel
        val pageModel = templateModel?.pageModel as? AtomicThreeLayerPageModel
        this.pageModel = pageModel
        var tmpl = pageModel?.threeLayerTemplateModel
        if (tmpl != null) {
            // Before initViews the template is null, so only baseTemplateModel is updated.
            template?.applyStyle(tmpl)
            baseTemplateModel = (
                tmpl
            )
        }

    }

    override fun initViews(rootView: View?) {
        // The template is looked up before the page-model check, so notifications and the
        // validator work even when setup is skipped.
        template = getTemplateById(rootView)
        notificationContainer = rootView?.findViewById(R.id.notificationContainer)
        // Without a page model the template is not styled and the base views are not set up.
        if (pageModel == null) return
        var tmpl = pageModel?.threeLayerTemplateModel
        if (tmpl != null) {
            template?.applyStyle(tmpl)
            baseTemplateModel = tmpl
        }
        super.initViews(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        template = null
    }

    companion object {
        /** FragmentClickListener 1: the close action hides the notification. */
        @JvmStatic
        fun onNotificationCloseClicked(view: FTTopNotificationContainerMoleculeView, v: View?) {
            view.hideNotification()
        }

        /**
         * The hard casts throw when the model is null or of another type.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicThreeLayerFragment {
            val atomicFragment = AtomicThreeLayerFragment()
            atomicFragment.templateModel = templateModel as AtomicThreeLayerTemplateModel
            atomicFragment.pageModel = templateModel.pageModel as AtomicThreeLayerPageModel
            return atomicFragment
        }
    }

    override fun showTopNotification(model: FTTopNotificationContainerModel) {
        var view = FTTopNotificationContainerMoleculeView(requireContext())
        // The notification takes the page's background color, or null when there is no page model.
        model.backgrundColor = pageModel?.notificationBackground
        view.applyStyle(model)
        view.setCloseAction(FragmentClickListener(view, 1))
        if (pageModel?.threeLayerTemplateModel?.anchorHeader == true)
            // Index 0 puts the notification first; a null anchorHeader uses scrollHeader.
            template?.header?.addView(view, 0)
        else
            template?.scrollHeader?.addView(view, 0)
        view.expandAnimation()
    }


    override val atomicFormValidator: AtomicFormValidator? get() {
        return this.template?.atomicFormValidator
    }


    override fun updateBottomTabBarVisibility() {
        // The local copy lets the mutable property be smart-cast to non-null.
        val templateModel = templateModel
        if (templateModel != null) {
            super.updateBottomTabBarVisibility(templateModel)
        }
    }

    override fun updateFAB() {
        // The template's own FAB model wins; the page model's ftFabAtomModel is only the fallback.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)

    }

    override fun updateToolbar() {
        super.updateToolbar(templateModel)
    }

    override fun updateTopSteps() {
        // Null is passed when templateModel, its pageModel or topStepsModel is missing.
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

}
