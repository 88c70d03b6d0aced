/*
 * Shows a static explanation of how the kill switch works. The screen is inflated in onCreateView,
 * and initView then publishes a screen analytics event and wires the navigation controls. The
 * toolbar back arrow and the "got it" button both just pop the back stack. On ChromeOS,
 * adjustViewForChromeOS adds fixed top and bottom margins to the title, subtitle and button.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

class KillSwitchLearnMoreFragment : BaseFragment() {
    /**
     * The view argument is ignored, so this handler and onGotItClicked behave the same and just
     * return to the previous screen.
     */
    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().popBackStack()
    }

    private fun onGotItClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().popBackStack()
    }

    /**
     * Runs after the base adjustment and uses requireView, so it only works once the view exists.
     * It sets a 10dp top margin on the title, a 24dp bottom margin on the button and a 5dp top
     * margin on the subtitle.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val titleLabel = requireView().findViewById<TextView>(R.id.tv_title_label)
        adjustMarginAndPadding(
            titleLabel,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
        val gotItButton = requireView().findViewById<MaterialButton>(R.id.gotItBtn)
        adjustMarginAndPadding(
            gotItButton,
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
        val subTitleLabel = requireView().findViewById<TextView>(R.id.tv_sub_title_label)
        adjustMarginAndPadding(
            subTitleLabel,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
    }

    /**
     * Only the title counts as a header whose text size the base class may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_title_label)
    }

    /**
     * As an extension on the inflated root, findViewById searches that layout while getString
     * still resolves through the fragment. The analytics event fires on every view creation, so
     * each visit is reported again.
     */
    internal fun View.initView() {
        VpnScreenAnalytics(
            trigger = "manual",
            screenType = "faq",
            category = "education",
            screenName = "vpn_how_kill_switch_works",
            feature = "kill_switch"
        ).publish()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        val toolBarTitle = findViewById<TextView>(R.id.toolbarTitle)
        toolBarTitle.text = getString(R.string.safe_reconnect_title)
        toolbar.setNavigationOnClickListener { view -> onBackClicked(view) }
        val gotItButton = findViewById<Button>(R.id.gotItBtn)
        gotItButton.setOnClickListener { view -> onGotItClicked(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_kill_switch_learn_more, container, false)
        root.initView()
        return root
    }
}
