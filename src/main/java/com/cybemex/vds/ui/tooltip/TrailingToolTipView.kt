package com.cybemex.vds.ui.tooltip

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

class TrailingToolTipView : LinearLayout {

    private lateinit var labelView: LabelView
    private lateinit var toolTipView: ToolTipView
    private var bold: Boolean = false

    /**
     * To set param for tooltip style icon
     * @param iconFillColor for ToolTipView icon (default: "primary")
     * @param surface to tooltipIcon (default: "light")
     * @param toolTipSize for ToolTipView icon (default: "small")
     */
    private var iconFillColor: String = "primary"
    private var surface: String = "light"
    private var tooltipSize: String = "small"

    /**
     * To set ToolTipView content
     * @param TooltipTitle for ToolTipView content (default: "")
     * @param tooltipContent for ToolTipView content (default: "")
     * @param tooltipCloseButtonText for ToolTipView content (default: "")
     */
    private var tooltipTitle = ""
    private var tooltipContent = ""
    private var tooltipCloseButtonText = ""

    /**
     * Whether the trailing tooltip icon is shown
     */
    private var visibility: Boolean = false

    /**
     * To set labelView content
     * @param typographySize for labelView (default: "small")
     * @param typographyColor for labelView (default: "")
     * @param typographyText for labelView content (default: "")
     * @param typographyType for labelView  (default: "body")
     */
    private var typographySize: String = "small"
    private var typographyColor: String = ""
    private var typographyText: String = ""
    private var typographyType: String = "body"

    private var disabled = false

