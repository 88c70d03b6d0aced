/*
 * Provides an image view that shows a named drawable, tints it and sizes it as a square from style
 * strings. The two- and three-argument constructors read name, size, surface and iconColor from
 * XML and, when a name is present, pass them to applyVStyle. applyVStyle loads the drawable
 * through IconUtils, applies a SRC_IN color filter with defaultColor as fallback, and writes the
 * size into the existing layout params.
 */
package com.cybemex.vds.ui.icon

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.graphics.PorterDuff

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.icon.IconUtils.Companion.getColor
import com.cybemex.vds.ui.icon.IconUtils.Companion.getIconFromAssets
import com.cybemex.vds.ui.icon.IconUtils.Companion.getIconWandH
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils
import com.cybemex.vds.utils.applyIconColorBySurface

open class IconView : AppCompatImageView, VdsStyleable {

    private var size: String? = null
    private var surface: String = ""
    private var iconColor: String? = null
    private var name: String? = null
    /**
     * Resolved once per instance and used whenever applyVStyle gets no valid color.
     */
    private var defaultColor =

        ContextCompat.getColor(context, R.color.vds_color_palette_black)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    fun setSurface(surface: String, color: String) {
        this.surface = surface
        // Converts the color name to a resource id and delegates, so both overloads end in
        // applyIconColorBySurface.
        this.setSurface(surface, VdsSurfaceUtils.getTintColor(color))
    }

    fun setSurface(surface: String, @ColorRes color: Int) {
        this.surface = surface
        applyIconColorBySurface(surface, color)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IconView)
        try {
            name = attributes.getString(R.styleable.IconView_name)
            size = attributes.getString(R.styleable.IconView_size)
            // Keeps the current surface value when the attribute is absent.
            surface = (attributes.getString(R.styleable.IconView_surface) ?: surface)
            iconColor = attributes.getString(R.styleable.IconView_iconColor)

            // Only a non-empty name triggers styling; a size or color without a name is stored but
            // not applied.
            if (!name.isNullOrEmpty() && name?.isNotEmpty() == true) {
                applyVStyle(
                    size,
                    name,
                    iconColor
                )
            }
        } catch (icException: Exception) {
            // Exceptions raised while reading or applying attributes are logged, not thrown, and
            // finally still recycles the TypedArray.
            LogUtils("Icon Exception", icException.message).e()
        } finally {
            attributes.recycle()
        }
    }

    /**
     * apply values to the icon view given the size, name, and color
     */
    open fun applyVStyle(
        newSize: String?,
        newName: String?,
        newColor: String?
    ) {
        val icon = getIconFromAssets(newName, context)
        // A missing drawable gives 0, so the previous image and description are kept.
        if (icon != null && icon != 0) {
            this.setImageDrawable(AppCompatResources.getDrawable(context, icon))
            this.contentDescription = newName
        }

        this.setColorFilter(
            getColor(
                context,
                newColor,
                defaultColor
            ), PorterDuff.Mode.SRC_IN
        )

        // Only an empty string skips resizing; null falls through to the 12 dp default.
        // layoutParams is dereferenced, so it must already be set.
        if (newSize == null || newSize.isNotEmpty()) {
            val sizeValues = getIconWandH(newSize, resources)
            val width = sizeValues.first
            val height = sizeValues.second
            this.layoutParams.height = height
            this.layoutParams.width = width

            this.requestLayout()
        }
    }

    /**
     * Null leaves the current filter in place. setColorFilter(Int) uses SRC_ATOP, unlike the
     * SRC_IN in applyVStyle.
     */
    fun setIconFillColor(customIconColor: Int? = null) {
        customIconColor?.let {
            this.setColorFilter(it)
        }

    }


}
