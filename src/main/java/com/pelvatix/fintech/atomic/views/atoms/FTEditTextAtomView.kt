package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.textfield.TextInputLayout
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.fintech.atomic.ui.dialogs.InfotipDialogFragment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Entry field of the fintech pages: a title (with "Optional" for fields that are not required),
 * the text input with leading and trailing icons, an infotip icon, helper and error texts and a
 * character count. The field is a form field: every edit updates the model and re-runs the form
 * validation; errors show once the field lost focus or was valid once.
 * Subclasses (drop downs, URL and multi-line fields) change the layout, the input type and the
 * state handling.
 */
open class FTEditTextAtomView : LinearLayoutCompat, StyleApplier<EditTextAtomModel>, FormView,
    View.OnFocusChangeListener, TextWatcher, FragmentResultListener {

    var model: EditTextAtomModel? = null
    override var atomicFormValidator: AtomicFormValidator? = null

    var titleContainer: LinearLayoutCompat? = null
    var optionalTextView: LabelAtomView? = null
    var titleView: LabelAtomView? = null
    var leadinIcon: ImageAtomView? = null
    var entryFieldContainer: RelativeLayout? = null
    var entryFieldLayout: TextInputLayout? = null
    var entryField: EditText? = null
    var dropDownIcon: ImageAtomView? = null
    var trailingIcon: ImageAtomView? = null
    var trailingLink: LinkAtomView? = null
    var errorIcon: ImageAtomView? = null
    var errorTextView: LabelAtomView? = null
    var helperTextView: LabelAtomView? = null
    var infotipIcon: ImageAtomView? = null
    var countTextView: LabelAtomView? = null

    /**
     * The model's generic error message, shown when no field or rule error is pending.
     */
    var errorMsg: String? = null

    constructor(context: Context) : super(context) {
        configure(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configure(context)
    }

    private fun configure(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(getLayout(), this, true)
        init()
    }

    /**
     * The layout inflated into this view; it must hold the ids that [init] looks up.
     */
    open fun getLayout(): Int = R.layout.ft_edit_text_atom

    /**
     * Looks up the sub-views of the inflated layout.
     */
    open fun init() {
        titleContainer = findViewById(R.id.titleContainer)
        optionalTextView = findViewById(R.id.optionalText)
        titleView = findViewById(R.id.title)
        leadinIcon = findViewById(R.id.leadingIcon)
        entryFieldContainer = findViewById(R.id.entryFieldContainer)
        entryFieldLayout = findViewById(R.id.entryFieldLayout)
        entryField = findViewById(R.id.entryField)
        dropDownIcon = findViewById(R.id.dropDownIcon)
        trailingIcon = findViewById(R.id.trailingIcon)
        trailingLink = findViewById(R.id.trailingLink)
        errorIcon = findViewById(R.id.errorIcon)
        errorTextView = findViewById(R.id.errorText2)
        helperTextView = findViewById(R.id.helperText)
        infotipIcon = findViewById(R.id.infotipIcon)
        countTextView = findViewById(R.id.countText)
        entryField?.onFocusChangeListener = this
    }

    override fun applyStyle(model: EditTextAtomModel) {
        this.model = model
        applyCommonStyles(model)

        // The watcher is detached while the field is filled from the model, so that filling does
        // not count as user input.
        entryField?.removeTextChangedListener(this)

        if (model.title.isNullOrEmpty()) {
            titleContainer?.visibility = View.GONE
        } else {
            titleContainer?.visibility = View.VISIBLE
            titleView?.text = model.title
            optionalTextView?.visibility = if (model.required) View.GONE else View.VISIBLE
            optionalTextView?.text = context.getString(R.string.optional)
        }

        errorMsg = model.errorMessage
        helperTextView?.let {
            if (model.feedback.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = model.feedback
                it.visibility = View.VISIBLE
            }
        }

        entryField?.let { field ->
            field.inputType = getInputType(model)
            field.hint = model.placeholder
            field.setText(if (shouldMaskText()) getMaskedText(model.text) else model.text)
            field.setOnEditorActionListener { v, actionId, event -> onEditorAction(this, v, actionId, event) }
        }

        when {
            model.readOnly -> setReadonlyState()
            model.enabled && !model.locked -> setEnableState()
            else -> setDisableState()
        }

        handleInfotip()
        updateCharacterCount(model.text)
        setBackgroundBasedOnState(model)
        entryField?.addTextChangedListener(this)
        updateValidity(false)
    }

    /**
     * The input type for the model's type; plain text when the type is unknown or missing.
     */
    open fun getInputType(model: EditTextAtomModel): Int = when (model.type) {
        "phone" -> InputType.TYPE_CLASS_PHONE
        "secure", "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        "date" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "number" -> InputType.TYPE_CLASS_NUMBER
        "numberSecure", "numberPassword" ->
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else -> InputType.TYPE_CLASS_TEXT
    }

    open fun setEnableState() {
        entryField?.isEnabled = true
        entryField?.isFocusableInTouchMode = true
        titleView?.alpha = 1f
        model?.let { setBackgroundBasedOnState(it) }
    }

    open fun setDisableState() {
        entryField?.isEnabled = false
        titleView?.alpha = DISABLED_ALPHA
        entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_disabled_background)
    }

    /**
     * The text stays readable and selectable for accessibility but cannot be edited.
     */
    open fun setReadonlyState() {
        entryField?.isEnabled = true
        entryField?.isFocusable = false
        entryField?.isFocusableInTouchMode = false
        entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_readonly_background)
    }

    open fun setBackgroundBasedOnState(model: EditTextAtomModel?) {
        if (model?.selected == true) {
            entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_focused_background)
        } else {
            entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_normal_background)
        }
    }

    /**
     * Shows the infotip icon when the model has an infotip; a tap opens it in a dialog.
     */
    open fun handleInfotip() {
        (model as? FTEditTextAtomModel)?.infoTip?.let {
            infotipIcon?.visibility = View.VISIBLE
            infotipIcon?.setOnClickListener {
                (model as? FTEditTextAtomModel)?.infoTip?.let { infoTip ->
                    showInfotip(InfotipDialogFragment.newInstance(infoTip, true))
                }
            }
        } ?: run { infotipIcon?.visibility = View.GONE }
    }

    /**
     * Shows [dialog] over the hosting activity; its fragment result comes back to
     * [onFragmentResult].
     */
    fun showInfotip(dialog: DialogFragment) {
        val activity = context as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.setFragmentResultListener(INFOTIP_REQUEST_KEY, activity, this)
        dialog.show(fragmentManager, INFOTIP_REQUEST_KEY)
    }

    /**
     * Called when the infotip dialog closes; the field shows its current state again.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        model?.let { setBackgroundBasedOnState(it) }
        updateValidity(false)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (model?.clearTextOnTap == true) {
                model?.text = ""
                entryField?.setText("")
            } else if (shouldMaskText()) {
                // The masked display is swapped for the raw text while editing; the watcher is
                // detached so the swap does not count as input.
                entryField?.removeTextChangedListener(this)
                entryField?.setText(model?.text)
                model?.text?.let { entryField?.setSelection(it.length) }
                entryField?.addTextChangedListener(this)
            }
            model?.selected = true
            model?.let { setBackgroundBasedOnState(it) }
            model?.didBecomeValidOnce = false
        } else {
            model?.selected = false
            // Leaving the field clears an external field error; rule errors show from now on.
            model?.isValidMap?.put("fieldError", true)
            model?.fieldErrorMessage = null
            updateValidity(true)
            if (shouldMaskText()) {
                entryField?.removeTextChangedListener(this)
                entryField?.setText(getMaskedText(entryField?.text?.toString()))
                entryField?.addTextChangedListener(this)
            }
        }
    }

    fun shouldMaskText(): Boolean = model?.displayFormat != null && model?.displayMask != null

    /**
     * The value formatted with the model's display mask, e.g. a card number shown as
     * "•••• 1234".
     */
    fun getMaskedText(value: String?): String? =
        Utils.transformString(value, model?.displayMask, model?.displayFormat)

    /**
     * Shows the error text and error background when the field is invalid and an error may be
     * shown: after focus left the field, once it was valid before, or with a pending field
     * error. Otherwise the normal look is restored.
     */
    open fun updateValidity(focusOut: Boolean = false) {
        val currentModel = model
        if (currentModel == null || currentModel.isFieldValid() ||
            !(focusOut || currentModel.didBecomeValidOnce || currentModel.fieldErrorMessage != null)
        ) {
            errorTextView?.visibility = View.GONE
            errorIcon?.visibility = View.GONE
            currentModel?.let { setBackgroundBasedOnState(it) }
            return
        }
        errorTextView?.text = when {
            currentModel.fieldErrorMessage != null -> currentModel.fieldErrorMessage
            currentModel.ruleErrorMessage != null -> currentModel.ruleErrorMessage
            else -> errorMsg
        }
        errorTextView?.visibility = View.VISIBLE
        errorIcon?.visibility = View.VISIBLE
        entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_error_background)
    }

    /**
     * The look of a field whose value is accepted with a warning (e.g. a weak password).
     */
    fun setWarningStyle() {
        errorTextView?.visibility = View.GONE
        entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_warning_background)
    }

    /**
     * The look of a field whose value passed an extra check (e.g. a strong password).
     */
    fun setSuccessStyle() {
        errorTextView?.visibility = View.GONE
        entryField?.setBackgroundResource(R.drawable.ft_edit_text_atom_success_background)
    }

    private fun updateCharacterCount(text: String?) {
        val ftModel = model as? FTEditTextAtomModel
        val max = ftModel?.maxCharacterCount?.toIntOrNull()
        if (ftModel?.showCharacterCount == true && max != null) {
            countTextView?.text = "${text?.length ?: 0}/$max"
            countTextView?.visibility = View.VISIBLE
        } else {
            countTextView?.visibility = View.GONE
        }
    }

    fun hideSoftInput() {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow((entryField ?: this).windowToken, 0)
    }

    fun showSoftInput() {
        val field = entryField ?: return
        field.requestFocus()
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Every edit clears an external field error, stores the text in the model and re-runs the
     * form validation.
     */
    override fun afterTextChanged(s: Editable?) {
        model?.isValidMap?.put("fieldError", true)
        model?.fieldErrorMessage = null
        val value = s?.toString()
        model?.text = value
        // Spaces are stripped from e-mail input; setText runs this again with the stripped value.
        if (model?.type == "email" && value != null && value.contains(" ")) {
            val noSpaces = value.replace(" ", "")
            entryField?.setText(noSpaces)
            entryField?.setSelection(noSpaces.length)
            return
        }
        updateCharacterCount(value)
        atomicFormValidator?.validateFields()
        updateValidity(false)
    }

    companion object {
        /** Type of a selector-only drop down: the text cannot be typed. */
        const val NONE = "none"

        /** Plain text type. */
        const val TEXT = "text"

        private const val DISABLED_ALPHA = 0.4f
        private const val INFOTIP_REQUEST_KEY = "FTEditTextAtomViewInfotip"

        /**
         * The keyboard's done action hides the keyboard and leaves the field, which shows its
         * validity; other actions are left to the system.
         */
        @JvmStatic
        fun onEditorAction(view: FTEditTextAtomView, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.hideSoftInput()
                v?.clearFocus()
                return true
            }
            return false
        }

        /**
         * Delivers a LiveData value to an observer lambda.
         */
        @JvmStatic
        fun invokeFunction1(function: Function1<Any?, Unit>, value: Any?) {
            function.invoke(value)
        }
    }
}
