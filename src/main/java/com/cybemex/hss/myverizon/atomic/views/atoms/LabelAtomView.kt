/*
 * Renders a LabelAtomModel as a styled text view. applyStyle chooses plain or HTML text and
 * applies a named text appearance or an explicit size and font, then a color, an accessibility
 * description and gravity. Last, it walks the model's attribute styles to build a
 * SpannableStringBuilder with strikethrough, underline, color, font, clickable and inline image
 * spans. Every constructor ends in parseAttribute, which sets a default font, color and size
 * before any model arrives, so applyStyle only overrides what the model supplies. Image spans are
 * inserted by loadImage; for web sources that happens in a Glide callback after applyStyle has
 * returned, which calls setText again with the builder it was given. The touch and accessibility
 * overrides fire the first ClickableSpan while an accessibility service is on, and the structure
 * overrides replace null text with an empty string before the framework reads it.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewStructure
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils.getColor
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils.resourcesOf
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.TextAlignment
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.ImageUtils
import com.cybemex.hss.myverizon.atomic.utils.SpannableTextUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import org.apache.commons.lang3.StringUtils

/**
 * Implements StyleApplier, so callers hand it a LabelAtomModel through applyStyle. The view keeps
 * no field pointing at the model. The only references are inside the click callbacks created for
 * action spans, which read model.enabled and the style's action model when a click happens, not
 * when the span is built.
 */
open class LabelAtomView : AppCompatTextView, StyleApplier<LabelAtomModel> {

    /**
     * Font chosen through setMFTypeface or setMFTypefaceDyamically. It is a separate property from
     * the inherited typeface that parseAttribute and applyStyle assign, so writing one does not
     * change the other.
     */
    internal var typeFace: Typeface? = null

    /**
     * Programmatic constructor. With no AttributeSet, parseAttribute falls back to its default
     * font, the black palette color and the small font-size dimension.
     */
    constructor(mContext: Context) : super(mContext) {

        // The style resource is passed as the third argument, the same value the XML constructor
        // below passes.
        parseAttribute(mContext, null, R.style.LabelAtomStyle_SubTitle)

    }

    /**
     * Inflation constructor. Values for fontFamily, textColor and textSize found in the attribute
     * set take priority over parseAttribute's defaults.
     */
    constructor(mContext: Context, attribute: AttributeSet) : super(mContext, attribute) {
        parseAttribute(mContext, attribute, R.style.LabelAtomStyle_SubTitle)

    }

    /**
     * The third argument is forwarded to the superclass as its default style attribute and is also
     * handed to parseAttribute.
     */
    constructor(mContext: Context, attribute: AttributeSet, i: Int) : super(mContext, attribute, i) {
        parseAttribute(mContext, attribute, i)
    }