    /**
     * Each constructor builds the child views and sets the layout params before parseAttribute,
     * because parsing applies styles that read both views and the icon's layout params.
     */
    constructor(context: Context) : super(context) {
        labelView = LabelView(getContext())
        toolTipView = ToolTipView(getContext())
        visibility = true
        toolTipView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parseAttribute(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        labelView = LabelView(getContext())
        toolTipView = ToolTipView(getContext())
        visibility = true
        toolTipView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parseAttribute(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        labelView = LabelView(getContext())
        toolTipView = ToolTipView(getContext())
        visibility = true
        toolTipView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parseAttribute(context, attrs)
    }


    private fun applyToolTipStyle() {
    val span: VerticalImageSpan?
    val toolTipDrawable = toolTipView.drawable
        // With no drawable on the icon view the label text is left untouched, so no icon and no
        // tap target appear.
        if (toolTipDrawable != null) {
            span = VerticalImageSpan(toolTipDrawable)
            // Bounds come from the icon's layout params, which the constructors set to
            // WRAP_CONTENT before this runs, so a size assigned elsewhere is what the drawable is
            // scaled to.
            toolTipDrawable.setBounds(0, 0, toolTipView.layoutParams!!.width, toolTipView.layoutParams!!.height)
            // Three trailing spaces follow the trimmed text so the icon can sit on the middle one;
            // with text "Info" (length 4) the string is "Info   " and the icon span covers index 5
            // to 6.
            val str: String = labelView.text.trim().toString() + "   "
            val spannableString = SpannableString(str)
            // The icon span and the click span must cover the same single character, so the tap
            // target is exactly the drawn icon; change both ranges together.
            spannableString.setSpan(span, labelView.text.trim().length + 1, labelView.text.trim().length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val clickableSpan: ClickableSpan = object : ClickableSpan() {

                override fun onClick(v: View) {
                    toolTipView.callAlertDialog()
                }
            }
            spannableString.setSpan(
                clickableSpan, labelView.text.trim().length + 1, labelView.text.trim().length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is needed for ClickableSpan to receive taps inside the label.
            labelView.movementMethod = LinkMovementMethod.getInstance()
            // When the icon is hidden the plain string is set, dropping both spans, but the three
            // trailing spaces stay in the text.
            if (visibility) {
                labelView.text = spannableString
            } else {
                labelView.text = spannableString.toString()
            }
        }
    }

    private fun parseAttribute(mContext: Context, attr: AttributeSet?) {
        // The typed array is recycled in finally even when styling throws; any exception is only
        // logged, leaving the view with whatever state was reached.
        val typedArray = mContext.obtainStyledAttributes(attr, R.styleable.TrailingToolTipView)
        try {
            bold = typedArray.getBoolean(R.styleable.TrailingToolTipView_bold, false)
            // Each string attribute falls back to the field's default when absent from XML.
            this.iconFillColor = typedArray.getString(R.styleable.TrailingToolTipView_iconFillColor) ?: this.iconFillColor
            this.surface = typedArray.getString(R.styleable.TrailingToolTipView_surface) ?: this.surface
            this.tooltipCloseButtonText = typedArray.getString(R.styleable.TrailingToolTipView_toolTipCloseButtonText) ?: this.tooltipCloseButtonText
            this.tooltipSize = typedArray.getString(R.styleable.TrailingToolTipView_toolTipSize) ?: this.tooltipSize
            this.tooltipTitle = typedArray.getString(R.styleable.TrailingToolTipView_toolTipTitle) ?: this.tooltipTitle
            this.tooltipContent = typedArray.getString(R.styleable.TrailingToolTipView_toolTipContent) ?: this.tooltipContent
            this.typographyType = typedArray.getString(R.styleable.TrailingToolTipView_typographyType) ?: this.typographyType
            this.typographySize = typedArray.getString(R.styleable.TrailingToolTipView_typographySize) ?: this.typographySize
            this.typographyColor = typedArray.getString(R.styleable.TrailingToolTipView_typographyColor) ?: this.typographyColor
            this.typographyText = typedArray.getString(R.styleable.TrailingToolTipView_typographyText) ?: this.typographyText
            this.disabled = typedArray.getBoolean(R.styleable.TrailingToolTipView_disabled, false)
            // Surface is applied here and again inside addTrailingToolTipStyle; both also rerun
            // applyToolTipStyle.
            this.applySurface(this.surface)
            addTrailingToolTipStyle(surface, bold, typographySize, typographyColor, typographyText, typographyType, tooltipSize, iconFillColor, tooltipTitle, tooltipContent, tooltipCloseButtonText,disabled)
        } catch (e: Exception) {
            LogUtils("Label Exception", e.message).e()
        }finally {
            typedArray.recycle()
        }
    }

    fun addTrailingToolTipStyle(surface: String,bold: Boolean,typographySize: String,typographyColor: String,typographyText: String,typographyType: String,tooltipSize: String,iconFillColor: String,tooltipTitle: String,toolTipContent: String,tooltipCloseButtonText: String,disabled: Boolean) {
        // Removing all children first lets this be called repeatedly without adding the label
        // twice; only the label is added back, the icon lives inside its text.
        removeAllViews()
        applySurface(surface)
        toolTipView.addTooltipStyle(surface, tooltipSize, iconFillColor, tooltipTitle, toolTipContent, tooltipCloseButtonText,disabled)
        // The text is set before applyToolTipStyle, which appends the icon to whatever text the
        // label holds at that moment.
        labelView.text = typographyText
        applyToolTipStyle()
        labelView.applyVStyle(typographySize, typographyType, bold)
        setTextColor(typographyColor)
        addView(labelView)
    }

    /**
     * It is used to apply a surface color to trailingToolTip view.
     * @param surface either "light" or "dark".
     */
    fun applySurface(surface: String) {
        // Any value other than "light" gives the black background.
        if (surface == "light") {
            setBackgroundResource(R.color.white)
        } else {
            setBackgroundResource(R.color.black)
        }
        toolTipView.applySurface(surface)
        applyToolTipStyle()
    }


    /**
     * use parameter for labelView size and color
     * @param typographySize,typographyType,bold
     */
    fun labelStyle(typographySize: String, typographyType:String, bold: Boolean) {
        labelView.applyVStyle(typographySize, typographyType, bold)
        // Reapplies the stored color because applyVStyle may reset the label's text color.
        setTextColor(typographyColor)
    }

    /**
     * it is used to disabled the tooltip icon
     */
    fun setDisabled(disabled: Boolean) {
        toolTipView.setDisabled(disabled)
        applyToolTipStyle()
    }

    /**
     * it is used to set label text dynamically
     * @param text
     */
    fun setText(text: String) {
        // Setting text replaces any prior spans; applyToolTipStyle then re-adds the icon to the
        // new text.
        labelView.text = text
        applyToolTipStyle()
    }

    /**
     * it is used to set the textColor dynamically in labelView
     * @param typographyColor
     */
    fun setTextColor(typographyColor: String) {
        this.typographyColor = typographyColor
        labelView.setTextColor(ContextCompat.getColor(context, VdsSurfaceUtils.getTintColor(typographyColor)))
    }

    /**
     * Use this parameter to set Tooltip Content
     * @param content
     */
    fun setToolTipContent(content: String) {
        // Content and title changes only reach the dialog, so the label text is not rebuilt.
        toolTipView.setToolTipContent(content)
    }

    /**
     * it is used to set the toolTipIconColor dynamically
     * @param iconFillColor
     */
    fun setToolTipIconColor(surface: String,iconFillColor: String) {
        toolTipView.tooltipIconColor(surface, iconFillColor)
        applyToolTipStyle()
    }

    /** it is used to set the toolTip size dynamically
     * @param tooltipSize
     */
    fun setToolTipSize(tooltipSize: String) {
        // The "info" and empty arguments are passed as fixed values; only the size varies here.
        toolTipView.applyVStyle(tooltipSize,"info","")
        applyToolTipStyle()
    }

    /**
     * Use this parameter to set tooltip title
     * @param title
     */
    fun setToolTipTitle(title: String) {
        toolTipView.setToolTipTitle(title)
    }

    /**
     * To set button listener
     * @param onClickListener
     */
    fun setTooltipButtonListener(onClickListener: View.OnClickListener) {
        toolTipView.setTooltipButtonListener(onClickListener)
    }

    /**
     * Use this parameter to set tooltip Close button text
     * @param closeButtonText
     */
    fun setTooltipCloseButtonText(closeButtonText:String) {
        toolTipView.setTooltipCloseButtonText(closeButtonText)
    }

    /**
     * it is used to set the visibility toolTipIcon
     * @param visibility
     */
    fun showToolTipIcon(visibility: Boolean) {
        // Stored first because applyToolTipStyle reads this flag to decide whether spans are kept.
        this.visibility = visibility
        applyToolTipStyle()
    }

    /**
     * it is use to set Text_Alignment dynamically
     * @param alignment
     */
    fun textAlignment(alignment: Int) {
        labelView.textAlignment = alignment
    }
}
