/*
 * Draws a round, centered icon button on a LinearLayout and recolors it from four stored style
 * strings plus a disabled flag. Each constructor adds an IconView and the round background, then
 * reads the XML attributes and passes them to applyVStyle. applyVStyle stores them and runs the
 * size, surface, kind and disabled setters. Every public setter stores its value and ends in
 * setBackground, which picks an icon fill and a background tint from the surface, disabled and
 * kind combination. setViewSize calls setIconName, so resizing also restyles the icon.
 */
package com.cybemex.vds.buttonIcon

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.icon.IconView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils

class ButtonIcon : LinearLayout {
    constructor(context: Context) : super(context){
        // Each constructor builds the icon and the background before applyAttributes, because
        // styling reads iconView and tints background. The field defaults are already set here,
        // since property initializers run before secondary constructor bodies.
        iconView = IconView(getContext())
        iconView.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        this.addView(iconView)
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(getContext(), R.drawable.bg_button_icon_round)
        // Passing null attrs means no XML values are read, so the field defaults are applied.
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        iconView = IconView(getContext())
        iconView.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        this.addView(iconView)
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(getContext(), R.drawable.bg_button_icon_round)
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        iconView = IconView(getContext())
        iconView.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        this.addView(iconView)
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(getContext(), R.drawable.bg_button_icon_round)
        applyAttributes(context, attrs)
    }

    /**
     * Set first in every constructor; any styling call made before that point would throw.
     */
    private lateinit var iconView: IconView
    /**
     * Stored style state read by setBackground; the defaults give a small, light, ghost button
     * with the info_bold icon.
     */
    private var name: String = "info_bold"
    private var size: String = "small"
    private var surface: String = "light"
    private var kind: String = "ghost"
    private var disabled: Boolean = false