    /**
     * Applies the model in a fixed order. Common styles, visibility and text come first, then
     * typography, color, accessibility and alignment. The attribute-style spans come last, because
     * that pass replaces the text with a fresh spannable built from model.text. The early return
     * when there is no text leaves typography, color and description from any previous model on
     * the view.
     */
    override fun applyStyle(model: LabelAtomModel) {
        // applyCommonStyles runs before anything else, so every later assignment in this method,
        // starting with visibility, wins wherever both touch the same property.
        applyCommonStyles(model)
        visibility = model.visibility
        // Plain text takes precedence. html is read only when text is null or empty, so a model
        // carrying both shows the plain text.
        if (model.text.isNullOrEmpty().not()) {
            text = model.text
        } else {
            if (model.html.isNullOrEmpty().not()) {
                // The single-argument Html.fromHtml turns the markup into a Spanned, with spans
                // for tags such as bold or links. On newer platforms this overload is deprecated
                // in favour of the one taking flags.
                text = Html.fromHtml(model.html)
            } else {
               // With neither text nor html, the label collapses to GONE whatever model.visibility
               // said, and the return skips every later step, including spans and alignment.
               visibility = View.GONE
               return
            }
        }

        model.numberOfLines?.let {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        // tag is written on every apply: -1 when hero is null and the hero value otherwise, so a
        // reused view never carries the previous model's tag.
        if (model.hero == null) {
            tag = -1
        } else {
            tag = model.hero
        }

        // A non-empty fontStyle takes priority over fontSize and fontName, which are read only in
        // the else branch. The typeface from Utils.getFontStyle is assigned first. The matching
        // setTextAppearance call then replaces whatever typeface, size or color its style defines,
        // so the appearance style wins wherever it sets a value.
        if (!model.fontStyle.isNullOrEmpty()) {
            typeface = Utils.getFontStyle(context, model.fontStyle)

            // The model side is upper-cased before comparison: a fontStyle of boldTitleLarge
            // becomes BOLDTITLELARGE and is then compared with each FontStyle string. A FontStyle
            // whose string is not all upper case could never match. A value matching no branch
            // keeps only the typeface assigned above.
            when (model.fontStyle!!.uppercase()) {
                FontStyle.H1.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_H1)
                    // H1 alone also fixes the line height, to a dimension resource read in pixels.
                    // The other branches leave line spacing to their appearance style.
                    TextViewCompat.setLineHeight(this,context.resources.getDimensionPixelSize(R.dimen.view_height_forty_four_dp))
                }
                FontStyle.H2.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_H2)
                }
                FontStyle.H3.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_H3)
                }
                FontStyle.H32.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_H32)
                }
                FontStyle.B1.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_B1)
                }
                FontStyle.B2.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_B2)
                }
                FontStyle.B3.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_B3)
                }
                FontStyle.B20.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_B20)
                }
                // Each branch from here on applies one appearance style and nothing else.
                FontStyle.TITLE2XLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_Title2XLarge)

                }
                FontStyle.BOLDTITLE2XLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldTitle2XLarge)

                }
                FontStyle.REGULARTITLE2XLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularTitle2XLarge)

                }
                FontStyle.TITLEXLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_TitleXLarge)

                }
                FontStyle.BOLDTITLEXLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldTitleXLarge)

                }
                FontStyle.REGULARTITLEXLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularTitleXLarge)

                }
                FontStyle.BOLDTITLELARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldTitleLarge)

                }
                FontStyle.REGULARTITLELARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularTitleLarge)

                }
                FontStyle.BOLDTITLEMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldTitleMedium)

                }
                FontStyle.REGULARTITLEMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularTitleMedium)

                }
                FontStyle.BOLDTITLESMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldTitleSmall)

                }
                FontStyle.REGULARTITLESMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularTitleSmall)

                }
                FontStyle.BOLDBODYLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldBodyLarge)

                }
                FontStyle.REGULARBODYLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularBodyLarge)

                }
                FontStyle.REGULARBODYMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularBodyMedium)

                }
                FontStyle.BOLDBODYMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldBodyMedium)

                }
                FontStyle.BOLDBODYSMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldBodySmall)

                }
                FontStyle.REGULARBODYSMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularBodySmall)

                }
                FontStyle.BOLDMICRO.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldMicro)

                }
                FontStyle.REGULARMICRO.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularMicro)

                }
                FontStyle.BOLDFEATUREXLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldFeatureXLarge)

                }
                FontStyle.REGULARFEATUREXLARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularFeatureXSmall)

                }
                FontStyle.BOLDFEATURELARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldFeatureLarge)

                }
                FontStyle.REGULARFEATURELARGE.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularFeatureSmall)

                }
                FontStyle.BOLDFEATUREMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldFeatureMedium)

                }
                FontStyle.REGULARFEATUREMEDIUM.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularFeatureMedium)

                }
                FontStyle.BOLDFEATURESMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldFeatureSmall)

                }
                FontStyle.REGULARFEATURESMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularFeatureSmall)

                }
                FontStyle.BOLDFEATUREXSMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_BoldFeatureXSmall)

                }
                FontStyle.REGULARFEATUREXSMALL.toString() -> {
                    TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularFeatureXSmall)

                }
            }

        } else {
            // The textSize setter takes scaled pixels, so a fontSize of 16 means 16sp.
            // parseAttribute, by contrast, sets raw pixels.
            model.fontSize?.let {
                textSize = it
            }

            // fontName is resolved through Utils.getFont only when it is non-empty. Otherwise the
            // typeface set by parseAttribute, or by an earlier apply, stays.
            if (model.fontName.isNullOrEmpty().not()) {
                typeface = Utils.getFont(context, model.fontName)
            }
        }

        // A color is applied only when Utils.isValidColorCode accepts model.textColor. Otherwise
        // the view keeps the color from parseAttribute, from an appearance style applied above, or
        // from an earlier apply. This check runs after the appearance branch, so a valid model
        // color overrides the appearance style's color.
        if (Utils.isValidColorCode(model.textColor)) {
            setTextColor(
                getColor(
                    context, R.color.vds_color_palette_black, context, model.textColor,
                    "getColor(context, model.\u2026vds_color_palette_black))"
                )
            )
        }


        when {
            // accessibilityText becomes the content description only when the model has no
            // accessibility traits. When neither branch matches, the description is left as it
            // was.
            model.accessibilityText.isNullOrEmpty().not() && model.accessibilityTraits.isNullOrEmpty() -> {
                contentDescription = model.accessibilityText
            }
            // With traits but no accessibilityText, the description is built from the visible text
            // followed by a space, so that trait words appended below come after the text.
            model.accessibilityText.isNullOrEmpty() && model.accessibilityTraits != null && model.accessibilityTraits!!.isEmpty().not() -> {
                contentDescription = model.text + " "
            }
        }

        // Traits are processed in list order. header appends its word to the content description,
        // link runs Linkify over the text currently set, and any other value is ignored. A
        // repeated header appends the word again.
        if (model.accessibilityTraits != null && model.accessibilityTraits!!.isEmpty()
                .not()
        ) {
            model.accessibilityTraits!!.forEach {
                when (it) {
                    "header" -> {
                        headingForAccessibility(it)
                    }
                    "link" -> {
                        linkify()
                    }

                }
            }
        }

        // Alignment is applied on every call that reaches this point. alignText leaves gravity
        // alone for LEFT.
        alignText(model)


        // Spans are built only when attributeStyles is non-empty. The builder starts from
        // model.text, not from the HTML result, so every location and length counts characters of
        // the plain text.
        if (model.attributeStyles != null && model.attributeStyles!!.isEmpty().not()) {

            var spannableString1: SpannableStringBuilder = SpannableStringBuilder(model.text!!)

            // A style is applied only when location and length are present and location plus
            // length fits within the text. Image styles skip the length check because they insert
            // a picture at an index instead of covering a range. For the text "Pay now" (7
            // characters), location 4 with length 3 gives 7 and passes; location 5 with length 3
            // gives 8 and is skipped. Styles apply in list order, each on the builder left by the
            // one before.
            model.attributeStyles?.forEach style@{ styleModel ->
                if (model.text != null && styleModel.location != null && styleModel.length != null && (
                        styleModel.location!! + styleModel.length!! <= model.text!!.length
                                ||
                                styleModel.type == "image")
                ) {
                    // start and end form a half-open range: location 4 with length 3 covers
                    // indexes 4, 5 and 6.
                    val start = styleModel.location!!
                    val end = styleModel.location!! + styleModel.length!!
                    when (styleModel.type) {
                        "strikethrough" -> {
                            // The returned builder is stored back so that later styles build on
                            // it.
                            spannableString1 = SpannableTextUtils.strikeOffSubstringText(
                                spannableString1, start, end
                            )
                        }
                        "underline" -> {
                            // The underline uses the label-wide textColor, or #000000 when that is
                            // null, rather than a color from the style itself.
                            spannableString1 = SpannableTextUtils.underlineText(
                                spannableString1,
                                Color.parseColor(model.textColor ?: "#000000"),
                                start,
                                end
                            )
                        }
                        "color" -> {
                            // An invalid per-style color skips only this style. return@style
                            // continues with the next entry in attributeStyles.
                            if (Utils.isValidColorCode(styleModel.textColor).not()) {
                                return@style
                            } else {
                                // The per-style color goes through the same getColor helper as the
                                // label-wide color, with the black palette resource passed
                                // alongside the style's color string.
                                spannableString1 = SpannableTextUtils.changeSubstringColor(
                                    spannableString1, start, end,
                                    getColor(
                                        context,
                                        R.color.vds_color_palette_black,
                                        context,
                                        styleModel.textColor,
                                        "getColor(context,style.t\u2026vds_color_palette_black))"
                                    )
                                )
                            }
                        }
                        "font" -> {
                            // When fontStyle is set, the substring's typeface changes first and
                            // its size then follows the matching FontStyle branch. Without
                            // fontStyle, name and size are handled on their own in the else
                            // branch.
                            if (styleModel.fontStyle != null) {
                                val typeface = Utils.getFontStyle(
                                    context, styleModel.fontStyle
                                )
                                // The plain model text is passed along with the builder and the
                                // range. The typeface comes from the same Utils.getFontStyle
                                // lookup the whole-view branch uses.
                                spannableString1 = SpannableTextUtils.changeSubstringTypeface(
                                    spannableString1,
                                    context, model.text!!.toString(), start, end, typeface
                                )
                                // The same upper-casing as the view-wide branch applies here. Each
                                // branch reads its dimension through getDimension, which returns
                                // pixels, truncates it with toInt and passes it to
                                // changeSubstringFontSizeDP. A value that matches no branch keeps
                                // only the typeface change.
                                when (styleModel.fontStyle!!.uppercase()) {
                                    FontStyle.H1.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_h1).toInt(),
                                            start,
                                            end
                                        )
                                        // This branch also sets the line height of the whole view,
                                        // not only of the styled range.
                                        TextViewCompat.setLineHeight(this,context.resources.getDimensionPixelSize(R.dimen.view_height_forty_four_dp))
                                    }
                                    FontStyle.H2.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_h2).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.H3.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_h3).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.H32.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_h32).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.B1.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_b1).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.B2.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_b2).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    // B3 uses the grey color resource where the other branches use
                                    // black.
                                    FontStyle.B3.toString() -> {
                                        spannableString1 = SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.battleshipGrey)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_b3).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.B20.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.font_size_b20).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.TITLE2XLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_2XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDTITLE2XLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_2XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARTITLE2XLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_2XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.TITLEXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDTITLEXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARTITLEXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDTITLELARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARTITLELARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDTITLEMEDIUM.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_medium_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARTITLEMEDIUM.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_medium_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDTITLESMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARTITLESMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_title_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDBODYLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_body_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARBODYLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_body_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }

                                    FontStyle.BOLDBODYSMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_body_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARBODYSMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_body_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDMICRO.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_micro_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARMICRO.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_micro_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDFEATUREXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARFEATUREXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.LIGHTFEATUREXLARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XLarge_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDFEATURELARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARFEATURELARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.LIGHTFEATURELARGE.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_large_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDFEATUREMEDIUM.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_medium_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARFEATUREMEDIUM.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_medium_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.LIGHTFEATUREMEDIUM.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_medium_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDFEATURESMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARFEATURESMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.LIGHTFEATURESMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_small_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.BOLDFEATUREXSMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XSmall_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.REGULARFEATUREXSMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XSmall_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                    FontStyle.LIGHTFEATUREXSMALL.toString() -> {
                                        SpannableTextUtils.changeSubstringColor(
                                            spannableString1,
                                            start, end, resourcesOf(this).getColor(R.color.vds_color_palette_black)
                                        )
                                        spannableString1 = SpannableTextUtils.changeSubstringFontSizeDP(
                                            spannableString1,
                                            resourcesOf(this).getDimension(R.dimen.vds_typography_fontsize_feature_XSmall_mobile).toInt(),
                                            start,
                                            end
                                        )
                                    }
                                }
                            } else {
                                // Without fontStyle, name selects a typeface for the range and
                                // size changes its font size. Each is applied only when it is
                                // non-null, so either can appear without the other.
                                if (styleModel.name != null) {
                                    spannableString1 = SpannableTextUtils.changeSubstringTypeface(
                                        spannableString1,
                                        context, model.text!!.toString(), start, end, styleModel.name!!
                                    )
                                }

                                // size is passed to changeSubstringFontSize unchanged, without the
                                // pixel lookup used by the fontStyle branches.
                                if (styleModel.size != null) {
                                    spannableString1 = SpannableTextUtils.changeSubstringFontSize(
                                        spannableString1,
                                        styleModel.size!!, start, end
                                    )
                                }

                            }

                        }
                        "action" -> {
                            // Both colors start from styleModel.textColor and differ only in the
                            // fallback resource given to Utils.getColor. A disabled label switches
                            // to the second one.
                            var color = Utils.getColor(
                                context, styleModel.textColor,
                                ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
                            )

                            val disableColor = Utils.getColor(
                                context, styleModel.textColor,
                                ContextCompat.getColor(context, R.color.vds_color_interactive_active_onlight)
                            )

                            if (model.enabled.not()) {
                                color = disableColor
                            }
                            // The view itself is passed along with the range and the chosen color.
                            // The callback re-checks model.enabled and actionModel when the span
                            // is clicked, so a label that is disabled or has no action draws the
                            // link color but does nothing on click.
                            spannableString1 = SpannableTextUtils.makeSubstringClickable(
                                spannableString1,
                                this,
                                start,
                                end,
                                color,
                                object : SpannableTextUtils.ClickableLinkCallback {
                                    override fun onClick() {
                                        if (model.enabled && styleModel.actionModel != null) {
                                            // A click is published through
                                            // ViewHelper.updateLiveData as a ClickLiveDataObject
                                            // holding this view and the style's action model.
                                            // Observers of that live data carry out the action.
                                            ViewHelper.updateLiveData(
                                                context,
                                                ClickLiveDataObject(this@LabelAtomView, styleModel.actionModel)
                                            )
                                        }

                                    }
                                }
                            )
                        }
                        "image" -> {

                            // The image source is imageURL when present, otherwise name. With
                            // neither, the error drawable's resource name is loaded, so the label
                            // still shows a placeholder at the style's location.
                            if (styleModel.imageURL == null && styleModel.name == null) {
                                loadImage("atomic_imageload_error", styleModel, spannableString1);
                            } else {
                                val imagePath = if (styleModel.imageURL != null) {
                                    styleModel.imageURL!!
                                } else {
                                    styleModel.name!!
                                }
                                loadImage(imagePath, styleModel, spannableString1)
                            }

                        }
                        else -> {
                        }
                    }
                }
            }
            // BufferType.SPANNABLE makes TextView copy the builder through its spannable factory,
            // whose default produces a SpannableString. The touch and accessibility overrides
            // below check the text for SpannableString. A web image finishes later and calls
            // setText again, replacing what is set here.
            setText(spannableString1, BufferType.SPANNABLE)
        }
    }

    /**
     * Maps textAlignment onto gravity. CENTER gives horizontal centering, RIGHT gives END, and any
     * other value, including null, gives START. LEFT returns without touching gravity, so the
     * gravity from the layout or a previous apply stays. TextView adds TOP when the gravity it is
     * given has no vertical part.
     */
    private fun alignText(model: LabelAtomModel) {
        if (model.textAlignment != com.cybemex.hss.myverizon.atomic.models.TextAlignment.LEFT.toString()) {
            val gravity = when (model.textAlignment) {
                com.cybemex.hss.myverizon.atomic.models.TextAlignment.CENTER.toString() -> {
                    Gravity.CENTER_HORIZONTAL
                }
                com.cybemex.hss.myverizon.atomic.models.TextAlignment.RIGHT.toString() -> {
                    Gravity.END
                }
                else -> {
                    Gravity.START
                }
            }
            setGravity(gravity)
        }
    }

    /**
     * Rasterises a drawable resource for an image span. A VectorDrawable is tinted when the
     * style's tintColor is valid and drawn at its intrinsic size; a 24dp vector on a 3x density
     * screen becomes a 72 by 72 pixel bitmap. A BitmapDrawable is decoded straight from the
     * resource. Any other drawable class, or any exception, yields the error placeholder bitmap.
     */
    private fun getBitmap(resourceId: Int, model: AttributeStyleModel): Bitmap? {
        try {

            val drawable: Drawable? = AppCompatResources.getDrawable(context, resourceId)
            if (drawable is VectorDrawable) {
                val vectorDrawable = AppCompatResources.getDrawable(context, resourceId)
                if (vectorDrawable is VectorDrawable) {

                    // Tint is skipped when tintColor is missing or invalid, leaving the vector's
                    // own colors.
                    if (model.tintColor != null && Utils.isValidColorCode(model.tintColor)) {
                        DrawableCompat.setTint(
                            vectorDrawable,
                            Utils.getColor(
                                context, model.tintColor,
                                ContextCompat.getColor(
                                    context,
                                    R.color.vds_color_elements_primary_onlight
                                )
                            )
                        )
                    }

                    // ARGB_8888 keeps an alpha channel, so the vector's empty areas stay
                    // transparent in the span.
                    val canvas = Canvas()
                    val bitmap =
                        Bitmap.createBitmap(
                            vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    canvas.setBitmap(bitmap)
                    // A drawable draws only inside its bounds, so the bounds must be set before
                    // draw. Here they match the bitmap exactly.
                    vectorDrawable.setBounds(
                        0,
                        0,
                        vectorDrawable.intrinsicWidth,
                        vectorDrawable.intrinsicHeight
                    )
                    vectorDrawable.draw(canvas)
                    return bitmap


                }
            } else if (drawable is BitmapDrawable) {
                // Bitmap resources are decoded as they are; tintColor is not applied to them.
                return BitmapFactory.decodeResource(context.resources, resourceId)
            }
        } catch (e: Exception) {
            // Any exception during lookup or drawing falls back to the placeholder instead of
            // propagating out of applyStyle.
            return BitmapFactory.decodeResource(context.resources, R.drawable.atomic_imageload_error)
        }


        return BitmapFactory.decodeResource(context.resources, R.drawable.atomic_imageload_error)

    }


    /**
     * Appends the trait word after the current description, separated by one space.
     */
    private fun headingForAccessibility(heading: String) {
        contentDescription = "$contentDescription $heading"
    }

    /**
     * Linkify.ALL finds patterns such as web addresses, email addresses and phone numbers in the
     * current text and turns them into URLSpans.
     */
    private fun linkify() {
        Linkify.addLinks(this, Linkify.ALL)

    }

    /**
     * Loads the picture for an image span and sets the text with it. A string matching
     * Patterns.WEB_URL goes to Glide through ImageUtils.loadBitmapFromWeb and completes in a
     * callback. Anything else, such as a bare name like ic_star, is looked up as a drawable
     * resource in this app's package and applied at once.
     */
    private fun loadImage(
        imageURL: String,
        model: AttributeStyleModel,
        spannableStringBuilder: SpannableStringBuilder
    ) {

        if (Patterns.WEB_URL.matcher(imageURL).matches()) {
            val context: Context = context


            // Both callbacks call setText on this view with the builder passed to loadImage, plus
            // the image or the placeholder.
            ImageUtils.loadBitmapFromWeb(context, imageURL, object : RequestListener<Bitmap?> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model1: Any,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    resource?.let {
                        setText(
                            setImage(model, resource, spannableStringBuilder),
                            TextView.BufferType.SPANNABLE
                        )
                    }

                    // Returning true tells Glide the listener has handled the result, so Glide
                    // does not also deliver the bitmap to the target.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model1: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean
                ): Boolean {

                    // A failed download shows the error placeholder at the index and size the
                    // requested image would have taken.
                    val drawableResourceId = R.drawable.atomic_imageload_error

                    val bitmap = BitmapFactory.decodeResource(context.resources, drawableResourceId)
                    val sp = setImage(model, bitmap, spannableStringBuilder)
                    setText(sp, TextView.BufferType.SPANNABLE)

                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target after this callback.
                    return false
                }

            })

        } else {
            // getIdentifier looks up imageURL as a resource name, with the type read from a string
            // resource, in this app's package. It returns 0 when no such resource exists.
            val imageResource: Int? = context?.resources?.getIdentifier(
                imageURL, context?.getString(R.string.drawable),
                context!!.packageName
            )


            // A missing resource falls back to the error placeholder, built the same way as for a
            // failed download.
            if (imageResource == 0) {
                val drawableResourceId = R.drawable.atomic_imageload_error

                val bitmap = BitmapFactory.decodeResource(context.resources, drawableResourceId)
                val sp = setImage(model, bitmap, spannableStringBuilder)
                setText(sp, TextView.BufferType.SPANNABLE)

            } else {
                // getBitmap already substitutes the placeholder for unsupported drawables. The
                // null check covers a decode that produces no bitmap, in which case the text is
                // left unchanged.
                val bitmap = getBitmap(imageResource!!, model)
                if (bitmap != null) {
                    setText(
                        setImage(model, bitmap, spannableStringBuilder),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }

        }
    }


    /**
     * Reads fontFamily, textColor and textSize from the attribute set and applies defaults where
     * they are missing. The array is sorted because obtainStyledAttributes expects attribute ids
     * in ascending order. Each index is then found with indexOf in the sorted array, not assumed
     * from the declared order. The typed array is recycled in finally whether or not reading
     * fails.
     */
    private fun parseAttribute(mContext: Context, attribute: AttributeSet?, i: Int) {
        val defaultAttribute =
            intArrayOf(android.R.attr.fontFamily, android.R.attr.textColor, android.R.attr.textSize)
        defaultAttribute.sort()
        val typedArray = mContext.obtainStyledAttributes(attribute, defaultAttribute)
        // FOCUSABLE_AUTO lets the framework decide focusability, for example once the view becomes
        // clickable.
        setFocusable(View.FOCUSABLE_AUTO)
        try {
            val fontName = typedArray.getString(defaultAttribute.indexOf(android.R.attr.fontFamily))
            // When no fontFamily is given, a default font is loaded by name through Utils.getFont.
            // A given fontFamily is left to TextView's own attribute handling.
            if (fontName == null) {
                val font = Utils.getFont(mContext, "verizonnhgetx-regular")
                typeface = font
            }

            // This runs after the superclass constructor, so the color set here replaces whatever
            // the superclass chose. It uses the attribute value, or the black palette color.
            setTextColor(
                typedArray.getColor(
                    defaultAttribute.indexOf(android.R.attr.textColor),
                    ContextCompat.getColor(mContext, R.color.vds_color_palette_black)
                )
            )
            // getDimension returns pixels, hence COMPLEX_UNIT_PX. A 14sp textSize on a 2x screen
            // arrives as 28 and is set as 28 pixels, without being scaled a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(
                    defaultAttribute.indexOf(android.R.attr.textSize),
                    resources.getDimension(R.dimen.font_size_small)
                )
            )

            Utils.disableAutofill(this)
        } catch (ex: Exception) {

        } finally {
            typedArray.recycle()

        }
    }


    /**
     * Inserts the bitmap as an image span at the style's location, clamped to the end of the
     * builder, after scaling it to a square. With a builder of length 10, location 12 gives index
     * 10 because 11 is at most 12; location 10 also gives 10, and location 3 gives 3. applyStyle
     * only reaches this for styles whose location is non-null.
     */
    internal fun setImage(
        model: AttributeStyleModel,
        resource: Bitmap,
        spannableStringBuilder: SpannableStringBuilder
    ): SpannableStringBuilder {

        val length = if ((spannableStringBuilder.length + 1) <= model.location!!) {
            spannableStringBuilder.length
        } else {

            model.location!!
        }

        val size: Float

        // model.size goes through Utils.convertDIPToPixels. Without it, the current textSize in
        // pixels is used, so a 42 pixel text size gives a 42 by 42 bitmap that lines up with the
        // surrounding glyph height.
        size = if (model.size != null) {
            Utils.convertDIPToPixels(context, model.size!!)
        } else {
            this.textSize
        }

        // Width and height use the same value, so non-square images are stretched to a square. The
        // false argument turns off filtering while scaling.
        val scaledBitmap = Bitmap.createScaledBitmap(resource, size.toInt(), size.toInt(), false)
        return SpannableTextUtils.imageSpan(context, spannableStringBuilder, length, scaledBitmap)

    }


    /**
     * For click and long-click accessibility events, fires the first ClickableSpan in the text
     * before the normal event setup runs. This happens only when the text is a SpannableString and
     * linksClickable is set. Only the first span returned by getSpans is activated, so a label
     * with several action spans reaches just that one by this route. Other event types go straight
     * to the superclass.
     */
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        val eventType = event.eventType

        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED || eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
            if (text is SpannableString && linksClickable) {
                val buffer = text as Spannable
                val links =
                    buffer.getSpans(0, buffer.length, ClickableSpan::class.java)
                if (links.size > 0) {
                    links[0].onClick(this)
                }
            }

            // The superclass still initialises the event after the span click, so the event is
            // filled in as usual.
            super.onInitializeAccessibilityEvent(event)
        } else {
            super.onInitializeAccessibilityEvent(event)
        }
    }

    // always guaranteeing no null text view
    override fun onProvideAutofillStructure(structure: ViewStructure?, flags: Int) {
        if(text == null){
            text = ""
        }
        super.onProvideAutofillStructure(structure, flags)
    }

    /**
     * The same null-text guard, applied before the virtual autofill structure is built.
     */
    override fun onProvideAutofillVirtualStructure(structure: ViewStructure?, flags: Int) {
        if(text == null){
            text = ""
        }
        super.onProvideAutofillVirtualStructure(structure, flags)
    }

    /**
     * The same guard, applied before the framework builds the assist structure from this view.
     */
    override fun onProvideStructure(structure: ViewStructure?) {
        if(text == null){
            text = ""
        }
        super.onProvideStructure(structure)
    }

    /**
     * The same guard, applied before the virtual assist structure is built.
     */
    override fun onProvideVirtualStructure(structure: ViewStructure?) {
        if(text == null){
            text = ""
        }
        super.onProvideVirtualStructure(structure)
    }

    /**
     * For Touch Virtual event
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While any accessibility service is enabled and the text is a SpannableString, DOWN and
        // UP are consumed here without reaching the superclass. DOWN returns true so that the view
        // keeps receiving the gesture, and UP fires the first ClickableSpan when linksClickable is
        // set. Other actions, or the same actions with accessibility off, go to the superclass,
        // and false is returned only when the superclass declines the event.
        val action = event.action
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // isEnabled is true when any accessibility service is running, not only a screen reader.
        val enable = accessibilityManager.isEnabled
        if (enable && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) && text is SpannableString) {
            if (linksClickable) {
                val buffer = text as Spannable
                val links =
                    buffer.getSpans(0, buffer.length, ClickableSpan::class.java)
                if (links.size > 0 && action == MotionEvent.ACTION_UP) {
                    links[0].onClick(this)
                }
            }
        } else {
            // Normal touch handling, such as the movement method and click listeners, runs only on
            // this path.
            val result = super.onTouchEvent(event)
            if (!result) {
                return false
            }
        }
        return true
    }

    /**
     * A resource id of 0 means no font and leaves typeFace unchanged. Otherwise the string
     * resource supplies the font name passed to Utils.getFont.
     */
    fun setMFTypeface(typeFaceID: Int) {
        if (typeFaceID == 0)
            return

        typeFace = Utils.getFont(context, context?.getString(typeFaceID))
    }

    /**
     * Resolves the font by name, with no empty check, passing the name straight to Utils.getFont.
     */
    fun setMFTypefaceDyamically(fontName: String) {
        typeFace = Utils.getFont(context, fontName)
    }


    /**
     * An empty string hides the label and leaves its previous text in place. Any non-empty string,
     * including one that is only whitespace, is set as the text and made VISIBLE.
     */
    fun setTextWithVisibility(text: String) {
        if(StringUtils.isEmpty(text)){
            visibility = View.GONE
        } else{
            this.text = text
            visibility = View.VISIBLE
        }
    }
}
