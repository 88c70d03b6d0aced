package com.android.mcafee.ui.framework

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.activation.eula.EULASpannableUtil
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.MaterialButton

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The licence agreement screen: the agreement text with its licence and privacy links, and an
 * accept button. Accepting records the acceptance and goes on to the post-EULA services setup;
 * without a connection the no-internet screen is shown instead and nothing is recorded.
 */
open class EULAFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mLedgerManager: LedgerManager

    private lateinit var viewModel: EULAViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[EULAViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_eula, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkPrivacyAndLicenseUrls(view)
        view.findViewById<MaterialButton>(R.id.btn_accept).setOnClickListener { onAcceptClicked() }
    }

    /** Sets the agreement text with its licence and privacy links; a carrier's screen sets its own. */
    protected open fun linkPrivacyAndLicenseUrls(view: View) {
        view.findViewById<TextView>(R.id.tv_eula_content).apply {
            text = EULASpannableUtil(requireContext(), viewModel.getPrivacyUrl(), viewModel.getLicenseUrl()).EULAString
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onAcceptClicked() {
        if (!commonPhoneUtils.isConnectedToInternet(context)) {
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(arrayOf(getString(R.string.eula_content), "eula"))
            )
            return
        }
        viewModel.acceptEula()
        findNavController().navigate(NavigationUri.URI_POST_EULA_SERVICES.getUri())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.tv_eula_title)
}
