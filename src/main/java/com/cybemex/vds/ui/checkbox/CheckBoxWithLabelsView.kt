/*
 * Builds a row view that pairs a CheckBox with a title, a subtitle and an error line inflated from
 * vds_checkbox_view, styled by a surface string plus disabled and error flags. Construction
 * inflates the layout, binds the child views, wires the listeners, then reads XML attributes and
 * hands them to setViewWithLabelAndMessage, which sets text and visibility and then applies error,
 * surface and checkbox styling in that order. The flags live in private fields shared by every
 * styling method, so setCbStyle has to run after any of them changes to redraw the button.
 * Checkbox changes and row clicks report the stored position to an optional OnCheckChangeCallback.
 */
package com.cybemex.vds.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.checkboxGroup.OnCheckChangeCallback
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Surface
import java.util.Locale
import unnamed.ComposeUtils

/**
 * Implements VdsStyleable so shared styling code can drive disabled, error and surface state
 * through the override methods below.
 */
class CheckBoxWithLabelsView : LinearLayout, VdsStyleable {
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private var _surface: String = "light"
    private var _label: String = ""
    private var _message = ""
    private var _errorText = ""
    private var _error: Boolean = false
    private lateinit var _parentView: ConstraintLayout
    private lateinit var _labelView: LabelView
    private lateinit var _messageView: LabelView
    private lateinit var _checkBox: CheckBox
    private var _disabled: Boolean = false
    private lateinit var _textViewError: LabelView
    /**
     * Passed as the first argument of every callback invocation so a containing group can tell
     * which row changed; stays 0 until setPosition is called.
     */
    private var _position = 0

    /**
     * Optional; both listeners skip the callback while it is null.
     */
    private var onCheckChangeCallback: OnCheckChangeCallback? = null

    private fun initView(mContext: Context, attrs: AttributeSet?) {
        // Inflation has to come before the findViewById calls, and every lateinit view has to be
        // bound before parseAttribute, because setViewWithLabelAndMessage reads them.
        View.inflate(mContext, R.layout.vds_checkbox_view, this)
        _parentView = findViewById(R.id.parentView)
        _labelView = findViewById(R.id.textViewTitle)
        _messageView = findViewById(R.id.textViewSubTitle)
        _textViewError = findViewById(R.id.textViewError)
        _checkBox = findViewById(R.id.checkbox)

        // Fires for programmatic changes too, including ones made through cbView, so the callback
        // and the redraw follow every state change of the box.
        _checkBox.setOnCheckedChangeListener { _, isChecked ->
            _checkBox.isChecked = isChecked
            onCheckChangeCallback?.processOnCheckClicked(_position, this)
            setCbStyle()
        }

        // Lets a tap anywhere on the row toggle the box, not only a tap on the button itself.
        setOnClickListener {
            _checkBox.isChecked = !_checkBox.isChecked
            onCheckChangeCallback?.processOnCheckClicked(_position, this)
            setCbStyle()
        }

        parseAttribute(mContext, attrs)
    }

    private fun parseAttribute(mContext: Context, attribute: AttributeSet?) {

        val defaultTypedArray = mContext.obtainStyledAttributes(attribute, R.styleable.CheckboxView)

        // A string attribute replaces its field only when it is present in XML. Any exception,
        // including one thrown by setViewWithLabelAndMessage, is logged rather than failing
        // inflation, and the typed array is recycled in finally on both paths.
        try {
            val surface = defaultTypedArray.getString(R.styleable.CheckboxView_surface)
            surface?.let {
                _surface = it
            }

            val label = defaultTypedArray.getString(R.styleable.CheckboxView_label)
            label?.let {
                _label = it
            }

            val message = defaultTypedArray.getString(R.styleable.CheckboxView_message)
            message?.let {
                _message = it
            }

            val errorText = defaultTypedArray.getString(R.styleable.CheckboxView_errorText)
            errorText?.let {
                _errorText = it
            }

            _error = defaultTypedArray.getBoolean(R.styleable.CheckboxView_error, _error)
            _disabled = defaultTypedArray.getBoolean(R.styleable.CheckboxView_error, _disabled)
            setViewWithLabelAndMessage(_surface, label = _label, message = _message, errorText = _errorText, error = _error, disabled = _disabled)
        } catch (e: Exception) {
            LogUtils("Checkbox Exception", e.message).e()
        } finally {
            defaultTypedArray.recycle()
        }
    }


    /**
     * Exposes the raw child views; setting cbView.isChecked still runs the listener, the callback
     * and the restyle.
     */
    val cbView get() = _checkBox

    val labelView get() = _labelView

    val messageView get() = _messageView


    fun setPosition(value: Int) {
        _position = value
    }

    fun getPosition(): Int {
        return _position
    }


