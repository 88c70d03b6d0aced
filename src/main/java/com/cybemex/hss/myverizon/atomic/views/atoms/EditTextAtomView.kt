/*
 * A form input that inflates a labelled Material text field, renders an EditTextAtomModel into it
 * and writes the user's edits back into that same model object. applyStyle fills in the label, the
 * text, the enabled, locked or read-only look, the input type and the placeholder, then attaches
 * this view as text watcher and click listener. Typing runs through afterTextChanged into
 * model.text, then the shared AtomicFormValidator, then updateValidity, which picks the
 * background, end icon and error text. Focus changes show the raw text while editing and the
 * masked text afterwards, and set model.selected, which chooses the focused background.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.utils.SpannableTextUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class EditTextAtomView : LinearLayout, StyleApplier<EditTextAtomModel>, FormView,
    View.OnFocusChangeListener, TextWatcher, View.OnClickListener {

    /**
     * Set by parseAttribute and read by init, so each constructor must parse attributes before
     * inflating.
     */
    private var typeFace: Typeface? = null

    /**
     * These child views are looked up in init after inflation and stay null before it, so every
     * use goes through ?. calls.
     */
    var hintLabel: LabelAtomView? = null
        private set
    var inputLayout: TextInputLayoutAtom? = null
        private set
    var inputText: TextInputEditText? = null
        private set

    /**
     * Holds the reference passed to applyStyle; typing and focus changes write text, selected and
     * error fields straight into it.
     */
    var model: EditTextAtomModel? = null
    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Last-resort error text for updateValidity, used when the model has neither a
     * fieldErrorMessage nor a ruleErrorMessage.
     */
    private var errorMsg = ""
    /**
     * Non-error feedback; it is placed in the layout's error slot on apply, on focus gain and
     * whenever updateValidity finds nothing to flag.
     */
    private var feedBack = ""

    /**
     * Each constructor loads the font first and then inflates; only the three-argument form passes
     * its own defStyleAttr through to parseAttribute.
     */
    constructor(context: Context) : super(context) {
        parseAttribute(context, null, R.style.EditTextAtomStyle)
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttribute(context, attrs, R.style.EditTextAtomStyle)
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parseAttribute(context, attrs, defStyleAttr)
        configureEditText(context)
    }

    /**
     * inflates the edit text atom layout
     * @param context get context of the calling classes
     */
    private fun configureEditText(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this view and init's
        // findViewById calls can find them.
        inflater.inflate(R.layout.edit_text_atom, this, true)
        init()
    }

    /**
     * applies the model's content and state to the views
     * @param model EditTextAtomModel
     */
    override fun applyStyle(model: EditTextAtomModel) {
        this.model = model
        applyCommonStyles(model)

        // The listeners are detached while text is set from the model; otherwise afterTextChanged
        // would fire, rewrite model.text and run form validation mid-apply. They are re-attached
        // at the end of this method.
        inputText?.removeTextChangedListener(this)
        inputText?.setOnClickListener(null)

        if (model.title == null) {
            hintLabel?.visibility = GONE
            hintLabel?.text = ""
        } else {
            hintLabel?.visibility = VISIBLE
            hintLabel?.visibility = VISIBLE
            var spannableString = SpannableStringBuilder(model.title)
            val font = Utils.getFontStyle(context, "BOLDBODYSMALL")
            // The bold font covers the whole title, from 0 to its length.
            spannableString = SpannableTextUtils.changeSubstringTypeface(
                spannableString,
                context,
                model.title!!,
                0,
                spannableString.length,
                font
            )
            if (!model.required) {
                spannableString.append(" Optional")
                // The colour range starts after the title and its space: for the title "Email" (5
                // chars) the text becomes 14 chars long, and 6..14 greys just "Optional".
                spannableString = SpannableTextUtils.changeSubstringColor(
                    spannableString,
                    model.title!!.length + 1,
                    spannableString.length,
                    ContextCompat.getColor(context, R.color.coolGray6)
                )
            }
            hintLabel?.setText(
                spannableString,
                TextView.BufferType.SPANNABLE
            )
            // The content description is only written when a title exists; a null title leaves any
            // earlier description in place.
            inputText?.contentDescription = model.title
        }

        if (model.errorMessage == null) {
            errorMsg = ""
        } else {
            errorMsg = model.errorMessage!!
        }

        if (model.text == null) {
            inputText?.setText("")
            // With no model text the field is emptied and the cursor goes to 0.
            inputText?.setSelection(0)
        } else {
            // Masking needs both displayMask and displayFormat; the cursor is moved to the end
            // only when the transform returns a string.
            if (shouldMaskText()) {
                val transformedString =
                    Utils.transformString(model.text, model.displayMask, model.displayFormat)
                inputText?.setText(transformedString)
                if (transformedString != null)
                    inputText?.setSelection(transformedString.length)
            } else {
                inputText?.setText(model.text)
                inputText?.setSelection(model.text!!.length)
            }
        }

        inputLayout?.isEnabled = model.enabled

        //Check if field is locked or readonly
        if (model.locked || model.readOnly)
            // Locked or read-only fields are always disabled, whatever model.enabled says; the
            // branch below reads this back from the layout.
            inputLayout?.isEnabled = false

        if (inputLayout?.isEnabled == true) {
            inputText?.setTextColor(
                Utils.getColor(
                    context,
                    model.enabledTextColor,
                    ContextCompat.getColor(context, R.color.vds_color_palette_black)
                ).toInt()
            )
            hintLabel?.setTextColor(
                resources.getColor(
                    R.color.vds_color_palette_black
                )
            )
            inputLayout?.setHelperTextColor(
                ColorStateList.valueOf(
                    resources.getColor(
                        R.color.vds_color_palette_black
                    )
                )
            )
            setBackgroundBasedOnState(model)
        } else {
            // Two checks run one after the other here, and the second (readOnly) sets the
            // background and colours again. For example, a locked field that is not read-only ends
            // up with the "Disabled" styling from the second check's else branch.
            if (model.locked) {
                // Locked
                inputText?.setBackgroundResource(R.drawable.edit_text_atom_locked_background)

                inputText?.setTextColor(
                    Utils.getColor(
                        context, model.enabledTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_black)
                    ).toInt()
                )
                hintLabel?.setTextColor(
                    resources.getColor(
                        R.color.vds_color_palette_black
                    )
                )
                inputLayout?.setHelperTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.vds_color_palette_black
                        )
                    )
                )
            } else {
                inputText?.setBackgroundResource(R.drawable.edit_text_atom_disabled_background)
                inputText?.setTextColor(
                    Utils.getColor(
                        context, model.disabledTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                    ).toInt()
                )
                hintLabel?.setTextColor(resources.getColor(R.color.coolGray6))
                inputLayout?.setHelperTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.coolGray6
                        )
                    )
                )
            }

            if (model.readOnly) {
                // Read only
                inputText?.setBackgroundResource(R.drawable.edit_text_atom_disabled_background)

                inputText?.setTextColor(
                    Utils.getColor(
                        context, model.enabledTextColor,
                        ContextCompat.getColor(context, R.color.coolGray6)
                    ).toInt()
                )
                hintLabel?.setTextColor(
                    resources.getColor(
                        R.color.vds_color_palette_black
                    )
                )
                inputLayout?.setHelperTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.vds_color_palette_black
                        )
                    )
                )
            } else {
                // Disabled
                inputText?.setBackgroundResource(R.drawable.edit_text_atom_disabled_background)

                inputText?.setTextColor(
                    Utils.getColor(
                        context, model.disabledTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                    ).toInt()
                )
                hintLabel?.setTextColor(
                    resources.getColor(
                        R.color.coolGray6
                    )
                )
                inputLayout?.setHelperTextColor(
                    ColorStateList.valueOf(
                        resources.getColor(
                            R.color.coolGray6
                        )
                    )
                )
            }
        }

        if (model.placeholder == null) {
            inputText?.hint = ""
        } else {
            inputText?.hint = model.placeholder
        }

        if (model.feedback == null) {
            feedBack = ""
        } else {
            feedBack = model.feedback!!
        }
        // After every apply, the feedback text, possibly empty, replaces any error shown before.
        inputLayout?.error = feedBack

        inputText?.inputType = getInputType(model)

        // Non-secured fields get a custom end-icon slot that updateValidity fills with the error
        // drawable. Secured types keep whatever mode is already set, which init sets to none.
        if (!isSecured()) {
            inputLayout?.endIconMode = TextInputLayout.END_ICON_CUSTOM
        }

        inputText?.addTextChangedListener(this)
        inputText?.setOnClickListener(this)

        // When the model arrives with a fieldErrorMessage, the error state is shown at once, but
        // only if isFieldValid fails.
        if (model.fieldErrorMessage != null) updateValidity()
    }

    /**
     * Lists the four password-style types. With a null model or type, every comparison gives
     * false.
     */
    fun isSecured(): Boolean {
        return model?.type.equals("password") || model?.type.equals("secure")
                || model?.type.equals("numberSecure") || model?.type.equals("numberPassword")
    }

    /**
     * gets the inputType
     * @param model whose type is mapped
     * @return input type flags for the model's type, plain text by default
     */
    private fun getInputType(model: EditTextAtomModel): Int {
        // Null or unlisted types fall through to plain text input.
        var inputType = InputType.TYPE_CLASS_TEXT
        when (model.type) {
            "phone" -> {
                inputType = InputType.TYPE_CLASS_PHONE
            }
            "secure", "password" -> {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            "date" -> {
                inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            }
            "email" -> {
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            "number" -> {
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            "numberSecure", "numberPassword" -> {
                inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
        }
        return inputType
    }

    /**
     * model.selected is set by onFocusChange, so this shows the focused background only while the
     * field has focus.
     */
    private fun setBackgroundBasedOnState(model: EditTextAtomModel) {
        if (model.selected) {
            inputText?.setBackgroundResource(R.drawable.edit_text_atom_focused_background)
        } else {
            inputText?.setBackgroundResource(R.drawable.edit_text_atom_normal_background)
        }
    }

    /**
     * Must run after inflation. It is public, so repeated calls look the children up again and
     * reset padding, font and end icon.
     */
    fun init() {
        hintLabel = findViewById(R.id.hint_label)
        inputLayout = findViewById(R.id.input_layout)
        inputText = findViewById(R.id.input_text)
        inputLayout?.isHelperTextEnabled = true
        inputLayout?.setErrorTextAppearance(R.style.EditTextAtomErrorStyle)
        inputText?.typeface = typeFace
        // Converts 12 dp to pixels for the current density, e.g. 2.0 gives 24 px, cut to an int.
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            resources.displayMetrics
        ).toInt()
        inputText?.setPadding(dp, dp, dp, dp)
        inputText?.onFocusChangeListener = this
        inputLayout?.endIconMode = TextInputLayout.END_ICON_NONE
    }

    /**
     * loads the default font when no font family attribute is set
     * @param mContext takes the context of the absolute layout (reference of the parent) view
     * @param attribute pass the attributes
     * @param defStyleAttr style resource passed by the constructors; not applied
     */
    fun parseAttribute(mContext: Context, attribute: AttributeSet?, defStyleAttr: Int) {
        //Declaring Array which store attributes
        val attributeArray = intArrayOf(
            android.R.attr.fontFamily // Font Family
        )
        // obtainStyledAttributes expects the ids in ascending order. With a single id the sort
        // changes nothing, but it keeps indexOf lookups valid if more ids are added.
        attributeArray.sort()

        //Initializing TypedArray Instance
        val array = mContext.obtainStyledAttributes(
            attribute, attributeArray
        )

        try {
            //Checking Existence Of Font Family
            val fontPath = array.getString(attributeArray.indexOf(android.R.attr.fontFamily))
            if (fontPath == null) {
                // The default font is loaded only when no fontFamily attribute is given; otherwise
                // typeFace stays null.
                typeFace = Utils.getFont(mContext, "verizonnhgeds-regular")
            }
        } catch (e: Exception) {
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            array.recycle()
        }
    }

    /**
     * On focus gain the field either clears itself or swaps the masked text for the raw model
     * text, then drops the error icon and shows the feedback. On focus loss it clears any field
     * error, forces a validity check and masks the text again.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (model?.clearTextOnTap == true) {
                model?.text = ""
                // The watcher is still attached here, so this clear also runs afterTextChanged and
                // form validation on the empty text.
                inputText?.setText("")
            } else if (shouldMaskText()) {
                // The watcher is detached so that showing the raw text doesn't re-run validation;
                // model.text already holds this value.
                inputText?.removeTextChangedListener(this)
                inputText?.setText(model?.text)
                if (model?.text != null) {
                    inputText?.setSelection(model?.text!!.length)
                }
                inputText?.addTextChangedListener(this)
            }
            inputLayout?.endIconDrawable = null
            model?.selected = true
            inputLayout?.error = feedBack

            model?.let { setBackgroundBasedOnState(it) }
            // Reset so that, until something sets it again, updateValidity shows errors while
            // typing only when a fieldErrorMessage is present.
            model?.didBecomeValidOnce = false
        } else {
            model?.selected = false
            model?.isValidMap?.put("fieldError", true)
            // Leaving the field drops any field-level error message; from here on only the model's
            // own validity decides what is shown.
            model?.fieldErrorMessage= null
            updateValidity(true)
            if (shouldMaskText()) {
                // The watcher is detached so that model.text keeps the raw input while the field
                // shows the masked form.
                inputText?.removeTextChangedListener(this)
                inputText?.setText(
                    Utils.transformString(
                        inputText?.text?.toString(), model?.displayMask, model?.displayFormat
                    )
                )
                inputText?.addTextChangedListener(this)
            }
        }
    }

    fun shouldMaskText(): Boolean {
        return model?.displayFormat != null && model?.displayMask != null
    }

    /**
     * Shows the plain state when there is no model, when the field is valid, or when no trigger
     * applies. The triggers are a focus-out, didBecomeValidOnce, or a fieldErrorMessage. For
     * example, an invalid field being typed into with neither flag set looks normal, and the same
     * field after focus-out shows the error.
     */
    fun updateValidity(focusOut: Boolean = false) {
        if (model == null || model!!.isFieldValid() || !(focusOut || model!!.didBecomeValidOnce || model!!.fieldErrorMessage != null)
        ) {
            inputLayout?.endIconDrawable = null
            inputLayout?.error = feedBack
            // The helper colour is reset only when "black" is in the colour map; otherwise the
            // previous colour stays.
            Utils.sColorNameMap["black"]?.let {
                inputLayout?.setHelperTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, it)
                    )
                )
            }
            model?.let { setBackgroundBasedOnState(it) }

            return
        }

        // Password-style fields get no error icon, presumably so the end-icon slot stays clear for
        // them.
        if (!isSecured()) {
            try {
                inputLayout?.endIconDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.edit_text_error_drawable)
            } catch (ignored: Exception) {
            }
        } else {
            inputLayout?.endIconDrawable = null
        }

        val colorResId = Utils.sColorNameMap["black"]

        colorResId?.let {
            inputLayout?.setHelperTextColor(
                ColorStateList.valueOf(
                    Utils.getColor(
                        context,
                        model?.errorTextColor,
                        ContextCompat.getColor(context, it)
                    ).toInt()
                )
            )
        }

        // The error text is chosen in this order: the field's own message, then the rule message,
        // then the model's errorMessage, which may be empty.
        inputLayout?.error = when {
            model?.fieldErrorMessage != null -> {
                model?.fieldErrorMessage
            }

            model?.ruleErrorMessage != null -> {
                model?.ruleErrorMessage
            }

            else -> {
                errorMsg
            }
        }
        inputText?.setBackgroundResource(R.drawable.edit_text_atom_error_background)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Each edit clears the field-level error before the text is stored and checked again.
        model?.isValidMap?.put("fieldError", true)
        model?.fieldErrorMessage = null
        val value = s?.toString()
        model?.text = value
        if (model?.type.equals("email") && (value != null) && value.contains(
                " "
            )
        ) {
            val noSpaces = value.replace(" ", "")
            model?.text = noSpaces
            inputText?.setText(noSpaces)
            inputText?.setSelection(noSpaces.length)
        }
        // The whole form is validated first, then this field's look is updated.
        atomicFormValidator?.validateFields()
        updateValidity()
    }

    override fun onClick(v: View?) {
        // Sends this view and its model to ViewHelper as a click event. The click listener is only
        // attached in applyStyle.
        ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model))
    }
}
