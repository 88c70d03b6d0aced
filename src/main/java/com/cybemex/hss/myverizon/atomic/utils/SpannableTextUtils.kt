/*
 * Builds styled and tappable text for labels by wrapping strings in SpannableString or
 * SpannableStringBuilder and attaching spans to character ranges. The label-based helpers build a
 * new string from the label's current text plus added pieces, attach a ClickableSpan that calls a
 * caller-supplied callback, and then set LinkMovementMethod and a transparent highlight so taps
 * reach the span without a highlight box. The builder-based helpers apply one span to the given
 * range and return the same builder, so calls can be chained before the caller puts the builder
 * into a view. The callback interfaces at the bottom carry taps and HTML link handling back to
 * callers.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

import org.apache.commons.lang3.tuple.Pair

/**
 * Stateless singleton, so its methods can be called from any caller without setup.
 */
object SpannableTextUtils {
    private val TAG = "SpannableTextUtils"
    /**
     * Scale applied by RelativeSizeSpan to struck-out text, so it draws at 70% of the surrounding
     * size.
     */
    private const val RELATIVE_SCALE = 0.7f
    val INVALID_COLOR_CODE: String = "Invalid Color code"
    /**
     * Link span that draws in the cerulean color resource without an underline; onClick does
     * nothing here, so callers subclass it to react to taps, as makeLinkClickable does.
     */
    open class URLSpanNoUnderline(var mContext: Context) :
        ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(mContext, R.color.cerulean)
        }
    }

    /**
     * Replaces an HTML URLSpan with a URLSpanNoUnderline over the same range and flags, so the
     * link keeps its position but a tap runs the callback. The URL itself is not passed on,
     * because the callback takes no arguments. Its signature matches SpanDressing.dressSpan apart
     * from the callback.
     */
    fun makeLinkClickable(
        context: Context,
        strBuilder: SpannableStringBuilder, span: URLSpan, clickableLinkCallback: ClickableLinkCallback
    ) {
        // Range and flags must be read before removeSpan, because once the span is gone its start
        // and end can no longer be read from the builder.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : URLSpanNoUnderline(context) {
            override fun onClick(widget: View) {
                clickableLinkCallback.onClick()
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Appends a colored tappable link to the label's text. Only the plain string is kept, so any
     * existing spans on the label are dropped.
     */
    fun appendLinkAtEnd(
        textView: LabelAtomView?, linkText: String,
        linkColor: Int, onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        val plainText = textView.text.toString()
        var spannableText = linkText
        var start: Int
        // With empty label text the link is the whole string and no leading space is added;
        // otherwise a single space separates the two. Example: "Hi" plus "more" gives "Hi more",
        // with the span over 3..7.
        if (plainText.length == 0) {
            start = 0
        } else {
            spannableText = plainText + ' ' + linkText
            start = plainText.length + 1
        }
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link from joining it.
        spannableString.setSpan(clickableSpan, start, spannableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        // Without LinkMovementMethod the ClickableSpan draws but never receives taps; the
        // transparent highlight hides the selection box shown when a link is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Like appendLinkAtEnd, but the space is always added, so an empty label yields a string that
     * starts with a space. When isBold is set, the link is also drawn in the default bold
     * typeface.
     */
    fun appendLinkAtEndSetBold(
        textView: LabelAtomView?, linkText: String,
        linkColor: Int, onLinkClicked: ClickableLinkCallback, isBold: Boolean
    ) {
        if (textView == null) return
        val plainText = textView.text.toString()
        val spannableText = plainText + ' ' + linkText
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                if (isBold) ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        spannableString.setSpan(
            clickableSpan,
            plainText.length + 1,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Same result as appendLinkAtEndSetBold, but isBold is nullable, and only true turns bold on,
     * so null behaves as false.
     */
    fun appendLinkAtTextEnd(
        textView: LabelAtomView?,
        linkText: String,
        linkColor: Int,
        isBold: Boolean?,
        onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        val plainText = textView.text.toString()
        val spannableText = plainText + ' ' + linkText
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                if (isBold == true) ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        spannableString.setSpan(
            clickableSpan,
            plainText.length + 1,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Takes the link color as a string and parses it each time the span is drawn, rather than once
     * up front.
     */
    fun appendLinkWithColorAtTextEnd(
        textView: LabelAtomView?,
        linkText: String,
        linkColor: String,
        isBold: Boolean?,
        onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        val plainText = textView.text.toString()
        val spannableText = plainText + ' ' + linkText
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Falls back to the label's own color when the given color cannot be parsed
                ds.color = try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some color
                    // names; anything else throws IllegalArgumentException, which the catch
                    // handles.
                    Color.parseColor(linkColor)
                } catch (e: IllegalArgumentException) {
                    textView.currentTextColor
                }
                if (isBold == true) ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        spannableString.setSpan(
            clickableSpan,
            plainText.length + 1,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Builds "prefix title" plus " postfix" when the postfix is non-empty, and makes only the
     * title tappable. Example: "Tap", "here", "now" gives "Tap here now", with the span over 4..8.
     * An empty prefix still leaves a leading space.
     */
    fun appendLinkWithPrefixAndPostFix(
        titlePrefix: String,
        title: String, titlePostFix: String, linkColor: Int, textView: TextView?, onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        var spannableText = titlePrefix + ' ' + title
        // TextUtils.isEmpty is true for both null and zero length, so an empty postfix adds no
        // trailing space.
        if (!android.text.TextUtils.isEmpty(titlePostFix)) spannableText = "$spannableText $titlePostFix"
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }
        // The range is recomputed from the same pieces that built the string, so it lines up with
        // the title even when the postfix is left out.
        spannableString.setSpan(
            clickableSpan,
            (titlePrefix + ' ').length,
            (titlePrefix + ' ' + title).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Its body matches appendLinkWithPrefixAndPostFix; no size span is set here, so the text keeps
     * the view's own size.
     */
    fun appendLinkWithPrefixAndPostFixWithNormalTextSize(
        titlePrefix: String,
        title: String, titlePostFix: String, linkColor: Int, textView: TextView?, onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        var spannableText = titlePrefix + ' ' + title
        if (!android.text.TextUtils.isEmpty(titlePostFix)) spannableText = "$spannableText $titlePostFix"
        val spannableString = SpannableString(spannableText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }
        spannableString.setSpan(
            clickableSpan,
            (titlePrefix + ' ').length,
            (titlePrefix + ' ' + title).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Sets the label to the given text with one tappable range. spanStart and spanEnd must satisfy
     * 0 <= start <= end <= text.length, or setSpan throws IndexOutOfBoundsException. Only isBold
     * == true makes the range bold.
     */
    fun addTextWithSpannableString(
        textView: LabelAtomView?,
        text: String,
        spanStart: Int,
        spanEnd: Int,
        linkColor: Int,
        isBold: Boolean?,
        onLinkClicked: ClickableLinkCallback
    ) {
        if (textView == null) return
        val spannableString = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                if (isBold == true) ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        spannableString.setSpan(
            clickableSpan,
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Overload without the bold option; a null label makes the whole call a no-op through let.
     */
    fun addTextWithSpannableString(
        textView: LabelAtomView?,
        text: String,
        spanStart: Int,
        spanEnd: Int,
        linkColor: Int,
        onLinkClicked: ClickableLinkCallback
    ) {
        textView?.let {
            val spannableString = SpannableString(text)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClicked.onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }
            spannableString.setSpan(
                clickableSpan,
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannableString
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Applies the named font to startIndex..endIndex of the builder, but only when text holds
     * something other than whitespace. The trimmed text only gates the call, and the span range
     * comes from the indices, not from text. The builder is returned unchanged when the font
     * lookup yields null or either index is negative.
     */
    fun changeSubstringTypeface(
        builder: SpannableStringBuilder, context: Context,
        text: String,
        startIndex: Int,
        endIndex: Int,
        font: String
    ): SpannableStringBuilder {
        var substring = text
        if (substring.length > 0) {
            var counter = substring.length - 1
            var i = 0
            var flag = false
            // Trims characters with code <= 32 from both ends. flag is false while scanning
            // forward from i and true while scanning back from counter. Example: " ab " gives i =
            // 1, counter = 2, so "ab". An all-blank string ends with i past counter, so the result
            // is empty.
            while (i <= counter) {
                val isWhiteSpace =
                    substring[if (!flag) i else counter].code <= 32
                if (!flag) {
                    if (!isWhiteSpace) flag = true else i++
                } else {
                    if (!isWhiteSpace) break
                    counter--
                }
            }
            substring = substring.subSequence(i, counter + 1).toString()
            if (substring != "") {
                val newFont = Utils.getFont(context, font)
                if (newFont != null) {
                    val customTypefaceSpan = CustomTypefaceSpan("", newFont)
                    // Flags 0 is the default mode, which behaves as SPAN_EXCLUSIVE_EXCLUSIVE.
                    if (startIndex >= 0 && endIndex >= 0) builder.setSpan(
                        customTypefaceSpan,
                        startIndex,
                        endIndex,
                        0
                    )
                    return builder
                } else return builder
            } else return builder
        } else return builder
    }

    /**
     * Same whitespace gate as the font-name overload, but takes a ready Typeface; a null typeface
     * leaves the builder unchanged.
     */
    fun changeSubstringTypeface(
        builder: SpannableStringBuilder, context: Context,
        text: String,
        startIndex: Int,
        endIndex: Int,
        typeface: Typeface?
    ): SpannableStringBuilder {
        var substring = text
        if (substring.length > 0) {
            var counter = substring.length - 1
            var i = 0
            var flag = false
            while (i <= counter) {
                val isWhiteSpace =
                    substring[if (!flag) i else counter].code <= 32
                if (!flag) {
                    if (!isWhiteSpace) flag = true else i++
                } else {
                    if (!isWhiteSpace) break
                    counter--
                }
            }
            substring = substring.subSequence(i, counter + 1).toString()
            if (substring != "" && typeface != null) {
                val customTypefaceSpan = CustomTypefaceSpan("", typeface)
                if (startIndex >= 0 && endIndex >= 0) {
                    builder.setSpan(
                        customTypefaceSpan,
                        startIndex,
                        endIndex,
                        0
                    )
                    return builder
                } else return builder
            } else return builder
        } else return builder
    }

    /**
     * Underlines the whole text and colors it through a ClickableSpan whose onClick is empty. No
     * movement method is set, so taps do nothing. The label's text is replaced by the given text.
     */
    fun underlineText(
        textView: LabelAtomView?,
        linkColor: Int,
        text: String
    ) {
        if (textView == null) return
        val spannableString = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = linkColor
            }
        }
        spannableString.setSpan(
            clickableSpan,
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * Underlines and colors the range of an existing builder. SPAN_EXCLUSIVE_INCLUSIVE makes text
     * inserted at the range's end part of the underline.
     */
    fun underlineText(
        builder: SpannableStringBuilder, linkColor: Int,
        startIndex: Int, endIndex: Int
    ): SpannableStringBuilder {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = linkColor
            }
        }
        builder.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Makes the label's entire current text one tappable link. A null callback leaves taps as
     * no-ops, and existing spans are dropped because only the string is kept.
     */
    fun clickableLink(
        textView: LabelAtomView?,
        linkColor: Int,
        onLinkClicked: ClickableLinkCallback?
    ) {
        if (textView == null) return
        val plainText = textView.text.toString()
        val spannableString = SpannableString(plainText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
            }
        }
        spannableString.setSpan(
            clickableSpan,
            0,
            plainText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Turns each {...} section of text into a link for one action. Sections are paired with keys
     * in the map's iteration order, and clicking passes actions[id] to the listener. The text must
     * hold a brace pair for each key; a missing brace makes indexOf return -1, and setSpan then
     * throws.
     */
    fun setTextSpannable(
        text: String,
        actions: HashMap<String, ButtonAtom>,
        textView: TextView?,
        linkColor: Int,
        linkClickExecuteAction: LinkClickExecuteAction
    ) {
        var textAfterSpan = text
        val spanPostionPairList = HashMap<String, Pair<Int, Int>>()
        textView ?: return
        for (id in actions.keys) {
            // end is the index of '}' minus one because removing the '{' shifts the closing brace
            // one place left. Example: "Pay {now} or {later}" gives [4,7) and then, on "Pay now or
            // {later}", [11,16), so the final text "Pay now or later" links "now" and "later".
            val start = textAfterSpan.indexOf('{')
            val end = textAfterSpan.indexOf('}') - 1
            spanPostionPairList[id] = Pair.of(start, end)
            // Only the first brace of each kind is removed, so the next pass finds the following
            // pair.
            textAfterSpan = textAfterSpan.replaceFirst("\\{".toRegex(), "")
            textAfterSpan = textAfterSpan.replaceFirst("\\}".toRegex(), "")
        }
        val spannableString = SpannableString(textAfterSpan)
        for (id in actions.keys) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The action is looked up when the span is clicked, so the lookup uses the
                    // map's contents at that moment.
                    linkClickExecuteAction.onClick(actions[id])
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }
            spannableString.setSpan(
                clickableSpan, spanPostionPairList[id]!!.left, spanPostionPairList[id]!!.right,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.setText(spannableString)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Adds a tappable range to the builder and prepares the label to receive taps, but does not
     * set the label's text; the caller must still put the returned builder into the view. With a
     * null label the builder comes back without the span.
     */
    fun makeSubstringClickable(
        spannableStringBuilder: SpannableStringBuilder,
        textView: LabelAtomView?,
        startIndex: Int,
        endIndex: Int,
        linkColor: Int,
        onLinkClicked: ClickableLinkCallback
    ): SpannableStringBuilder {
        textView?.let {
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClicked.onClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = linkColor
                    }
                },
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        return spannableStringBuilder
    }

    /**
     * AbsoluteSizeSpan with dip = true reads the size as density-independent pixels, so it scales
     * with screen density.
     */
    fun changeSubstringFontSize(
        builder: SpannableStringBuilder, sizeInDP: Int,
        startIndex: Int, endIndex: Int
    ): SpannableStringBuilder {
        builder.setSpan(
            AbsoluteSizeSpan(sizeInDP, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * The single-argument AbsoluteSizeSpan reads the size as raw pixels, with no density scaling.
     */
    fun changeSubstringFontSizeDP(
        builder: SpannableStringBuilder, sizeInPx: Int,
        startIndex: Int, endIndex: Int
    ): SpannableStringBuilder {
        builder.setSpan(
            AbsoluteSizeSpan(sizeInPx), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Colors the range; SPAN_EXCLUSIVE_INCLUSIVE extends the color to text inserted at the range's
     * end.
     */
    fun changeSubstringColor(
        builder: SpannableStringBuilder, startIndex: Int, endIndex: Int,
        textColor: Int
    ): SpannableStringBuilder {
        builder.setSpan(
            ForegroundColorSpan(textColor), startIndex,
            endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Shows "plainText textToStrike", with the second part grey, struck through and scaled by
     * RELATIVE_SCALE. Example: "$10" and "$15" give "$10 $15", with all three spans over 4..7.
     */
    fun strikeOffText(
        textView: LabelAtomView, textToStrike: String,
        plainText: String
    ) {
        val spannableText = "$plainText $textToStrike"
        val str2 = SpannableString(spannableText)
        val textColor =
            ContextCompat.getColor(textView.context, R.color.battleshipGrey)
        str2.setSpan(
            ForegroundColorSpan(textColor),
            plainText.length + 1,
            spannableText.length,
            0
        )
        str2.setSpan(
            StrikethroughSpan(), plainText.length + 1, spannableText.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        str2.setSpan(
            RelativeSizeSpan(RELATIVE_SCALE),
            plainText.length + 1, spannableText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // BufferType.SPANNABLE stores the text as Spannable, so spans can still be changed after
        // it is set.
        textView.setText(str2, TextView.BufferType.SPANNABLE)
    }

    /**
     * Mirror of strikeOffText, with the struck part placed first: "textToStrike plainText", and
     * the spans over 0..textToStrike.length.
     */
    fun strikeOffTextInFront(
        textView: LabelAtomView, textToStrike: String,
        plainText: String
    ) {
        val spannableText = "$textToStrike $plainText"
        val str2 = SpannableString(spannableText)
        val textColor =
            ContextCompat.getColor(textView.context, R.color.battleshipGrey)
        str2.setSpan(
            ForegroundColorSpan(textColor), 0, textToStrike.length, 0
        )
        str2.setSpan(
            StrikethroughSpan(), 0, textToStrike.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        str2.setSpan(
            RelativeSizeSpan(RELATIVE_SCALE), 0,
            textToStrike.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        textView.setText(str2, TextView.BufferType.SPANNABLE)
    }

    /**
     * Strikes through the range of the builder and returns the same builder for chaining.
     */
    fun strikeOffSubstringText(
        builder: SpannableStringBuilder,
        startIndex: Int, endIndex: Int
    ): SpannableStringBuilder {
        builder.setSpan(
            StrikethroughSpan(), startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Parses the HTML, gives each link span to spanDressing, then sets the result on the label. No
     * movement method is set here, so taps only work if dressSpan or the caller sets one.
     */
    fun createSpan(
        context: Context, text: LabelAtomView, html: String,
        spanDressing: SpanDressing
    ) {
        val source = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(source)
        // getSpans returns an array, so dressSpan can remove or replace spans on the builder while
        // this loop walks over the links.
        val urls = strBuilder.getSpans(0, source.length, URLSpan::class.java)
        for (span in urls) {
            spanDressing.dressSpan(context, strBuilder, span)
        }
        text.setText(strBuilder)
    }

    /**
     * Inserts a space at startIndex as a placeholder and covers it with the bitmap, centered on
     * the line. Example: "Pay now" with index 3 becomes "Pay  now", with the image over the space
     * at 3. Valid indexes run from 0 to the builder's length.
     */
    fun imageSpan(
        context: Context, builder: SpannableStringBuilder,
        startIndex: Int, image: Bitmap
    ): SpannableStringBuilder {
        if (startIndex == 0) {
            builder.insert(0, " ")
        } else if (startIndex == builder.length + 1) {
            builder.insert(builder.length + 1, " ")
        } else {
            // pre.length equals startIndex, so this inserts at startIndex, the spot the span
            // covers.
            val pre = builder.toString().substring(0, startIndex)
            builder.insert(pre.length, " ")
        }
        val imageSpan = ImageSpan(context, image, DynamicDrawableSpan.ALIGN_CENTER)
        builder.setSpan(
            imageSpan, startIndex, startIndex + 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Hook for createSpan: it gets each URLSpan found in the parsed HTML together with the builder
     * that holds it, so it can restyle or replace the span in place.
     */
    interface SpanDressing {
        fun dressSpan(context: Context, strBuilder: SpannableStringBuilder, span: URLSpan)
    }

    /**
     * Tap callback with no arguments; any context it needs must be captured by the implementer.
     */
    interface ClickableLinkCallback {
        fun onClick()
    }

    /**
     * set this interface to intercept link click
     */
    interface LinkClickExecuteAction {
        /**
         * Receives the ButtonAtom stored under the tapped section's key, which is null when the
         * key is no longer in the map.
         */
        fun onClick(action: ButtonAtom?)
    }
}
