/*
 * Shows a help screen on handling threats, with a toolbar, a Got it button and three rows whose
 * description text opens and closes on tap. Injection runs in onCreateView before the layout is
 * inflated, so mAppStateManager is ready when onViewCreated calls setupViews. setupViews wires the
 * toolbar and the button to pop the back stack, hides two rows in the child flow, and binds each
 * row to its own toggle. Each toggle uses one boolean field, together with the row's description
 * visibility and arrow icon, to track whether that row is open.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.onboarding.scan.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class HandlingThreatInfoFragment : BaseFragment() {

    /**
     * Read only in setupViews to decide which rows are shown, so it must be injected before
     * onViewCreated runs.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Open state of each row. All start false, so the first tap on a row takes the expand branch
     * of its toggle, and each flag is flipped only by its own toggle method.
     */
    private var disableAppDescExpanded = false
    private var uninstallAppsDescExpanded = false
    private var trustAppDescExpanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Done here rather than in onCreate, and before inflating; it only has to finish before
        // setupViews reads mAppStateManager.
        AndroidSupportInjection.inject(this)
        return inflater.inflate(R.layout.fragment_handling_threat_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            visibility = View.VISIBLE
            val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            toolbarTitle.text = getString(R.string.handling_threats_screen_title)
            setNavigationOnClickListener { navigateBack() }
        }

        // Got it and the toolbar back arrow both pop the back stack, so both return to the
        // previous destination.
        requireView().findViewById<MaterialButton>(R.id.btnGotIt).setOnClickListener {
            onGotItClicked(it)
        }

        // In the child flow the disable and trust rows are GONE; their click listeners are still
        // set below, but a GONE view cannot receive taps.
        if(mAppStateManager.isChildFlow()){
            requireView().findViewById<LinearLayout>(R.id.llDisableApp).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llTrustApps).visibility =
                View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.llDisableApp).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTrustApps).visibility =
                View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.llDisableApp)
            .setOnClickListener {
                toggleDisableAppDesc()
            }

        requireView().findViewById<LinearLayout>(R.id.llUninstallApps)
            .setOnClickListener {
                toggleUninstallAppsDesc()
            }


        requireView().findViewById<LinearLayout>(R.id.llTrustApps)
            .setOnClickListener {
                toggleTrustAppDesc()
            }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun onGotItClicked(view: View?) {
        findNavController().popBackStack()
    }

    /**
     * Example: flag false, tap, flag becomes true, the text is VISIBLE and the arrow points up;
     * tap again, flag false, text GONE, arrow points down.
     */
    private fun toggleDisableAppDesc() {
        if (disableAppDescExpanded) {
            disableAppDescExpanded = false
            requireView().findViewById<TextView>(R.id.tvDisableAppDesc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgDisableAPpArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            disableAppDescExpanded = true
            requireView().findViewById<TextView>(R.id.tvDisableAppDesc).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgDisableAPpArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    /**
     * Same expand and collapse pattern as toggleDisableAppDesc, applied to the uninstall row.
     */
    private fun toggleUninstallAppsDesc() {
        if (uninstallAppsDescExpanded) {
            uninstallAppsDescExpanded = false
            requireView().findViewById<TextView>(R.id.tvUninstallAppsDesc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgUninstallAppsArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            uninstallAppsDescExpanded = true
            requireView().findViewById<TextView>(R.id.tvUninstallAppsDesc).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgUninstallAppsArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    /**
     * Same expand and collapse pattern, applied to the trust row.
     */
    private fun toggleTrustAppDesc() {
        if (trustAppDescExpanded) {
            trustAppDescExpanded = false
            requireView().findViewById<TextView>(R.id.tvTrusApptDesc).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgTrustAppArrow)
                .setImageResource(R.drawable.ic_learn_more_down_arrow)
        } else {
            trustAppDescExpanded = true
            requireView().findViewById<TextView>(R.id.tvTrusApptDesc).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgTrustAppArrow)
                .setImageResource(R.drawable.ic_expand_arrow_up)
        }
    }

    /**
     * Runs the base adjustment first, then adjusts the learn-more icon's layout params and gives
     * the icon and its title 10dp margin and padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imgThreatLearnMoreIcon))
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.imgThreatLearnMoreIcon),
            R.dimen.dimen_10dp,
        )

        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.threatLearMoreTitle),
            R.dimen.dimen_10dp,
        )
    }

    /**
     * Ids of the two section headers, handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        val tempList =
            listOf(
                R.id.threatLearMoreTitle,
                R.id.threatOptionsTitle,
            )
        return tempList
    }
}
