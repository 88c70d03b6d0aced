/*
 * A bottom sheet that explains hashed passwords. It picks its title and description from the
 * optional "breach_type" argument. Only the HASH_PWD_UNKNOWN value selects the "unknown" texts;
 * any other value, a missing key or no arguments fall back to the default texts. An education
 * analytics event is published when the view is inflated, and the close button dismisses without
 * checking saved state.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.zenrivio.dws.data.BreachType
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class BreachHashPwdInfoBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This stays null when the argument is absent, and null takes the default-text branch in
     * onViewCreated.
     */
    private var breachType: String? = null

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.breach_hash_pwd_info_bottom_sheet, container, false
        )
        // Because this is published in onCreateView, each inflation, including one after
        // recreation, sends the event again.
        IdentityScreenAnalytics(
            "", "", "", 0, "breach_detail",
            "", "education", "hashed_pwd_known_encrypted_password"
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("breach_type")) {
                // The key is known to exist here, so the "" default applies only when the stored
                // value is null.
                breachType = it.getString("breach_type", "")
            }
        }
        // The comparison is against the enum constant's toString() text, so the argument must
        // carry exactly that string.
        if (breachType == BreachType.HASH_PWD_UNKNOWN.toString()) {
            requireView().findViewById<TextView>(R.id.pwdInfoTitle).text = getString(R.string.hash_pwd_unknown_info_title_text)
            requireView().findViewById<TextView>(R.id.pwdInfoDesc).text = getString(R.string.hash_pwd_unknown_info_desc_text)
        } else {
            requireView().findViewById<TextView>(R.id.pwdInfoTitle).text = getString(R.string.hash_pwd_info_title_text)
            requireView().findViewById<TextView>(R.id.pwdInfoDesc).text = getString(R.string.hash_pwd_info_desc_text)
        }
        val closeButton = requireView().findViewById<MaterialButton>(R.id.btnClose)
        closeButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // The loss-allowing variant avoids an IllegalStateException if the click arrives after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * The base adjustment runs first, then the close button gets 0 and the handler's bottom
     * padding value.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val closeButton = requireView().findViewById<MaterialButton>(R.id.btnClose)
        adjustMarginAndPadding(closeButton, 0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
    }


    /**
     * The title view id is handed to the base class so it can resize that text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.pwdInfoTitle
        )
    }


    companion object {
        /**
         * Class.toString() yields "class " followed by the fully qualified name, unlike
         * simpleName.
         */
        val TAG = BreachHashPwdInfoBottomSheet::class.java.toString()
    }

}
