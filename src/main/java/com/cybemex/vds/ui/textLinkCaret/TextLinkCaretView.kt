/*
 * Renders the label's text as a clickable link with a caret image before or after it, tinted by
 * surface and disabled state. Each constructor installs an accessibility delegate and Linkify,
 * then reads XML attributes and, unless the view is dynamic, builds the link at once. Every public
 * setter stores its value in the shared surface, iconPosition or disabled fields and then calls
 * addTextLinkCaretStyle. That call rebuilds the whole spannable from the current text, so the
 * order is always: store the field, then rebuild.
 */
package com.cybemex.vds.ui.textLinkCaret

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.tooltip.VerticalImageSpan
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

/**
 * Text Link Caret allows you to take a text component and make it a link by adding a caret for an internal or external link
 * use this class to display a TextView-based link with a caret. This link accepts the following States:
 * - surface: light, dark
 * - iconPosition: left, right (default)
 * - disabled: true, false (default)
 */
open class TextLinkCaretView : LabelView {
    companion object {

        /**
         * Only an exact, case-sensitive match with LEFT puts the caret first; iconDefaultPosition
         * turns any other string into RIGHT.
         */
        const val LEFT = "left"
        const val RIGHT = "right"
    }

    /**
     * The built-in span calls only onLinkClicked(view); while this is null, clicks do nothing.
     */
    private var linkClickListener: LinkClickListener? = null
    private var disabled = false
    private var surface: String = "light"
    private var iconPosition: String = RIGHT
    /**
     * When true, parseCaretAttributes skips the initial styling, so the caller must call
     * addTextLinkCaretStyle or a setter before the caret appears.
     */
    private var isDynamic: Boolean = false

    constructor(context: Context) : super(context) {
        setCustomAccessibility()
        Linkify.addLinks(this, Linkify.ALL)
        parseCaretAttributes(context, null)
    }

    constructor(context: Context, isDynamic: Boolean) : super(context) {
        setCustomAccessibility()
        Linkify.addLinks(this, Linkify.ALL)
        // This is assigned before parseCaretAttributes because that method reads it to decide
        // whether to style immediately.
        this.isDynamic = isDynamic
        parseCaretAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setCustomAccessibility()
        Linkify.addLinks(this, Linkify.ALL)
        parseCaretAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setCustomAccessibility()
        Linkify.addLinks(this, Linkify.ALL)
        parseCaretAttributes(context, attrs)
    }

