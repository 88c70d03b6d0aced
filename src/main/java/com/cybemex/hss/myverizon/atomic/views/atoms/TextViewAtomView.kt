/*
 * Builds a form text-input atom from an inflated layout: a hint label above an editable field,
 * with an error or feedback label below it. The constructors read the font attribute, inflate the
 * layout, and look up its child views once in init(). applyStyle() then drives everything from a
 * TextViewAtomModel: label text, colors, fonts, height, input type, enabled or locked state, and
 * background. Edits flow back through afterTextChanged into the same model object and on to the
 * shared AtomicFormValidator. updateValidity() then chooses between the error text with its error
 * background and the feedback text with the normal background.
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel
import com.cybemex.hss.myverizon.atomic.utils.EmptyString
import com.cybemex.hss.myverizon.atomic.utils.SpannableTextUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

import org.apache.commons.lang3.StringUtils

/**
 * Registers itself as the inner field's text watcher and its focus, click and touch listener.
 * Every child reference stays null until init() runs inside the constructor, and every access is
 * null-safe, so any styling done earlier would silently do nothing.
 */
class TextViewAtomView : LinearLayout, StyleApplier<TextViewAtomModel>, FormView, View.OnFocusChangeListener,
    TextWatcher, View.OnClickListener, View.OnTouchListener {
    /**
     * Set by parseAttribute only when the XML gives no fontFamily.
     */
    private var typeFace: Typeface? = null
    /**
     * Fallback error text copied from model.errorMessage; updateValidity shows it only when
     * neither fieldErrorMessage nor ruleErrorMessage is set.
     */
    private var errorMsg: String = ""
    private var hintLabel: LabelAtomView? = null
    private var inputLayout: TextInputLayoutAtom? = null
    private var inputText: TextInputEditText? = null
    private var errorLabel: LabelAtomView? = null
    private var inputContainer: LinearLayout? = null
    private var model: TextViewAtomModel? = null
    /**
     * Text shown in errorLabel whenever the field is not in an error state; empty unless the model
     * supplies feedback.
     */
    private var feedBack: String = ""
    /**
     * Form-wide validator called on every edit; when it is null, edits still update the model and
     * the local error display.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    constructor(context: Context) : super(context) {
        parseAttribute(context, null, R.style.TextViewAtomStyle)
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttribute(context, attrs, R.style.TextViewAtomStyle)
        configureEditText(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttribute(context, attrs, defStyleAttr)
        configureEditText(context)
    }

    override fun applyStyle(model: TextViewAtomModel) {
        // Kept by reference: the listeners and updateValidity later read and mutate this same
        // model object.
        this.model = model
        applyCommonStyles(model)

        if (model.title == null) {
            hintLabel?.visibility = View.GONE
            hintLabel?.text = ""
        } else {
            hintLabel?.visibility = View.VISIBLE
            hintLabel?.visibility = View.VISIBLE
            // The title gets the regular micro font across its whole length, e.g. the span covers
            // 0..5 for a five-character title.
            var formattedOptionalHintText: SpannableStringBuilder = SpannableStringBuilder(model.title)
            formattedOptionalHintText = SpannableTextUtils.changeSubstringTypeface(
                formattedOptionalHintText,
                context,
                model.title as String,
                0,
                formattedOptionalHintText.length,
                Utils.getFontStyle(context, "REGULARMICRO")
            )

            // Appends a gray suffix for fields that are not required. With a five-character title
            // the text grows to 14 characters, and the gray span runs from 6 to 14, so the leading
            // space stays uncolored.
            if (!model.required) {
                formattedOptionalHintText.append(" Optional")

                val start: Int = (model.title as String).length
                val end: Int = formattedOptionalHintText.length
                var opionalLabelColor: Int = ContextCompat.getColor(context, R.color.coolGray6)
                formattedOptionalHintText = SpannableTextUtils.changeSubstringColor(
                    formattedOptionalHintText,
                    start + 1,
                    end,
                    opionalLabelColor
                )
            }
            hintLabel?.setText(formattedOptionalHintText, TextView.BufferType.SPANNABLE)
        }

        // Only the color and visibility depend on errorMessage here. The label's text is set
        // later, by the feedback block or updateValidity. The fallback color passed to
        // Utils.getColor differs between the two branches.
        errorLabel?.let {
            if (StringUtils.isNotEmpty(model.errorMessage)) {
                errorMsg = model.errorMessage as String
                it.visibility = View.VISIBLE
                it.setTextColor(
                    ColorStateList.valueOf(
                        Utils.getColor(
                            it.context,
                            model.errorTextColor,
                            ContextCompat.getColor(
                                it.context,
                                R.color.vds_color_palette_black
                            )
                        )
                    )
                )
            } else {
                errorMsg = ""
                it.visibility = View.GONE
                it.setTextColor(
                    ColorStateList.valueOf(
                        Utils.getColor(
                            it.context,
                            model.errorTextColor,
                            ContextCompat.getColor(
                                it.context,
                                R.color.coolGray6
                            )
                        )
                    )
                )
            }
        }

        // The placeholder font goes on the surrounding input layout, while fontStyle further down
        // goes on the edit text itself.
        if (model.placeholderFontStyle == null) {
            inputLayout?.typeface = Utils.getFontStyle(context, "verizonnhgeds-regular")
        } else {
            inputLayout?.typeface = Utils.getFontStyle(context, model.placeholderFontStyle)
        }

        if (model.height == null) {
            inputText?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // The height is given in dp and converted to pixels, e.g. 100 at density 2 gives 200
            // px. The touch listener set here replaces the one init() registered.
            inputText?.layoutParams?.height = Utils.convertDIPToPixels(context, model.height as Float).toInt()
            inputText?.setOnTouchListener { v, event ->
                // keep the parent from intercepting touches so the field can scroll
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action and MotionEvent.ACTION_UP != 0 &&
                    event.actionMasked and MotionEvent.ACTION_UP != 0
                ) {
                    // on release, let the parent intercept touches again
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the touch unconsumed, so the edit text still scrolls and
                // places the cursor.
                false
            }
        }

        // Listeners are detached before setText so that styling does not fire afterTextChanged.
        // That callback would rewrite model.text, clear fieldErrorMessage and run validation. Both
        // listeners are reattached at the end of this block.
        inputText?.let { editText ->
            editText.removeTextChangedListener(this)
            editText.setOnClickListener(null)
            editText.hint = model.placeholder?.let {
                it.EmptyString()
            }
            model.placeholderTextColor?.let {
                editText.setHintTextColor(
                    Utils.getColor(
                        editText.context,
                        it,
                        ContextCompat.getColor(editText.context, R.color.vds_color_palette_gray85)
                    )
                )
            } ?: run {
                editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.vds_color_palette_gray85))
            }
            editText.setText(model.text?.let {
                it.EmptyString()
            })
            if (model.fontStyle == null) {
                inputText?.typeface = Utils.getFontStyle(editText.context, "verizonnhgeds-regular")
            } else {
                inputText?.typeface = Utils.getFontStyle(editText.context, model.fontStyle)
            }
            // The background is applied first; setInputLabelColor may then replace it with the
            // locked or disabled drawable.
            this.applyBackground(model)
            setInputLabelColor(model, editText)
            // Places the cursor after any restored text.
            editText.text?.let {
                editText.setSelection(it.length)
            }
            editText.inputType = getInputType(model)
            editText.addTextChangedListener(this)
            editText.setOnClickListener(this)
        }
        // Feedback text also makes errorLabel visible, even when an empty errorMessage hid it
        // above.
        if (model.feedback == null) {
            feedBack = ""
        } else {
            feedBack = model.feedback as String
            errorLabel?.text = feedBack
            errorLabel?.visibility = View.VISIBLE
        }
        // A message that is already present is shown at once, because updateValidity accepts a
        // non-null fieldErrorMessage without needing focus loss.
        if (model.fieldErrorMessage != null) {
            updateValidity()
        }

    }

    /**
     * hideBorders takes priority over selection; otherwise the focused or normal drawable is
     * chosen from model.selected.
     */
    private fun applyBackground(model: TextViewAtomModel) {
        if (model.hideBorders) {
            inputText?.background = null
        } else {
            if (model.selected) {
                inputText?.background = ContextCompat.getDrawable(context, R.drawable.edit_text_atom_focused_background)
            } else {
                inputText?.background = ContextCompat.getDrawable(context, R.drawable.edit_text_atom_normal_background)
            }
        }


    }

    private fun configureEditText(mContext: Context) {
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout's children part of this LinearLayout, so init()
        // can find them with findViewById.
        mInflater.inflate(R.layout.text_view_atom, this, true)
        init()
    }

    /**
     * Every branch adds the multi-line flag. "secure" and "password" share a mapping, and a null
     * or unknown type falls back to plain text.
     */
    private fun getInputType(model: TextViewAtomModel): Int {
        val textType: Int = when (model.type) {
            "number" ->
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            "date" ->
                InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            "phone" ->
                InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            "secure", "password" ->
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            "numberPassword" ->
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            "email" ->
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        }
        return textType
    }

    /**
     * locked forces the disabled state even when enabled is true. A locked field then gets the
     * locked drawable, and any other disabled field gets the disabled drawable.
     */
    private fun setInputLabelColor(model: TextViewAtomModel, inputtext: TextInputEditText) {
        inputLayout?.isEnabled = model.enabled
        if (model.locked) {
            inputLayout?.isEnabled = false
        }
        if (inputLayout?.isEnabled == true) {
            inputtext.setTextColor(
                Utils.getColor(
                    context,
                    model.enabledTextColor,
                    ContextCompat.getColor(context, R.color.vds_color_palette_black)
                )
            )

            // Enabled fields take the normal or focused background through applyBackground.
            applyBackground(model)
        } else {
            inputtext.setTextColor(
                Utils.getColor(
                    context,
                    model.disabledTextColor,
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                )
            )
            if (model.locked) {
                inputtext.setBackgroundResource(R.drawable.edit_text_atom_locked_background)
            } else {
                inputtext.setBackgroundResource(R.drawable.edit_text_atom_disabled_background)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Each edit marks the "fieldError" entry true and clears any field error message. It stores
     * the text with newlines turned into spaces, so "a\nb" becomes "a b". It then runs form
     * validation before updateValidity, so the label reflects the fresh result.
     */
    override fun afterTextChanged(s: Editable?) {
        model?.isValidMap?.put("fieldError", true)
        model?.fieldErrorMessage = null
        model?.text = s?.toString()?.replace("\n", " ")
        atomicFormValidator?.validateFields()
        updateValidity()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    fun init() {
        hintLabel = findViewById<LabelAtomView>(R.id.hint_label)
        inputLayout = findViewById<TextInputLayoutAtom>(R.id.input_layout)
        inputText = findViewById<TextInputEditText>(R.id.input_text)
        errorLabel = findViewById<LabelAtomView>(R.id.error_label)
        inputContainer = findViewById<LinearLayout>(R.id.input_container)
        // 12 dp becomes pixels and is truncated, e.g. 12 × 2.625 = 31.5, which gives 31 px on
        // every side.
        val paddingPixel = 12f //12dp
        val paddingDp: Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, paddingPixel,
                resources.displayMetrics
            ).toInt()
        inputText?.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
        inputText?.setOnTouchListener(this)
        inputText?.onFocusChangeListener = this

    }

    override fun onClick(v: View?) {
        // Publishes this view together with the current model (which may be null) through
        // ViewHelper.
        ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model))
    }

    /**
     * Gaining focus shows the focused background and resets didBecomeValidOnce.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            model?.selected = true
            model?.let {
                applyBackground(it)
            }
            model?.didBecomeValidOnce = false
        } else {
            model?.selected = false
            // This runs before the message is cleared, so a pending fieldErrorMessage is still
            // displayed once on focus loss. Passing true forces an invalid field to show its
            // error.
            updateValidity(true)
            model?.isValidMap?.put("fieldError", true)
            model?.fieldErrorMessage = null
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Never consumes the event, so normal edit-text handling continues.
        return false
    }

    fun updateValidity(focusOut: Boolean = false) {
        model?.let { model ->
            if (!model.isFieldValid() &&
                (focusOut || model.didBecomeValidOnce || model.fieldErrorMessage != null)
            ) {
                // Message priority is fieldErrorMessage, then ruleErrorMessage, then the stored
                // errorMsg.
                errorLabel?.text = model.fieldErrorMessage ?: model.ruleErrorMessage ?: errorMsg
                if (!model.hideBorders) {
                    inputText?.setBackgroundResource(R.drawable.edit_text_atom_error_background)
                }
                // Returning here skips the reset below, which would overwrite the error text and
                // background.
                return
            }
        }
        // Otherwise the feedback text and the regular background are restored.
        errorLabel?.text = feedBack
        model?.let {
            applyBackground(it)
        }

    }

    fun parseAttribute(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // attrs contain the raw values for the XML attributes
        val atts = intArrayOf(
            android.R.attr.fontFamily
        )
        // obtainStyledAttributes expects the attribute ids in ascending order, and indexOf then
        // finds the position of fontFamily in the sorted array.
        atts.sort()
        // Even though the context is passed, use the theme to extract the actual
        // values, which are returned in TypedArray.
        val array = mContext.obtainStyledAttributes(attrs, atts)
        // A failure while reading is ignored, leaving typeFace unchanged, but the TypedArray is
        // always recycled.
        try {
            if (array.getString(atts.indexOf(android.R.attr.fontFamily)) == null) {
                typeFace = Utils.getFont(mContext, "verizonnhgeds-regular")
            }
        } catch (e: Exception) {
        } finally {
            array.recycle()
        }
    }
}
