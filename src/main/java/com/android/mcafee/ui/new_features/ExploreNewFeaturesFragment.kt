/*
 * Shows a screen that introduces new features. It inflates the layout, adds a toolbar with a back
 * arrow, and sends the arrow, the system back gesture and the "got it" button all to popping the
 * navigation back stack. When the view is created it publishes a screen-view analytics event and
 * wires three more things: a scroll listener that hides the down indicator, a link that opens the
 * view model's URL outside the app, and a link to the protection score info destination. Through
 * the view model it also records that the features card was seen and that the what's-new card
 * should stop showing.
 */
package com.android.mcafee.ui.new_features

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.analytics.ExploreNewFeatureScreenAnalytics
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment for new feature Explore it
 */
class ExploreNewFeaturesFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onCreate and read right after, so onCreate must run
     * injection before it builds the view model.
     */
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var commonPhoneUtils: CommonPhoneUtils
    private lateinit var viewModel: ExploreNewFeaturesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the factory is read on the next line, or the lateinit property throws.
        AndroidSupportInjection.inject(this)

        // Scoped to this fragment, so the same instance is returned while the fragment lives,
        // including across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ExploreNewFeaturesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_explore_new_features, container, false)

        setupToolbar(view)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Created enabled,
        // so back pops the navigation stack instead of taking the activity's default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToPreviousScreen()
                }
            },
        )

        return view
    }

    /**
     * The toolbar and title ids come from the identity module's R, while the icon and strings come
     * from the framework R.
     */
    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(com.android.mcafee.identity.R.id.toolbar).apply {
            visibility = View.VISIBLE
            val toolbarTitle = view.findViewById<TextView>(com.android.mcafee.identity.R.id.toolbarTitle)
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            toolbarTitle.text = getString(R.string.explore_new_features)
            setNavigationOnClickListener {
                navigateToPreviousScreen()
            }
        }
    }

    /**
     * Gives BaseFragment the heading whose text size it should adjust.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(
        R.id.explore_new_features_title
    )

    /**
     * On ChromeOS it resizes the image, then adds a top margin to the image, a bottom margin to
     * the button and small top and bottom margins to the description.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        adjustLayoutParam(view!!.findViewById(R.id.img_explore_new_features))
        adjustMarginAndPadding(
            view!!.findViewById(R.id.img_explore_new_features),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            view!!.findViewById(R.id.got_it),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            view!!.findViewById(R.id.desc),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen with a recreated view
        // publishes the event again.
        ExploreNewFeatureScreenAnalytics(
            screenName = SCREEN,
            screenType = COMPONENT_NAME,
            screenCategory = PAGE_TYPE,
            screenDetails = VIEW_NAME,
        ).publish()



        this.view!!.findViewById<TextView>(R.id.explore_new_features_title).text = getString(R.string.explore_new_features_title)
        // Only the new and old vertical offsets are passed on; the horizontal values are ignored.
        view.findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            updateDownIndicator(view, v, scrollY, oldScrollY)
        }
        view.findViewById<TextView>(R.id.info_text).setOnClickListener { view ->
            openKnowMoreLink(this,view)
        }
        view.findViewById<TextView>(R.id.pscore_info_text).setOnClickListener { view ->
            onProtectionScoreInfoClick(this, view)
        }
        view.findViewById<MaterialButton>(R.id.got_it).setOnClickListener { view ->
            onGotItClick(this, view)
        }
        // Both flags are written every time the view is created, not only on the first visit.
        viewModel.setExploreNewFeaturesSeen(true)
        viewModel.setShouldShowWhatsNewCard(false)
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen-load start time through AnalyticsUtil each time the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    private fun updateDownIndicator(
        view: View,
        v: NestedScrollView?,
        scrollY: Int,
        oldScrollY: Int
    ) {
        // A larger scrollY means the user is scrolling down, so scrollY 120 after 80 hides the
        // indicator. Equal or smaller values, such as 80 after 120, show it again.
        if (scrollY > oldScrollY) {
            view.findViewById<ImageView>(R.id.img_down).setVisibility(View.GONE)
        } else {
            view.findViewById<ImageView>(R.id.img_down).setVisibility(View.VISIBLE)
        }
    }

    private fun openKnowMoreLink(fragment: ExploreNewFeaturesFragment, view: View){
        val urlLink = fragment.viewModel.knowMoreUrl
        // ACTION_VIEW lets whichever app handles the parsed URI open it, and
        // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
        val requestedIntent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(urlLink))
        requestedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(requestedIntent)
    }

    private fun onProtectionScoreInfoClick(fragment: ExploreNewFeaturesFragment, view: View){
        fragment.navigateToProtectionScoreInfo()
    }

    private fun onGotItClick(fragment: ExploreNewFeaturesFragment, view: View){
        fragment.navigateToPreviousScreen()
    }

    private fun navigateToProtectionScoreInfo() {
        // Navigates by deep-link URI rather than by a destination id.
        findNavController().navigate(NavigationUri.PROTECTION_SCORE_INFO.uri)
    }

    /**
     * Returns to whatever destination opened this screen; the toolbar, back callback and "got it"
     * button all end up here.
     */
    fun navigateToPreviousScreen(){
        findNavController().popBackStack()
    }

    /**
     * Values for the analytics event. SCREEN and VIEW_NAME share the same value.
     */
    companion object {
        private const val SCREEN: String = "whatsnew_guide"
        private const val PAGE_TYPE: String = "screen"
        private const val VIEW_NAME: String = "whatsnew_guide"
        private const val COMPONENT_NAME: String = "details"
    }
}
