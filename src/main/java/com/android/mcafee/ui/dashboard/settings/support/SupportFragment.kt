/*
 * Wires the four buttons and the status text of the support logging screen to SupportViewModel.
 * Clicks only forward to the view model's start, stop, report and reset calls. The view changes
 * only through the observed live data, so the buttons change when the view model posts a new
 * LogState, not at the moment of the click. The view model is created in onCreate after injection,
 * so the factory is set before it is used.
 */
package com.android.mcafee.ui.dashboard.settings.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Support logging screen: start and stop collecting logs, send the collected logs to support,
 * or clear them. The buttons follow the state the view model reports: start while idle, stop
 * while running, send only when a log file is ready.
 */
class SupportFragment : BaseFragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the view model and its state last as long as the fragment
        // rather than the activity.
        viewModel = ViewModelProvider(this, mViewModelFactory)[SupportViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val start = view.findViewById<Button>(R.id.btnSupportStart)
        val stop = view.findViewById<Button>(R.id.btnSupportStop)
        val send = view.findViewById<Button>(R.id.btnSupportSend)
        val reset = view.findViewById<Button>(R.id.btnSupportReset)
        val status = view.findViewById<TextView>(R.id.supportStatus)
        start.setOnClickListener { viewModel.startMonitoring() }
        stop.setOnClickListener { viewModel.stopMonitoring() }
        send.setOnClickListener { viewModel.reportMonitoring() }
        reset.setOnClickListener { viewModel.resetMonitoring() }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get a second one.
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            val running = state.mState == SupportViewModel.STATE_RUNNING
            status.setText(
                if (running) R.string.support_monitoring_running else R.string.support_monitoring_idle
            )
            start.isEnabled = !running
            stop.isEnabled = running
            // Send depends only on a non-empty zip file name, so it can be enabled both while
            // running and while idle. A null or empty name disables it.
            send.isEnabled = !state.mZipFileName.isNullOrEmpty()
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.supportTitle)
}
