/*
 * A radio button whose drawable and enabled state follow three flags: a surface string, an error
 * flag and a disabled flag. Construction reads the flags from XML attributes. After that, every
 * setter goes through updateAppearance, which stores all three flags and re-runs setRbStyle to
 * choose the drawable. Any surface other than "light", compared without regard to case, is styled
 * as dark. The checked state is read when styling runs, so the checked-disabled drawables depend
 * on it at that moment.
 */
package com.cybemex.vds.ui.radioButton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.utils.LogUtils

/**
 * A Radio Button styled by its surface, disabled and error state.
 *
 *
 * disabled will render the disabled style
 * error will render the error style
 *
 * for example:
 * <RadioButtonView
 * app:surface="'light|dark'"
 * app:disabled="boolean"
 * app:error="boolean"/>
 */
open class RadioButtonView : AppCompatRadioButton, VdsStyleable {

    /**
     * These defaults are used when an attribute is absent or the attribute array is null.
     */
    private var _surface: String = "light"
    private var _error: Boolean = false
    private var _disabled: Boolean = false

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        R.style.RadioButtonStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Initialize the view
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray: TypedArray? = context?.obtainStyledAttributes(
            attrs, R.styleable.RadioButtonView
        )
        try {
            _surface = typedArray?.getString(R.styleable.RadioButtonView_surface) ?: this._surface
            // A null attribute array yields false here rather than the current value.
            _disabled = typedArray != null && typedArray.getBoolean(
                R.styleable.RadioButtonView_disabled, this._disabled
            )
            _error =
                typedArray != null && typedArray.getBoolean(
                    R.styleable.RadioButtonView_error,
                    this._error
                )

            updateAppearance(_surface, _error, _disabled)
            // This listener does nothing, and the base class still toggles the checked state when
            // the button is clicked.
            setOnClickListener { }
            setButtonDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.selector_radio_button
                )
            )
        } catch (ex: Exception) {
            LogUtils(
                "Radiobutton Exception",
                ex.message
            ).e()
        } finally {
            // The array is recycled in finally so it is returned even when styling throws and the
            // exception is only logged.
            typedArray?.recycle()
        }

    }

    /**
     * Sets up the style of the button
     */
    private fun setRbStyle() {
        val isLight = _surface.equals("light", ignoreCase = true)

        // Branches are tested in order and the first match wins, so disabled beats error and
        // checked-disabled beats plain disabled. For example, with surface "Dark", disabled and
        // error both true, and the button unchecked, the light branches fail, the checked-disabled
        // branch fails, and radio_button_disabled_dark is used.
        when {
            isLight && _disabled && isChecked -> {
                setButtonDrawable(R.drawable.radio_button_on_disabled)
                // Every branch sets isEnabled from the disabled flag, so a disabled button also
                // stops taking input.
                isEnabled = !_disabled
            }
            // Light disabled
            isLight && _disabled -> {
                this.setButtonDrawable(R.drawable.radio_button_disabled)
                isEnabled = !_disabled
            }
            // Light error
            isLight && _error -> {
                this.setButtonDrawable(R.drawable.radio_button_off_error)
                isEnabled = !_disabled
            }
            // Light normal
            isLight -> {
                this.setButtonDrawable(R.drawable.selector_radio_button)
                isEnabled = !_disabled
            }
            // Dark disabled
            _disabled && isChecked -> {
                this.setButtonDrawable(R.drawable.radio_button_on_dark_disabled)
                isEnabled = !_disabled
            }
            // Dark disabled
            _disabled -> {
                this.setButtonDrawable(R.drawable.radio_button_disabled_dark)
                isEnabled = !_disabled
            }
            // Dark error
            _error -> {
                this.setButtonDrawable(R.drawable.radio_button_off_dark_error)
                isEnabled = !_disabled
            }
            else -> {
                this.setButtonDrawable(R.drawable.selector_radio_button_dark)
                isEnabled = !_disabled
            }
        }

    }

    /**
     * Each setter changes one flag and restyles with the other two unchanged, and the view
     * argument isn't used.
     */
    override fun setVdsDisabled(disabled: Boolean, view: View) {
        this._disabled = disabled
        updateAppearance(_surface, _error, _disabled)
    }

    override fun setVdsError(error: Boolean, errorText: String, view: View) {
        this._error = error
        updateAppearance(_surface, _error, _disabled)
    }

    override fun setVdsSurface(surface: String, view: View) {
        this._surface = surface
        updateAppearance(_surface, _error, _disabled)
    }

    override fun setVdsViewAppearance() {
        super.setVdsViewAppearance()
    }

    /**
     * This public entry point overwrites all three flags at once before restyling.
     */
    fun updateAppearance(surface: String, error: Boolean, disabled: Boolean){
        this._surface = surface
        this._error = error
        this._disabled = disabled
        this.setRbStyle()
    }
}
