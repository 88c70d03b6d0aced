/*
 * Collects the on-boarding details, checks them with CreditMonitoringSetUpViewModel, and navigates
 * to the full SSN screen carrying a CMOnBoardingRequest. The state comes back from
 * SearchViewBottomSheet through this entry's savedStateHandle, and the date of birth comes from a
 * DatePickerDialog. Both are kept in fields, so onContinue can read them alongside the typed
 * fields.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.data.States
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import javax.inject.Inject

/**
 * Collects the user's name, address, state and date of birth for credit monitoring and passes them
 * on to the SSN screen as "on-boarding-request". The state is picked in SearchViewBottomSheet,
 * which returns it under "state" in this screen's saved state.
 */
class CreditMonitoringSetUpFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mConfigManager: ConfigManager

    private lateinit var viewModel: CreditMonitoringSetUpViewModel

    /**
     * Stays null until a state is picked; onContinue rejects a null state.
     */
    private var selectedState: States? = null
    /**
     * Holds the formatted birth date only when getDate judged it adult; null means no date was
     * picked or the picked date was rejected.
     */
    private var dob: String? = null

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment, so it survives configuration changes along
        // with it.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreditMonitoringSetUpViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_credit_monitoring_set_up, container, false)
        view.findViewById<View>(R.id.cm_setup_back).setOnClickListener { findNavController().popBackStack() }
        val stateView = view.findViewById<TextView>(R.id.cm_setup_state)
        stateView.setOnClickListener {
            findNavController().navigate(R.id.action_creditMonitoringSetUpFragment_to_searchViewBottomSheet)
        }
        // LiveData from savedStateHandle gives a new observer its last stored value, so a state
        // picked earlier is shown again when the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<States>("state")
            ?.observe(viewLifecycleOwner) {
                selectedState = it
                stateView.text = it.name
            }
        val dobView = view.findViewById<TextView>(R.id.cm_setup_dob)
        dobView.setOnClickListener {
            val now = Calendar.getInstance()
            // The picker opens on today's month and day 18 years back. The month is zero-based in
            // both DatePickerDialog and Calendar, so it passes through unchanged.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                val (text, adult) = viewModel.getDate(picked)
                dobView.text = text
                // The picked date is always displayed, but only a date judged adult is kept. For
                // any other date, continuing fails with cm_setup_invalid_dob.
                dob = if (adult) text else null
            }, now.get(Calendar.YEAR) - 18, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        view.findViewById<View>(R.id.cm_setup_continue).setOnClickListener { onContinue(view) }
        return view
    }

    private fun onContinue(view: View) {
        val firstName = view.findViewById<EditText>(R.id.cm_setup_first_name).text.toString().trim()
        val lastName = view.findViewById<EditText>(R.id.cm_setup_last_name).text.toString().trim()
        val address = view.findViewById<EditText>(R.id.cm_setup_address).text.toString().trim()
        val zip = view.findViewById<EditText>(R.id.cm_setup_zip).text.toString().trim()
        // Checks run in order and only the first failure is shown: names, then address, ZIP, state
        // and finally date of birth.
        val error = when {
            !viewModel.isNameValid(firstName) || !viewModel.isNameValid(lastName) -> R.string.cm_setup_invalid_name
            !viewModel.isAddressValid(address) -> R.string.cm_setup_invalid_address
            !viewModel.isZIPValid(zip) -> R.string.cm_setup_invalid_zip
            selectedState == null -> R.string.cm_setup_invalid_state
            dob == null -> R.string.cm_setup_invalid_dob
            else -> null
        }
        val errorView = view.findViewById<TextView>(R.id.cm_setup_error)
        if (error != null) {
            errorView.setText(error)
            return
        }
        // Clears an earlier message once every check passes.
        errorView.text = ""
        // The state goes in as its sortName; the other values are the trimmed inputs checked
        // above.
        val request = CMOnBoardingRequest(
            firstName = firstName,
            lastName = lastName,
            address = address,
            state = selectedState?.sortName,
            zip = zip,
            dob = dob
        )
        // The request travels as a Parcelable under "on-boarding-request".
        findNavController().navigate(
            R.id.action_creditMonitoringSetUpFragment_to_fullSSNValidationFragment,
            Bundle().apply { putParcelable("on-boarding-request", request) }
        )
    }
}
