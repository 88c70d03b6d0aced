/*
 * A text view that takes its typography from LabelUtils in one of three ways, checked in order. It
 * uses a vFontStyle key if one is set, otherwise category with size and bold, otherwise the
 * standard textSize, fontFamily and textColor XML attributes with fixed defaults. Every
 * constructor runs the same attribute pass. The stored surface feeds later disable calls, and
 * setTxtAppearance applies a style and then its line height.
 */
package com.cybemex.vds.ui.label

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils
import com.cybemex.vds.utils.applyTextAndBgColorBySurface
import com.cybemex.vds.utils.applyTextColorBySurface
import com.cybemex.vds.utils.disableAutoFill
import org.apache.commons.lang3.StringUtils

open class LabelView : AppCompatTextView, VdsStyleable {

    /**
     * Stays null unless the XML sets it. A null or empty category skips the category path.
     */
    private var category: String? = null
    private var size: String ="large"
    private var surface: String ="light"
    private var bold = false
    /**
     * When non-empty, this key takes precedence over category.
     */
    private var vFontStyle: String = ""

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    fun applyVStyle(size: String, category: String, bold: Boolean) {
        if (category.isEmpty()) return
        setTxtAppearance(LabelUtils.getTextAppearanceBySizeAndCategory(size, category, bold, context))
    }

    fun applyVStyle(fontStyle: String) {
        if (fontStyle.isEmpty()) return
        setTxtAppearance(LabelUtils.getTextAppearanceBySizeAndCategory(fontStyle, context))
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val attributes: IntArray =
            intArrayOf(android.R.attr.fontFamily, android.R.attr.textColor, android.R.attr.textSize)
        // obtainStyledAttributes needs the attribute ids in ascending order. The indexOf calls
        // below look up each id's position after sorting, so the indices stay correct whatever the
        // literal order.
        attributes.sort()
        // Both typed arrays must be recycled; the finally block does this even when styling
        // throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelView)
        val systemAttr = context.obtainStyledAttributes(attrs, attributes)
        focusable = View.FOCUSABLE_AUTO

        try {
            category = a.getString(R.styleable.LabelView_category)
            size = a.getString(R.styleable.LabelView_size) ?: size
            surface = a.getString(R.styleable.LabelView_surface) ?: surface
            bold = a.getBoolean(R.styleable.LabelView_bold, bold)
            bold = a.getBoolean(R.styleable.LabelView_bold, bold)
            vFontStyle = a.getString(R.styleable.LabelView_vFontStyle) ?: ""

            if (StringUtils.isNotEmpty(vFontStyle)) {
                applyVStyle(vFontStyle)
            } else {
                if (StringUtils.isNotEmpty(category)) {
                    // The non-null assertion holds because isNotEmpty has just ruled out null.
                    applyVStyle(size, category!!, bold)
                } else {
                    // This is the plain fallback. It uses the XML textSize in pixels, or the
                    // mobile title-small font size dimension when textSize is absent.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        systemAttr.getDimension(
                            attributes.indexOf(android.R.attr.textSize),
                            resources.getDimension(R.dimen.vds_typography_fontsize_title_small_mobile)
                        )
                    )
                    // The default typeface is set only when no fontFamily was given, so an XML
                    // font is kept.
                    if (systemAttr.getString(attributes.indexOf(android.R.attr.fontFamily)) == null) {
                        typeface = Utils.getTypeFace(context, Utils.VERIZONNHGETX_REGULAR)
                    }
                    // Black is used when textColor is absent.
                    setTextColor(
                        systemAttr.getColor(
                            attributes.indexOf(android.R.attr.textColor),
                            ContextCompat.getColor(context, R.color.vds_color_palette_black)
                        )
                    )
                }
            }
            this.disableAutoFill()
        } catch (ex: Exception) {
            LogUtils("Label Exception", ex.message).e()
        } finally {
            a.recycle()
            systemAttr.recycle()
        }
    }

    open fun disableText(disable: Boolean) {
        Utils.setViewTextColorBySurface(this.surface, this, disable)
    }

    /**
     * Stores the surface so that disableText and setVdsDisabled use it later.
     */
    open fun setSurface(surface: String, disable: Boolean = false) {
        this.surface = surface
        this.applyTextAndBgColorBySurface(surface, disable)
    }

    /**
     * Does not update the stored surface, so later disable calls still use the previous one.
     */
    open fun setTextColorBySurface(surface: String, disable: Boolean = false) {
        this.applyTextColorBySurface(surface, disable);
    }

    /**
     * The line height is applied after the text appearance, so the dimension's value is what the
     * view keeps. A value of zero or less skips it and leaves the existing line height in place.
     */
    fun setTxtAppearance(labelStyles: LabelStyles) {
        val (style, lineHeightDimen) = labelStyles
        TextViewCompat.setTextAppearance(this, style)
        if (lineHeightDimen > 0) {
            lineHeight = resources.getDimension(lineHeightDimen).toInt()
        }
    }

    override fun setVdsDisabled(disabled: Boolean, view: View) {
        Utils.setViewTextColorBySurface(this.surface, this, disabled)
    }

    override fun setVdsError(error: Boolean, surface: String, view: View) {
        super<VdsStyleable>.setVdsError(error, surface, view)
    }

    override fun setVdsSurface(surface: String, view: View) {
        super<VdsStyleable>.setVdsSurface(surface, view)
    }

    override fun setVdsViewAppearance() {
        super<VdsStyleable>.setVdsViewAppearance()
    }

}