    /**
     * Sets the parameters of the Text Link with Caret
     *
     * @param surface either dark or light
     * @param iconPosition position of the icon with respect to the text component
     * @param disabled true when you wish to make the component not interactable
     */
    fun addTextLinkCaretStyle(
        surface: String,
        iconPosition: String,
        disabled: Boolean
    ) {
        // The base label style is applied first, and the caret spans are built after it.
        applyVStyle("large", "body", true)

        this.iconPosition = iconDefaultPosition(iconPosition)
        this.surface = surface
        this.disabled = disabled
        // The colour depends on both surface and disabled, so both fields are assigned above
        // before it is read.
        val textColor = VdsSurfaceUtils.getTextColor(context, surface, disabled)
        // setSpannable reads this.iconPosition and the view's current text, which is why the
        // fields are set first.
        val spannable: Spannable = setSpannable(ColorStateList.valueOf(textColor))
        // The end index uses the length of the view's text as it stands before the assignment at
        // 140, not the new spannable's own length.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickListener?.onLinkClicked(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The underline is removed and the colour is pinned, so the link draws in the
                    // surface text colour instead of the default link styling.
                    ds.isUnderlineText = false
                    ds.color = textColor
                }
            },
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannable
        // The ClickableSpan's onClick only fires on touch when LinkMovementMethod is set; the
        // transparent highlight hides the tap background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        setSurface(surface)
        // This calls LabelView's version; calling the override at 253 instead would call back into
        // this method again.
        super.disableText(disabled)
    }

    /**
     * This overload is the same as the one above, except it uses the caller's span, so
     * linkClickListener is not invoked by it.
     */
    fun addTextLinkCaretStyle(
        surface: String,
        iconPosition: String,
        disabled: Boolean,
        span: ClickableSpan
    ) {
        applyVStyle("large", "body", true)

        this.iconPosition = iconDefaultPosition(iconPosition)
        this.surface = surface
        this.disabled = disabled
        val textColor = VdsSurfaceUtils.getTextColor(context, surface, disabled)
        val spannable: Spannable = setSpannable(ColorStateList.valueOf(textColor))
        spannable.setSpan(
            span,
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        setSurface(surface)
        super.disableText(disabled)
    }

    private fun iconDefaultPosition(iconPosition: String): String {
        var defaultIcon = ""
        // For example, "" and "Left" both give RIGHT; only "left" gives LEFT.
        defaultIcon = if (iconPosition.isEmpty()) {
            RIGHT
        } else {
            if (iconPosition == LEFT) {
                LEFT
            } else {
                RIGHT
            }
        }
        return defaultIcon
    }

    private fun setCustomAccessibility() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // The node is marked clickable and described with the role "Link" before the base
                // delegate fills in the rest.
                info?.isClickable = true
                info?.roleDescription = "Link"
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    // layout attributes
    private fun parseCaretAttributes(context: Context, attrs: AttributeSet?) {
        // Any exception from attribute reading or the initial styling is logged and swallowed, so
        // the fields keep whatever they held at that point.
        try {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.TextLinkCaretView)
            // A missing attribute keeps the field's current value, so the defaults stay light and
            // right.
            surface = styledAttributes.getString(R.styleable.TextLinkCaretView_surface)
                ?: surface

            iconPosition = styledAttributes.getString(R.styleable.TextLinkCaretView_iconPosition)
                ?: iconPosition

            disabled = styledAttributes.getBoolean(R.styleable.TextLinkCaretView_disabled, false)
            // The TypedArray is released before styling, which no longer needs it.
            styledAttributes.recycle()
            if (!isDynamic) {
                addTextLinkCaretStyle(
                    surface, iconPosition, disabled
                )
            }
        } catch (e: Exception) {
            LogUtils(tag = "TextLinkCaret", e.message).e()
        }
    }

    private fun setSpannable(tintList: ColorStateList): Spannable {
        val ssb: SpannableString
        // The caret goes first here: for text "Go", the result is "   Go" and the image replaces
        // the space at index 0.
        if (iconPosition == LEFT) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.lef_caret_new)!!
            drawable.setTintList(tintList)
            val span: VerticalImageSpan = VerticalImageSpan(drawable)
            span.drawable.setBounds(0, 0, span.drawable.intrinsicWidth, span.drawable.intrinsicHeight)

            // Trimming strips padding left by an earlier rebuild, so the spaces do not pile up on
            // repeated calls.
            ssb = SpannableString("   ${text.trim()}").apply {
                setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.right_caret_new)!!
            drawable.setTintList(tintList)
            val span: VerticalImageSpan = VerticalImageSpan(drawable)
            span.drawable.setBounds(0, 0, span.drawable.intrinsicWidth, span.drawable.intrinsicHeight)
            // For text "Go", the padded string "Go   " has length 5, so start is 4 and the image
            // replaces the final space.
            val start = if (SpannableString("${text.trim()}   ").length - 1 >= 0) {
                SpannableString("${text.trim()}   ").length - 1
            } else {
                1
            }
            ssb = SpannableString("${text.trim()}   ").apply {
                // The image span covers the last character, from start to the end of the padded
                // string.
                setSpan(span, start, SpannableString("${text.trim()}   ").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }

    override fun disableText(disable: Boolean) {
        // The field is stored before the rebuild so the disabled colour is chosen, then isEnabled
        // mirrors it.
        disabled = disable
        addTextLinkCaretStyle(surface, iconPosition, disabled)
        isEnabled = !disabled
    }

    /** Sets the position of the icon caret with respect to the text component.*/
    fun setIconPosition(iconPosition: String) {
        // The position is normalised and stored before the rebuild, which reads the field inside
        // setSpannable.
        this.iconPosition = iconDefaultPosition(iconPosition)
        addTextLinkCaretStyle(surface, this.iconPosition, disabled)
    }

    /**
     * Attaches a listener for link clicks
     *
     * @param linkClickListener Listener defining what to do on link click
     */
    fun setOnLinkClickListener(linkClickListener: LinkClickListener) {
        this.linkClickListener = linkClickListener
    }

    /** Sets the text for the Text Link with Caret */
    fun setText(text: String) {
        // The cast selects the inherited CharSequence overload instead of recursing into this one;
        // the rebuild then adds the caret and spans to the trimmed text.
        setText(text.trim() as CharSequence?)
        addTextLinkCaretStyle(surface, iconPosition, disabled)
    }

    /**
     * Sets surface for the Text Link with Caret
     *
     * @param surface either dark or light, default to light
     */
    fun setTextLinkSurface(surface: String) {
        // The field is updated so that later rebuilds triggered by other setters keep this
        // surface.
        this.surface = surface
        addTextLinkCaretStyle(surface, iconPosition, disabled)
    }

    override fun setVdsDisabled(disabled: Boolean, view: View) {
        // This behaves the same as disableText: store the flag, rebuild with the matching colour,
        // then set isEnabled to match.
        this.disabled = disabled
        addTextLinkCaretStyle(surface, iconPosition, disabled)
        isEnabled = !disabled
    }
}
