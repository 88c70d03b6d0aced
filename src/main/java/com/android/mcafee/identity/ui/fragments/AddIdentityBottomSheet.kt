/*
 * Collects one identity asset from the user in a bottom sheet, such as a date of birth, card
 * digits, an ID number, a bank account or a username, and checks each field as it is typed before
 * sending it through the shared IdentityViewModel. onCreate injects dependencies and reads the
 * asset type and trigger from the arguments. onCreateView then binds the layout, shows the fields
 * that asset type needs, restores values handed back from the privacy disclosure screen and
 * attaches watchers. The watchers keep the flags isValid, nickNameValid, lastNameValid and
 * emailValid up to date and set whether Add is enabled. addAsset posts the values, publishes
 * analytics for the outcome, and then either moves on to the personal-info monitor screen after a
 * pause or shows an error and counts the failure.
 */
package com.android.mcafee.identity.ui.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.features.Feature
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.AddAssetScreenAnalytics
import com.android.mcafee.identity.analytics.IdentityAssetActionEvents
import com.android.mcafee.identity.databinding.AddIdentityBottomSheetLayoutBinding
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.BaseBottomSheetDialogFragment.FragmentFeature
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.google.gson.Gson
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType

import dagger.android.support.AndroidSupportInjection

import java.util.Calendar

import javax.inject.Inject

import kotlin.text.contains

/**
 * Builds on the shared bottom sheet base. This class overrides the base's feature switch, its
 * Chrome OS view adjustment and the list of header text views to resize.
 */
