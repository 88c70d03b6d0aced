package com.cybemex.vds.ui.radioButtonWithLabels

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.radioButton.RadioButtonView
import com.cybemex.vds.utils.dpToPixel
import com.cybemex.vds.utils.LogUtils

class RadioButtonWithLabelsView : LinearLayout, VdsStyleable {

    private var _labelView : LabelView? = null
    private var _position : Int = 0
    private lateinit var _radioButton : RadioButtonView
    private var _messageView : LabelView? = null
    private var _surface : String = "light"
    private var _error: Boolean = false
    private var _disabled: Boolean = false
    var label : String? = null
    var message : String? = null
    private var vdsRadioButtonContainer: ConstraintLayout? = null
    /**
     * Get the top placed label view object for this radio button
     * @return the label view object
     */
    fun getLabelView() : LabelView? {
        return this._labelView
    }

    /**
     * Get the position number for the radio button
     * @return the position number
     */
    fun getPosition() : Int {
        // This returns the stored value negated, so setPosition(3) gives back -3.
        return -this._position
    }

    /**
     * Sets the position number for the radio button
     * @param position the position to be set to
     */
    fun setPosition(position : Int) {
        this._position = position
    }

    /**
     * Get the radio button object for this radio button label view group
     * @return the radio button object
     */
    fun getRadioButton() : RadioButtonView {
        return _radioButton
    }

    /**
     * Get the bottom placed label view object for this radio button
     * @return the label view object
     */
    fun getMessageView() : LabelView? {
        return _messageView
    }

    constructor(context: Context) : super(context) {
        initView()
        parseAttribute(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
        parseAttribute(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
        parseAttribute(context, attributeSet)
    }

    /**
     * Inflates the layout and binds its child views
     */

    private fun initView() {
        // Inflation has to come before parseAttribute, because that call writes into the child
        // views found here.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.radio_button_labels, this, true)

        init()
    }

    /**
     * This will retrieve the components from the XML layout
     */
    private fun init() {
        _labelView = findViewById(R.id.label)
        // lateinit means radio_button must exist in R.layout.radio_button_labels, or later calls
        // throw.
        _radioButton = findViewById(R.id.radio_button)
        _messageView = findViewById(R.id.message)

        vdsRadioButtonContainer = findViewById(R.id.vdsRadioButtonContainer)
    }

    /**
     * Reads the XML attributes and applies them to the view
     */
    private fun parseAttribute(mContext : Context, mAttrs: AttributeSet?) {
        val typedArray = mContext.obtainStyledAttributes(mAttrs, R.styleable.RadioButtonWithLabelsView)

        try {
            label = typedArray.getString(R.styleable.RadioButtonWithLabelsView_label)
            message = typedArray.getString(R.styleable.RadioButtonWithLabelsView_message)
            // When the surface attribute is absent, getString returns null and toString() gives
            // "null". That value counts as a dark surface.
            _surface = typedArray.getString(R.styleable.RadioButtonWithLabelsView_surface).toString()

            // Attributes set in XML always start out not disabled and not in error.
            setViewWithLabelAndMessage(_surface, false, false, label, message)
        } catch (ex: Exception) {
            LogUtils(
                "Line Exception",
                ex.message
            ).e()
        } finally {
            typedArray.recycle()
        }
    }

    fun setViewWithLabelAndMessage(surface: String, disabled: Boolean= false, error: Boolean= false, label: String?, message: String?) {

        // This runs before the fields are updated and reads the label and message properties, not
        // the arguments, so the content description comes from the earlier values.
        setAccessibility()
        this._disabled = disabled
        this._error = error
        this._surface = surface

        updateRadioButtonAppearance(_surface, _disabled, _error)

        if (label.isNullOrEmpty()) {
            _labelView?.visibility = View.GONE
        } else {
            _labelView?.visibility = View.VISIBLE
            _labelView?.setText(label)
            _labelView?.setSurface(surface, disabled)
        }

        if (message.isNullOrEmpty()) {
            _messageView?.visibility = View.GONE
        } else {
            _messageView?.visibility = View.VISIBLE
            _messageView?.setText(message)
            _messageView?.setSurface(surface, _disabled)
            // With no label shown, the message's top margin drops to 0 so it lines up with the top
            // of the text area. The margin is changed in place without requesting a new layout.
            if (label?.length == 0 || _labelView?.visibility == View.GONE) {
                val lp = _messageView?.layoutParams as MarginLayoutParams
                lp.topMargin = 0
            }
        }

    }

    fun setViewWithMessage(surface: String, disabled: Boolean= false, error: Boolean= false, label: String?) {
        // Passing an empty message hides the message view, and it then also skips the message
        // branch in setAccessibility.
        setViewWithLabelAndMessage(surface, disabled, error, label, "")
    }

    /**
     * Set the layout to hide the label if paramter is true else show label
     * @param hideLabel set it to true to hide label else set false
     */
    fun hideLabel(hideLabel: Boolean) {
        if (hideLabel) {
            _labelView?.visibility = GONE
            // The margin is only changed when the message property is non-empty; the message
            // view's own visibility is not checked.
            if (!TextUtils.isEmpty(message)) {
                val lp : MarginLayoutParams = _messageView?.layoutParams as MarginLayoutParams
                lp.topMargin = 0
            }
        } else {
            _labelView?.visibility = VISIBLE
            if (!TextUtils.isEmpty(message)) {
                val lp : MarginLayoutParams = _messageView?.layoutParams as MarginLayoutParams
                // Showing the label brings back a 4dp gap between label and message.
                lp.topMargin = context.dpToPixel(4f)
            }
        }
    }

    /**
     * Set the layout to hide the message if paramter is true else show message
     * @param hideMessage set it to true to hide message else set false
     */
    fun hideMessage(hideMessage: Boolean) {
        if (hideMessage) {
            _messageView?.visibility = GONE
        } else {
            _messageView?.visibility = VISIBLE
        }
    }

    fun setAccessibility() {
        // A null label or message fails the length == 0 test, so those branches need an empty
        // string rather than null. When both are set, the label wins.
        if(label?.length == 0 && !message.isNullOrEmpty()) {
            _radioButton.contentDescription = message
        }
        if(message?.length == 0 && !label.isNullOrEmpty()) {
            _radioButton.contentDescription = label
        }
        if(!message.isNullOrEmpty() && !label.isNullOrEmpty()) {
            _radioButton.contentDescription = label
        }
    }

    override fun setVdsDisabled(disabled: Boolean, view: View) {
        _disabled = disabled
        _radioButton.setVdsDisabled(_disabled, this)
        _labelView?.disableText(_disabled)
        _messageView?.disableText(_disabled)
    }

    override fun setVdsError(error: Boolean, errorText: String, view: View) {
        this._error = error
        // errorText is dropped; only the button's drawable shows the error, and the labels are
        // left as they are.
        _radioButton.setVdsError(_error, "", this)
    }

    override fun setVdsSurface(surface: String, view: View) {
        this._surface = surface
        // The arguments go in the button's own order: surface, error, disabled.
        _radioButton.updateAppearance(_surface, _error, _disabled)
        _labelView?.setSurface(surface, _disabled)
        _messageView?.setSurface(surface, _disabled)
    }

    override fun setVdsViewAppearance() {
        super.setVdsViewAppearance()
    }

    fun updateRadioButtonAppearance(surface: String, disabled: Boolean, error: Boolean) {
        _radioButton.updateAppearance(surface, error, disabled)
        _labelView?.setSurface(surface, disabled)
        _messageView?.setSurface(surface, disabled)
    }
}
