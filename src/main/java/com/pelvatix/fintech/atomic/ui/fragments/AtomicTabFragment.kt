/*
 * Hosts a tabbed page in which a ViewPager2 backed by AtomicTabViewPagerAdapter is linked to the
 * TabLayout inside FTTabLayoutWithDivider, and each tab's title comes from the tab molecule model.
 * Selecting a tab whose page the adapter has no model for asks TabViewModel to handle that tab's
 * action on the IO dispatcher. The view model then publishes a tab action, which the activity
 * executes with a callback that hands the response or error back to the view model. Its
 * tabScreenData then pushes the finished screen data into the adapter and page tracking.
 * Top-notification calls are forwarded to the page fragment shown in the selected tab.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.adapters.AtomicTabViewPagerAdapter
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.TabViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.molecules.FTTabLayoutWithDivider
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AtomicTabFragment : AtomicMainFragment() {
    companion object {
        /** Delivers a LiveData value to an observer lambda (used by FragmentLiveDataObserver). */
        @JvmStatic
        fun dispatchActionEvent(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** Delivers a LiveData value to an observer lambda (used by FragmentLiveDataObserver). */
        @JvmStatic
        fun dispatchScreenEvent(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /**
         * Moves topTab off the response and onto the fragment, so the templateModel given to the
         * adapter no longer carries the tab bar. A null templateModel leaves both fields null, and
         * initViews then builds no adapter.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicTabFragment {
            var fragment = AtomicTabFragment()
            fragment.ftTabLayoutMoleculeModel = templateModel?.pageModel?.topTab
            templateModel?.pageModel?.topTab = null
            fragment.templateModel = templateModel
            return fragment
        }


    }

    internal var tabViewModel: TabViewModel? = null
    private var ftTabLayout: FTTabLayoutWithDivider? = null
    private var viewPager: ViewPager2? = null

    internal lateinit var tabLayout: TabLayout
    var tabPagerAdapter: AtomicTabViewPagerAdapter? = null
    /**
     * Kept apart from templateModel, and replaced in handleNetworkRsponse when a response carries
     * a new topTab with a tabs list.
     */
    var ftTabLayoutMoleculeModel: FTTabLayoutMoleculeModel? = null
    var templateModel: AtomicBaseResponseModel? = null

    private lateinit var divider: View
    private lateinit var tabRoot: FrameLayout

    override fun getInstabugName(): String = "com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment"

    override fun getLayout(): Int = R.layout.fragment_tab

    override fun initializeObservers() {
    }

    override fun initFragment(rootView: View?) {
       // Scoped to this fragment, so each AtomicTabFragment owns its own TabViewModel. It is
       // created before delegating to super.initFragment.
       tabViewModel = ViewModelProvider(this).get(TabViewModel::class.java)
        super.initFragment(rootView)
    }

    override fun updateTopSteps() {

    }

    override fun updateToolbar() {
        (activity as AtomicMainActivity?)?.hideLineBelowNavbar()
        // Passes the currently selected tab position so the adapter updates navigation for the
        // visible page.
        tabPagerAdapter?.updateCurrentTabNav(ftTabLayout?.getTabLayout()?.selectedTabPosition!!)
    }

    override fun updateBottomTabBarVisibility() {
         super.updateBottomTabBarVisibility(templateModel as AtomicBaseResponseModel)
    }


    override fun updateFAB() {

    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        viewPager = fragmentRootView?.findViewById(R.id.viewPager)
        // With saving disabled, the pager's own state is not saved or restored when the view is
        // recreated.
        viewPager?.isSaveEnabled = false

        ftTabLayout = fragmentRootView?.findViewById(R.id.ftTabLayout)
        tabLayout = ftTabLayout?.findViewById(R.id.tabLayout)!!
        divider = ftTabLayout?.findViewById(R.id.divider)!!
        tabRoot = ftTabLayout?.findViewById(R.id.tabRootContainer)!!

        // The adapter is built only when a templateModel exists, and at that point
        // ftTabLayoutMoleculeModel must also be non-null.
        templateModel?.let {
            tabPagerAdapter =
                AtomicTabViewPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    it,
                    ftTabLayoutMoleculeModel!!
                )
            // Hands the initial response to the view model as the first tab's model.
            tabViewModel?.setFirstTabModel(it)
        }

        viewPager?.adapter = tabPagerAdapter
        // The offscreen limit equals the tab count, so with 3 tabs up to 3 pages on each side stay
        // alive and every tab's page is kept rather than recreated.
        ftTabLayoutMoleculeModel?.tabs?.size?.let {
            viewPager?.offscreenPageLimit = it
        }


        viewPager?.let { viewPager2 ->
            viewPager2.adapter?.let {
                var mediator = TabLayoutMediator(
                    tabLayout,
                    viewPager2
                ) { tab, position ->

                    ftTabLayoutMoleculeModel?.let { model ->
                        model.selectedTab?.let {
                            val selectedTabPosition = it.toInt()
                            // The scroll action is only built here and never run
                            val scrollToSelectedTab = {
                                tabLayout.setScrollPosition(selectedTabPosition, 0f, true)
                            }
                        }
                    }
                    // The title is the label text of the tab at the same position, so tab order in
                    // the model must match page order in the adapter.
                    tab.text =
                        ftTabLayoutMoleculeModel?.tabs?.get(position)?.label?.text
                }
                mediator.attach()
            }
            // selectedTab is parsed as an index: "2" opens the third tab, and a missing value
            // opens the first.
            viewPager2.setCurrentItem(
                ftTabLayoutMoleculeModel?.selectedTab?.toInt() ?: 0,
                true
            )
        }

        if (null != templateModel) {

            ftTabLayoutMoleculeModel?.let {
                // The listener is installed before applyStyle, and handleNetworkRsponse uses the
                // same order when it restyles.
                ftTabLayout?.onTabChangeListener = getOnTabCChangeListener()
                ftTabLayout?.applyStyle(it)
            }
        }
        observeTabViewModelEvents()
    }

    private fun getOnTabCChangeListener(): FTTabLayoutWithDivider.OnTabChangeListener {


        return object : FTTabLayoutWithDivider.OnTabChangeListener {
            override fun onTabReselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?) {
                Timber.d("AtomicTabFragment", tab?.customView?.toString()!!)
            }

            override fun onTabSelected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?) {

                tab?.let {

                    // Two paths. If the page has no model yet, it is fetched. Otherwise the page
                    // may be refreshed, then its navigation is updated. For example, the first
                    // visit to tab 1 fetches it, and a later visit only updates navigation.
                    var dataExists = tabPagerAdapter?.isModelExist(tab.position)!!
                    if (!dataExists) {

                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            Timber.d(
                                "NetworkVV",
                                "getOnTabCChangeListener.onTabSelected${Thread.currentThread().name}")
                            // Runs off the main thread. A null action or model is passed on as it
                            // is.
                            tabViewModel?.handleTabAction(ftTabModel?.action, tab.position)
                        }

                    } else {
                        ftTabModel?.let {
                            if (ftTabModel.refresh) {
                                // For a tab marked refresh, this builds an ftRefreshPages action
                                // that lists the page type of the tab's action, or an empty string
                                // if there is none, and runs it through the activity.
                                val ftAction = FTUpdatePagesActionModel()
                                ftAction.actionType = FTMolecules.ACTION.ftRefreshPages.toString()
                                ftAction.pages = listOf(
                                    ftTabModel?.action?.pageType ?: ""
                                )
                                (context as AtomicMainActivity).executeAction(
                                    ActionWrapper(ftAction)
                                )
                            }
                        }
                        tabPagerAdapter?.updateCurrentTabNav(tab.position);
                    }
                }


            }

            override fun onTabUnselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?) {
                Timber.d("AtomicTabFragment", tab?.customView?.toString()!!)
            }


        }
    }

    override fun showTopNotification(ftTopNotificationContainerModel: FTTopNotificationContainerModel) {
        getAtomicMainFragment()?.showTopNotification(ftTopNotificationContainerModel)

    }

    override fun hideTopNotification() {
        getAtomicMainFragment()?.hideTopNotification()
    }

    private fun observeTabViewModelEvents() {

        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner. Emissions
        // with no response are ignored, so only loaded pages reach the adapter and tracking.
        tabViewModel?.tabScreenData?.observe(this) {

            it?.let { screenData ->
                screenData?.response?.let {
                    tabPagerAdapter?.updateData(screenData)
                    trackTabView(it)
                }
            }
        }

        // Each published tab action is run by the activity, with a callback that sends the result
        // back into this view model.
        tabViewModel?.tabAction?.observe(this) {
            it?.let {
                (activity as AtomicBaseActivity?)?.executeAction(
                    ActionWrapper(
                        action = it,
                        networkCallback = tabActionCallback(it)
                    )
                )
            }
        }

    }

    /**
     * Reports the page type, or an empty string, together with the whole response under the key
     * "pageResponse". It does nothing when the context is not an AtomicMainActivity.
     */
    private fun trackTabView(it: AtomicBaseResponseModel? = null) {

        val baseActivity = context as? AtomicMainActivity
        if (null != baseActivity) {
            baseActivity.trackPageView(
                it?.pageModel?.pageType ?: "",
                mutableMapOf("pageResponse" to it) as Map<String, Any>
            )
        }

    }

    override fun handleNetworkRsponse(networkResponse: ScreenCallback) {
        // Stamps the selected tab index on the callback before updating the adapter, so the data
        // is tied to the visible tab.
        var tabIndex = ftTabLayout?.getTabLayout()?.selectedTabPosition
        networkResponse.tabIndex = tabIndex
        tabPagerAdapter?.updateData(networkResponse)
        // The tab bar is replaced and restyled only when the response has a topTab whose tabs list
        // is non-null.
        networkResponse?.response?.pageModel?.topTab?.let {
            it.tabs?.let { it2 ->
                var updatedTabModel = networkResponse.response?.pageModel?.topTab
                if (updatedTabModel != null) {
                    ftTabLayoutMoleculeModel = updatedTabModel

                    ftTabLayout?.onTabChangeListener = getOnTabCChangeListener()
                    ftTabLayout?.applyStyle(updatedTabModel)
                }
            }
        }
    }

    /**
     * Empties both the view model's cached responses and the adapter's tabModelMap.
     */
    fun clearData() {
        tabViewModel?.tabResponses?.clear()
        tabPagerAdapter?.tabModelMap?.clear()
    }

    /**
     * Both outcomes go back to the view model together with the originating action, so it can
     * match the result to its tab.
     */
    fun tabActionCallback(action: ActionModel) = object : ApiCallback(action) {
        override suspend fun onSuccess(responseCode: Int, response: String) {
            tabViewModel?.cacheAndProcessResponse(response, action)
        }

        override suspend fun onFailed(error: ApiError) {
            tabViewModel?.processError(error, action)
        }

    }


    /**
     * Treats child fragment i as the holder for tab i and returns the first fragment inside the
     * holder at the selected position, if that fragment is an AtomicMainFragment. It returns null
     * when nothing matches, for example when no tab is selected and the position is -1.
     */
    fun getAtomicMainFragment(): AtomicMainFragment? {
        var index = ftTabLayout?.getTabLayout()?.selectedTabPosition
        val fragments = childFragmentManager.fragments
        fragments.forEachIndexed { i, fragment ->
            val tab = fragment as AtomicTabContentHolderFragment
            if (index != null && index == i) {
                if (tab.childFragmentManager.fragments.size > 0) {
                    val f = tab.childFragmentManager.fragments[0]
                    if (f is AtomicMainFragment) {
                        return f


                    }
                }
            }
        }

        Timber.e("cannot get inner tab fragment for ${action?.pageType}")
        return null
    }
}
