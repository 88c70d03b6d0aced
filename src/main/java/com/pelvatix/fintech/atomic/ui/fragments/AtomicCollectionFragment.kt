/*
 * Shows a collection template page. The response and its page model are stored, and the page's
 * collection template model styles the CollectionTemplateView and becomes baseTemplateModel.
 * Models arrive either through newInstance before the view exists or through handleNetworkRsponse
 * later. initViews applies the style only when a page model is already present, and
 * handleNetworkRsponse applies it again for data that arrives afterwards. The toolbar, FAB, top
 * steps and tab bar updates all read templateModel, so they pass null or skip while it is unset.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import android.view.ViewGroup
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicCollectionPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicCollectiioinTemplateModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.templates.CollectionTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Screen that shows a collection (grid) template.
 */
open class AtomicCollectionFragment : AtomicMainFragment() {

    var templateModel: AtomicCollectiioinTemplateModel? = null
    /**
     * Narrows the base page model to the collection type, which the safe casts below rely on.
     */
    override var pageModel: AtomicCollectionPageModel? = null
    var template: CollectionTemplateView? = null

    override fun getLayout() = R.layout.collection_fragment

    /**
     * The base fragment's root is the template view, so it is null before initViews and after
     * onDestroyView.
     */
    override val rootView: ViewGroup? get() = template

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        return rootView?.findViewById(R.id.collectionTemplate)
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicCollectionFragment"
    }

    override val atomicFormValidator: AtomicFormValidator? get() {
        return template?.adapter?.atomicFormValidator
    }

    override fun handleNetworkRsponse(screenCallback: ScreenCallback) {
        // These are safe casts: a response of another type leaves both models null instead of
        // throwing, and every later step here then skips.
        this.templateModel = screenCallback.response as? AtomicCollectiioinTemplateModel
        this.pageModel = this.templateModel?.pageModel as? AtomicCollectionPageModel

        val ft = templateModel?.ftTopNotificationContainerModel
        // Only a container that actually carries a notification is posted to the shared LiveData.
        if (ft?.topNotification != null) {
            ScreeData.fTTopNotification.postValue(ft)
        }
        pageModel?.collectionTemplateModel?.let {
            template?.applyStyle(it)
            baseTemplateModel = it
        }
        (activity as AtomicMainActivity?)?.hideMainSpinner()
    }

    override fun initViews(rootView: View?) {
        template = getTemplateById(rootView)
        // Without a page model, both the styling and the base initViews are skipped.
        // handleNetworkRsponse styles the template once data arrives, but it does not run the base
        // setup.
        if (pageModel == null) return
        pageModel?.collectionTemplateModel?.let {
            template?.applyStyle(it)
            baseTemplateModel = it
        }
        super.initViews(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance stays alive.
        template = null
    }

    override fun updateFAB() {
        // The template's FAB takes precedence, and the page model's FAB is the fallback.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateToolbar() {
        super.updateToolbar(templateModel)
    }

    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

    override fun updateBottomTabBarVisibility() {
        templateModel?.let {
            super.updateBottomTabBarVisibility(it)
        }
    }

    companion object {
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicCollectionFragment {
            val args = AtomicCollectionFragment()
            // Unchecked casts: a null or mismatched response throws here.
            args.templateModel = templateModel as AtomicCollectiioinTemplateModel
            // templateModel is smart-cast to the template type once the cast on the line above has
            // succeeded.
            args.pageModel = templateModel.pageModel as AtomicCollectionPageModel
            return args
        }
    }
}
