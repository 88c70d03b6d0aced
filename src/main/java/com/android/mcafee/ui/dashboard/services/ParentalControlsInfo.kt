/*
 * Shows a static info screen inside a navigation graph. onCreateView inflates the layout and wires
 * it up. The toolbar's back arrow and the continue button both pop the back stack. On ChromeOS,
 * the base fragment's hook resizes the image and adds bottom spacing under the action row.
 */
package com.android.mcafee.ui.dashboard.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController

import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar

class ParentalControlsInfo : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.parental_control_info, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(view: View) {
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.parental_controls)
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            // Both exits share navigateBack, so they always return to the same previous
            // destination.
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        view.findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Runs after the view exists, since requireView throws otherwise. The layout must declare
     * imageView1 as this ImageView type and actions_container as a LinearLayoutCompat, or the
     * casts throw.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView: ImageView = requireView().findViewById<View>(R.id.imageView1) as ImageView
        adjustLayoutParam(imageView)

        // getDimension returns pixels as a float, and toInt truncates it. For example, 24dp at
        // density 2.5 gives 60.0, which becomes 60.
        adjustMarginAndPadding(
            requireView().findViewById<View?>(R.id.actions_container) as LinearLayoutCompat,
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }
}
