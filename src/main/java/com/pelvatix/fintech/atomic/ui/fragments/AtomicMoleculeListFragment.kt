/*
 * Displays a server-described list page by feeding the page model's listTemplate into the
 * ListTemplateView from its layout. The models arrive either through newInstance or later through
 * handleNetworkRsponse. initViews wires the views, item clicks and pull-to-refresh from pageModel,
 * so pageModel must already be set when the view is built. A network response replaces both
 * models, posts any top notification to ScreeData, restyles the list and hides the main spinner.
 * The toolbar, bottom bar, FAB and top-steps overrides all read templateModel for the base class.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import timber.log.Timber

open class AtomicMoleculeListFragment : AtomicMainFragment() {


    private val TAG = AtomicMoleculeListFragment::class.java.simpleName
    var template: ListTemplateView? = null
    var notificationContainer: View? = null
    var templateModel: AtomicMoleculeListTemplateModel? = null
    override var pageModel: AtomicMoleculeListTemplatePageModel? = null


    /**
     * Delegates to the list adapter's validator, so it is null until the template view exists with
     * an adapter, and null again after onDestroyView clears template.
     */
    override val atomicFormValidator: AtomicFormValidator? get() {
        return template?.adapter?.atomicFormValidator
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeListFragment"
    }


    override fun getLayout(): Int {
        return R.layout.molecule_list_fragment
    }

    override val rootView: ViewGroup? get() {
        return template
    }

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        return rootView?.findViewById<T>(R.id.listTemplate)
    }

    override val topNotificationView: View? get() {
        return notificationContainer
    }

    override fun initViews(rootView: View?) {
        // finding views by Id
        template = getTemplateById(rootView)
        notificationContainer = rootView?.findViewById(R.id.notificationContainer)
        var swipeRefreshLayout = rootView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        // checking pageModel
        if (pageModel == null) return

        // setting action handling call backs
        template?.onListItemClickListener = this
        // Reached only with a pageModel: a null pageModel returns earlier, before super.initViews
        // at the end, so styling, refresh wiring and base initialisation are all skipped.
        pageModel?.listTemplate?.let {

            // setting list data and style
            it.list
            template?.applyStyle(it)
            baseTemplateModel = it
        }

        // Pull-to-refresh is enabled only when swipeRefreshEnabled is true; null or false disables
        // it.
        if (pageModel?.swipeRefreshEnabled == true) {
            swipeRefreshLayout?.setEnabled(true)
            Timber.tag(TAG).d("Swipe refresh is enabled for this pageType ${pageModel?.pageType} ")
            swipeRefreshLayout?.setOnRefreshListener {
                // The refresh asks the hosting activity, which must be an AtomicBaseActivity, to
                // run an ftRefreshPages action naming only this page's type; with a null pageType
                // no action is sent.
                pageModel!!.pageType?.let { pageType ->
                    Timber.tag(TAG).d("refreshing page ${pageModel?.pageType} ")
                    val spinner = FTUpdatePagesActionModel()
                    spinner.actionType = "ftRefreshPages"
                    spinner.pages = listOf(pageType)
                    (context as AtomicBaseActivity).executeAction(ActionWrapper(spinner))
                }

                // The indicator is cleared straight away rather than when the refresh completes,
                // so it stops even when no action was sent.
                swipeRefreshLayout?.setRefreshing(false)
            }
        } else {
            swipeRefreshLayout?.setEnabled(false)
            Timber.tag(TAG).d("Swipe refresh is disabled for this pageType ${pageModel?.pageType} ")
        }

        super.initViews(rootView)
    }


    override fun handleNetworkRsponse(networkResponse: ScreenCallback) {
        val response = networkResponse.response
        // A response of another type leaves templateModel and pageModel null instead of throwing,
        // so the notification and styling steps below do nothing.
        templateModel = if (response is AtomicMoleculeListTemplateModel) response else null
        pageModel =
            when (val responsePageModel = templateModel?.pageModel) {
                is AtomicMoleculeListTemplatePageModel -> responsePageModel
                else -> null
            }


        // top notification handling
        templateModel?.let { model ->
            model.ftTopNotificationContainerModel?.let {
                // Only a container that actually carries a notification is posted.
                if (it.topNotification != null) {
                    ScreeData.fTTopNotification.postValue(it)
                }
            }
        }


        pageModel?.listTemplate?.let { listTemplateModel ->
            template?.applyStyle(listTemplateModel)
            baseTemplateModel = listTemplateModel
        }
        (activity as AtomicMainActivity?)?.hideMainSpinner()
        // The main spinner is hidden in every case, even for an unusable response, before the base
        // class is told to apply baseTemplateModel.
        updateBaseTemplateModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view reference is dropped, rootView and atomicFormValidator return null.
        template = null
    }


    companion object {
        /**
         * Expects a non-null AtomicMoleculeListTemplateModel whose pageModel is an
         * AtomicMoleculeListTemplatePageModel; a null or differently typed model makes a cast
         * throw, unlike the checked handling in handleNetworkRsponse.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeListFragment {
            val fragment = AtomicMoleculeListFragment()
            templateModel.let {
                fragment.templateModel = it as AtomicMoleculeListTemplateModel
                fragment.pageModel = it.pageModel as AtomicMoleculeListTemplatePageModel
            }
            return fragment
        }
    }

    override fun updateBottomTabBarVisibility() {
        templateModel?.let {
            super.updateBottomTabBarVisibility(it)
        }
    }

    override fun updateToolbar() {
        super.updateToolbar(templateModel ?: null)
    }


    override fun updateFAB() {
        // The response-level FAB wins, and the page model's ftFabAtomModel is used only when that
        // is null.
        var fabAtomModel = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fabAtomModel)
    }


    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

}
