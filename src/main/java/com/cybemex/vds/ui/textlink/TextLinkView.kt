package com.cybemex.vds.ui.textlink

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.textLinkCaret.LinkClickListener
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

open class TextLinkView : LabelView {

    // Constants
    companion object {
        const val STANDALONE = "standAlone"
        const val LARGE = "large"
        const val SMALL = "small"
    }

    // callback interface to pass data back.
    internal var _linkClickListener: LinkClickListener? = null

    private var surface: String = "light"
    var onLinkClicked: (TextLinkView.(index: Int) -> Unit) ={
        index ->

    }
    private var type: String = "standAlone"
    private var size: String = "large"

    // For inline type of text link
    private var startIndex: Int = 0
    private var endIndex: Int = 0
    private var disabled: Boolean = false


    @JvmOverloads
    constructor(context: Context) : super(context) {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Add custom actions or information here.
                info?.isClickable = true
                info?.roleDescription = "Link"

                // The clickable flag and role are set before the default handler runs.
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })


        // Linkify runs before applyAttributes; the later text assignment in setViewUnderline
        // replaces the text with a new SpannableString.
        Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        applyAttributes(context, null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Add custom actions or information here.
                info?.isClickable = true
                info?.roleDescription="Link"

                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })

        Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        applyAttributes(context, attrs)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Add custom actions or information here.
                info?.isClickable = true
                info?.roleDescription="Link"

                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })

        Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        applyAttributes(context, attrs)
    }

    fun addTextLinkStyle(
        surface: String = "light",
        text: CharSequence,
        type: String = STANDALONE,
        size: String = LARGE,
        disabled: Boolean = false
    ) {
        this.surface = surface
        this.text = text
        this.type = type
        this.size = size
        this.disabled = disabled
        applyVStyle(size, "body", false)

        // For non-standalone types the text is styled but no link span is added here; the caller
        // must set one through the inline methods.
        if (this.type == STANDALONE) {
            startIndex = 0
            endIndex = text.length
            setUnderline(0)
        }
    }

    fun addTextLinkStyle(
        surface: String = "light",
        text: CharSequence,
        type: String = STANDALONE,
        size: String = LARGE,
        disabled: Boolean = false,
        clickableSpan: ClickableSpan
    ) {
        this.surface = surface
        this.text = text
        this.type = type
        this.size = size
        this.disabled = disabled
        applyVStyle(size, "body", false)

        if (this.type == STANDALONE) {
            startIndex = 0
            endIndex = text.length
            setUnderline(0, clickableSpan)
        }
    }


    /*
    * Fetch the surface and disabled state from attribute,
    * then set the text color accordingly
    * Apply the underline using style
    * */
    private fun applyAttributes(mContext: Context, attribute: AttributeSet?) {
        val typedArray = mContext.obtainStyledAttributes(attribute, R.styleable.TextLinkView)
        try {
            // set appropriate value from attribute or parameter
            this.surface = typedArray.getString(R.styleable.TextLinkView_surface) ?: this.surface
            this.type = typedArray.getString(R.styleable.TextLinkView_type) ?: this.type
            this.size = typedArray.getString(R.styleable.TextLinkView_size) ?: this.size
            this.startIndex = typedArray.getInt(R.styleable.TextLinkView_startIndex, this.startIndex)
            this.endIndex = typedArray.getInt(R.styleable.TextLinkView_endIndex, this.endIndex)
            // Unlike the other attributes, disabled defaults to false instead of keeping the
            // current value.
            this.disabled = typedArray.getBoolean(R.styleable.TextLinkView_disabled, false)

            // Style the existing text as a link, or only apply the body style when there is no text
            when (text.isNotEmpty()) {
                // Only size, surface and disabled are passed, so type falls back to STANDALONE
                // here even if the type attribute was read above.
                true -> addTextLinkStyle(surface, text = text, size = size, disabled = disabled)
                false -> applyVStyle(size, "body", false)
            }
        } catch (runtimeEx: Exception) {
            LogUtils("Text Link Exception", runtimeEx.message).e()
        } finally {
            // The TypedArray is recycled on every path, including after an exception.
            typedArray.recycle()
        }

    }

    /*
     * Sets the underline for text and set the color based
     * on the disabled state
     * */
    fun setUnderline(position: Int) {
        // The color is read once here, so changing surface or disabled later needs another
        // setUnderline call to restyle the link.
        val textColor = VdsSurfaceUtils.getTextLinkColor(surface, context, disabled)

        val spanListener = object : ClickableSpan() {
            override fun onClick(textView: View) {
                /*Call kotlin higher order function*/
                onLinkClicked.invoke(textView as TextLinkView, position)
                /*call java BR callback*/
                _linkClickListener?.onLinkClicked(textView, position)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Styling the text
                ds.isUnderlineText = true
                ds.color = textColor
                ds.isFakeBoldText = false
                // The baseline is shifted by one pixel for drawing the link.
                ds.baselineShift = 1
            }
        }

        setViewUnderline(position, textColor, spanListener)
    }

    /*
    * Sets the underline using the given span and set the color based
    * on the disabled state
    * */
    fun setUnderline(position: Int ,clickableSpan: ClickableSpan) {
        val textColor = VdsSurfaceUtils.getTextLinkColor(surface, context, disabled)
        setViewUnderline(position, textColor, clickableSpan)
    }

    private fun setViewUnderline(position: Int, textColor: Int, spanListener: ClickableSpan) {
        var start = startIndex
        var end = endIndex

        // underscore end Index should be equivalent to text length.
        val spanText = SpannableString(text)
        // A standalone link always spans the whole text, whatever startIndex and endIndex hold.
        if (type == STANDALONE) {
            start = 0
            end = text.length
        }
        // With inline type and both indexes at their default of 0, the span is empty and nothing
        // is clickable.
        spanText.setSpan(spanListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply the color
        setTextColor(textColor)

        // Ensure the TextView is clickable and focusable
        text = spanText
        // Without LinkMovementMethod, touches never reach the ClickableSpan's onClick.
        movementMethod = LinkMovementMethod.getInstance()

        // Hide the highlight shown when the link is pressed
        setHighlightColor(Color.TRANSPARENT)
    }

    /*
     * Disables or enables the link and restyles the text
     * */
    override fun disableText(disable: Boolean){
        disabled = disable
        // Restyling also resets the span through addTextLinkStyle, which only underlines when type
        // is STANDALONE.
        addTextLinkStyle(surface, text, type, size, disabled = disable)
        // isEnabled is set after restyling so the new colors match the disabled state.
        isEnabled = !disable
    }

    fun setOnClickListener(onLinkClicked: TextLinkView.(index: Int) -> Unit) {
        this.onLinkClicked = onLinkClicked
    }

    fun setOnLinkClickListener(linkClickListener: LinkClickListener) {
        this._linkClickListener = linkClickListener
    }

    override fun setVdsDisabled(disabled: Boolean, view: View) {
        this.disabled = disabled
        // This calls the overload without a ClickableSpan, so a span passed earlier is replaced by
        // the default listener.
        addTextLinkStyle(surface, text, type, size, disabled)
        isEnabled = !disabled
    }


    /*
    * Set the value of text range
    * Example : "Hello World", start at 6 end at 11
    * */
    fun setStartAndEndIndex(start: Int?, end: Int?) {
        // A null start or end becomes 0, so a null end yields an empty range for any start of 0.
        startIndex = start ?: 0
        endIndex = end ?: 0
    }

    //Set the underline/click of inline text
    fun setUnderlineForInline(
        position: Int,
        start: Int?,
        end: Int?,
        onLinkClicked: (TextLinkView.(index: Int) -> Unit)
    ) {
        val textColor = VdsSurfaceUtils.getTextLinkColor(surface, context, disabled)
        val spanText = SpannableString(text)

        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                /*Call kotlin higher order function*/
                onLinkClicked.invoke(textView as TextLinkView, position)
                /*call java BR callback*/
                _linkClickListener?.onLinkClicked(textView, position)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Styling the text
                ds.isUnderlineText = true
                ds.color = textColor
                ds.isFakeBoldText = false
                ds.baselineShift = 1
            }
        }, start ?: 0, end ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply the color
        setTextColor(textColor)

        // Ensure the TextView is clickable and focusable
        text = spanText
        movementMethod = LinkMovementMethod.getInstance()

        // Hide the highlight shown when the link is pressed
        setHighlightColor(Color.TRANSPARENT)
    }

    // set underline to multiple text, if there are multiple text in a link.
    fun setUnderlineToMultipleText(textList: List<String>) {
        // Any value other than STANDALONE makes setViewUnderline use startIndex and endIndex
        // instead of the whole text.
        type = "inline"
        for (i in textList.indices) {
            // indexOf returns -1 when the item is absent, so start is -1 and end is one less than
            // the item's length; setSpan then gets an invalid range. Example: text "Hello World",
            // item "World" gives start 6, end 11.
            val start = text.indexOf(textList[i])
            val end = start + textList[i].length
            // start is a non-null Int, so this let block always runs, even when indexOf found
            // nothing.
            start?.let { setStartAndEndIndex(start, end) }
            // Each pass builds a new SpannableString from the current text, which already holds
            // the earlier spans, so links from earlier items are kept and item i reports index i
            // on click.
            setUnderline(i)

            // Both indexes are reset after each item so a later plain setUnderline call does not
            // reuse the last item's range.
            startIndex = 0
            endIndex = 0
        }


    }
}
