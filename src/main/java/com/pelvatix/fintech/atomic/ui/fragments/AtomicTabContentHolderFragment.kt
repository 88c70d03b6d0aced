/*
 * Hosts one tab's content by keeping a response model and swapping a child fragment built from it
 * into its view container. newInstance sets tabIndex and templateModel, and initFragment finds the
 * container and, once resumed, shows the stored model unless a response has already loaded one.
 * The ScreenCallback overload drops responses meant for other tabs. For the rest it waits 250 ms
 * on the main looper, then either forwards the response to the current child when the template
 * type matches or builds a new child. Both showFragment overloads read and write isFragmentLoaded
 * and templateModel.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.utils.AtomicTemplateFactory
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class AtomicTabContentHolderFragment : AtomicMainFragment() {
    var container: View? = null
    var tabIndex: Int = 0

    override fun getInstabugName() = AtomicTabContentHolderFragment::class.java.name
    override fun getLayout() = R.layout.fragment_tab_content_holder

    var templateModel: AtomicBaseResponseModel? = null
    private var isFragmentLoaded = false

    private val containerLayoutId: Int
        get() = R.id.view_container

    /**
     * Returns the container found in initFragment, and falls back to the parent's root view before
     * that lookup or when it found nothing.
     */
    override val rootView: ViewGroup? get() {
        if (container != null) {
            return container as ViewGroup
        }
        return super.rootView
    }

    /**
     * Whatever child currently occupies the container, or null before the first transaction.
     */
    private val curentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(containerLayoutId)

    override fun initializeObservers() {
        // No implementation.
    }

    override fun initFragment(rootView: View?) {
        super.initFragment(rootView)
        // This is the only place container is set, so rootView and the forwarding check depend on
        // initFragment having run.
        this.container = rootView?.findViewById(R.id.view_container)
        // Show the initial template once resumed, unless a response already loaded one.
        this.lifecycleScope.launchWhenResumed {
            (templateModel?.let { model ->
                if (!isFragmentLoaded) {
                    showFragment(model)
                }
            })
        }
    }

    override fun updateBottomTabBarVisibility() {
        // No implementation.
    }

    /**
     * Replacing removes the previous child, and the page type, possibly null, becomes the child's
     * tag.
     */
    private fun loadChildFragment(fragment: Fragment, model: AtomicBaseResponseModel) {
        childFragmentManager.beginTransaction().let { fragmentTransaction ->
            fragmentTransaction.replace(
                containerLayoutId,
                fragment,
                model.pageModel?.pageType
            )
            // Commits even after state has been saved, so the swap is not blocked by the host
            // being stopped.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Only the tab whose index equals the selected one pushes its navbar to the host's toolbar;
     * the cast requires an AtomicMainActivity host.
     */
    fun updateCurrentTabNav(seletedIndex: Int) {
        if (this.tabIndex == seletedIndex)
            (activity as AtomicMainActivity).updateToolbar(
                templateModel?.pageModel?.navbar
            )
    }

    override fun updateToolbar() {
        // No implementation.
    }

    override fun updateFAB() {
        // No implementation.
    }

    override fun updateTopSteps() {
        // No implementation.
    }

    companion object {
        /**
         * Values are set on fields rather than an arguments bundle.
         */
        fun newInstance(
            templateModel: AtomicBaseResponseModel?,
            tabIndex: Int
        ): AtomicTabContentHolderFragment {
            val fragment = AtomicTabContentHolderFragment()
            fragment.tabIndex = tabIndex
            fragment.templateModel = templateModel
            return fragment
        }
    }

    /**
     * Example: a fragment with tabIndex 1 ignores a response whose tabIndex is 2, and a response
     * with a null response or null tabIndex is ignored too.
     */
    fun showFragment(networkResponse: ScreenCallback) {
        this.let { tabContentHolderFragment ->
            networkResponse.response?.let { atomicBaseModel ->
                tabContentHolderFragment.tabIndex?.let { tabIndex ->
                    networkResponse.tabIndex?.let { netTabIndex ->
                        if (tabIndex == netTabIndex) {
                            val isTempMatched = AtomicTemplateFactory.isTemplateTypeForFragment(
                                tabContentHolderFragment.curentFragment,
                                atomicBaseModel.pageModel?.template
                            )

                            // Forwarding needs both an earlier load and a child of the same
                            // template type; any other case, including the first response, builds
                            // a new child.
                            if (tabContentHolderFragment.isFragmentLoaded && isTempMatched) {
                                // Same template already shown: forward the response to the current child.
                                if ((tabContentHolderFragment.rootView?.childCount)!! > 1) {
                                    // The current child is looked up when the delayed block runs,
                                    // not when it is posted.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        // The child is cast to AtomicMainFragment, and its action
                                        // is overwritten only when the response carries one.
                                        tabContentHolderFragment.curentFragment?.let { fragment ->
                                            networkResponse.action?.let {
                                                (fragment as AtomicMainFragment).action = it
                                            }
                                            (fragment as AtomicMainFragment).handleNetworkRsponse(networkResponse)
                                        }
                                    }, 250)
                                }
                            } else {
                                // Hands the model and action to the other overload after the same
                                // 250 ms delay.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        tabContentHolderFragment.showFragment(
                                            atomicBaseModel,
                                            networkResponse.action
                                        )
                                    },
                                    250
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun showFragment(
        model: AtomicBaseResponseModel,
        action: ActionModel? = null
    ) {
        // Set first so the deferred initial load from initFragment skips if it runs afterwards.
        isFragmentLoaded = true
        // Storing the new model makes updateCurrentTabNav use this response's navbar.
        templateModel = model
        // The action is set on the new child before the transaction, so it is in place when the
        // child is added.
        AtomicTemplateFactory.getAtomicFragment(model, true).let { fragment ->
            action?.let {
                (fragment as AtomicBaseFragment).action = it
            }
            loadChildFragment(fragment, model)
        }

        // Posts the whole container model, and only when both it and its topNotification are
        // non-null.
        model.ftTopNotificationContainerModel?.let { tnModel ->
            tnModel.topNotification?.let {
                ScreeData.fTTopNotification.postValue(tnModel)
            }
        }
    }
}
