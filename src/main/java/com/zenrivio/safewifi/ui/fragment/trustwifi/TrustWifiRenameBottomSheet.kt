/*
 * Lets the user give a nickname to a trusted Wi-Fi network identified by the ssid and bssid
 * arguments, and passes that nickname back to the previous screen. onCreate reads the arguments,
 * gets the list view model and publishes a screen analytics event. onViewCreated observes the
 * existing nicknames into wifiNicknames and wires up the input. A text watcher enables saving only
 * for non-empty input and clears any duplicate-name error on each edit. On save, a name already in
 * the list shows that error; otherwise a trimmed, non-blank name is posted under renamed_wifi and
 * the sheet closes.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TrustWifiRenameBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var ssid: String
    private lateinit var bssid: String
    /**
     * Starts empty and is replaced by onNicknamesLoaded. Until the LiveData delivers a list, no
     * input counts as a duplicate.
     */
    private var wifiNicknames: List<String> = emptyList()
    /**
     * Obtained with this fragment as the owner, so it is scoped to this sheet and not to the
     * screen that opened it.
     */
    private lateinit var mViewModel: TrustWifiListViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val mTopMargin10 = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val mMargin5 = resources.getDimension(R.dimen.dimen_5dp).toInt()

        adjustMarginAndPadding(
            requireView().findViewById(R.id.tw_rename_title),
            Margin.Builder().setTop(mTopMargin10).setBottom(mMargin5).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(
        R.id.tw_rename_title
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // Needs viewModelFactory, so it must come after inject.
        mViewModel = ViewModelProvider(this, viewModelFactory)[TrustWifiListViewModel::class.java]

        // The sheet requires arguments: without them neither lateinit is set, and reading bssid in
        // onSaveClick throws. A missing key gives null, which the string template turns into the
        // text null.
        arguments?.let {
            bssid = "${it.getString("bssid")}"
            ssid = "${it.getString("ssid")}"
        }

      // Published once per onCreate, so it fires again whenever the fragment is recreated.
      with(WifiScreenAnalytics(category = "protection", action = "manual", pageName = "nickname_this_wifi", pageType = "form", screenName = "trusted_wi-fi")) {
          publish()
      }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.trusted_wifi_rename_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.cancel_image)
            .setOnClickListener { onCancelClick(it) }

        view.findViewById<MaterialButton>(R.id.btnCancel)
            .setOnClickListener { onCancelButtonClick(it) }

        val btnSave = view.findViewById<MaterialButton>(R.id.btn_save)
        val textId = view.findViewById<TextInputLayout>(R.id.tw_email_edittext)
        val nameAlreadyExistTv = view.findViewById<TextView>(R.id.name_already_exist)
        val renameEditText: EditText = view.findViewById(R.id.tw_rename_editext)

        // Bound to viewLifecycleOwner, so observation stops with the view. Each delivered list
        // replaces wifiNicknames as a whole.
        mViewModel.getWifiNicknameList().observe(viewLifecycleOwner, ::onNicknamesLoaded)

        renameEditText.addTextChangedListener(MFETextWatcher(renameEditText, object :
            MFETextWatcher.IMFETextWatcher {
            override fun afterTextChanged(view: View?, inputData: Editable?) {
                // The check uses the raw text, so input of only spaces also enables save.
                // onSaveClick then clears that input instead of saving it.
                if (inputData.toString().isNotEmpty()) {
                    val colorPrimary = ResourcesCompat.getColor(
                        resources,
                        R.color.primaryColor,
                        context?.theme
                    )
                    btnSave.setBackgroundColor(colorPrimary)
                    btnSave.isEnabled = true
                    btnSave.isClickable = true
                    textId.boxStrokeColor =
                        textId.resources.getColor(R.color.primaryColor, textId.context?.theme)
                    // A fixed colour is used for the hint here, while the box stroke takes the
                    // theme's primaryColor.
                    textId.hintTextColor = ColorStateList.valueOf(Color.parseColor("#4258FF"))

                } else {
                    val colorPrimaryDisabled = ResourcesCompat.getColor(
                        resources,
                        R.color.primaryColorDisabled,
                        context?.theme
                    )
                    btnSave.setBackgroundColor(colorPrimaryDisabled)
                    btnSave.isEnabled = false
                    btnSave.isClickable = false

                    textId.boxStrokeColor = Color.parseColor("#D1CCCC")
                    textId.hintTextColor = ColorStateList.valueOf(Color.parseColor("#D1CCCC"))
                }

                // Runs in both branches: any edit removes the red cross and hides the duplicate
                // message that onSaveClick may have shown.
                renameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                nameAlreadyExistTv.visibility = View.GONE
            }
        }))

        btnSave.setOnClickListener {
            onSaveClick(view, textId, renameEditText, it)
        }
    }

    private fun onSaveClick(
        view: View,
        textId: TextInputLayout,
        renameEditText: EditText,
        v: View?
    ) {
        // This is read again by id and is the same field that is passed in as renameEditText.
        val edittext = view.findViewById<EditText>(R.id.tw_rename_editext).text.toString()

        // The match is exact and case-sensitive against the loaded nicknames: with Home in the
        // list, Home is rejected but home is accepted.
        if (wifiNicknames.contains(edittext)) {
            view.findViewById<TextView>(R.id.name_already_exist).visibility = View.VISIBLE
            textId.boxStrokeColor = Color.parseColor("#FF3838")
            textId.hintTextColor = ColorStateList.valueOf(Color.parseColor("#FF3838"))

            renameEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_red_cross_icon,
                0
            )
        } else {
            // Only trimmed, non-blank text is sent: "  Cafe  " is posted as Cafe, while "   " is
            // cleared from the field and nothing is posted.
            if (edittext.trim().isNotEmpty()) {
                val result = Bundle()
                // bssid and ssid go back unchanged from the arguments, so the receiver can tell
                // which network the nickname belongs to.
                result.putString("renamed_wifi_bssid", bssid)
                result.putString("renamed_wifi_ssid", ssid)
                result.putString("renamed_wifi_text", edittext.trim())
                // Hand the new nickname back to the previous screen, if there is one
                val savedStateHandle = findNavController().previousBackStackEntry?.savedStateHandle
                savedStateHandle?.set("renamed_wifi", result)
                dismissBottomSheet()

            } else {
                view.findViewById<EditText>(R.id.tw_rename_editext).text?.clear()
            }
        }
    }

    /**
     * dismissAllowingStateLoss still dismisses after the fragment's state has been saved, where
     * dismiss() would throw.
     */
    private fun dismissBottomSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * Both the close icon and the cancel button discard the input without posting any result.
     */
    private fun onCancelClick(view: View) = dismissBottomSheet()

    private fun onCancelButtonClick(view: View) = dismissBottomSheet()

    /**
     * Called by the LiveData observer set in onViewCreated, on each new nickname list.
     */
    private fun onNicknamesLoaded(list: List<String>) {
        this.wifiNicknames = list
    }
}