class AddIdentityBottomSheet: BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * Starting value for both the nick name and last name counters. The watchers show this
         * value minus the typed length, so 12 typed characters show 38.
         */
        const val nickNameTextLimit = 50
    }

    @Inject
    lateinit var flowStateManager:FlowStateManager

    /**
     * Read from the "asset" argument in onCreate. It is compared with AssetType values to choose
     * the visible fields, the validation rules and the analytics label. When the argument is
     * missing it stays empty and matches none of the specific branches.
     */
    var assetName: String = ""
    /**
     * Set by onCardTypeChanged. An empty string means no card brand is chosen, which keeps Add
     * disabled for credit cards in updateAddButton and validateInput.
     */
    private var cardType: String = ""
    /**
     * Counts failed Add attempts in this sheet. A success resets it to 0, and the failure branch
     * of addAsset compares it with 3.
     */
    private var retryCount = 0
    /**
     * Assigned in onCreateView. The privacy span, the watchers and the touch handlers all read it,
     * so none of them may run before the view exists.
     */
    lateinit var dataBinding:AddIdentityBottomSheetLayoutBinding
    /**
     * Taken from the "trigger" argument. It is passed into every analytics event and into the
     * success bundle, and the value "dashboard" chooses the source label in onViewCreated.
     */
    private var trigger:String = ""
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares it, including the privacy-disclosure accepted state.
     */
    lateinit var viewModel: IdentityViewModel
    /**
     * Both URLs are lateinit and only filled when the EULA LiveData emits a non-null value in
     * onEulaChanged. Reading either one before that throws.
     */
    private lateinit var privacyUrl : String
    private lateinit var licenseUrl : String
    /**
     * Validity of the main value: the etId text, or for a date of birth the picked date. It is one
     * input to every rule in updateAddButton.
     */
    private var isValid = false
    private var emailValid = false
    private var lastNameValid = false
    /**
     * Becomes false while the nick name contains the asset value, and true otherwise once the nick
     * name watcher has run.
     */
    private var nickNameValid = false

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Per-asset texts returned by getSelectedIdentityViewData. bindUiData shows title, desc and
     * id_hint.
     */
    data class UIData(
        val title: String,
        val desc: String,
        val id_hint: String,
        val hint_nick_name: String
    )

    /**
     * Replaced with the current time on each touch-up of the date field so the picker opens on
     * today. onDobSet then writes the picked year, month and day into it.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Clicking the disclosure link copies every form field into a bundle and opens the disclosure
     * screen. onCreateView reads the same keys from arguments, so any key renamed here must also
     * be renamed there.
     */
    private val privacyDisclosureSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            val dataBundle = Bundle().apply {
                putString("asset_id", dataBinding.etId.text.toString())
                putString("nick_name", dataBinding.etNickName.text.toString())
                putString("last_name",dataBinding.etLastName.text.toString())
                // Stores the checked radio button id, or -1 when none is checked. Restoring calls
                // check() with that value, and check(-1) clears the group.
                putInt("is_credit_card_selected",dataBinding.creditCardGroup.checkedRadioButtonId)
                // Stored as the string "true" or "false". onCreateView compares it with "true" to
                // restore the checkbox.
                putString("privacy_policy_accepted", dataBinding.checkOlder.isChecked.toString())
                putString("email_id",dataBinding.etEmail.text.toString())
                putString("DOB_ID",dataBinding.etDob.text.toString())
                putString("asset",assetName)
                putBoolean("isValid",isValid)
                putBoolean("is_add_button_enabled",dataBinding.btnAdd.isEnabled)
            }
            NavigationHelper.navigate(
                this@AddIdentityBottomSheet.findNavController(),
                R.id.action_add_identity_to_identityPrivacyDisclosureFragment,
                R.id.identityPrivacyDisclosure,
                dataBundle
            )
        }

        /**
         * Keeps the color that super applies but removes the link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

    }

    /**
     * Called from the failure branch of addAsset once retryCount reaches 3. It navigates to the
     * add asset error screen with an empty bundle.
     */
    private fun navigateToAddAssetError(mErrorCode: String) {
        val addAssetError =
            ErrorAnalyticsSupportData(
                "scan_error",
                "scan_error_try_again",
                "identity"
            )
        ErrorSupportData(mErrorCode,
            getString(R.string.identity_protection),
            getString(R.string.go_to_settings),
            addAssetError,
            NavigationUri.URI_SETTINGS.uri.toString(),
            NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
        ).toJson()

        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.identityProtectionFragment, false)
            .build()

        val bundle = Bundle()
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_addIdentityBottomSheet_to_addAssetErrorFragment,
            R.id.addAssetErrorFragment,
            bundle
        )
    }

    /**
     * Dismisses while allowing state loss, so a tap after the host state has been saved does not
     * throw.
     */
    private fun onCancelClick(v: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * Builds the privacy notice from viewModel.privacyText, using the primary color for both the
     * text and the link, then sets a disclosure icon over its last character. The text must be
     * non-empty, or the span range starts at -1.
     */
    private fun applyPrivacyText() {
        val application = this@AddIdentityBottomSheet
        val primaryColor = application.context?.resources?.getColor(R.color.primaryColor,application.context?.theme)
        val primaryColorLink = application.context?.resources?.getColor(
            R.color.primaryColor,application.context?.theme)

        // The !! operators throw if the fragment has no context, so this must run while the
        // fragment is attached.
        val privacurData = viewModel.privacyText(application.context,
            primaryColor!!, primaryColorLink!!, privacyDisclosureSpan)
        val icon = ImageSpan(
            requireContext(),
            R.drawable.ic_privacy_discloser
        )
        // An ImageSpan covering the final character makes that character render as the drawable.
        privacurData.setSpan(
            icon, privacurData.length - 1,
            privacurData.length, 0
        )
        dataBinding.privacyNotice.setText(privacurData)
        // LinkMovementMethod is needed for the ClickableSpan inside the notice to receive taps.
        dataBinding.privacyNotice.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Ticking or unticking consent can change whether Add is allowed, so the button state is
     * computed again.
     */
    private fun onCheckOlderChanged(btn: CompoundButton?, isChecked: Boolean) {
        updateAddButton()
    }

    /**
     * Null emissions are ignored, so the URLs keep whatever values they last held.
     */
    private fun onEulaChanged(eula: IdentityViewModel.Eula?) {
        eula?.let {
            licenseUrl = eula.licenseUrl
            privacyUrl = eula.privacyUrl
        }
    }

    /**
     * Clears the label so only the spinner shows inside the button. resetAddButton undoes this on
     * failure. On success the sheet navigates away instead.
     */
    private fun showAddProgress() {
        dataBinding.btnAdd.text = ""
        dataBinding.progressBar.visibility = View.VISIBLE
    }

    private fun resetAddButton() {
        dataBinding.btnAdd.text = getString(R.string.add)
        dataBinding.progressBar.visibility = View.GONE
    }

    private fun onAddClick(v: View?) {
        addAsset()
    }

    /**
     * Marks the disclosure as accepted before the request goes out. After that, onCreateView hides
     * the consent checkbox the next time the sheet opens, and updateAddButton treats a hidden
     * checkbox as satisfied.
     */
    fun addAsset() {
        showAddProgress()
        viewModel.setUserAcceptedPrivacyDisclosure(true)

        // Analytics screen name: "protection_score" when that feature is on, otherwise empty.
        val screen: String
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            screen = "protection_score"
        } else {
            screen = ""
        }
        var date = ""
        var lastName:String
        // For a date of birth the value sent is the picked date reformatted by the view model. For
        // every other type it is the raw etId text. The last name is sent in both cases.
        if(assetName == AssetType.DATE_OF_BIRTH.value) {
            date =
                viewModel.getFormatedDate(dataBinding.etDob.text.toString() ?: "")
            lastName = dataBinding.etLastName.text.toString()
        } else {
            date = dataBinding.etId.text.toString()
            lastName = dataBinding.etLastName.text.toString()
        }
        // Results arrive as a Bundle. "status" chooses the branch, and "response", "error_code"
        // and "error_msg" carry the details.
        viewModel.addAsset(AssetType.getAssetType(assetName),
            date, dataBinding.etNickName.text.toString(), lastName,cardType,dataBinding.etEmail.text.toString())
            .observe(viewLifecycleOwner, Observer { bundle ->
                val status = bundle?.getString("status") ?: ""

                if (status == Status.SUCCESS.toString()) {
                    // Called on every success, before analytics and navigation.
                    viewModel.enableToSyncDashboardAPI()

                    val response = bundle?.getString("response") ?: ""
                    // Gson parses the response into an Asset. An empty response gives null, so the
                    // analytics asset id falls back to "".
                    val asset = Gson().fromJson(response, Asset::class.java)
                    // Bank account and username use fixed snake_case labels for the analytics
                    // asset type. All other types send assetName unchanged.
                    if (assetName == AssetType.BANK_ACCOUNT.value) {
                        val assetId: String = asset?.publicId ?: ""
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = "bank_account",
                            assetId = assetId,
                            result = "success",
                            resultDetails = "200 Success",
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    }
                    else if (assetName == AssetType.USER_NAME.value) {
                        val assetId: String = asset?.publicId ?: ""
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = "user_name",
                            assetId = assetId,
                            result = "success",
                            resultDetails = "200 Success",
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    } else {
                        val assetId: String = asset?.publicId ?: ""
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = assetName,
                            assetId = assetId,
                            result = "success",
                            resultDetails = "200 Success",
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    }

                    // A success clears the failure count, so a later failure starts counting from
                    // 0 again.
                    retryCount = 0
                    // Both asset_value and nick_name carry the nick name text. The two flags ask
                    // the next screen for the add-asset celebration path.
                    val bundle = Bundle().apply {
                        putString("asset", assetName)
                        putString("asset_value", dataBinding.etNickName.text.toString())
                        putString("nick_name", dataBinding.etNickName.text.toString())
                        putString("trigger", trigger)
                        putBoolean("SHOW_PSCORE_CELEB_SCREEN", true)
                        putBoolean("IS_FROM_ADD_ASSET",true)
                    }
                    // Waits 3000 ms before navigating. The progress spinner stays visible during
                    // this pause because resetAddButton is not called on success.
                    UIThreadHandler.postDelayed({
                        navigateToPersonalInfo(bundle)
                    }, 3000)


                } else if (status == Status.FAILURE.toString()) {
                    // The detail sent to analytics joins the two values as "code: message", so
                    // "500" and "Server error" become "500: Server error". A missing value appears
                    // as the text "null".
                    val strErrorCode = bundle?.getString("error_code", "")
                    val strErrorMsg = bundle?.getString("error_msg", "")
                    if (assetName == AssetType.BANK_ACCOUNT.value) {
                        val detail = strErrorCode + ": " + strErrorMsg
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = "bank_account",
                            assetId = "",
                            result = "failure",
                            resultDetails = detail,
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    } else if (assetName == AssetType.USER_NAME.value) {
                        val detail = strErrorCode + ": " + strErrorMsg
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = "user_name",
                            assetId = "",
                            result = "failure",
                            resultDetails = detail,
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    } else {
                        val detail = strErrorCode + ": " + strErrorMsg
                        IdentityAssetActionEvents(
                            "pps_asset_added",
                            category = flowStateManager.flowState.category,
                            screenName = screen,
                            trigger = trigger,
                            assetType = assetName,
                            assetId = "",
                            result = "failure",
                            resultDetails = detail,
                            category1 = "bottom_sheet",
                            monitorType = "enabled"
                        ).publish()
                    }
                    // A 409 error code shows the already-added message, with the localized asset
                    // name, under the asset field. Any other error shows the general error text.
                    if (bundle?.getString("error_code", "") == "409") {
                        showAssetError(
                            resources.getString(
                                R.string.already_added_asset_error,
                                viewModel.getLocalizedAssetName(assetName, requireContext())
                            )
                        )
                    } else {
                        dataBinding.errorMsg.visibility = View.VISIBLE
                    }
                    // Restores the Add label and hides the spinner so the user can try again.
                    resetAddButton()

                    // The count is checked before it is incremented. Failures one to three see 0,
                    // 1 and 2. The fourth sees 3, opens the error screen and resets, and the
                    // increment below then leaves the count at 1.
                    if (retryCount >= 3) {
                        retryCount = 0
                        // Falls back to 1001 when no int is stored under "error_code".
                        val errorCode = bundle?.getInt("error_code", 1001)?.toString() ?: "1001"
                        navigateToAddAssetError(errorCode)
                    }
                    retryCount++
                }
            })
    }

    /**
     * Success target. The bundle built in addAsset carries the asset name, nick name, trigger and
     * the celebration flags.
     */
    private fun navigateToPersonalInfo(bundleToSend: Bundle) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_addIdentityBottomSheet_to_personalInfoMonitorFragment,
            R.id.personalInfoMonitorFragment, bundleToSend
        )
    }

    /**
     * The tag holds 0 while masked and 1 while shown, and onCreateView starts it at 0. Each tap
     * flips the tag, the label and the transformation method together.
     */
    private fun onShowHideClick(v: View?) {
        if (dataBinding.tvShowHide.tag == 0) {
            dataBinding.tvShowHide.tag = 1
            dataBinding.tvShowHide.text = requireContext().getString(R.string.hide)
            dataBinding.etId.transformationMethod = HideReturnsTransformationMethod.getInstance()

        } else {
            dataBinding.tvShowHide.tag = 0
            dataBinding.tvShowHide.text = requireContext().getString(R.string.show)
            dataBinding.etId.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the caret back at the end of the text after the display mode changes.
        dataBinding.etId.setSelection(dataBinding.etId.length())
    }

    /**
     * isValid is set before updateAddButton so the button reflects the new date. A valid date gets
     * the tick icon and green border on the date field. An invalid one shows the dob_error text.
     */
    private fun updateDobState(isValidDob:Boolean) {
        if(isValidDob) {
            isValid = true
            updateAddButton()
            setFieldState(
                setEndToIcon,dataBinding.datePickerInput,R.drawable.ic_correct_info,dataBinding.etDob,null,
                R.drawable.correct_info_border)

        } else {
            isValid = false
            updateAddButton()
            val errorText = getString(R.string.dob_error)
            showDobError(errorText)
        }
    }

    /**
     * Sets the end icon mode and drawable on the layout, then applies the border drawable to
     * whichever of the EditText or the container LinearLayout is non-null. Callers pass null for
     * the one they do not style.
     */
    private fun setFieldState(isEndIconEnabled: Int, editText: TextInputLayout, drawable: Int, boderLayout: EditText?, bodyLayout: LinearLayout?, border: Int) {
        editText!!.endIconMode = isEndIconEnabled
        editText!!.endIconDrawable = ContextCompat.getDrawable(requireContext(), drawable)
        boderLayout?.background = ContextCompat.getDrawable(requireContext(), border)
        bodyLayout?.background = ContextCompat.getDrawable(requireContext(), border)
    }

    /**
     * Opens a date picker on touch-up, starting on today's date. It returns false so the touch
     * still reaches the EditText's own handling.
     */
    private fun onDobTouch(
        dateSetListener:DatePickerDialog.OnDateSetListener,
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                R.style.DatePickerTheme,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
            // The positive button is recolored only after show(), because the dialog's buttons do
            // not exist until it is shown.
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    this.requireContext(),
                    R.color.pscore_blue_500
                )
            )
        }
        return false
    }

    /**
     * The picker's month is 0-based, which matches Calendar.MONTH, so it is stored unchanged.
     * viewModel.getDate returns the display text first and the validity flag second.
     */
    private fun onDobSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val data = viewModel.getDate(calendar)
        dataBinding.etDob.setText(data.first)
        updateDobState(data.second)
    }

    /**
     * Fills titles and hints from the per-asset data. SSN, credit card and bank account get a
     * numeric keyboard, and every other type gets visible-password text input. When arguments
     * exist, onCreateView sets the input type again afterwards.
     */
    private fun bindUiData(data: UIData) {
        dataBinding.identityTitle.text = data.title
        dataBinding.nickNameTil.hint = context?.resources?.getString(R.string.hint_value)
        dataBinding.assetInput.hint = context?.resources?.getString(R.string.hint_value)
        dataBinding.identityDesc.text = data.desc
        dataBinding.assetHint.text = data.id_hint

        if(assetName != AssetType.SSN.value && assetName != AssetType.CREDIT_CARD.value && assetName != AssetType.BANK_ACCOUNT.value) {
            dataBinding.etId.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            dataBinding.etId.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * Shows the message under the asset field with the error icon and red border on its container.
     * The etId watcher hides it again on the next edit.
     */
    private fun showAssetError(message:String) {
        dataBinding.tvAssetError.visibility = View.VISIBLE
        setFieldState(setEndToError,dataBinding.assetInput,R.drawable.ic_incorrect_info,null,dataBinding.layoutAsset,
            R.drawable.incorrect_info_border)
        dataBinding.tvAssetError.text = message
    }

    /**
     * Last name counterpart of showAssetError. The last name watcher clears it at the start of
     * each change.
     */
    private fun showLastNameError(message:String) {
        dataBinding.tvLastnameError.visibility = View.VISIBLE
        setFieldState(setEndToError,dataBinding.lastNameTil,R.drawable.ic_incorrect_info,null,dataBinding.layoutLastName,
            R.drawable.incorrect_info_border)
        dataBinding.tvLastnameError.text = message
    }

    /**
     * Nick name counterpart of showAssetError. The nick name watcher clears it at the start of
     * each change.
     */
    private fun showNickNameError(message:String) {
        dataBinding.tvNicknameError.visibility = View.VISIBLE
        setFieldState(setEndToError,dataBinding.nickNameTil,R.drawable.ic_incorrect_info,null,dataBinding.layoutNickName,
            R.drawable.incorrect_info_border)
        dataBinding.tvNicknameError.text = message
    }

    /**
     * Builds the consent line in three parts: check_older_message plus a space in the secondary
     * color, the formatted accept text with a primary-color link span that triggers the given
     * span, and a closing period in the secondary color.
     */
    private fun buildPrivacyText(span: ClickableSpan): SpannableStringBuilder {

        val colorDarkGray = context?.resources?.getColor(R.color.secondaryTextColor,context?.theme)
        val colorPrimary = context?.resources?.getColor(R.color.primaryColor,context?.theme)

        val builder = SpannableStringBuilder()
        val check = context?.resources?.getString(R.string.check_older_message) + " ";
        builder.append(
            SpannableUtils.spanText(
                colorDarkGray!!,
                0,
                check.length,
                check
            )
        )
        val acceptText = getString(R.string.accept_privacy_text)
        val privacyLinkText = acceptText + " " + Utils.getAppName(mProductSettings)
        // The accept text is formatted with the app name and the disclosure link text. Its length
        // sets the end of the link span.
        val spannabletext: String =
            String.format(getString(R.string.accept_privacy_text), Utils.getAppName(mProductSettings), context?.resources?.getString(R.string.privacy_disclosure_text))
        builder.append(
            SpannableUtils.spanWithHyperLinkText(
                colorPrimary!!,
                privacyLinkText.length - 10,
                spannabletext.length,
                spannabletext,
                span
            )
        )
        builder.append(
            SpannableUtils.spanText(
                colorDarkGray,
                0,
                1,
                "."
            )
        )
        return builder
    }

    /**
     * Passed as the end icon mode for error and empty states.
     */
    private val setEndToError = 0;

    /**
     * Passed as the end icon mode when a field shows its tick icon.
     */
    private val setEndToIcon = -1;

    /**
     * Turns on the base class's WINDOW_FLAG_SECURE feature for this sheet. Every other feature is
     * decided by the base class.
     */
    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            FragmentFeature.WINDOW_FLAG_SECURE -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }

    /**
     * Injection must come before the ViewModelProvider call because viewModelFactory is an
     * injected lateinit. The arguments are read here because onCreateView already depends on
     * assetName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(IdentityViewModel::class.java)

        arguments?.let {
            assetName = it.get("asset") as? String ?: ""
            trigger = it.get("trigger") as? String ?: ""
        }
    }

    /**
     * Combines the flags with the asset-specific rules. Every type needs isValid, nickNameValid, a
     * non-empty nick name, and consent either ticked or hidden. Driver licence and date of birth
     * also need lastNameValid. Credit card also needs a brand and a valid email, and username also
     * needs a valid email. For example, a credit card with all flags true but no brand chosen
     * stays disabled.
     */
    private fun updateAddButton() {
        if(assetName == AssetType.DRIVER_LICENSE.value) {
            dataBinding.btnAdd.isEnabled = (isValid && nickNameValid && dataBinding.etNickName.text?.length ?: 0 >= 1 && lastNameValid && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked))
        } else if(assetName == AssetType.DATE_OF_BIRTH.value) {
                dataBinding.btnAdd.isEnabled = (isValid && nickNameValid && dataBinding.etNickName.text?.length ?: 0 >= 1 && lastNameValid && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked))
        } else if(assetName == AssetType.CREDIT_CARD.value) {
            dataBinding.btnAdd.isEnabled = (isValid && nickNameValid && dataBinding.etNickName.text?.length ?: 0 >= 1 && cardType != "" && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)  && emailValid)
        } else if(assetName == AssetType.USER_NAME.value) {
            dataBinding.btnAdd.isEnabled = (isValid && nickNameValid && dataBinding.etNickName.text?.length ?: 0 >= 1 && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)  && emailValid)
        } else {
            dataBinding.btnAdd.isEnabled = (isValid && nickNameValid && dataBinding.etNickName.text?.length ?: 0 >= 1 && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked))
        }
    }

    /**
     * The order matters: first binding and static texts, then per-type visibility, then restoring
     * argument values, and only then the listeners. This way the setText calls during restore do
     * not trigger the watchers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.add_identity_bottom_sheet_layout, container, false)
        dataBinding = AddIdentityBottomSheetLayoutBinding.bind(view)
        bindUiData(viewModel.getSelectedIdentityViewData(assetName,requireContext()))
        // The consent text is built only while the disclosure is not yet accepted. Otherwise the
        // checkbox is hidden, and updateAddButton treats that as consent given.
        if(!viewModel.isUserAcceptedPrivacyDisclosure()) {
            val builder = buildPrivacyText(privacyDisclosureSpan)
            dataBinding.olderMessage?.setText(builder)
            dataBinding.olderMessage?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            dataBinding.checkOlder.visibility = View.GONE
        }
        applyPrivacyText()
        if(assetName == AssetType.CREDIT_CARD.value) {
            dataBinding.creditCardGroup.visibility = View.VISIBLE
            dataBinding.emailTIL.visibility = View.VISIBLE
            dataBinding.emailAddress.visibility = View.VISIBLE
            dataBinding.etEmail.setText(viewModel.getUserEmail())
            // Credit cards take at most 4 characters in the ID field. The etId watcher applies the
            // same limit again on each change.
            dataBinding.etId.filters = arrayOf(InputFilter.LengthFilter(4))
            dataBinding.emailTIL.focus(true,R.color.asset_hint_green_color)
        }
        // A date of birth replaces the ID field with the date picker field and adds the last name
        // field.
        if(assetName == AssetType.DATE_OF_BIRTH.value) {
            dataBinding.datePickerInput.visibility = View.VISIBLE
            dataBinding.dobHint.visibility = View.VISIBLE
            dataBinding.assetInput.visibility = View.GONE
            dataBinding.tvShowHide.visibility = View.GONE
            dataBinding.assetHint.visibility = View.GONE
            dataBinding.etLastName.visibility = View.VISIBLE
            dataBinding.lastNameTil.visibility = View.VISIBLE
            dataBinding.lastName.visibility = View.VISIBLE
            dataBinding.tvLastNameCount.visibility = View.VISIBLE
        }
        if(assetName == AssetType.USER_NAME.value) {
            dataBinding.emailTIL.visibility = View.VISIBLE
            dataBinding.emailAddress.visibility = View.VISIBLE
            dataBinding.etEmail.setText(viewModel.getUserEmail())
            dataBinding.emailTIL.focus(true,R.color.asset_hint_green_color)


        }
        // A driver licence keeps the ID field and also shows the last name field and its counter.
        if(assetName == AssetType.DRIVER_LICENSE.value) {
            dataBinding.etLastName.visibility = View.VISIBLE
            dataBinding.lastNameTil.visibility = View.VISIBLE
            dataBinding.lastName.visibility = View.VISIBLE
            dataBinding.tvLastNameCount.visibility = View.VISIBLE
        }

        // Arguments also exist on a first open because they carry "asset" and "trigger", so this
        // block always runs then. Missing keys default to "", false or -1.
        arguments?.let { bundle ->
            dataBinding.etNickName.setText(bundle.getString("nick_name",""))
            dataBinding.etLastName.setText(bundle.getString("last_name",""))
            // The last name validity is computed from the restored text, because its watcher is
            // not attached yet.
            lastNameValid = viewModel.isValidLastName(bundle.getString("last_name",""))
            dataBinding.etId.setText(bundle.getString("asset_id",""))
            dataBinding.etEmail.setText(bundle.getString("email_id",""))
            isValid = bundle.getBoolean("isValid",false)
            val  DOB_ID = bundle.getString("DOB_ID","")
            // A restored date is checked again against the view model's 16-year rule rather than
            // taken from the snapshot.
            if(DOB_ID.isNotEmpty()) {
                dataBinding.etDob.setText(bundle.getString("DOB_ID",""))
                updateDobState(viewModel.isDOBGreaterThan16Years(dataBinding.etDob.text.toString()))

            }
            // With no restored email, emailValid is set to true and the field is pre-filled with
            // the user's account email.
            if(dataBinding.etEmail.text.toString().isEmpty()) {
                emailValid = true
                dataBinding.etEmail.setText(viewModel.getUserEmail())
            }
            dataBinding.creditCardGroup.check(bundle.getInt("is_credit_card_selected",-1))
            dataBinding.checkOlder.isChecked = (bundle.getString("privacy_policy_accepted") == "true")
            if(assetName != AssetType.SSN.value && assetName != AssetType.CREDIT_CARD.value && assetName != AssetType.BANK_ACCOUNT.value) {
                if(assetName == AssetType.USER_NAME.value) {
                    dataBinding.etId.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                } else {
                    dataBinding.etId.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            } else {
                dataBinding.etId.inputType = InputType.TYPE_CLASS_NUMBER
            }

            // The restored ID is always masked, which matches the tag value 0 set below.
            dataBinding.etId.transformationMethod = PasswordTransformationMethod.getInstance()
            // The Add button state comes directly from the snapshot instead of being recomputed
            // from the flags.
            dataBinding.btnAdd.isEnabled = (bundle.getBoolean("is_add_button_enabled",false))
        }

        // A valid pre-filled email gets the tick and green border straight away, before any
        // typing.
        if(dataBinding.etEmail.text.toString().isNotEmpty() && StringValidationUtils.isValidEmail(dataBinding.etEmail.text.toString())) {
            setFieldState(setEndToIcon,dataBinding.emailTIL,R.drawable.ic_correct_info,dataBinding.etEmail,null,
                R.drawable.correct_info_border)
        }

        //for Date picker
        val dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
            onDobSet(picker, year, month, day)
        }
        // Initial masked state. onShowHideClick reads this tag to decide which way to switch.
        dataBinding.tvShowHide.text = requireContext().getString(R.string.show)
        dataBinding.tvShowHide.tag = 0
        dataBinding.tvShowHide.paintFlags = dataBinding.tvShowHide.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        dataBinding.tvShowHide.setOnClickListener {
            onShowHideClick(it)
        }
        dataBinding.tvLastNameCount.text = nickNameTextLimit.toString()
        dataBinding.tvNickNameCount.text = nickNameTextLimit.toString()
        // The touch listeners all return false, so focus, the caret and typing still work
        // normally.
        dataBinding.etDob.setOnTouchListener { v, event ->
            onDobTouch(dateSetListener, v, event)
        }

        dataBinding.etId.setOnTouchListener { v, event ->
            onAssetIdTouch(v, event)
        }
        dataBinding.etNickName.setOnTouchListener { v, event ->
            onNickNameTouch(v, event)
        }

        dataBinding.etLastName.setOnTouchListener { v, event ->
            onLastNameTouch(v, event)
        }

        //Listen to last name changes.
        dataBinding.etLastName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {

                // Remaining-characters counter. For example, "Smith" shows 50 - 5 = 45.
                dataBinding.tvLastNameCount.text = (nickNameTextLimit.toString().toInt() - s.toString().length).toString()
                dataBinding.tvLastnameError.visibility = View.GONE
                // The error text is hidden first, then shown again only if the view model rejects
                // the name.
                lastNameValid = viewModel.isValidLastName(s.toString())
                if(!lastNameValid) {
                    showLastNameError(getString(R.string.last_name_error))
                }
                else {
                    if(s.toString().length > 0) {
                        dataBinding.lastNameTil.focus(true, R.color.asset_hint_green_color)
                    } else {
                        dataBinding.lastNameTil.focus(true, R.color.asset_hint_blue_color)
                    }
                    // An empty field gets the neutral border, and a non-empty valid name gets the
                    // tick.
                    if(s == null || s.isNullOrEmpty()) {
                        setFieldState(setEndToError,dataBinding.lastNameTil,R.drawable.ic_correct_info,null,dataBinding.layoutLastName,
                            R.drawable.no_info_border)
                    }else if(lastNameValid) {
                        setFieldState(setEndToIcon,dataBinding.lastNameTil,R.drawable.ic_correct_info,null,dataBinding.layoutLastName,
                            R.drawable.correct_info_border)
                    } else {
                        setFieldState(setEndToError,dataBinding.lastNameTil,R.drawable.ic_correct_info,null,dataBinding.layoutLastName,
                            R.drawable.no_info_border)
                    }
                    updateAddButton()
                }
            }

        })

        //Listen to nick name changes.
        dataBinding.etNickName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {

                // Same counter rule as the last name field. Every edit also hides the nick name
                // error and the general error message.
                dataBinding.tvNickNameCount.text = (nickNameTextLimit.toString().toInt() - s.toString().length).toString()
                dataBinding.tvNicknameError.visibility = View.GONE
                dataBinding.errorMsg.visibility = View.GONE
                // The nick name must not contain the asset value, ignoring case. With etId "1234",
                // the nick name "Card 1234" is rejected. For a date of birth the comparison uses
                // the shown date text. An empty asset value never matches.
                val isContains = if (AssetType.DATE_OF_BIRTH.value == assetName) {
                    dataBinding.etDob.text.toString().isNotEmpty() &&
                        dataBinding.etNickName.text.toString().contains(dataBinding.etDob.text.toString(), true)
                } else {
                    dataBinding.etId.text.toString().isNotEmpty() &&
                        dataBinding.etNickName.text.toString().contains(dataBinding.etId.text.toString(), true)
                }

                if(isContains) {
                    val errorText: String = if (AssetType.DATE_OF_BIRTH.value == assetName) {
                        requireContext().resources.getString(R.string.dob_nick_name_error)
                    } else {
                        requireContext().resources.getString(viewModel.getErrorText(assetName))
                    }
                    showNickNameError(errorText)
                    // Marking the nick name invalid and recomputing disables Add until the overlap
                    // is removed.
                    nickNameValid = false
                    updateAddButton()
                }else {
                    // Date of birth assets always show the filled-in hint colour
                    if(AssetType.DATE_OF_BIRTH.value == assetName || s.toString().length > 0) {
                        dataBinding.nickNameTil.focus(true, R.color.asset_hint_green_color)
                    } else {
                        dataBinding.nickNameTil.focus(true, R.color.asset_hint_blue_color)
                    }
                    if(s == null || s.isNullOrEmpty()) {
                        setFieldState(setEndToError,dataBinding.nickNameTil,R.drawable.ic_correct_info,null,dataBinding.layoutNickName,
                            R.drawable.no_info_border)
                    } else {
                        setFieldState(setEndToIcon,dataBinding.nickNameTil,R.drawable.ic_correct_info,null,dataBinding.layoutNickName,
                            R.drawable.correct_info_border)
                    }


                    // An empty nick name still counts as valid here. updateAddButton separately
                    // requires at least one character.
                    nickNameValid = true
                    updateAddButton()
                }

            }

        })

        // Each card brand change goes to onCardTypeChanged, which maps the checked button to
        // cardType.
        dataBinding.creditCardGroup.let { radioGroup ->
            radioGroup.setOnCheckedChangeListener { group, id ->
                onCardTypeChanged(group, id)
            }
        }
        dataBinding.etId.setBackgroundColor(Color.TRANSPARENT)
        dataBinding.etId.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clears both error texts, then checks the ID. Non-username values must pass
            // isValidAsset, and every value that gets that far must also pass isValidUserName.
            // Only then are the length rules applied.
            override fun afterTextChanged(s: Editable?) {
                dataBinding.errorMsg.visibility = View.GONE
                dataBinding.tvAssetError.visibility = View.GONE

                // For a username the isValidAsset check is skipped, so isValidUserName alone
                // decides.
                var isUserName:Boolean = (assetName == AssetType.USER_NAME.value)
                if(!isUserName && !viewModel.isValidAsset(dataBinding.etId.text.toString())) {
                    showAssetError(requireContext().resources.getString(R.string.phone_number_error_message))
                    isValid = false
                } else if (!viewModel.isValidUserName(dataBinding.etId.text.toString())) {
                    showAssetError(requireContext().resources.getString(R.string.invalid_username))
                    isValid = false
                } else {
                    if (assetName == AssetType.SSN.value) {
                        // An SSN is capped at 9 characters and is valid only at exactly 9, so 8
                        // digits keep Add disabled.
                        dataBinding.etId.filters = arrayOf(InputFilter.LengthFilter(9))
                      validateInput(9)
                    } else if (assetName == AssetType.CREDIT_CARD.value) {
                        dataBinding.etId.filters = arrayOf(InputFilter.LengthFilter(4))
                      validateInput(4)
                    } else {
                        // Other types allow up to 100 characters, and any non-empty value is
                        // treated as a valid main field.
                        dataBinding.etId.filters = arrayOf(InputFilter.LengthFilter(100))
                        if(dataBinding.etId.text?.length ?: 0 >= 1) {
                            if(assetName == AssetType.DRIVER_LICENSE.value) {
                                // A driver licence also needs last name text before Add is enabled
                                // here. Every type needs a nick name and consent either ticked or
                                // hidden.
                                if (dataBinding.etNickName.text?.length ?: 0 >= 1 && dataBinding.etLastName.text?.length ?: 0 >= 1 && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)) {
                                    dataBinding.btnAdd.isEnabled = true
                                }
                            } else {
                                if (dataBinding.etNickName.text?.length ?: 0 >= 1 && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)) {
                                    dataBinding.btnAdd.isEnabled = true
                                }
                            }
                            setFieldState(setEndToIcon,dataBinding.assetInput,R.drawable.ic_correct_info,null,dataBinding.layoutAsset,
                                R.drawable.correct_info_border)
                            isValid = true
                        } else if(dataBinding.etId.text?.length ?: 0 < 1) {
                            isValid = false
                            dataBinding.btnAdd.isEnabled = false
                            setFieldState(setEndToError,dataBinding.assetInput,R.drawable.ic_correct_info,null,dataBinding.layoutAsset,
                                R.drawable.no_info_border)
                        }
                    }
                }

            }

        })

        dataBinding.btnAdd.setOnClickListener { v ->
            onAddClick(v)
        }

        dataBinding.btnCancel.setOnClickListener { v ->
            onCancelClick(v)
        }

        dataBinding.checkOlder.setOnCheckedChangeListener { btn, checked ->
            onCheckOlderChanged(btn, checked)
        }

        dataBinding.etEmail.addTextChangedListener(
            MFETextWatcher(
                dataBinding.etEmail,
                object : MFETextWatcher.IMFETextWatcher {
                    override fun afterTextChanged(view: View?, s: Editable?) {
                        dataBinding.tvEmailError.visibility = View.GONE
                        if(s.isNullOrEmpty()) {
                            setFieldState(setEndToError,dataBinding.emailTIL,R.drawable.ic_correct_info,dataBinding.etEmail,null,
                                R.drawable.no_info_border)
                        } else {
                                emailValid = StringValidationUtils.isValidEmail(s.toString())
                            if (!emailValid) {
                                showEmailError(getString(R.string.dialog_email_error))
                            } else {
                                setFieldState(setEndToIcon,dataBinding.emailTIL,R.drawable.ic_correct_info,dataBinding.etEmail,null,
                                    R.drawable.correct_info_border)
                            }
                            updateAddButton()
                        }

                    }

                }))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle so the EULA URLs stop updating once the view is
        // destroyed.
        viewModel.getEula().observe(viewLifecycleOwner,{ eula ->
            onEulaChanged(eula)
        })

        // The analytics source is "dashboard" only when the trigger is exactly "dashboard". Any
        // other trigger, including an empty one, reports "identity_settings".
        AddAssetScreenAnalytics(if (trigger == "dashboard") "dashboard" else "identity_settings",
            viewModel.getScreenDetails(assetName), "details", "bottom_sheet").publish()

    }

    /**
     * Date counterpart of showAssetError. The border goes on the EditText itself rather than on a
     * container.
     */
    private fun showDobError(message: String) {
        dataBinding.tvDobError.visibility = View.VISIBLE
        setFieldState(setEndToError,dataBinding.datePickerInput,R.drawable.ic_incorrect_info,dataBinding.etDob,null,
            R.drawable.incorrect_info_border)
        dataBinding.tvDobError.text = message
    }

    /**
     * Switches the asset field's hint to blue on touch-up. It returns false so normal editing
     * continues.
     */
    private fun onAssetIdTouch(v: View?, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP) {
            dataBinding.assetInput.focus(true,R.color.asset_hint_blue_color)
        }
        return false
    }

    /**
     * Touching the nick name or last name while the main value is invalid shows the asset error,
     * pointing the user back to the first field.
     */
    private fun onNickNameTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !isValid) {
            showAssetError(requireContext().resources.getString(R.string.phone_number_error_message))
        }
        return false
    }

    private fun onLastNameTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !isValid) {
            showAssetError(requireContext().resources.getString(R.string.phone_number_error_message))
        }
        return false
    }

    /**
     * Maps the checked radio id to a brand string. Any other id, such as -1 after clearing, leaves
     * cardType unchanged. This handler can only enable Add, never disable it.
     */
    private fun onCardTypeChanged(group: RadioGroup?, id: Int) {
        when (group!!.checkedRadioButtonId) {

            R.id.american_express -> {
                cardType = "amex"
            }
            R.id.master_card -> {
                cardType = "mastercard"
            }
            R.id.visa -> {
                cardType = "visa"

            }

            R.id.discover -> {
                cardType = "discover"
            }

        }
        if (isValid) {
            if (dataBinding.etNickName.text?.length ?: 0 >= 1 && cardType != "" && (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)) {
                dataBinding.btnAdd.isEnabled = true
            }
        }
    }

    /**
     * Email counterpart of showAssetError, used when isValidEmail rejects the typed text.
     */
    private fun showEmailError(message: String) {
        dataBinding.tvEmailError.visibility = View.VISIBLE
        setFieldState(setEndToError,dataBinding.emailTIL,R.drawable.ic_incorrect_info,dataBinding.etEmail,null,
            R.drawable.incorrect_info_border)
        dataBinding.tvEmailError.text = message
    }

    /**
     * Validity depends on exact length. At the maximum the value is valid with a tick. Below it
     * the value is invalid, Add is disabled and the border is neutral. Above it the asset error is
     * shown. For a card with maxString 4, "123" is below and "1234" is valid. Add is enabled only
     * when a card brand is set.
     */
    fun validateInput(maxString: Int) {
        if(dataBinding.etId.text?.length ?: 0 == maxString) {
            dataBinding.assetInput.focus(true,R.color.asset_hint_green_color)
            if (dataBinding.etNickName.text?.length ?: 0 >= 1 && cardType != ""&& (dataBinding.checkOlder.visibility == View.GONE || dataBinding.checkOlder.isChecked)) {
                dataBinding.btnAdd.isEnabled = true
            }
            isValid = true
            setFieldState(setEndToIcon,dataBinding.assetInput,R.drawable.ic_correct_info,null,dataBinding.layoutAsset,
                R.drawable.correct_info_border)
        } else if (dataBinding.etId.text?.length ?: 0 < maxString) {
            isValid = false
            dataBinding.btnAdd.isEnabled = false
            dataBinding.assetInput.focus(true,R.color.asset_hint_blue_color)
            setFieldState(setEndToError,dataBinding.assetInput,R.drawable.ic_correct_info,null,dataBinding.layoutAsset,
                R.drawable.no_info_border)
        } else {
            isValid = false
            showAssetError(requireContext().resources.getString(R.string.phone_number_error_message))
        }
    }

    /**
     * Adds the dimen_10dp spacing to the divider and title, and bottom padding from the base
     * handler to the cancel button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.vpn_horizontal_view),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.identity_title),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnCancel),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }

    /**
     * The title is the only header whose text size the base class adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.identity_title)
}
