package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.SpannableTextUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * This class represents the DigitTextFieldAtomView [LinearLayout]
 */
class DigitTextFieldAtomView : LinearLayout, StyleApplier<DigitTextFieldAtomModel>,
    FormView {
    /**
     * Contains the [LabelAtomView]
     */
    var label: LabelAtomView? = null
    /**
     * Contains this class's [DigitTextFieldAtomModel]
     */
    lateinit var model: DigitTextFieldAtomModel
    /**
     * Root container from the inflated layout
     */
    @Suppress("unused")
    private var atomContainer: LinearLayout? = null
    /**
     * View containing digit atom fields
     */
    private var digitsContainer: LinearLayout? = null
    var errorLabel: LabelAtomView? = null
    /**
     * Number of digits, if not specified the default is 4
     */
    private var numOfDigits = 4
    /**
     * Validator that is run when the digits change
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Contains the [Int] IDs of the digits
     */
    private val digitViewIds = mutableListOf<Int>()
    private var errorMsg: String = ""
    private var feedBack: String = ""
    var isPrePopulate = true
    private var isDigitViewsCreated = false
    /**
     * @param context [Context] of [DigitTextFieldAtomView]
     * @param numOfDigits [Int] of number of digits
     * @constructor Uses the specified [context] with the [AttributeSet] of null
     */
    constructor(context: Context, numOfDigits: Int = 4) : super(context) {
        this.numOfDigits = numOfDigits
        configureView(context)
    }

    /**
     * @param context [Context] of [this]
     * @param attrs [AttributeSet] associated with [Attr] values in the xml file
     * @constructor Uses the specified [context] and created View state
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    /**
     * @param context [Context] of [this]
     * @param attrs [AttributeSet] associated with the [Attr] values in the xml file
     * @param defStyleAttr [Int] of a pre-defined style
     * @constructor Uses the specified [context] and created View state
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureView(context)
    }

    /**
     * This method applies styles and values in the [model]
     * @param model [DigitTextFieldAtomModel] containing values of the [EditText] view
     */
    override fun applyStyle(model: DigitTextFieldAtomModel) {
        applyCommonStyles(model)
        this.model = model
        // Held true during prefill so setText calls below do not move focus, clear errors or run
        // validation through onTextChanged; reset at the end of this method.
        isPrePopulate = true

        numOfDigits = model.digits
        // Digit fields are built only once, so a later model with a different digits count changes
        // numOfDigits without adding or removing fields; loops over numOfDigits then assume those
        // ids exist.
        if (!isDigitViewsCreated) {
            createDigitViews()
            isDigitViewsCreated = true
        }

        if (model.title == null) {
            label?.visibility = View.GONE
            label?.text = ""
        } else {
            label?.visibility = View.VISIBLE
            var builder: SpannableStringBuilder = SpannableStringBuilder(model.title ?: "")
            builder = SpannableTextUtils.changeSubstringTypeface(
                builder,
                context,
                model.title ?: "",
                0,
                builder.length,
                Utils.getFontStyle(context, "BOLDBODYSMALL")
            )
            if (!model.required) {
                builder.append(" Optional")
                // Colors only the appended " Optional" suffix: it starts at title length + 1, just
                // after the space. For title "PIN" the range is 4..12.
                builder = SpannableTextUtils.changeSubstringColor(
                    builder,
                    model.title?.length?.plus(1) ?: 0,
                    builder.length,
                    ContextCompat.getColor(context, R.color.coolGray6)
                )
            }
            label?.setText(builder, TextView.BufferType.SPANNABLE)
        }

        if (model.errorMessage == null){
            errorMsg = ""
        }else {
            errorMsg = model.errorMessage!!
        }

        if (model.initialValue == null) {
            for (index in 0 until numOfDigits) {
                val childView = findViewById<DigitEditTextAtom>(index)
                childView.setText("")
                setupUI(childView)
                if (model.fieldErrorMessage != null) {
                    childView.updateValidity()
                }
            }
        } else {
            for (index in 0 until numOfDigits) {
                val childView = findViewById<DigitEditTextAtom>(index)
                // Initial values shorter than the digit count fill only the leading fields; the
                // rest keep their current text.
                if (index < (model.initialValue as String).length) {

                    // Secured fields show "•" instead of the prefilled digit, so the real value is
                    // not displayed.
                    if(isSecured())
                        childView.setText("•")
                    else
                        childView.setText((model.initialValue as String)[index].toString())
                }
                setupUI(childView)
                if (model.fieldErrorMessage != null) {
                    childView.updateValidity()
                }
            }
        }

        if (model.feedback == null){
            feedBack = ""
        }else {
            feedBack = model.feedback!!
        }

        // A field error message takes precedence over feedback text when the view is first styled.
        errorLabel?.text = model.fieldErrorMessage ?: feedBack
        isPrePopulate = false
    }

    /**
     * Inflates the view
     * @param context [Context] of [this]
     */
    private fun configureView(context: Context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.digit_text_field_atom, this, true)
        initView()
    }

    /**
     * This method creates the [DigitEditTextAtom] instances
     */
    private fun createDigitViews() {
        // One shared LengthFilter(1) keeps each field to a single character, which the per-digit
        // focus movement depends on.
        val lengthFilter: InputFilter = InputFilter.LengthFilter(1)
        val layoutParams: LinearLayout.LayoutParams =
            if ((Utils.getScreenDensityDpi(context) <= DisplayMetrics.DENSITY_DEFAULT * 2)) {
                LinearLayout.LayoutParams(
                    Utils.convertDIPToPixels(context, DIGIT_WIDTH_LOW_REZ).toInt(),
                    Utils.convertDIPToPixels(context, DIGIT_HEIGHT_LOW_REZ).toInt(),
                )
            } else {
                LinearLayout.LayoutParams(
                    Utils.convertDIPToPixels(context, DIGIT_WIDTH).toInt(),
                    Utils.convertDIPToPixels(context, DIGIT_HEIGHT).toInt(),
                )
            }
        layoutParams.rightMargin = Utils.convertDIPToPixels(context, MARGIN).toInt()
        for (index in 0 until numOfDigits) {
            val digitEditText = DigitEditTextAtom(context)
            digitEditText.layoutParams = layoutParams
            digitEditText.inputType = getInputType(model)
            digitEditText.typeface = Utils.getFont(digitEditText.context, TEXT_FONT)
            digitEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE)
            digitEditText.gravity = Gravity.CENTER
            digitEditText.background =
                ContextCompat.getDrawable(
                    digitEditText.context,
                    R.drawable.edit_text_atom_normal_background
                )
            digitEditText.filters = arrayOf(lengthFilter)
            // Child ids are plain 0..numOfDigits-1, and findViewById(index) in applyStyle and text
            // relies on this; the ids can clash with other views in the hierarchy that use the
            // same small integers.
            digitEditText.id = index
            digitsContainer?.addView(digitEditText)
            digitViewIds.add(index)
        }

    }

    private fun getInputType(model: DigitTextFieldAtomModel): Int {
        return if (model.type == "number") {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }


    /**
     * Finds the child views of the inflated layout
     */
    private fun initView() {
        atomContainer = findViewById(R.id.atom_container)
        digitsContainer = findViewById(R.id.digits_container)
        label = findViewById(R.id.label)
        errorLabel = findViewById(R.id.error_label)
    }

    /**
     * Sets the UI for the elements of this class
     * @param v [DigitEditTextAtom] - to associate the UI to
     */
    private fun setupUI(v: DigitEditTextAtom) {
        // A disabled or locked model disables each field; setupUI never re-enables a field, so a
        // field once disabled stays disabled across later applyStyle calls.
        if (!model.enabled || model.locked) {
            v.isEnabled = false
        }
        if (v.isEnabled) {
            v.setBackgroundResource(R.drawable.edit_text_atom_normal_background)
            v.setTextColor(
                Utils.getColor(
                    context,
                    model.enabledTextColor,
                    ContextCompat.getColor(context, R.color.vds_color_palette_black)
                )
            )
            label?.setTextColor(resources.getColor(R.color.vds_color_palette_black))
            errorLabel?.setTextColor(resources.getColor(R.color.vds_color_palette_black))
        } else {
            // Locked fields keep the enabled text color on a locked background, while merely
            // disabled fields use the disabled color and grey labels.
            if (model.locked) {
                v.setBackgroundResource(R.drawable.edit_text_atom_locked_background)
                v.setTextColor(
                    Utils.getColor(
                        context,
                        model.enabledTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_black)
                    )
                )
                label?.setTextColor(resources.getColor(R.color.vds_color_palette_black))
                errorLabel?.setTextColor(resources.getColor(R.color.vds_color_palette_black))
            } else {
                v.setBackgroundResource(R.drawable.edit_text_atom_disabled_background)
                v.setTextColor(
                    Utils.getColor(
                        context,
                        model.disabledTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                    )
                )
                label?.setTextColor(resources.getColor(R.color.coolGray6))
                errorLabel?.setTextColor(resources.getColor(R.color.coolGray6))
            }
        }

    }

    val text: String
        get() {
            var text = ""
            // Concatenates the fields in id order; an empty field contributes nothing, so the
            // result can be shorter than the digit count.
            for (index in digitViewIds) {
                val digitTextField = findViewById<DigitEditTextAtom>(index)
                text += digitTextField.text
            }
            return text.ifEmpty { "" }
        }

    fun isSecured(): Boolean{
        return model.type!!.contains("password") || model.type!!.contains("secure")
    }

    /**
     * Manages [DigitTextFieldAtomModel] validation
     */
    inner class DigitEditTextAtom : AppCompatEditText, TextWatcher, View.OnTouchListener,
        View.OnFocusChangeListener {
        /**
         * @param context [Context] of [DigitEditTextAtom]
         * @constructor Uses the specified [context] with the [AttributeSet] of null
         */
        constructor(context : Context) : super(context) {
            initView()
        }

        /**
         * @param context [Context] of [DigitEditTextAtom]
         * @param attrs [AttributeSet] associated with the [Attr] values in the xml file
         * @constructor Uses the specified [context] and created View state
         */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            initView()
        }

        /**
         * @param context [Context] of [DigitEditTextAtom]
         * @param attrs [AttributeSet] associated with the [Attr] values in the xml file
         * @param defStyleAttr [Int] of a pre-defined style
         * @constructor Uses the specified [context] and created View state
         */
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            initView()
        }

        /**
         * Also rebuilds model.text from every sibling field on each call, whatever the direction.
         */
        fun changeFocus(toNext: Boolean = true) {
            val viewGroup = parent as LinearLayout
            val count = viewGroup.childCount
            val stringBuffer = StringBuffer("")

            for (i in 0 until count) {
                val appCompatEditText = viewGroup.getChildAt(i) as AppCompatEditText
                stringBuffer.append(appCompatEditText.text)

                if (toNext) {
                    // Moving forward from the last field hides the keyboard and cursor instead of
                    // moving focus.
                    if (appCompatEditText === this && i < count - 1) {
                        clearFocus()
                        nextFocusable(viewGroup.getChildAt(i + 1) as AppCompatEditText)
                    } else if (appCompatEditText === this) {
                        isCursorVisible = false
                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                    }
                } else {
                    // Moving back from the first field (i == 0) does nothing.
                    if (appCompatEditText === this && i <= count - 1 && i > 0) {
                        clearFocus()
                        nextFocusable(viewGroup.getChildAt(i - 1) as AppCompatEditText)
                    }
                }
            }
            model.text = stringBuffer.toString()
        }

        /**
         * Sets required values for the [DigitEditTextAtom]
         */
        private fun initView() {
            setOnTouchListener(this)
            isLongClickable = false
            setTextIsSelectable(false)
            onFocusChangeListener = this
        }

        /**
         * Moves to the next focusable digit field
         * @param v [AppCompatEditText]
         */
        private fun nextFocusable(v: AppCompatEditText) {
            v.requestFocus()
            // The field receiving focus is cleared, so moving into a digit always starts it empty.
            v.text = Editable.Factory.getInstance().newEditable("")
        }

        fun updateValidity(focusOut: Boolean = false) {

            val viewGroup = parent as LinearLayout
            val count = viewGroup.childCount
            // The error is shown only after the field is invalid and the user has left it, it was
            // valid once before, or an external field error exists; this keeps a fresh field from
            // showing an error while it is first typed.
            if (!model.isFieldValid() &&
                (focusOut || model.didBecomeValidOnce || model.fieldErrorMessage != null)
            ) {
                errorLabel?.setTextColor(
                    Utils.getColor(
                        context,
                        model.errorTextColor,
                        ContextCompat.getColor(context, R.color.vds_color_palette_black)
                    )
                )

                // Message precedence: external field error, then rule error, then the model's
                // generic error message.
                errorLabel?.text = model.fieldErrorMessage ?: model.ruleErrorMessage ?: errorMsg

                for (i in 0 until count) {
                    val appCompatEditText = viewGroup.getChildAt(i)
                    appCompatEditText.setBackgroundResource(R.drawable.edit_text_atom_error_background)
                }
            } else {
                errorLabel?.text = feedBack
                errorLabel?.setTextColor(resources.getColor(R.color.vds_color_palette_black))
                for (i in 0 until count) {

                    val appCompatEditText = viewGroup.getChildAt(i)
                    // When valid, only the focused field gets the focused background; all others
                    // reset to normal.
                    if (appCompatEditText.hasFocus()) {
                        appCompatEditText.setBackgroundResource(R.drawable.edit_text_atom_focused_background)
                    } else {
                        appCompatEditText.setBackgroundResource(R.drawable.edit_text_atom_normal_background)
                    }
                }
            }
        }

        /**
         * Required method definition for the [TextWatcher] class
         * @param editable [Editable]
         */
        override fun afterTextChanged(editable: Editable) {
        }

        /**
         * Required method definition for the [TextWatcher] class
         * @param charSequence [CharSequence]
         * @param start [Int]
         * @param count [Int]
         * @param after [Int]
         */
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
            val connectionWrapper =
                object : InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
                    // Some keyboards delete through deleteSurroundingText instead of a key event;
                    // turning it into a DEL key press routes both paths through the handling in
                    // sendKeyEvent.
                    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                        // Handle the deletion as a DEL key press
                        return this.sendKeyEvent(
                            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        )
                    }

                    override fun sendKeyEvent(event: KeyEvent): Boolean {
                        if ((event.action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_DEL)) {
                            // Any deletion clears an external field error so validation reflects
                            // only the rules.
                            model.isValidMap["fieldError"] = true
                            model.fieldErrorMessage = null
                            val text = text
                            // Only an already empty field moves focus back; a field holding a
                            // digit first has that digit deleted by the DEL event and keeps focus.
                            if (text?.isEmpty() == true) {
                                changeFocus(false)
                            }
                            atomicFormValidator?.validateFields()
                            updateValidity()
                        }
                        return super.sendKeyEvent(event)
                    }
                }
            return connectionWrapper
        }

        /**
         * Interface definition for a callback to be invoked when the focus state of a [v] changes
         * @param v [View] whose state has changed
         * @param hasFocus [Boolean] whether the view has the focus or not
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                isCursorVisible = true
            }
            // An error state that followed a valid state keeps the error background regardless of
            // focus.
            if (!model.isFieldValid() && model.didBecomeValidOnce) {
                background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.edit_text_atom_error_background
                    )
            } else if (hasFocus) {
                background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.edit_text_atom_focused_background
                    )
            } else {
                background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.edit_text_atom_normal_background
                    )
            }
        }

        /**
         * Required method definition for the [TextWatcher] class
         * @param charSequence [CharSequence]
         * @param start [Int]
         * @param before [Int]
         * @param count [Int]
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Reacts only to user-typed, non-empty text: the "•" mask written back below would
            // retrigger this, so in secured mode a lone "•" is ignored, and isPrePopulate
            // suppresses the whole step while applyStyle fills in initial values.
            if (charSequence.isNotEmpty() && (!isSecured() || isSecured() && charSequence.toString() != "•") && !isPrePopulate) {
                model.isValidMap["fieldError"] = true
                model.fieldErrorMessage = null
                if (isSecured())
                    // Replacing the typed character with "•" fires onTextChanged again, which is
                    // then skipped by the "•" check above; the real digit is kept only in
                    // model.text, not in the field.
                    text = Editable.Factory.getInstance().newEditable("•")
                // changeFocus rebuilds model.text from all fields before focus moves on, so it
                // must run before validateFields reads the model.
                changeFocus()
                atomicFormValidator?.validateFields()
                updateValidity()
            }
        }

        /**
         * Interface definition for a callback to be invoked when a touch event is dispatched to this view.
         * @param view [View] that was touched
         * @param motionEvent [MotionEvent]
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Touching a digit always clears it and drops the matching character from model.text,
            // so a user never edits a digit in place. Returning false leaves normal touch handling
            // to the EditText.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                model.isValidMap["fieldError"] = true
                model.fieldErrorMessage = null
                isFocusable = true
                requestFocus()
                isCursorVisible = true

                if (length() == 1) {
                    setSelection(length() - 1)
                }
                setText(Editable.Factory.getInstance().newEditable(""))

                val viewGroup = parent as LinearLayout
                // The child index equals the digit position because createDigitViews adds one
                // field per digit in order.
                val index = viewGroup.indexOfChild(view)

                // Drop the touched digit from the model's text
                val buffer = model.text
                if (buffer != null) {
                    // model.text can be shorter than the touched index when later fields are still
                    // empty; for example with text "12" and index 3 nothing is removed, while
                    // index 1 gives "1".
                    if (index < buffer.length)
                        model.text = buffer.removeRange(index, index + 1)
                }

                atomicFormValidator?.validateFields()
                updateValidity()
            }
            return false
        }
    }

    companion object {
        /**
         * This is the default text font uses when applying styles
         */
        private const val TEXT_FONT = "verizonnhgeds-regular"
        /**
         * This is the default text size used when applying styles
         */
        private const val TEXT_SIZE = 16F

        private const val DIGIT_WIDTH = 39F
        private const val DIGIT_HEIGHT = 44F
        private const val DIGIT_WIDTH_LOW_REZ = 35F
        private const val DIGIT_HEIGHT_LOW_REZ = 39F
        private const val MARGIN = 8F
    }

}
