/*
 * Shows a learn-more screen with a back arrow and a title, and reports a "learn_more" screen view
 * each time its view is built. It gets SubscriptionIntroViewModel scoped to the activity, so it
 * shares one instance with other fragments of that activity that request it the same way. It
 * overrides BaseFragment hooks for header text resizing and ChromeOS layout adjustment.
 */
package com.android.mcafee.activation.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.activation.R
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SubscriptionLearnMoreFragment : BaseFragment() {

    private lateinit var mViewModel: SubscriptionIntroViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var mProductSettings: ProductSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because viewModelFactory is lateinit and
        // reading it earlier throws.
        AndroidSupportInjection.inject(this)
        this.mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionIntroViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_subscription_learn_more, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.onboarding_info_text)

        toolbar.setNavigationOnClickListener { v: View ->
            onNavigationClick(v)
        }

        // This runs on every view creation, so coming back to this screen from the back stack
        // sends the event again.
        mViewModel.sendScreenEvents(screenName = "learn_more")

        return view
    }

    /**
     * Back navigation pops this destination off the navigation back stack.
     */
    private fun onNavigationClick(v: View) {
        findNavController().popBackStack()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        listOf(R.id.subs_learn_more_title, R.id.subs_frequently_asked_qns)

    /**
     * Calls requireView(), so it works only once the view exists. It adjusts the icon's layout
     * params, gives the FAQ header a 10dp margin and padding, and pads the action container 10dp
     * on top and by the BOTTOM padding dimension below.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val ic_image = requireView().findViewById<ImageView>(R.id.subscriotion_icon_ext)
        adjustLayoutParam(ic_image)
        val targetView = requireView().findViewById<TextView>(R.id.subs_frequently_asked_qns)
        adjustMarginAndPadding(targetView,R.dimen.dimen_10dp)
        val schemaButtonContainer =
            requireView().findViewById<LinearLayout>(R.id.learnMoreActionContainer)
        adjustMarginAndPadding(
            aView = schemaButtonContainer,
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setTop(getDimension(R.dimen.dimen_10dp))
                .setBottom(
                    getDimension(
                        getPadding(
                            ViewAdjustmentHandler.PaddingFor.BOTTOM
                        )
                    )
                )
                .build()
        )
    }

}
