/*
 * Screen that asks for the phone permission when its Allow button is tapped and then acts on the
 * user's answer. The view model supplies both the permissions to request and the resulting grant
 * state, so this fragment only starts the request and routes the outcome. A grant goes to the view
 * model's success handler. A denial goes to its failure handler, and then the dashboard opens.
 */
package com.zenrivio.vzwmms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizonoobe.event.SecurityServicesStartEvent
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.utils.VZPermissionUtil
import com.zenrivio.vzwmms.viewmodel.PhonePermissionRequestViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PhonePermissionRequestFragment : BaseFragment() {
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: PhonePermissionRequestViewModel
    @Inject
    internal lateinit var mPermissionUtils: VZPermissionUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line reads viewModelFactory, or the lateinit access
        // throws.
        AndroidSupportInjection.inject(this)
        // The view model is activity-scoped, so every fragment in this activity gets the same
        // instance.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(PhonePermissionRequestViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_phone_permission_request, container, false)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.phone_permission_action_bar_title)
        view.findViewById<MaterialButton>(R.id.allow_phone_permission).apply {
            setOnClickListener(::onAllowClicked)
        }

        return view
    }

    private fun onAllowClicked(view: View) {
        requestPhonePermission()
    }

    /**
     * Publishes the security services start event before navigating, and pops the back stack up to
     * vzw_nav_graph so Back does not return here.
     */
    private fun launchDashboard() {
        Command.publish(SecurityServicesStartEvent())
        McLog.d(TAG, "launching dashboard")
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, false) // clear the back stack
            .build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
    }

    //Requesting permission for the Phone Permission Modal
    private fun requestPhonePermission() {
        // The same 1008 is checked in onRequestPermissionsResult; if the two values differ, the
        // result is ignored.
        requestPermissions(mViewModel.getPhonePermission(), 1008)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == 1008) {
            // Grant state comes from the view model, not from grantResults. Only the denial branch
            // navigates from this fragment; the grant branch does not.
            if (mViewModel.isPhonePermissionGranted()) {
                mViewModel.onPhonePermissionSuccess()
            } else {
                mViewModel.onPhonePermissionFailure()
                launchDashboard()

            }
        }
    }


    companion object {
        private val TAG = PhonePermissionRequestFragment::class.java.simpleName
    }
}
