/*
 * Shows the data-cleanup FAQ as a scrolling list with a toolbar back button and a bouncing scroll
 * indicator. onCreate injects dependencies and fetches the view model, onCreateView inflates the
 * layout, wires the toolbar and publishes a screen analytics event, and onViewCreated attaches the
 * scroll listener, starts the indicator animation and fills the list. The list items and the
 * remediation flag both come from the view model and go to the adapter together with the base
 * class's view-adjustment handler.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcFrequentlyQuestionsListAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class PDCFrequentlyQuestionsFragment : PDCBaseFragment() {

    /**
     * Scoped to the activity, so this screen and any other fragment in that activity asking for
     * the same class share one instance.
     */
    private lateinit var viewModel: PDCFrequentlyQuestionsViewModel

    // Once set, the scroll indicator stays hidden
    private var scrollIndicatorHidden = false

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Adds 10dp of margin and padding to the title on top of the base class's adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val parentTitleView = requireView().findViewById<TextView>(R.id.pdc_title)
        adjustMarginAndPadding(parentTitleView, R.dimen.dimen_10dp)
    }

    /**
     * Tells the base class which header text views to resize, which here is only the title.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdc_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, which reads the injected factory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PDCFrequentlyQuestionsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.pdc_frequently_questions_list_fragment, container, false)

        // Back click returns to the previous screen
        val toolbar: Toolbar = fragmentView.findViewById(R.id.toolbar)
        val toolbarTitle: TextView = fragmentView.findViewById(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.pdc_freequently_faq_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { navigateBack() }

        //Analytics
        val analytics = PersonalDataCleanupScreenAnalytics(
            screenName = "faq",
            screenAction = "details",
            subScreenName = "personal_data_cleanup_faq",
            feature = "personal_data_cleanup"
        )
        // Runs each time the view is created, so coming back to this screen from the back stack
        // sends the event again.
        analytics.publish()

        return fragmentView
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The last child's bottom minus (viewport height + scrollY) is the content still below the
        // visible area. With bottom 2000, height 800 and scrollY 400 it is 800, which sets the
        // flag, so the indicator ends up hidden. The final visibility follows the flag alone.
        requireView().findViewById<NestedScrollView>(R.id.pdc_faq_scrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, _, _, _, _ ->
            if (scrollView.getChildAt(scrollView.childCount - 1).bottom - (scrollView.height + scrollView.scrollY) == 0)
                requireView().findViewById<ImageView>(R.id.pdc_faq_scroll_indicator).visibility = View.GONE
            else if (scrollView.getChildAt(scrollView.childCount - 1).bottom - (scrollView.height + scrollView.scrollY) > 0) {
                // The flag belongs to the fragment instance and is not reset in onViewCreated, so
                // it survives recreation of the view.
                scrollIndicatorHidden = true
            }

            if (scrollIndicatorHidden) {
                requireView().findViewById<ImageView>(R.id.pdc_faq_scroll_indicator).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.pdc_faq_scroll_indicator).visibility = View.VISIBLE
            }
        })

        // Starts once per view creation, whether or not the list is longer than the screen.
        PPSAnimationUtil.doBounceAnimation(requireView().findViewById<ImageView>(R.id.pdc_faq_scroll_indicator))

        val data = viewModel.getPdcFaqItemsData()
        val remediationSupported = viewModel.pdcRemediationOn()
        val adapter = PdcFrequentlyQuestionsListAdapter(data, remediationSupported, viewAdjustmentHandler)
        requireView().findViewById<RecyclerView>(R.id.pdcFaqList).apply {
            layoutManager = LinearLayoutManager(activity)
            // Tells the list that adapter content changes do not alter its own size.
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }
}
