/*
 * Shows the user's devices as a list, with a toolbar, a dismissible banner and an add-device
 * button. onCreate injects dependencies and gets the MyDevicesViewModel. This must happen before
 * onCreateView, because initViews reads the view model's devicesData to fill the adapter. Row taps
 * arrive through onItemClicked and open the device details screen, the add button opens the
 * add-device screen, and the toolbar back arrow pops the back stack. Analytics record the screen
 * when the view is created, and onStop resets the screen-load start time.
 */
package com.android.mcafee.usermanagement.mydevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.mydevices.viewmodel.MyDevicesViewModel
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment for the My devices section
 */
class MyDevicesFragment : BaseFragment(), MyDevicesAdapter.OnMyDevicesItemClickListener {
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var mMyDevicesViewModel: MyDevicesViewModel
    private lateinit var cvBannerMyDevices: CardView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun navigateBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun setupBanner(view: View) {
        cvBannerMyDevices = view.findViewById(R.id.cvBanner_myDevices)
        view.findViewById<TextView>(R.id.tvDismissBanner_myDevices).setOnClickListener {
            // GONE rather than INVISIBLE, so the banner gives its space back to the layout.
            cvBannerMyDevices.visibility = View.GONE
        }
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.my_devices)
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun initViews(view: View) {
        val rvMyDevices = view.findViewById<RecyclerView>(R.id.rvMyDevices)
        rvMyDevices?.layoutManager = LinearLayoutManager(activity)
        // The adapter's contents do not change the RecyclerView's own size, so it can skip
        // re-measuring itself when item data changes.
        rvMyDevices.setHasFixedSize(true)
        val myDevicesAdapter = MyDevicesAdapter(this, viewAdjustmentHandler)
        rvMyDevices?.adapter = myDevicesAdapter

        // Only this call passes the data to the adapter; the fragment does not observe the view
        // model for later changes.
        myDevicesAdapter.setMyDevicesList(mMyDevicesViewModel.devicesData)

        view.findViewById<ImageView>(R.id.ivAddDevice).setOnClickListener {
            NavigationHelper.navigate(
                NavHostFragment.findNavController(this),
                R.id.action_myDevicesFragment_to_addDeviceFragment,
                R.id.addDeviceFragment
            )
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvTitle_ProtectedDevices)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model lookup because it is what fills viewModelFactory.
        AndroidSupportInjection.inject(this)
        mMyDevicesViewModel = ViewModelProvider(this, viewModelFactory).get(MyDevicesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.my_devices_fragment, container, false)

        setupToolbar(view)
        setupBanner(view)
        initViews(view)

        return view
    }

    /**
     * The clicked item is not passed on, so the details screen opens the same way whichever row
     * was tapped.
     */
    override fun onItemClicked(cardItem: MyDevicesDataModel) {
        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            R.id.action_myDevicesFragment_to_protectedDeviceDetailsFragment,
            R.id.protectedDeviceDetailsFragment
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Published each time onViewCreated runs, after the view exists.
        UserManagementScreenAnalytics(
            screenShownType = "protection",
            screenName = "devices_device_list",
            screenType = "list"
        ).publish()
    }

    /**
     * Update on Screen Load Start Time
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
