/*
 * Shows an FAQ screen about credit freezes, or about credit lock plus freeze, with the content
 * supplied by AccountFreezeViewModel. onCreate injects dependencies and builds the view model, and
 * onCreateView inflates the layout and sets up the toolbar's back navigation. onViewCreated asks
 * the view model which variant applies, then fills the title, description and list to match. It
 * also drives a bouncing scroll indicator that is hidden according to the scroll position. The FAQ
 * entries are shown in a RecyclerView with a divider between items.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.IdentityCodeFreezeFAQListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class IdentityCreditFreezeFaqFragment : BaseFragment() {

    private lateinit var viewModel: AccountFreezeViewModel
    private lateinit var toolbarTitle: TextView
    /**
     * Starts false and is only ever set to true, never back. Once set, the scroll listener keeps
     * the indicator hidden for the rest of this view's life.
     */
    private var reachedBottom: Boolean = false

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resizes the freeze icon's layout params, then adds a 10dp top margin to the icon and a 5dp
     * top margin to the first description. It needs the view to already exist.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById(R.id.creditFreezeIcon))
        var  imageView = requireView().findViewById(R.id.creditFreezeIcon) as ImageView
        adjustMarginAndPadding(
                imageView,
                ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        var  textView = requireView().findViewById(R.id.creditFreezeDesc1) as TextView
        adjustMarginAndPadding(
                textView,
                ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.creditFreezeTitle1, R.id.tvFaqTitle)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // This must follow inject(), because viewModelFactory is a lateinit field that injection
        // fills in.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountFreezeViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                R.layout.identity_credit_freeze_faq_fragment,
                container,
                false
        )

        // The screen-view event is published every time the view is created, so returning to this
        // screen from the back stack logs it again.
        ScreenAnalytics(screenType = "security_freeze_faq",
                screenName = "security_freeze_faq",
                attribute = "details",
                categoryName = "security_freeze").publish()

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        // This is the default title. onViewCreated may replace it with the lock-and-freeze title.
        toolbarTitle.text = getString(R.string.credit_freeze_faq_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // Back navigation pops the navigation back stack instead of finishing the activity.
        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared var because the lock branch below swaps in a different list before the adapter
        // is built.
        var creditFreezesFaqList : List<AccountFreezeViewModel.IdentityCreditFreezeFAQITem> = viewModel.getCreditFreezesFaqList()
        // The combined lock-and-freeze content is used only when credit lock is active and credit
        // monitoring onboarding is also complete. If either is false, the plain freeze FAQ is
        // shown.
        val checkLength = viewModel.getCreditLockActive() && viewModel.isCreditMonitoringOnBoardingCompleted()

        if (checkLength) {
            toolbarTitle.text = getString(R.string.credit_lock_freeze_faq_title)
            // The strings contain HTML markup, which toSpanned turns into styled text before it is
            // set on the TextView.
            requireView().findViewById<TextView>(R.id.creditFreezeTitle1).text = getString(R.string.lock_and_freeze_faq_title).toSpanned()
            requireView().findViewById<TextView>(R.id.creditFreezeDesc1).text =getString(R.string.credit_lock_freeze_faq_firstDesc).toSpanned()
            creditFreezesFaqList = viewModel.getCreditLockFreezesFaqList()
        } else {
            toolbarTitle.text = getString(R.string.credit_freeze_faq_title)
            requireView().findViewById<TextView>(R.id.creditFreezeTitle1).text = getString(R.string.credit_freeze_faq_first_tilte).toSpanned()
            requireView().findViewById<TextView>(R.id.creditFreezeDesc1).text = getString(R.string.credit_freeze_faq_firstDesc).toSpanned()
        }

        view.findViewById<NestedScrollView>(R.id.credit_faq_scrollView).setOnScrollChangeListener(
                object : View.OnScrollChangeListener {

                    override fun onScrollChange(
                        v: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {

                        val scrollView = requireView().findViewById<NestedScrollView>(R.id.credit_faq_scrollView)
                        // diff is the distance from the visible bottom edge to the bottom of the
                        // last child. For example, a child bottom of 2000, a view height of 800
                        // and a scrollY of 1200 give 0, meaning fully scrolled; a scrollY of 1000
                        // gives 200.
                        val diff = scrollView.getChildAt(scrollView.childCount - 1).bottom - (v!!.height + v.scrollY)
                        if (diff == 0) {
                            requireView().findViewById<ImageView>(R.id.credit_faq_scroll_indicator).visibility = View.GONE
                        } else if (diff > 0) {
                            reachedBottom = true
                        }

                        // reachedBottom decides the final visibility on every scroll event. The
                        // indicator is shown only while reachedBottom is still false.
                        if (reachedBottom)
                            requireView().findViewById<ImageView>(R.id.credit_faq_scroll_indicator).visibility = View.GONE
                        else
                            requireView().findViewById<ImageView>(R.id.credit_faq_scroll_indicator).visibility = View.VISIBLE
                    }
                })

        val creditFAQScrollerLayout = requireView().findViewById<ImageView>(R.id.credit_faq_scroll_indicator)
        // The indicator starts bouncing as soon as the view is set up, before any scroll happens.
        PPSAnimationUtil.doBounceAnimation(creditFAQScrollerLayout)

        // The list is built after the branch above, so the adapter receives whichever FAQ list
        // that branch chose.
        val adapter = IdentityCodeFreezeFAQListAdapter(creditFreezesFaqList, viewAdjustmentHandler)

        view.findViewById<RecyclerView>(R.id.creditFreezesFaqList).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.creditFreezesFaqList).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.creditFreezesFaqList)?.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        // activity can be null if the fragment is detached. In that case no drawable is loaded and
        // the decoration keeps its default divider.
        val drawable = activity?.let {
            AppCompatResources.getDrawable(
                it, com.zenrivio.creditmonitoring.ui.R.drawable.list_divider_line)
        }
        if (null != drawable) {
            dividerItemDecoration.setDrawable(drawable)
        }
        view.findViewById<RecyclerView>(R.id.creditFreezesFaqList).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Legacy mode parses the HTML and keeps block elements such as paragraphs separated by blank
     * lines.
     */
    private fun String.toSpanned(): Spanned {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}
