/*
 * Shows an info icon whose color follows a surface, a fill color and a disabled flag, and opens a
 * lazily created ToolTipDialogView when clicked while enabled. Each constructor gives the icon a
 * button role, routes clicks through the disabled check, sets wrap-content layout params and then
 * reads XML attributes. The parsed values flow into addTooltipStyle, which sets the surface, size,
 * icon color, disabled state and dialog texts in that order. The surface field drives both the
 * icon color and the dialog styling, and because applySurface also styles the dialog, the dialog
 * is normally created while this view is being constructed.
 */
package com.cybemex.vds.ui.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.icon.IconView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils
import com.cybemex.vds.utils.applyBgColorBySurface
import com.cybemex.vds.utils.applyIconColor

/**
 * Info icon that opens a [ToolTipDialogView] with a title, content and close button when clicked.
 *
 * @property iconFillColor Sets icon color, e.g. `primary` or `secondary`
 * @property surface Surface the tooltip is drawn on, e.g. `light`
 * @property tooltipSize Defines the size of tooltip
 * @property tooltipCloseButtonText Defines text on tooltip close button
 * @property tooltipTitle Define Title of tooltip
 * @property tooltipContent Define Content of tooltip
 * @property disabled Disable Tooltip
 *
 * @see VdsSurfaceUtils.getTextColor
 */
open class ToolTipView : IconView {
    /**
     * Only "primary" and "secondary" pick specific colors in tooltipIconColor; any other value
     * falls back to the brand highlight color.
     */
    private var iconFillColor: String = "primary"
    private var tooltipSize = "small"
    private var disabled = false
    private var surface = "light"

    private var tooltipTitle = ""
    private var tooltipContent = ""
    private var tooltipCloseButtonText = "close"

    /**
     * Created on first access, which in the normal flow is applySurface during parseAttribute.
     */
    private val toolTipDialogView: ToolTipDialogView by lazy {
        ToolTipDialogView(context)
    }

