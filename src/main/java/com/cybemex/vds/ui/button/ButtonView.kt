package com.cybemex.vds.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.utils.Utils.Companion.convertDIPToPixels
import com.cybemex.vds.utils.WidthUnit

/**
 * This class is used to create vds button view in the application
 * Extends [AppCompatButton] class
 *
 * @constructor
 * @param context
 * @param attrs
 * @param defStyleAttr
 */
open class ButtonView : AppCompatButton, VdsStyleable {

    private var defaultRadius = 126
    private var borderWidth = 1

    /**
     * Current button state code
     */
    private var buttonState = STATE_NORMAL

    /**
     * To maintain state during orientation change
     */
    private var saveEnabled = true

    /**
     * Normal radius
     */
    private var radius = 0

    /** StateListDrawable **/
    private var states: ButtonAtomStates? = null
    private var defaultDrawable: GradientDrawable? = null
    private var pressedDrawable: GradientDrawable? = null

    private var disabled = false

    /**
     * To maintain surface
     */
    private var surface: String = LIGHT

    /**
     * To maintain size
     */
    private var size: String = LARGE

    /**
     * To maintain use
     */
    private var use: String = "primary"

    /**
     * To maintain background normal state color
     */
    private var backgroundColorNormal = 0

    /**
     * To maintain background disabled state color
     */
    private var backgroundColorDisabled = 0

    /**
     * To maintain background press state color
     */
    private var backgroundColorPressed = 0

    /**
     * To maintain border color for normal state
     */
    private var borderColorNormal = 0

    /**
     * To maintain border color for pressed state
     */
    private var borderColorPressed = 0

    /**
     * To maintain border color for disable state
     */
    private var borderColorDisabled = 0

    /**
     * To maintain text color for normal state
     */
    private var textColorNormal = 0

    /**
     * To maintain text color for pressed state
     */
    private var textColorPressed = 0

    /**
     * To maintain text color for disable state
     */
    private var textColorDisabled = 0

    /**
     * Context used to resolve the button colors
     */
    open var buttonContext: Context? = null

    /**
     * To inflate VdsButton View
     *
     * @param context [Context]
     * @param buttonAttribute [AttributeSet] This class provides access to a mixed bag of attributes. These attributes can be supplied in-line in the XML
     */
    constructor(context: Context, buttonAttribute: AttributeSet?) : super(
        context,
        buttonAttribute
    ) {
        applyAttributes(context, buttonAttribute)
    }

    /**
     * To inflate VdsButton View
     *
     * @param context [Context]
     */
    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    /**
     * To inflate button view
     *
     * @param context [Context]
     * @param buttonAttribute [AttributeSet] This class provides access to a mixed bag of attributes. These attributes can be supplied in-line in the XML
     * @param defStyleAttr [Int] The system feeds in the default style from the base theme. Any style attribute for the theme will win out over
     * the default style
     */
    constructor(context: Context, buttonAttribute: AttributeSet?, defStyleAttr: Int) :
            super(context, buttonAttribute, defStyleAttr) {
        applyAttributes(context, buttonAttribute)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // A context set earlier is kept; otherwise the inflating context is used to resolve colors
        // in setVdsButtonColors.
        if (buttonContext == null) {
            buttonContext = context
        }
        // Attributes are read before layout params and styling are applied, because
        // initializeVdsButton relies on size, use, surface and disabled being set here.
        val attrsArray = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonView)
        initializeVdsAttributes(attrsArray)
        attrsArray.recycle()
        if (layoutParams == null) {
            setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        initializeVdsButton()
    }

    /**
     * To initialize VDS button
     */
    private fun initButton() {
        minWidth = resources.getDimension(R.dimen.button_min_width).toInt()

        // width is 0 before the first layout pass. initializeLayoutParams only builds a params
        // object and the result is not assigned, so this branch leaves layoutParams unchanged.
        if (width == 0) {
            initializeLayoutParams()
        }
        // Writes the text view height only before the first layout, using the small or large
        // button height resource.
        if (height == 0) {
            height = if (size == SMALL)
                resources.getDimensionPixelSize(R.dimen.vds_button_height_small)
            else
                resources.getDimensionPixelSize(R.dimen.vds_button_height_large)
        }
        initializeButtonContainer()

        setVdsButtonColors()
        setupText()
        // Clearing the transformation method shows the text exactly as given, so the platform's
        // default all-caps button transform is not applied.
        transformationMethod = null
        // The disabled flag wins over isEnabled; an already disabled view also stays disabled.
        // buttonState and isEnabled are kept in agreement.
        if (disabled) {
            buttonState = STATE_DISABLE
            isEnabled = false
        } else if (isEnabled) {
            buttonState = STATE_NORMAL
            isEnabled = true
        } else {
            buttonState = STATE_DISABLE
            isEnabled = false
        }
        // The background is built after the colors and state are settled, because the drawables
        // take their fills from the color fields and isEnabled.
        setupButtonBackground(isEnabled)
        addStyle()
        // Pushes the stored flag into the platform setter. That setter is overridden below to
        // write saveEnabled again, so it does not reach the base view.
        isSaveEnabled = saveEnabled
    }

