/*
 * Builds a styled tile. Each constructor inflates vds_tile_container into this layout, finds
 * parentView and innerContainer, reads the TileContainerView XML attributes into fields and passes
 * them to applyStyle. applyStyle picks a background drawable and tint from the color name and
 * surface. It sizes the view in pixels from a width plus either an explicit height or one derived
 * from an aspect ratio, then loads a drawable into innerContainer or makes it transparent.
 * applyStyle is public, but it needs innerContainer, which exists only after initView has run.
 */
package com.cybemex.vds.ui.tiles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils
import com.cybemex.vds.utils.loadImageFromDrawable

open class TileContainerView : ConstraintLayout {

    /**
     * These initial values are the fallbacks applyAttributes keeps when the XML omits an
     * attribute.
     */
    private var backgroundImage: String? = null
    private var surface = "light"
    private var padding = 20
    private var backgroundColor = "gray"
    private var heightValue = 100F
    private var widthValue = 200F
    private var aspectRatio = "1:2"
    private var showBorder: Boolean = true
    /**
     * Both lateinit views are assigned in initView before applyAttributes runs; reading them
     * earlier throws.
     */
    private lateinit var parentView: ConstraintLayout
    private lateinit var innerContainer: ConstraintLayout
    private var showDropShadow: Boolean = false

    /**
     * All three constructors go through initView, so inflation and attribute reading are the same
     * however the view is created.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun applyAttributes(context: Context, attribute: AttributeSet?) {
        // The finally block recycles the TypedArray even when reading or styling throws.
        context.obtainStyledAttributes(attribute, R.styleable.TileContainerView).also {
            try {
                // Only a non-null string replaces the field, so an unset attribute keeps the
                // default.
                it.getString(R.styleable.TileContainerView_surface)?.also {
                    surface = it
                }

                it.getString(R.styleable.TileContainerView_backgroundColor)?.also {
                    backgroundColor = it
                }

                it.getString(R.styleable.TileContainerView_vdsBgImage)?.also {
                    backgroundImage = it
                }

                //eg. 3:4 ,7:9, 9:16, 4:3
                heightValue = it.getFloat(R.styleable.TileContainerView_height, heightValue)
                widthValue = it.getFloat(R.styleable.TileContainerView_width, widthValue)
                // A missing aspectRatio attribute keeps the field value, "1:2" unless changed.
                aspectRatio = it.getString(R.styleable.TileContainerView_aspectRatio) ?: aspectRatio
                showBorder = it.getBoolean(R.styleable.TileContainerView_showBorder, showBorder)
                padding = it.getInt(R.styleable.TileContainerView_padding, padding)
                showDropShadow = it.getBoolean(R.styleable.TileContainerView_showDropShadow, showDropShadow)
                // The nine positional arguments fill the first nine parameters; the custom color,
                // custom height and background image flags stay false, so height comes from the
                // aspect ratio here.
                applyStyle(surface, padding, backgroundColor, backgroundImage, heightValue, widthValue, aspectRatio, showBorder, showDropShadow)
            } catch (e: Exception) {
                // Any exception, including a malformed aspect ratio raised inside applyStyle, is
                // logged rather than rethrown, so construction still completes.
                LogUtils("Tile container Exception", e.message).e()
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * Height is (second part / first part) * width: "1:2" with width 200 gives 400, and "4:3" with
     * 200 gives 150. A string with no colon throws IndexOutOfBoundsException, and a non-numeric
     * part throws NumberFormatException.
     */
    private fun getHeightFromAspectRatio(aspectRatio: String, width: Float): Float {
        val string = aspectRatio.split(":")
        //return the calculated height
        return (string[1].toFloat() / string[0].toFloat()) * (width)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated children to this view, which is why
        // findViewById below can see them.
        View.inflate(context, R.layout.vds_tile_container, this)
        parentView = findViewById(R.id.parentView)
        innerContainer = findViewById(R.id.innerContainer)
        applyAttributes(context, attrs)
    }

    fun applyStyle(
        surface: String = "light",
        padding: Int = 0,
        backgroundColor: String = "#000000",
        backgroundImage: String? = "nav_vz_mark",
        height: Float = 100F,
        width: Float = 200F,
        aspectRatio: String = "1:2",
        showBorder: Boolean = true,
        showDropShadow: Boolean = false,
        customBackgroundColor: String = "#000000",
        isCustomBackgroundColor: Boolean = false,
        isCustomHeight: Boolean = false,
        isBackgroundImage: Boolean = false) {
        var defaultBackgroundColor: Int
        var defaultBackground: Int
        // Picks a palette color and a drawable. For "gray", only a surface exactly equal to
        // "light" gets the light pair; any other surface gets the dark one. An unknown color name
        // falls back to the gray light pair.
        when(backgroundColor){
            "white" -> {
                defaultBackgroundColor = R.color.vds_color_palette_white
                defaultBackground = R.drawable.tilecontainer_white
            }
            "gray" -> {
                if (surface.equals("light")){
                    defaultBackgroundColor = R.color.vds_color_background_secondary_light
                    defaultBackground = R.drawable.tilecontainer_gray_light
                } else {
                    defaultBackgroundColor = R.color.vds_color_background_secondary_dark
                    defaultBackground = R.drawable.tilecontainer_gray_dark
                }
            }
            "black" -> {
                defaultBackgroundColor = R.color.vds_color_palette_black
                defaultBackground = R.drawable.tilecontainer_black
            }
            else -> {
                defaultBackgroundColor = R.color.vds_color_background_secondary_light
                defaultBackground = R.drawable.tilecontainer_gray_light
            }
        }

        // The custom flag swaps only the drawable; defaultBackgroundColor keeps the value chosen
        // above.
        if(isCustomBackgroundColor) {
            defaultBackground = R.drawable.tilecontainer_custom_color
        }

        background = ResourcesCompat.getDrawable(resources, defaultBackground, null)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (isCustomBackgroundColor) {
            background.setTint(Color.parseColor(customBackgroundColor));
        }
        // This runs after the custom tint, so with showBorder false the palette color replaces any
        // custom color.
        if (!showBorder) {
            background.setTint(ContextCompat.getColor(context, defaultBackgroundColor))
        }

        layoutParams.width = Utils.convertDIPToPixels(context, width).toInt()
        // The explicit height is used only when isCustomHeight is set. Otherwise width 200 with
        // "1:2" gives 400 dp before conversion to pixels.
        layoutParams.height = if (isCustomHeight) {
            Utils.convertDIPToPixels(context, height).toInt()
        } else {
            Utils.convertDIPToPixels(context,getHeightFromAspectRatio(aspectRatio,width)).toInt()
        }

        // A null or empty image name falls through to the transparent branch even when
        // isBackgroundImage is true.
        if(isBackgroundImage && backgroundImage != null && backgroundImage.isNotEmpty()) {
            innerContainer.loadImageFromDrawable(backgroundImage)
        } else {
            // Making the innercontainer transparent so the outer background be visible.
            innerContainer.background = ColorDrawable(
                ContextCompat.getColor(
                    innerContainer.context,
                    R.color.transparent
                )
            )
        }

        // Zero or negative padding leaves the current padding untouched; a positive value is
        // applied equally to all four sides.
        if (padding > 0) {
            val paddingInPx = Utils.convertDIPToPixels(context, padding.toFloat()).toInt()
            setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
        }
        // The new layout size and padding take effect only on the next layout pass, which this
        // call requests.
        requestLayout()
    }
}