    constructor(context: Context) : super(context) {
        ViewCompat.setAccessibilityDelegate(
            this@ToolTipView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    // Reports the icon to accessibility services as a clickable button.
                    info?.isClickable = true
                    info?.roleDescription = "Button"
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            })
        // Clicks go through onIconClicked so the disabled flag is checked before the dialog opens.
        setOnClickListener { onIconClicked() }

        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // With null attrs no XML values are found, so every field keeps its declared default.
        parseAttribute(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewCompat.setAccessibilityDelegate(
            this@ToolTipView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    info?.isClickable = true
                    info?.roleDescription = "Button"
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            })
        setOnClickListener { onIconClicked() }
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parseAttribute(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        ViewCompat.setAccessibilityDelegate(
            this@ToolTipView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    info?.isClickable = true
                    info?.roleDescription = "Button"
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            })
        setOnClickListener { onIconClicked() }
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parseAttribute(context, attrs)
    }

    private fun parseAttribute(mContext: Context, attrs: AttributeSet?) {
        val obtainStyledAttributes = mContext.obtainStyledAttributes(
            attrs, R.styleable.ToolTipView
        )
        try {

            // A missing attribute gives null, and the elvis keeps the current default value.
            iconFillColor =
                obtainStyledAttributes.getString(R.styleable.ToolTipView_iconFillColor)
                    ?: iconFillColor

            surface = obtainStyledAttributes.getString(R.styleable.ToolTipView_surface)
                ?: surface

            tooltipCloseButtonText = obtainStyledAttributes.getString(
                R.styleable.ToolTipView_toolTipCloseButtonText
            ) ?: tooltipCloseButtonText

            tooltipSize = obtainStyledAttributes.getString(R.styleable.ToolTipView_toolTipSize)
                ?: tooltipSize

            tooltipTitle = obtainStyledAttributes.getString(R.styleable.ToolTipView_toolTipTitle)
                ?: tooltipTitle

            tooltipContent = obtainStyledAttributes.getString(R.styleable.ToolTipView_toolTipContent)
                ?: tooltipContent

            disabled = obtainStyledAttributes.getBoolean(R.styleable.ToolTipView_disabled, false)

            // Applies the parsed values in one pass; this is also where the lazy dialog is first
            // created.
            addTooltipStyle(
                surface,
                tooltipSize,
                iconFillColor,
                tooltipTitle,
                tooltipContent,
                tooltipCloseButtonText,
                disabled
            )

        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so fields read before the failure keep their
            // new values while the rest keep defaults, and the style may not be applied.
            LogUtils("Label Exception", e.message).e()
        } finally {
            // Releases the typed array whether or not parsing failed.
            obtainStyledAttributes.recycle()
        }
    }

    private fun onIconClicked() {
        if (!disabled) callAlertDialog()
    }

    /**
     * Order matters: the surface is set first so the later color steps read it, and
     * setToolTipMessages runs last so it sets contentDescription to the new title after the color
     * steps have set it from the old tooltipTitle field.
     */
    fun addTooltipStyle(
        surface: String,
        tooltipSize: String,
        iconFillColor: String,
        tooltipTitle: String,
        tooltipContent: String,
        tooltipCloseButtonText: String,
        disabled: Boolean
    ) {
        this.surface = surface
        this.tooltipSize = tooltipSize
        this.iconFillColor = iconFillColor
        this.disabled = disabled
        applySurface(surface)
        // Passes an empty shape appearance; the override below then reapplies the icon color.
        applyVStyle(this.tooltipSize, "info", "")
        this.tooltipIconColor(surface, iconFillColor)
        this.setDisabled(this.disabled)
        this.setToolTipMessages(tooltipTitle, tooltipContent, tooltipCloseButtonText)
    }

    /**
     * Updates three things for one surface: the icon tint, the view background and the dialog
     * styling.
     */
    fun applySurface(surface: String) {
        this.surface = surface
        tooltipIconColor(surface, iconFillColor)
        applyBgColorBySurface(surface)
        toolTipDialogView.applyStyle(surface)
    }

    /**
     * Reapplies the surface-based icon color after the base class styling has run.
     */
    override fun applyVStyle(vSize: String?, vStyle: String?, shapeAppearance: String?) {
        super.applyVStyle(vSize, vStyle, shapeAppearance)
        this.tooltipIconColor(surface, iconFillColor)
    }

    /**
     * Opens the dialog without checking disabled; only the click path through onIconClicked checks
     * it.
     */
    fun callAlertDialog() {
            toolTipDialogView.show()
    }

    /**
     * Example: enabled, fill "secondary" and surface "dark" give
     * vds_color_elements_secondary_ondark; any surface other than exactly "light" takes the
     * on-dark branch. When disabled, the color comes from getTextColor and is set through
     * setColorFilter instead of applyIconColor.
     */
    fun tooltipIconColor(surface: String, iconFillColor: String) {
        this.iconFillColor = iconFillColor
        if (disabled) {
            contentDescription = tooltipTitle
            isEnabled = false
            val tooltipIconColor = VdsSurfaceUtils.getTextColor(
                context,
                surface,
                disabled
            )
            this.setColorFilter(tooltipIconColor)
        } else {
            isEnabled = true
            contentDescription = tooltipTitle
            if (this.iconFillColor == "primary") {
                if ("light" == surface) {
                    applyIconColor(R.color.vds_color_palette_black)
                } else {
                    applyIconColor(R.color.vds_color_palette_white)
                }
            } else if (this.iconFillColor == "secondary") {
                if ("light" == surface) {
                    applyIconColor(R.color.vds_color_elements_secondary_onlight)
                } else {
                    applyIconColor(R.color.vds_color_elements_secondary_ondark)
                }
            } else {
                applyIconColor(R.color.vds_color_background_brandhighlight)
            }
        }
    }

    /**
     * Sets enabled state directly, then lets tooltipIconColor recolor the icon for the new flag.
     */
    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        this.isEnabled = !disabled
        tooltipIconColor(surface, iconFillColor)
    }
    fun setHiddenTextToAnnounce(message : String){
        // An empty message is ignored, so the dialog keeps its current announcement text.
        if (message.isNotEmpty()) {
            toolTipDialogView.setHiddenTextToAnnounce(message)
        }
    }
    /**
     * Stores all three values and pushes them to the dialog; the icon's content description also
     * becomes the title.
     */
    fun setToolTipMessages(tooltipTitle: String, toolTipContent: String,tooltipCloseButtonText : String) {
        this.tooltipTitle = tooltipTitle
        this.tooltipContent = toolTipContent
        this.tooltipCloseButtonText = tooltipCloseButtonText

        toolTipDialogView.setTitle(tooltipTitle)
        this.contentDescription = tooltipTitle
        toolTipDialogView.setMessage(toolTipContent)
        toolTipDialogView.setButtonText(tooltipCloseButtonText)
    }


    /**
     * Only the dialog changes; tooltipTitle keeps its old value, and the next tooltipIconColor
     * call sets the icon description from that old value.
     */
    fun setToolTipTitle(title: String) {
        toolTipDialogView.setTitle(title)
    }

    /**
     * An empty content hides the dialog message; tooltipContent is not updated.
     */
    fun setToolTipContent(content: String) {
        toolTipDialogView.setMessage(content)
    }

    /**
     * Replaces the dialog's default dismiss-on-tap listener.
     */
    fun setTooltipButtonListener(onClickListener: View.OnClickListener) {
        toolTipDialogView.setButtonListener(onClickListener)
    }

    /**
     * Only the dialog label changes; tooltipCloseButtonText is not updated.
     */
    fun setTooltipCloseButtonText(closeButtonText: String) {
        toolTipDialogView.setButtonText(closeButtonText)
    }

}