    fun isChecked(): Boolean {
        return _checkBox.isChecked
    }

    /**
     * Picks the button drawable by precedence: disabled first (split on checked state), then
     * error, then checked, then unchecked. Error wins over checked, so surface "Light" with error
     * true and checked true yields vds_checkbox_uncheck_error. Surface is compared to light
     * ignoring case, and any other value selects the _dark variants.
     */
    fun setCbStyle() {
        val enabled = if (_surface.equals("light", true)) {
            when {
                _disabled && _checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_checked_disabled, null))
                    false
                }
                _disabled && !_checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck_disabled, null))
                    false
                }
                _error -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck_error, null))
                    true
                }
                _checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_element, null))
                    true
                }
                else -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck, null))
                    true
                }
            }
        } else {
            when {
                _disabled && _checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_checked_disabled_dark, null))
                    false
                }
                _disabled && !_checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck_disabled_dark, null))
                    false
                }
                _error -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck_error_dark, null))
                    true
                }
                _checkBox.isChecked -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_element_dark, null))
                    true
                }
                else -> {
                    _checkBox.setButtonDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vds_checkbox_uncheck_dark, null))
                    true
                }
            }
        }
        // Only the two disabled branches yield false, so the row's own click listener stops firing
        // exactly while it is disabled.
        setEnabled(enabled)
    }

    fun setOnCheckedChangeListener(onCheckChangeCallback: OnCheckChangeCallback) {
        this.onCheckChangeCallback = onCheckChangeCallback
    }

    /**
     * Hides the error line when disabling but does not bring it back when re-enabled; setVdsError
     * has to be called again for that.
     */
    override fun setVdsDisabled(disabled: Boolean, view: View) {
        _disabled = disabled
        _labelView.setSurface(_surface, disabled)
        _messageView.setSurface(_surface, disabled)
        if (_disabled) {
            _textViewError.visibility = View.GONE
        }
        setCbStyle()
    }

    /**
     * Stores the flag even while disabled, so a later setCbStyle shows the error drawable once the
     * row is re-enabled. The message is shown only for error true, non-empty text and an unchecked
     * box; error true with the box checked hides it. Only the text line changes here, so callers
     * run setCbStyle to update the drawable.
     */
    override fun setVdsError(error: Boolean, errorText: String, view: View) {
        _error = error
        if (_disabled) {
            _textViewError.visibility = View.GONE
            return
        }
        if (error && errorText.isNotEmpty() && !_checkBox.isChecked) {
            _textViewError.text = errorText
            _textViewError.visibility = View.VISIBLE
        } else {
            _textViewError.visibility = View.GONE
        }
    }

    /**
     * The surface is stored even when empty, but the three labels are restyled only for a
     * non-empty value; the checkbox drawable is not redrawn here.
     */
    override fun setVdsSurface(surface: String, view: View) {
        this._surface = surface
        if (surface.isNotEmpty()) {
            _labelView.setSurface(_surface, _disabled)
            _messageView.setSurface(_surface, _disabled)
            _textViewError.setSurface(_surface, _disabled)
        }
    }

    override fun setVdsViewAppearance() {
        super.setVdsViewAppearance()
    }

    /**
     * Overwrites every styling field, so relying on the defaults resets error and disabled to
     * false.
     */
    fun setViewWithLabelAndMessage(surface: String = Surface.LIGHT.toString().lowercase(Locale.ROOT), label: String, message: String, errorText: String, error: Boolean = false, disabled: Boolean = false) {
        this._surface = surface
        this._label = label
        this._message = message
        this._error = error
        this._errorText = errorText
        this._disabled = disabled

        // Appends the current checked state to the label and message text exposed to accessibility
        // services.
        _parentView.contentDescription = ComposeUtils.buildTwoStrings(label, message).append(if (_checkBox.isChecked) "Checked" else "Unchecked").toString()

        _labelView.gravity = Gravity.FILL_VERTICAL
        _messageView.gravity = Gravity.FILL_VERTICAL

        // An empty label or message collapses its view with GONE so it takes no space.
        if (label.isNotEmpty()) {
            _labelView.visibility = View.VISIBLE
            _labelView.setText(label)
        } else {
            _labelView.visibility = View.GONE
        }

        if (message.isNotEmpty()) {
            _messageView.visibility = View.VISIBLE
            _messageView.setText(message)
        } else {
            _messageView.visibility = View.GONE
        }
        // Error runs before surface so the error line is filled in first and then restyled for the
        // surface with the new disabled flag. setCbStyle comes last because neither earlier call
        // touches the button drawable.
        setVdsError(error, errorText, this)
        setVdsSurface(_surface, this)
        setCbStyle()
        invalidate()
    }
}