    private fun applyAttributes(context: Context, attrs: AttributeSet?){
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonIcon)
        try {
            typedArray.apply {
                // Missing attributes keep the current field values; disabled alone defaults to
                // false regardless of the field's value.
                name = getString(R.styleable.ButtonIcon_name) ?: name
                size = getString(R.styleable.ButtonIcon_size) ?: size
                surface = getString(R.styleable.ButtonIcon_surface) ?: surface
                kind = getString(R.styleable.ButtonIcon_kind) ?: kind
                disabled = getBoolean(R.styleable.ButtonIcon_disabled,false)
                // Styling runs inside the try, so any failure during it is logged instead of
                // escaping the constructor.
                applyVStyle(surface, kind, name, size, disabled)
            }
        } catch (ex: Exception) {
            LogUtils("Icon Exception", ex.message).e()

        } finally {
            // Recycled on every path, since a TypedArray must be returned after use.
            typedArray.recycle()
        }
    }

    /**
     * Applies provided styling to the ButtonIcon.
     *
     * @param surface The static fill color of the [ButtonIcon].
     * @param kind The color variant of the [ButtonIcon].
     * @param name Determines the Icon shown in the [ButtonIcon].  Required to show.
     * @param size The overall size of the [ButtonIcon].  Small is 33dp and medium is 44dp.
     * @param disabled Determines is the Icon color is disabled.
     */
    private fun applyVStyle(
        surface: String,
        kind: String,
        name: String,
        size: String,
        disabled: Boolean
    ){
        // All values are stored before any setter runs, because setViewSize reaches setBackground
        // through setIconName, and that reads surface, kind and disabled. Without this, the first
        // color pass would use stale values.
        this.surface = surface
        this.kind = kind
        this.name = name
        this.size = size
        this.disabled = disabled

        // setBackground runs for each call below, so the final colors reflect all the stored
        // values.
        setViewSize(size)
        iconView.applyVStyle(size, name, "")
        applySurface(surface)
        setKind(kind)
        setDisabled(disabled)
    }

    private fun setBackground(){
        // Any surface other than "light" takes the dark branch. Example: surface "dark", enabled,
        // kind "highContrast" gives a black icon on a white background.
        if (surface =="light"){
            if (disabled){
                // A kind other than the three listed changes no colors, so the previous tint
                // stays.
                when(kind){
                    "ghost"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_interactive_disabled_onlight
                            ), ContextCompat.getColor(context, R.color.vds_color_palette_white)
                        )
                    }
                    "lowContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_button_icon_low_contrast_onlight_disabled
                            ), ContextCompat.getColor(context, R.color.vds_button_icon_low_contrast_onlight)
                        )
                    }
                    "highContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_white),
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_interactive_disabled_onlight
                            )
                        )
                    }
                }
            }else{
                // On light and enabled, ghost and lowContrast share a black icon and differ only
                // in background.
                when(kind){
                    "ghost"-> {
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_black),
                            ContextCompat.getColor(context, R.color.vds_color_palette_white)
                        )
                    }
                    "lowContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_black),
                            ContextCompat.getColor(context, R.color.vds_button_icon_low_contrast_onlight)
                        )
                    }
                    "highContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_white),
                            ContextCompat.getColor(context, R.color.vds_color_palette_black)
                        )
                    }
                }
            }
        }else{
            // Disabled dark colors follow the light pattern, with the ondark disabled colors in
            // place of the onlight ones.
            if (disabled){
                when(kind){
                    "ghost"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_interactive_disabled_ondark
                            ), ContextCompat.getColor(context, R.color.vds_color_palette_black)
                        )
                    }
                    "lowContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_button_icon_low_contrast_ondark_disabled
                            ), ContextCompat.getColor(context, R.color.vds_button_icon_low_contrast_ondrak)
                        )
                    }
                    "highContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_black),
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_interactive_disabled_ondark
                            )
                        )
                    }
                }
            }else{
                when(kind){
                    "ghost"-> {
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_white),
                            ContextCompat.getColor(context, R.color.vds_color_palette_black)
                        )
                    }
                    "lowContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_white),
                            ContextCompat.getColor(context, R.color.vds_button_icon_low_contrast_ondrak)
                        )
                    }
                    "highContrast"->{
                        setIConAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.vds_color_palette_black),
                            ContextCompat.getColor(context, R.color.vds_color_palette_white)
                        )
                    }
                }
            }
        }
    }

    private fun setIConAndBackgroundColor(
        iconFilledColor: Int,
        backgroundColor: Int
    ){
        iconView.setIconFillColor(iconFilledColor)
        // Requires background to be non-null; the constructors set the round drawable before any
        // call reaches here.
        background.setTint(backgroundColor)
    }

    /**
     * Changes what static fill color will be displayed.  This is not elevation dependent.
     *
     * @param surface The surface setting of the [ButtonIcon].
     */
    fun applySurface(surface: String) {
        this.surface = surface
        setBackground()
    }

    /**
     * Sets whether the button is disabled.
     *
     * @param disabled Determines if the button is disabled.
     */
    fun setDisabled(disabled: Boolean) {
        // Only colors change here; the view's enabled state and click handling are not touched.
        this.disabled = disabled
        setBackground()
    }

    /**
     * Sets icon for the view.
     *
     * @param name A string value representing the icon that should be shown
     */
    fun setIconName(name: String) {
        this.name = name
        // Any size other than "small" uses the medium icon, so "large" gives a medium icon.
        if (size =="small"){
            iconView.applyVStyle(size,name,"")
        }else{
            iconView.applyVStyle("medium",name,"")
        }
        // Colors are reapplied after the icon is restyled, using the stored surface, kind and
        // disabled values.
        setBackground()
    }

    /**
     * Set the contrast of the color for the button.
     *
     * @param kind A string value representing the contrast of the button.
     */
    fun setKind(kind: String) {
        this.kind = kind
        // Stores the kind and recolors; setBackground recognizes only "ghost", "lowContrast" and
        // "highContrast".
        setBackground()
    }

    /**
     * Sets the size of the button
     *
     * @param size A string value representing the desired output view.  Small is 33dp and medium is 44dp.
     */
    fun setViewSize(size: String) {
        this.size = size
        // "small" gives a 33dp square and any other size gives 44dp, each converted to pixels for
        // the current display.
        if (size == "small"){
            // Mutates the existing layoutParams in place, so they must already be set when this
            // runs.
            this.layoutParams.width = Utils.convertDIPToPixels(context,33f).toInt()
            this.layoutParams.height = Utils.convertDIPToPixels(context,33f).toInt()
        }else{
            this.layoutParams.width = Utils.convertDIPToPixels(context,44f).toInt()
            this.layoutParams.height = Utils.convertDIPToPixels(context,44f).toInt()

        }
        // Keeps the icon size in step with the view size; this also recolors through
        // setBackground.
        setIconName(name)
    }
}
