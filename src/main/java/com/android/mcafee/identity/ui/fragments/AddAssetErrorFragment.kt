/*
 * Shows an error screen with a back toolbar and a dashboard button. Back pops one navigation
 * entry. The button goes to the dashboard URI after popping the stack down to the identity graph,
 * which itself stays.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.Toolbar

class AddAssetErrorFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.add_asset_error_layout, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The toolbar lookups are null-safe, so a layout without a toolbar skips that setup but
        // still wires the button.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.visibility = View.VISIBLE
        val tvTitle: TextView? = view.findViewById<com.android.mcafee.widget.TextView>(R.id.toolbarTitle)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar?.navigationContentDescription = getString(R.string.go_back)
        tvTitle?.text = getString(R.string.title_dark_web)
        toolbar?.setNavigationOnClickListener{
            this.goBack(view)
        }
        // Unlike the toolbar, this lookup is not null-safe, so the layout must contain
        // btnGoToDashboard.
        view.findViewById<MaterialButton>(R.id.btnGoToDashboard).setOnClickListener {
            this.openDashboard(view)
        }
    }

    private fun goBack(view: View){
        findNavController().popBackStack()
    }

    private fun openDashboard(view: View) {
        // With inclusive set to false, the identity_nav_graph entry is kept and only the entries
        // above it are removed before the dashboard is pushed.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.identity_nav_graph, false)
            .build()

        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
            navOptions
        )
    }

}