    /**
     * To initialize button view container
     */
    private fun initializeButtonContainer() {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }

    /**
     * To initialize layout params
     */
    private fun initializeLayoutParams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) =

        when (parent) {
            is LinearLayout -> LinearLayout.LayoutParams(
                width,
                height
            )
            is ConstraintLayout -> ConstraintLayout.LayoutParams(
                width,
                height
            )
            is RelativeLayout -> RelativeLayout.LayoutParams(
                width,
                height
            )
            else -> ViewGroup.LayoutParams(
                width,
                height
            )
        }

    /**
     * Initialises the view with variables which are part of the xml.
     *
     * @param attrsArray stores attribute information set in XML.
     */
    private fun initializeVdsAttributes(attrsArray: TypedArray) {
        // size still holds its default LARGE here, because it is read from the attributes only
        // below, so defaultRadius stays 126 even when the XML sets size to small.
        if (size == SMALL) {
            defaultRadius = 32
        }

        // radius copies defaultRadius once; later size changes do not update it.
        radius = defaultRadius
        // Each attribute falls back to the current value when it is absent from the XML.
        use = attrsArray.getString(R.styleable.ButtonView_use) ?: use
        surface = attrsArray.getString(R.styleable.ButtonView_surface) ?: surface
        size = attrsArray.getString(R.styleable.ButtonView_size) ?: size

        disabled = attrsArray.getBoolean(R.styleable.ButtonView_disabled, disabled)
    }

    private fun setBorderWidth() {
        // A disabled primary button draws no border; every other case uses a 1 dp stroke.
        borderWidth =
            if (use == resources.getString(R.string.button_primary) && disabled) 0 else 1
    }

    /**
     * Limits the text to a single line ending with an ellipsis
     */
    private fun setupText() {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * To setup button background
     *
     * @param isEnable for button state
     */
    @SuppressLint("NewApi")
    open fun setupButtonBackground(isEnable: Boolean) {
        setBorderWidth()
        defaultDrawable = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
        }

        if (isEnable) {
            defaultDrawable?.setColor(backgroundColorNormal)

            // A color of 0 means no border was assigned, so no stroke is drawn. Primary never sets
            // border colors, so primary buttons get no stroke.
            if (borderColorNormal != 0) {
                defaultDrawable?.setStroke(
                    convertDIPToPixels(context, borderWidth.toFloat()).toInt(),
                    borderColorNormal
                )
            }
        } else {
            defaultDrawable?.setColor(backgroundColorDisabled)
            if (borderColorDisabled != 0) {
                defaultDrawable?.setStroke(
                    convertDIPToPixels(context, borderWidth.toFloat()).toInt(),
                    borderColorDisabled
                )
            }
        }

        pressedDrawable = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
        }

        pressedDrawable?.apply {
            setColor(backgroundColorPressed)
        }

        if (borderColorPressed != 0) {
            pressedDrawable?.setStroke(
                convertDIPToPixels(context, borderWidth.toFloat()).toInt(),
                borderColorPressed
            )
        }

        states = ButtonAtomStates()
        states?.apply {
            // The pressed state is added only when a pressed color exists. Order matters: the
            // empty state set matches everything, so it must be added last or it would shadow
            // pressed.
            if (backgroundColorPressed != 0)
                addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), defaultDrawable)
        }
        // Assigning a new StateListDrawable each time replaces the previous one, so every setup
        // rebuilds both drawables from the current colors.
        background = states
    }

    /**
     * Setup Vds button
     */
    open fun setupButtonBackground() {
        setupButtonBackground(isEnabled)
    }

    /**
     * To add style to button
     */
    fun addStyle() {
        val layoutParams = this.layoutParams
        // Small layout: 16x8 dp padding and no minimum width. Large layout: 24x12 dp padding and a
        // 76 dp minimum width. For example, at density 2.0 the large padding is 48x24 px.
        if (size.equals(SMALL, true)) {

            val paddingStartAndEnd = convertDIPToPixels(context, 16f).toInt()
            val paddingTopAndBottom = convertDIPToPixels(context, 8f).toInt()
            setPadding(paddingStartAndEnd, paddingTopAndBottom, paddingStartAndEnd, paddingTopAndBottom)
            minWidth = 0

            TextViewCompat.setTextAppearance(this, R.style.LabelStyle_ButtonBoldBodySmall)

            // Only changes params that already exist, and requestLayout is not called here, so the
            // new height takes effect on the next layout pass.
            layoutParams?.apply {
                height = convertDIPToPixels(context, 32f).toInt()
            }

        } else {

            val minWidth = convertDIPToPixels(context, 76f).toInt()
            val paddingStartAndEnd = convertDIPToPixels(context, 24f).toInt()
            val paddingTopAndBottom = convertDIPToPixels(context, 12f).toInt()
            setMinWidth(minWidth)
            setPadding(paddingStartAndEnd, paddingTopAndBottom, paddingStartAndEnd, paddingTopAndBottom)

            TextViewCompat.setTextAppearance(this, R.style.LabelStyle_ButtonBoldBodyLarge)

            layoutParams?.apply {
                height = convertDIPToPixels(context, 44f).toInt()
            }
        }
    }

    /**
     * To get the current button state
     *
     * @return state code
     */
    open fun getButtonState(): Int = buttonState

    /**
     * To get use of button
     *
     * @return use
     */
    fun getUse() = use

    /**
     * To get size of button
     *
     * @return size
     */
    fun getSize() = size

    /**
     * To get surface of button
     *
     * @return surface
     */
    fun getSurface() = surface

    /**
     * To initialize VDS button
     */
     open fun initializeVdsButton() {
        initButton()
    }

    /**
     * Returns whether the view state is saved
     *
     */
    override fun isSaveEnabled(): Boolean {
        return saveEnabled
    }

    /**
     * On measure
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to EXACTLY, using the size's button height when the spec is 0
        // (unspecified) or larger than it. For example, a 200 px spec with a 96 px large height
        // measures at 96 px.
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val maxHeight = (if (size == SMALL)
            resources.getDimension(R.dimen.vds_button_height_small)
        else
            resources.getDimension(R.dimen.vds_button_height_large)).toInt()
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                if (measuredHeight == 0 || measuredHeight > maxHeight) maxHeight else measuredHeight,
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * on restore
     *
     * @param baseSavedState
     */
    override fun onRestoreInstanceState(baseSavedState: Parcelable?) {
        if (baseSavedState != null) {
            // This assumes the parcelable was produced by onSaveInstanceState below; any other
            // type throws ClassCastException.
            val savedState = baseSavedState as com.cybemex.vds.ui.button.SavedState
            super.onRestoreInstanceState(savedState.superState)
            // Restoring the state code reapplies the disabled flag, isEnabled and the background.
            setVdsButtonState(savedState.buttonState)
        }
    }

    /**
     * On save instance
     *
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = com.cybemex.vds.ui.button.SavedState(superState)
        savedState.buttonState = buttonState
        return savedState
    }

    fun setButtonText(buttonText: String) {
        // The text is set twice, once through the Kotlin property and once through super.setText;
        // both write the same value.
        text = buttonText
        super.setText(buttonText)
    }

    fun setButtonWidth(value: Int, widthUnit: WidthUnit) {
        val params = layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        when (widthUnit) {
            WidthUnit.DP -> {
                // Both DP and PIXEL widths are capped at the screen width. For example, 500 dp at
                // density 3 gives 1500 px, which a 1080 px screen clamps to 1080.
                val screenWidthPx = resources.displayMetrics.widthPixels
                val dpValue =
                    value * resources.displayMetrics.density            // Convert dp to pixels
                params.width = dpValue.toInt().coerceAtMost(screenWidthPx)          // Ensure it does not exceed screen width

            }

            WidthUnit.PIXEL -> {
                params.width = value.coerceAtMost(resources.displayMetrics.widthPixels)
            }

            WidthUnit.PERCENT -> {
                if (parent is ViewGroup) {
                    val parentView = parent as ViewGroup

                    // Deferred until the parent has been laid out so its width is known. params is
                    // assigned to layoutParams immediately, and the posted change is applied later
                    // without a relayout. Nothing happens if the view has no parent yet.
                    parentView.post {
                        val parentWidth = (parent as ViewGroup).width

                        // Set button width as a percentage of the parent's width
                        params.width = (value.toFloat() / 100 * parentWidth)
                            .toInt()
                            .coerceAtMost(parentWidth) // Ensure it does not exceed parent width
                    }
                }

            }

            WidthUnit.AUTO -> {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        layoutParams = params
    }

    /**
     * Set default button colors
     *
     */
    fun setDefaultButtonColors() {
        backgroundColorNormal =
            ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
        backgroundColorPressed =
            ContextCompat.getColor(context, R.color.vds_color_interactive_active_onlight)
        backgroundColorDisabled =
            ContextCompat.getColor(context, R.color.vds_color_interactive_disabled_onlight)
        textColorNormal =
            ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)
        textColorPressed =
            ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)
        textColorDisabled =
            ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)

    }

    /**
     * Set VDS disabled
     *
     * @param disabled
     */
    open fun setDisableFlag(disabled: Boolean) {
        this.disabled = disabled
    }

    /**
     * Set disabled
     *
     * @param disabled
     */
    fun setDisabled(disabled: Boolean) {
        // Unlike setDisableFlag, this also updates isEnabled, the background and buttonState.
        this.disabled = disabled
        isEnabled = !disabled
        setupButtonBackground(isEnabled)
        buttonState = if (disabled) {
            STATE_DISABLE
        } else {
            STATE_NORMAL
        }
    }

    /**
     * To set view enable disable
     *
     * @param enabled
     */
    override fun setEnabled(enabled: Boolean) {
        // Enabling or disabling clears the activated flag, so ButtonAtomStates resumes changing
        // text colors.
        if (isActivated) {
            isActivated = false
        }
        super.setEnabled(enabled)
    }

    private var isDynamic = false

    open fun setFocusBackgroundColor(backgroundColor: Int) {
        // Takes effect only on the next setupButtonBackground call.
        backgroundColorPressed = backgroundColor
    }

    /**
     * Set the  context for the button.
     *
     * @param context [Context]
     */
    open fun setContext(context: Context) {
        buttonContext = context
    }

    /**
     * Get is dynamic
     *
     * @return isDynamic
     */
    fun getIsDynamic() = isDynamic

    /**
     * Set is dynamic
     *
     * @param isDynamic
     */
    fun setIsDynamic(isDynamic: Boolean) {
        this.isDynamic = isDynamic
    }

    /**
     * Enables or disables saving the view state
     *
     * @param isEnable
     */
    override fun setSaveEnabled(isEnable: Boolean) {
        saveEnabled = isEnable
    }

    /**
     * To set size of button
     *
     * @param size Set size
     */
    open fun setSize(size: String) {
        this.size = size
    }

    /**
     * To set style
     *
     * @param surface Set surface
     * @param size Set size
     * @param use Set use
     */
    open fun setStyle(surface: String, size: String, use: String) {
        this.surface = surface
        this.size = size
        this.use = use
        // Rebuilds everything from the new values, keeping the current disabled flag and
        // isEnabled.
        initializeVdsButton()
    }

    /**
     * To set style
     *
     * @param surface Set surface
     * @param size Set size
     * @param use Set use
     * @param disable Set disable flag
     */
    open fun setStyle(surface: String, size: String, use: String, disable: Boolean = false) {
        this.surface = surface
        this.size = size
        this.use = use
        disabled = disable
        // isEnabled is set before initializeVdsButton so initButton sees the matching state.
        isEnabled = !disable
        initializeVdsButton()
    }

    /**
     * To set surface
     *
     * @param surface Surface
     */
    open fun setSurface(surface: String) {
        this.surface = surface
    }

    /**
     * To set use
     *
     * @param use Use
     */
    open fun setUse(use: String) {
        this.use = use
        // Only stores use; the colors are not reapplied until the button is initialized again.
        isDynamic = true
    }

    /**
     * To Set VDS button colour
     */
    open fun setVdsButtonColors() {
        buttonContext?.apply {
            // Use is compared case-insensitively against the primary and secondary string
            // resources. Any other value leaves the previous colors, including 0 if none were ever
            // set.
            if (use.equals(this@ButtonView.resources.getString(R.string.button_primary), true)) {
                // Surface is compared case-sensitively with DARK; anything else is treated as
                // light.
                if (surface == DARK) {
                    backgroundColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                    backgroundColorPressed =
                        ContextCompat.getColor(this, R.color.vds_color_interactive_active_ondark)
                    backgroundColorDisabled =
                        ContextCompat.getColor(this, R.color.vds_color_interactive_disabled_ondark)
                    textColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                    textColorPressed =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                    textColorDisabled =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                } else {
                    backgroundColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                    backgroundColorPressed =
                        ContextCompat.getColor(this, R.color.vds_color_interactive_active_onlight)
                    backgroundColorDisabled =
                        ContextCompat.getColor(this, R.color.vds_color_interactive_disabled_onlight)
                    textColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                    textColorPressed =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                    textColorDisabled =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                }
            } else if (use.equals(this@ButtonView.resources.getString(R.string.button_secondary), true)) {
                if (surface == DARK) {
                    backgroundColorNormal =
                        ContextCompat.getColor(this, R.color.transparent)
                    backgroundColorPressed =
                        ContextCompat.getColor(this, R.color.vds_color_palette_white)
                    backgroundColorDisabled =
                        ContextCompat.getColor(this, R.color.transparent)
                    textColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                    textColorPressed =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_active_ondark
                        )
                    textColorDisabled =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_disabled_ondark
                        )
                    borderColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_ondark)
                    borderColorPressed =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_active_ondark
                        )

                    borderColorDisabled =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_disabled_ondark
                        )
                } else {
                    backgroundColorNormal =
                        ContextCompat.getColor(this, R.color.transparent)
                    backgroundColorPressed =
                        ContextCompat.getColor(this, R.color.transparent)
                    backgroundColorDisabled =
                        ContextCompat.getColor(this, R.color.transparent)
                    textColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                    textColorPressed =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_active_onlight
                        )
                    textColorDisabled =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_disabled_onlight
                        )
                    borderColorNormal =
                        ContextCompat.getColor(this, R.color.vds_color_elements_primary_onlight)
                    borderColorPressed =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_active_onlight
                        )
                    borderColorDisabled =
                        ContextCompat.getColor(
                            this,
                            R.color.vds_color_interactive_disabled_onlight
                        )
                }
            }
        }
    }

    /**
     * To set vds button state
     *
     * @param state [Int]
     */
    open fun setVdsButtonState(state: Int) {
        buttonState = state
        updateVdsButtonState()
    }

    /**
     * Sets vds disabled.
     *
     * @param disabledView Will hold boolean value for disabled view.
     * @param buttonVdsView It is holding to VDS button view.
     */
    override fun setVdsDisabled(disabledView: Boolean, buttonVdsView: View) {
        setDisabled(disabledView)
    }

    /**
     * To set surface for normal and disabled
     *
     * @param surface
     * @param view
     */
    override fun setVdsSurface(surface: String, view: View) {
        this.surface = surface
    }

    /**
     * Update button state
     * Update VDS button state
     */
    open fun updateVdsButtonState() {
        // STATE_ACTIVATE enables the button like STATE_NORMAL. Unknown codes keep the current
        // disabled flag.
        when (buttonState) {
            STATE_ACTIVATE -> disabled = false
            STATE_NORMAL -> disabled = false
            STATE_DISABLE -> disabled = true
        }
        isEnabled = !disabled
        setupButtonBackground(isEnabled)
    }


    /**
     * Background drawable that also drives the text color: each state change picks pressed, normal
     * or disabled text color before delegating to the StateListDrawable. While the view is
     * activated it skips both, returning false so the drawable is left as it was.
     */
    inner class ButtonAtomStates : StateListDrawable() {
        public override fun onStateChange(state: IntArray): Boolean {
            var defaultState = false

            // Reads the enclosing button's isActivated and isEnabled, not the drawable's state
            // set, so these flags must be updated before the drawable is notified.
            if (!isActivated) {
                when {

                    // Pressed is checked first, so a pressed button uses the pressed text color
                    // even if isEnabled is false.
                    contains(state, android.R.attr.state_pressed) -> {
                        setTextColor(textColorPressed)
                        defaultState = super.onStateChange(state)
                    }

                    isEnabled -> {
                        setTextColor(textColorNormal)
                        defaultState = super.onStateChange(state)
                    }

                    else -> {
                        setTextColor(textColorDisabled)
                        defaultState = super.onStateChange(state)
                    }
                }
            }
            return defaultState
        }
    }

    companion object {
        const val STATE_NORMAL = 1
        const val STATE_ACTIVATE = 2
        const val STATE_DISABLE = 3
        const val SMALL = "small"
        const val LARGE = "large"
        const val LIGHT = "light"
        const val DARK = "dark"

        /**
         * Linear scan of the drawable state set for one attribute.
         */
        fun contains(state: IntArray, value: Int): Boolean {
            return state.any { it == value }
        }
    }

}
