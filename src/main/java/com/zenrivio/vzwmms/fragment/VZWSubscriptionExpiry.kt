/*
 * Fragment for the subscription-expiry screen. It inflates its layout, logs that it is visible,
 * and wires the dashboard button to open the dashboard with the "DEFAULT" parameter. Before that
 * navigation it clears vzw_nav_graph from the back stack.
 */
package com.zenrivio.vzwmms.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.R

class VZWSubscriptionExpiry : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.subscription_expire_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        McLog.d("VZWSubscriptionExpiry", "VZ Expiry screen is visible")
        // getView() is non-null here because onViewCreated runs only after the view exists.
        getView()!!.findViewById<MaterialButton>(R.id.btnGoToDashboard).setOnClickListener {
            // Inclusive pop of vzw_nav_graph removes this screen too, so Back from the dashboard
            // does not return here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.vzw_nav_graph, true)
                .build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }

    companion object
}
