/*
 * Builds a tile card by inflating a fixed layout into this ConstraintLayout and styling it through
 * one broad applyVStyle call. Each constructor runs initView, which binds the child views and then
 * reads XML attributes into private fields that are passed to applyVStyle. applyVStyle picks the
 * background drawable and tint, sizes the tile in dp from a width and either an explicit height or
 * an aspect ratio, and toggles the badge and icon visibility. It also rebuilds the title lockup's
 * constraints for top, middle or bottom placement, styles the title and subtitle text, and colours
 * the icons by surface.
 */
package com.cybemex.vds.ui.tiles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.badge.BadgeView
import com.cybemex.vds.ui.icon.IconView
import com.cybemex.vds.ui.titleLockUp.TitleLockUpView
import com.cybemex.vds.utils.Alignment
import com.cybemex.vds.utils.Category
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Size
import com.cybemex.vds.utils.TextSize
import com.cybemex.vds.utils.Utils
import com.cybemex.vds.utils.loadImageFromDrawable

open class TiletView : ConstraintLayout {

    /**
     * These fields hold the values read from XML and serve only as arguments to applyVStyle.
     * applyVStyle never writes them back, so a later direct call does not update them.
     */
    private var surface: String = "light"
    private var padding: Int = 20
    private var backgroundColor: String = "gray"
    private var backgroundImage: String? = null
    private var heightValue: Float =  240f
    private var widthValue: Float =  400f
    private var aspectRatio: String = "1:2"
    private var showBorder: Boolean = true
    private var showDropShadow: Boolean = false
    /**
     * Assigned in initView before applyAttributes runs, so every constructor has bound these
     * before applyVStyle first touches them.
     */
    private lateinit var parentView: ConstraintLayout
    private lateinit var innerContainer: ConstraintLayout
    private lateinit var titleLockup: TitleLockUpView
    private lateinit var badgeView: BadgeView
    private lateinit var ivDescriptiveIcon: IconView
    private lateinit var ivDirectionIcon: IconView

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * This function is getting properties from xml file.
     *
     * @param mContext context
     * @param attribute attributeSet
     */
    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(mContext: Context, attribute: AttributeSet?) {
        // Any attribute missing from the XML keeps the field's current default, through the elvis
        // fallback or the default argument of each getter.
        val a = mContext.obtainStyledAttributes(
            attribute,
            R.styleable.TiletView
        )
        try {
            surface =
                a.getString(R.styleable.TileContainerView_surface) ?: surface
            padding = a.getInt(R.styleable.TileContainerView_padding, padding)
            backgroundColor =
                a.getString(R.styleable.TileContainerView_backgroundColor) ?: backgroundColor
            backgroundImage =
                a.getString(R.styleable.TileContainerView_vdsBgImage) ?: backgroundImage
            heightValue = a.getFloat(R.styleable.TileContainerView_height, heightValue)
            widthValue = a.getFloat(R.styleable.TileContainerView_width, widthValue)
            aspectRatio =
                a.getString(R.styleable.TileContainerView_aspectRatio) ?: aspectRatio
            showBorder = a.getBoolean(R.styleable.TileContainerView_showBorder, showBorder)
            showDropShadow =
                a.getBoolean(R.styleable.TileContainerView_showDropShadow, showDropShadow)
            // Only the first nine parameters are passed here, so the rest keep their defaults. No
            // background image is loaded, the height comes from the aspect ratio, the badge and
            // both icons are hidden, and the text sits at the top.
            applyVStyle(surface, padding, backgroundColor, backgroundImage, heightValue, widthValue, aspectRatio, showBorder, showDropShadow)
        } catch (e: java.lang.Exception) {
            // Any exception from reading or styling, such as a malformed aspect ratio, is logged
            // here instead of failing view construction.
            LogUtils("Tile container Exception", e.message).e()
        } finally {
            // Runs whether or not styling succeeded, so the TypedArray is always returned.
            a.recycle()
        }
    }

    /**
     * The ratio is read as width:height and scaled by the given width. For example, "1:2" with
     * width 400 gives 2 / 1 * 400 = 800. A string without ":" or with non-numeric parts throws
     * here.
     */
    private fun getHeightFromAspectRatio(aspectRatio: String, width: Float): Float {
        val d = aspectRatio.split(":")
        val h = (d[1].toFloat()) / (d[0].toFloat()) * width
        return h
    }


