/*
 * Shows a static help screen about ways of dealing with detected threats, with a toolbar and three
 * rows that each expand or collapse their own description when tapped. The layout is inflated and
 * a screen analytics event is published in onCreateView, and then onViewCreated wires the toolbar
 * and the row and button listeners. Each row's open or closed state lives in its own boolean
 * field, which its toggle method flips while swapping the text visibility and arrow icon. When
 * AppStateManager reports the child flow, the disable and trust rows are hidden. Both the Got It
 * button and the toolbar back icon pop the back stack.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class HandleThreatsLearnMoreFragment : BaseFragment() {

    companion object

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Each flag starts false, so the first tap on a row always expands it. The flags are plain
     * fields and are not written to savedInstanceState, so they return to false whenever the
     * fragment instance is recreated.
     */
    private var trustAppExpanded = false
    private var disableAppExpanded = false
    private var uninstallAppsExpanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated reads mAppStateManager; reading a lateinit
        // field that is still unset throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.handle_threat_learn_more_fragment, container, false
        )

        // This runs in onCreateView, so the event is published again each time the view is
        // rebuilt, for example on returning to this screen from the back stack.
        AVScreenAnalytics(
            "scan_handling_threats",
            null,
            "protection",
            null,
            "screen",
            "scan_handling_threats"
        ).publish()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(view)
        // The listeners are set only after setUpToolbar, and requireView() is valid here because
        // onCreateView has already returned the root view.
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.btnGotIt)
            .setOnClickListener { onGotItClicked(it) }

        // The child flow hides the disable and trust rows, while the uninstall row stays visible
        // in both flows. The hidden rows still get listeners below, but a GONE view takes no taps.
        requireView().findViewById<LinearLayout>(R.id.llDisableApp).visibility =
            if (mAppStateManager.isChildFlow()) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llTrustApps).visibility =
            if (mAppStateManager.isChildFlow()) View.GONE else View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.llDisableApp)
            .setOnClickListener { toggleDisableAppDesc(it) }
        requireView().findViewById<LinearLayout>(R.id.llUninstallApps)
            .setOnClickListener { toggleUninstallAppsDesc(it) }
        requireView().findViewById<LinearLayout>(R.id.llTrustApps)
            .setOnClickListener { toggleTrustAppDesc(it) }
    }

    private fun onGotItClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * The flag decides the direction. For example, with the flag false a tap sets it true, shows
     * tvDisableAppDesc and sets the up arrow; the next tap hides the text and restores the down
     * arrow.
     */
    private fun toggleDisableAppDesc(view: View) {
        if (disableAppExpanded) {
            disableAppExpanded = false
            requireView().findViewById<TextView>(R.id.tvDisableAppDesc)
                .visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgDisableAPpArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            disableAppExpanded = true
            requireView().findViewById<TextView>(R.id.tvDisableAppDesc)
                .visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgDisableAPpArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    /**
     * This follows the same flip-and-swap pattern as the disable row, using uninstallAppsExpanded
     * and the uninstall text and arrow views.
     */
    private fun toggleUninstallAppsDesc(view: View) {
        if (uninstallAppsExpanded) {
            uninstallAppsExpanded = false
            requireView().findViewById<TextView>(R.id.tvUninstallAppsDesc)
                .visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgUninstallAppsArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            uninstallAppsExpanded = true
            requireView().findViewById<TextView>(R.id.tvUninstallAppsDesc)
                .visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgUninstallAppsArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    /**
     * This uses the same pattern for the trust row, driven by trustAppExpanded.
     */
    private fun toggleTrustAppDesc(view: View) {
        if (trustAppExpanded) {
            trustAppExpanded = false
            requireView().findViewById<TextView>(R.id.tvTrusApptDesc)
                .visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgTrustAppArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            trustAppExpanded = true
            requireView().findViewById<TextView>(R.id.tvTrusApptDesc)
                .visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgTrustAppArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    private fun setUpToolbar(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle: TextView = view.findViewById(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        // The navigation icon has no text of its own, so this content description gives
        // accessibility services a spoken label for it.
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.handling_threats_screen_title)
        toolbar.setNavigationOnClickListener { onToolbarNavigationClicked(it) }
    }

    private fun onToolbarNavigationClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * The header icon is passed to BaseFragment's adjustLayoutParam. requireView() throws if it is
     * called when no view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val threatLearnMoreImg: ImageView =
            requireView().findViewById(R.id.imgThreatLearnMoreIcon)
        threatLearnMoreImg?.let { adjustLayoutParam(threatLearnMoreImg) }
    }

    /**
     * These two header text view ids are handed to BaseFragment through this override.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.threatLearMoreTitle, R.id.threatOptionsTitle)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, including when the screen is popped through either back path.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
