/*
 * Lets the user choose between the default scan schedule and a custom daily start time, storing
 * the choice through VSMModuleStateManagerImpl and asking SchedulerScanManager to reschedule after
 * each stored change. onCreateView sets up the toolbar and publishes a screen analytics event.
 * onViewCreated reads the stored time, where -1 marks default mode, and sets the radio buttons,
 * time field and listeners to match. Picking a time in the dialog stores it as seconds since
 * midnight and reschedules, and choosing the default stores -1 and reschedules. Choosing the
 * custom option only enables the field and stores nothing until a time is picked.
 */
package com.zenrivio.vsm.ui.fragments

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import javax.inject.Inject

class ScheduleScanSettingFragment: BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mSchedulerScanManager: SchedulerScanManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the factory is read on the next line, because reading an
        // unset lateinit field throws.
        AndroidSupportInjection.inject(this);
        // The view model is scoped to the hosting activity, so other fragments of that activity
        // that use the same factory get the same instance.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(VSMSettingsViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.schedule_scan_setting_fragment, container, false)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.vsm_schedule_scan_setting_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // Back navigation pops this fragment off the navigation back stack through navigateBack.
        toolbar.setNavigationOnClickListener { navigateBack() }

        val screenAnalytics = AVScreenAnalytics(
                "schedule_scan",
                "life_cycle",
                "protection",
                null,
                "details",
                "antivirus_scan_schedule_scan",
                null,
                isTimerEnabled = false,
                mcafeeScanUrl = null,
                appPackageName = "antivirus")

        // This runs on every view creation, so coming back to the screen after its view was
        // destroyed publishes the event again.
        screenAnalytics.publish()
        return view
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.oss_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storage = VSMModuleStateManagerImpl(requireContext())
        // -1 is the sentinel for the default schedule; any other value is read as seconds since
        // midnight, as written by the time picker below.
        var scheduleScanTime = storage.getScheduleScanTime()
        if (scheduleScanTime == -1L) { // Default Scan
            requireView().findViewById<EditText>(R.id.etStartTime).isEnabled = false
            requireView().findViewById<RadioButton>(R.id.rbDefaultScan).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rbSetScheduleTime).isChecked = false
            // Resetting to 0 means the disabled field is formatted from midnight rather than from
            // the -1 sentinel.
            scheduleScanTime = 0
        } else { // scan at Custom time
            requireView().findViewById<EditText>(R.id.etStartTime).isEnabled = true
            requireView().findViewById<RadioButton>(R.id.rbDefaultScan).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rbSetScheduleTime).isChecked = true
        }
        requireView().findViewById<EditText>(R.id.etStartTime).setText(Utils().getScanScheduleTime(scheduleScanTime!!))
        // Both the row container and the radio button go to the same handler, so a tap on either
        // one selects the option.
        requireView().findViewById<LinearLayout>(R.id.llRbDefaultScanContainer).setOnClickListener {
            selectDefaultScan()
        }
        requireView().findViewById<RadioButton>(R.id.rbDefaultScan).setOnClickListener {
            selectDefaultScan()
        }

        requireView().findViewById<LinearLayout>(R.id.llRbCustomScanContainer).setOnClickListener {
            selectSetScheduleTime()
        }
        requireView().findViewById<RadioButton>(R.id.rbSetScheduleTime).setOnClickListener {
            selectSetScheduleTime()
        }
        // Android calls a touch listener only on an enabled view, so the picker opens only after
        // the custom option has enabled the field. It opens on finger lift, and returning false
        // leaves the event unconsumed so the EditText still handles the touch.
        requireView().findViewById<EditText>(R.id.etStartTime).setOnTouchListener { v, offset ->
            if (offset.action == MotionEvent.ACTION_UP) {
                // The dialog starts at the current wall-clock time, not the stored schedule, and
                // runs in 24-hour mode because of the final true argument.
                val calendar = Calendar.getInstance()
                val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
                val minute: Int = calendar.get(Calendar.MINUTE)

                val tpd = TimePickerDialog(this@ScheduleScanSettingFragment.requireContext(),
                        TimePickerDialog.OnTimeSetListener { view, h, m ->
                            calendar.set(Calendar.HOUR_OF_DAY, h)
                            calendar.set(Calendar.MINUTE, m)
                            // Scheduled time is stored as seconds since midnight
                            requireView().findViewById<EditText>(R.id.etStartTime).setText(Utils().getScanScheduleTime((h * 60 * 60 + m * 60).toLong()))
                            // Example: picking 7:30 gives 7*3600 + 30*60 = 27000 seconds, which is
                            // both shown in the field and stored.
                            saveScheduleTime(h * 60 * 60 + m * 60)

                        },
                        hour, minute, true)

                tpd.show()
            }
            false
        }
    }

    /**
     * Writes the -1 sentinel that onViewCreated reads back as default mode, then reschedules so
     * the scheduler runs with the value just stored.
     */
    private fun selectDefaultScan() {
        requireView().findViewById<EditText>(R.id.etStartTime).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rbDefaultScan).isChecked = true
        requireView().findViewById<RadioButton>(R.id.rbSetScheduleTime).isChecked = false
        VSMModuleStateManagerImpl(requireContext()).setScheduleScanTime(-1)
        mSchedulerScanManager.schedule();
    }

    /**
     * time is seconds since midnight, from 0 up to 86340 (23:59) for any time the picker can
     * produce.
     */
    private fun saveScheduleTime(time: Int) {
        VSMModuleStateManagerImpl(requireContext()).setScheduleScanTime(time.toLong())
        mSchedulerScanManager.schedule();
    }

    /**
     * Only the UI changes here. The stored value stays as it was, possibly -1, until a time is
     * picked, so leaving the screen now keeps the previous schedule.
     */
    private fun selectSetScheduleTime() {
        requireView().findViewById<EditText>(R.id.etStartTime).isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rbDefaultScan).isChecked = false
        requireView().findViewById<RadioButton>(R.id.rbSetScheduleTime).isChecked = true
    }

    private fun navigateBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    companion object
}