    /**
     * This function is initialising child views
     *
     * @param context context
     * @param attrs attributeSet
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates with this view as the parent, so the layout's views become its children and the
        // findViewById calls below can resolve them.
        inflate(context, R.layout.vds_tilet_view, this)
        parentView = findViewById(R.id.parentView)
        innerContainer = findViewById(R.id.innerContainer)
        titleLockup = findViewById(R.id.titleLockup)
        badgeView = findViewById(R.id.badgeView)
        ivDescriptiveIcon = findViewById(R.id.ivDescriptiveIcon)
        ivDirectionIcon = findViewById(R.id.ivDirectionIcon)
        applyAttributes(context,attrs)
    }

    /**
     * This function is used to apply container styles based on params.
     */
    @SuppressLint("ResourceAsColor")
    fun applyVStyle(
        surface: String = "light",
        padding: Int = 0,
        backgroundColor: String = "#000000",
        backgroundImage: String? = "nav_vz_mark",
        height: Float = 100f,
        width: Float = 200f,
        aspectRatio: String = "1:2",
        showBorder: Boolean = true,
        showDropShadow: Boolean = false,
        customBackgroundColor: String = "#000000",
        isCustomBackgroundColor: Boolean = false,
        isCustomHeight: Boolean = false,
        isBackgroundImage: Boolean = false,
        isBadge: Boolean = false,
        isDirectionalIcon: Boolean = false,
        isDescriptiveIcon: Boolean = false,
        textPosition: String = Alignment.top.toString(),
        titleTextSize: String = Size.MEDIUM.toString(),
        subTitleTextSize: String = TextSize.BODYSMALL.toString(),
        titleText: String = "",
        subTitleText: String = "",
        titleTextLine: Int = 1,
        subTitleTextLine: Int = 2,
        subTitleTextColor: String = "primary",
        directionalIconSize: String = Size.SMALL.toString(),
        descriptiveIconSize: String = Size.SMALL.toString(),
        descriptiveIconName: String = "multiple_documents",
    ) {

        // Both values are chosen together: the drawable becomes the background, and the colour is
        // used only as a tint when the border is hidden.
        val selectedBackground: Int
        val selectedBackgroundColor: Int
        when (backgroundColor) {
            "white" -> {
                selectedBackground = R.drawable.tilecontainer_white
                selectedBackgroundColor = R.color.vds_color_palette_white
            }
            "gray" -> {
                // Gray is the only colour that depends on surface. Any surface other than "light"
                // gets the dark variant.
                if (surface == "light") {
            selectedBackground = R.drawable.tilecontainer_gray_light
            selectedBackgroundColor = R.color.vds_color_background_secondary_light
                } else {
                    selectedBackground = R.drawable.tilecontainer_gray_dark
                    selectedBackgroundColor = R.color.vds_color_background_secondary_dark}
            }
            "black" -> {
                selectedBackground = R.drawable.tilecontainer_black
                selectedBackgroundColor = R.color.vds_color_palette_black
            }
            else -> {
                // Any unknown colour name falls back to the light gray drawable and colour,
                // whatever the surface.
                selectedBackground = R.drawable.tilecontainer_gray_light
                selectedBackgroundColor = R.color.vds_color_background_secondary_light
            }
        }

        var finalBackground = selectedBackground
        if (isCustomBackgroundColor) {
            // A custom colour replaces the chosen drawable, though selectedBackgroundColor stays
            // available for the border tint below.
            finalBackground = R.drawable.tilecontainer_custom_color
        }
        this.parentView.background =
            ResourcesCompat.getDrawable(resources, finalBackground, null)
        if (isCustomBackgroundColor) {
            // parseColor throws IllegalArgumentException for a string it cannot parse.
            this.parentView.background.setTint(
                Color.parseColor(customBackgroundColor)
            )
        }

        // This tint runs after the custom-colour tint, so with showBorder false the custom colour
        // is replaced by the preset colour.
        if(showBorder == false){
            this.parentView.background.setTint(
                ContextCompat.getColor(this.context, selectedBackgroundColor)
            )
        }
        // A positive width fixes both dimensions in dp converted to pixels. For example, width 200
        // with ratio "1:2" and no custom height gives a 400 dp height.
        if (width > 0) {
            this.parentView.layoutParams.width = Utils.convertDIPToPixels(context,width).toInt()
            this.parentView.layoutParams.height = if(isCustomHeight){
                Utils.convertDIPToPixels(context,height).toInt()
            }else{
                Utils.convertDIPToPixels(context,getHeightFromAspectRatio(aspectRatio, width)).toInt()
            }

        }else{
            // A zero or negative width lets the tile fill its parent horizontally and wrap its
            // content vertically, ignoring height and aspectRatio.
            this.parentView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.parentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (isBackgroundImage) {
            // The image is loaded only when both the flag is set and a non-empty name is given.
            // Every other case clears the inner container to transparent.
            if(backgroundImage != null && backgroundImage.isNullOrEmpty() == false){
                innerContainer.loadImageFromDrawable(backgroundImage)
            }else{
                innerContainer.background = ColorDrawable(
                    ContextCompat.getColor(
                        this.innerContainer.context,
                        R.color.transparent
                    )
                )
            }
        } else {
            innerContainer.background = ColorDrawable(
                ContextCompat.getColor(
                    this.innerContainer.context,
                    R.color.transparent
                )
            )
        }

        // Padding is applied only when positive, for example 20 dp on all four sides. Zero leaves
        // whatever padding the view already has instead of resetting it.
        if (padding > 0) {
            val paddingPixel = Utils.convertDIPToPixels(context,padding.toFloat()).toInt()
            parentView.setPadding( paddingPixel,  paddingPixel,  paddingPixel,  paddingPixel)
        }

        if (isBadge) {
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }

        if (isDescriptiveIcon) {
            ivDescriptiveIcon.visibility = View.VISIBLE
        } else {
            ivDescriptiveIcon.visibility = View.GONE
        }

        if (isDirectionalIcon) {
            ivDirectionIcon.visibility = View.VISIBLE
        } else {
            ivDirectionIcon.visibility = View.GONE
        }
        // A fresh set holds only the title lockup's size and the connections chosen below, and it
        // is applied to parentView.
        val constraintSet = ConstraintSet()
        constraintSet.constrainHeight(titleLockup.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainWidth(titleLockup.id, ConstraintSet.WRAP_CONTENT)
        if (textPosition == Alignment.bottom.toString()) {
            // Bottom placement anchors the lockup's bottom edge to the top of the descriptive
            // icon.
            constraintSet.connect(titleLockup.id, ConstraintSet.BOTTOM, R.id.ivDescriptiveIcon, ConstraintSet.TOP, 0)
        } else if (textPosition == Alignment.middle.toString()) {
            // Middle placement pins the lockup between the badge's bottom and the parent's bottom,
            // aligned to the parent's left.
            constraintSet.connect(titleLockup.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            constraintSet.connect(titleLockup.id, ConstraintSet.TOP, badgeView.id, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(titleLockup.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        } else {
            // Any other value, including the top default, hangs the lockup directly under the
            // badge.
            constraintSet.connect(titleLockup.id, ConstraintSet.TOP, badgeView.id, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(parentView)

        titleLockup.title?.let {
        it.text = titleText
        it.maxLines = titleTextLine
        it.applyVStyle(titleTextSize,Category.TITLE.toString(),true)
        }
        titleLockup.subTitle?.let {
            it.text = subTitleText
            it.maxLines = subTitleTextLine
            // Each subtitle size token maps to a size and category pair. A token matching none of
            // these branches leaves the subtitle's style unchanged.
            if (subTitleTextSize == TextSize.BODYSMALL.toString()) {
                it.applyVStyle(Size.SMALL.toString(),Category.BODY.toString(),false)

            } else if (subTitleTextSize == TextSize.BODYMEDIUM.toString()) {
                it.applyVStyle(Size.MEDIUM.toString(),Category.BODY.toString(),false)
            } else if (subTitleTextSize == TextSize.BODYLARGE.toString()) {
                it.applyVStyle(Size.LARGE.toString(),Category.BODY.toString(),false)
            } else if (subTitleTextSize == TextSize.TITLESMALL.toString()) {
                it.applyVStyle(Size.SMALL.toString(),Category.TITLE.toString(),false)
            } else if (subTitleTextSize == TextSize.TITLEMEDIUM.toString()) {
                it.applyVStyle(Size.MEDIUM.toString(),Category.TITLE.toString(),false)
            }
        }
        // Text colours follow the surface plus the named subtitle colour, and the text views and
        // lockup are then given transparent backgrounds so the tile background shows through.
        titleLockup.changeTextColors(surface,subTitleTextColor)
        titleLockup.title?.setBackgroundResource(R.color.transparent)
        titleLockup.subTitle?.setBackgroundResource(R.color.transparent)
        titleLockup.setBackgroundResource(R.color.transparent)
        // Icons are black on a "light" surface and white on every other surface. The direction
        // icon always uses "right_arrow", while the descriptive icon uses the name the caller
        // passes.
        var color = "black"
        if(surface == "light"){
            color = "black"
        }else{
            color = "white"
        }
        ivDirectionIcon.applyVStyle(directionalIconSize,"right_arrow",color)
        ivDescriptiveIcon.applyVStyle(descriptiveIconSize,descriptiveIconName,color)

        // Needed because the layout params were changed in place above, and assigning their fields
        // does not by itself schedule a new measure pass.
        requestLayout()
    }

}
