/*
 * Custom ConstraintLayout that draws a main image on a circular background, with an optional badge
 * image, all driven by an FTBadgeImageWithRoundBgModel. Every constructor inflates the binding.
 * applyStyle stores the model, applies common styles and then runs setupImages. setupImages sets
 * badge visibility and picks the main image size and margins. It then styles the main image,
 * paints the round background and applies alpha and an optional drawable background. The model is
 * shared state that every helper reads, so nothing but applyStyle may run first.
 */
package com.pelvatix.fintech.atomic.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.utils.extractDomain
import com.pelvatix.fintech.atomic.utils.getDpToPixel
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.databinding.BadgeImageWithRoundBgBinding
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Preset main-image sizes, picked by model type in setupImages; each size goes with the margin
 * constant that follows it, passed through getDpToPixel.
 */
const val LARGE_IMAGE_SIZE = 32

const val LARGE_IMAGE_MARGIN = 10

const val MEDIUM_IMAGE_SIZE = 30

const val MEDIUM_IMAGE_MARGIN = 9

const val SMALL_IMAGE_SIZE = 25

const val SMALL_IMAGE_MARGIN = 8

open class FTBadgeImageWithRoundBgView  : ConstraintLayout, StyleApplier<FTBadgeImageWithRoundBgModel> {

    /**
     * Set only by applyStyle; any helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model : FTBadgeImageWithRoundBgModel
    /**
     * Inflated in initView from every constructor and attached to this layout, so its children
     * exist before applyStyle.
     */
    lateinit var binding: BadgeImageWithRoundBgBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: FTBadgeImageWithRoundBgModel) {
        this.model = model
        applyCommonStyles(model)
        setupImages()
    }

    // Builds a circular background with the given fill color and an optional border
    private fun getRoundedBackground(colorStr: String?): GradientDrawable {
        // Applies to every state
        val states = arrayOf(
            StateSet.WILD_CARD
        )

        // Border color
        val borderColor = intArrayOf(
            Utils.getColor(context,model.mainImageBorderColor,Color.WHITE)
        )

        // With the single WILD_CARD state, the border has one colour in every view state;
        // Color.WHITE is passed as the fallback.
        val colorStates = ColorStateList(states, borderColor)

        // Applies to every state
        val fillStates = arrayOf(
            StateSet.WILD_CARD
        )

        // Fill color
        val fillColor = intArrayOf(
            Utils.getColor(context,colorStr,Color.parseColor("#f6f6f6"))
        )

        // The fill is grey #f6f6f6 when colorStr cannot be resolved.
        val fillColorStates = ColorStateList(fillStates, fillColor)

        val shape = GradientDrawable().apply { this.shape = GradientDrawable.OVAL }

        // Specify four corner radius
        val radius = floatArrayOf(
            0f, 0f,  // Top left radius in px
            0f, 0f,  // Top right radius in px
            0f, 0f,  // Bottom right radius in px
            0f, 0f
        )
        shape.cornerRadii = radius

        // A 2dp stroke is added only when a border colour is set; otherwise the circle has no
        // border.
        model.mainImageBorderColor?.let {
            shape.setStroke(
                Utils.convertDIPToPixels(context,2.0f).toInt(),
                colorStates
            )
        } // border width and color

        shape.color = fillColorStates // inner color
        return shape
    }

    /**
     * The drawable is looked up by name in the app package; an unknown name gives id 0, and
     * getDrawable then throws Resources.NotFoundException.
     */
    private fun getRoundedBackgroundDrawable(resource:String): Drawable {
        val resId = context?.resources?.getIdentifier(
            resource,
            "drawable", context!!.packageName
        )!!
        return context.resources.getDrawable(resId)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = BadgeImageWithRoundBgBinding.inflate(inflater, this, true)
    }

    /**
     * For large, the margin is 10dp on every side and the image is 32 by 32.
     */
    private fun setLargeImage() {
        setMarginsForLargeImage()
        setWidthAndHeight(LARGE_IMAGE_SIZE, LARGE_IMAGE_SIZE)
    }

    private fun setMarginsForCustomImage(margin: Int) {
        val imageSize = margin.getDpToPixel()
        binding.middleFTImage.setMargins(imageSize, imageSize, imageSize, imageSize)
    }

    private fun setMarginsForLargeImage() {
        val imageSize = LARGE_IMAGE_MARGIN.getDpToPixel()
        binding.middleFTImage.setMargins(imageSize, imageSize, imageSize, imageSize)
    }

    private fun setMarginsForMediumImage() {
        val imageSize = MEDIUM_IMAGE_MARGIN.getDpToPixel()
        binding.middleFTImage.setMargins(imageSize, imageSize, imageSize, imageSize)
    }

    private fun setMarginsForSmallImage() {
        val imageSize = SMALL_IMAGE_MARGIN.getDpToPixel()
        binding.middleFTImage.setMargins(imageSize, imageSize, imageSize, imageSize)
    }

    private fun setMediumImage() {
        setMarginsForMediumImage()
        setWidthAndHeight(MEDIUM_IMAGE_SIZE, MEDIUM_IMAGE_SIZE)
    }

    private fun setSmallImage() {
        setMarginsForSmallImage()
        setWidthAndHeight(SMALL_IMAGE_SIZE, SMALL_IMAGE_SIZE)
    }

    /**
     * These write into the image model, not the view; they take effect when setupImages passes
     * mainImage to middleFTImage.applyStyle. Callers pass equal values.
     */
    private fun setWidthAndHeight(width: Int, height: Int) {
        model.mainImage?.height = width
        model.mainImage?.width = width
    }

    private fun setupImages() {
        //Set badge image
        val badgeImage = model.badgeImage

        // The badge is shown only if both its molecule name and image are non-empty. If it exists
        // but is incomplete, its visibility stays as it was; only a null badge hides it.
        badgeImage?.let {
            if (!it.moleculeName.isNullOrEmpty() && !it.image.isNullOrEmpty()) {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.applyStyle(it)
            }
        } ?: run {
            binding.badgeImage.visibility = View.GONE
        }

        //Size the main image
        if(model.type != null){
            // Matching is case-sensitive. For example, "medium" gives 30 with a 9dp margin, while
            // "Medium" or any other string falls to small, 25 with 8dp.
            when (model.type) {
                "medium" -> setMediumImage()
                "large" -> setLargeImage()
                else -> setSmallImage()
                }
        }else{
            // Height takes priority over width. For example, height 40 with width 20 gives a 40 by
            // 40 image. Padding counts as dp and is converted to pixels for all four margins.
            if (model.mainImage?.height != null) {
                setWidthAndHeight(model.mainImage?.height!!, model.mainImage?.height!!)
            }else if (model.mainImage?.width != null) {
                setWidthAndHeight(model.mainImage?.width!!, model.mainImage?.width!!)
            }
            if(model.padding !=null){
                val margin = Utils.convertDIPToPixels(context, model.padding!!.toFloat()).toInt()
                binding.middleFTImage.setMargins(margin,margin,margin,margin)
            }else {
                //Default to small margins
                setMarginsForSmallImage()
            }
       }

        val image = model.mainImage

        //Set Main Image
        if (image != null) {
            // The string is replaced by extractDomain's result, and the original is kept when that
            // result is null.
            image.image = image.image?.extractDomain() ?: image.image
            binding.middleFTImage.applyStyle(image)

            val backgroundColor = image.commonPropModel.backgroundColor
            // A missing colour means white here; the grey in getRoundedBackground is used only for
            // a colour string that cannot be resolved.
            if(backgroundColor != null){
               setRoundBackgroundColor(backgroundColor)
            }else{
               setRoundBackgroundColor("#FFFFFF")
            }
        }

        //Set main image alpha value if available
        if(model.mainImageAlpha != null) {
            // When the alpha is null, the view keeps whatever alpha an earlier applyStyle left on
            // it.
            binding.middleFTImage.alpha = model.mainImageAlpha!!.toFloat()
        }

        // Use the drawable resource as background if available
        if(model.backgroundImage != null) {
          // This runs after the circular background is set, so a named drawable replaces it.
          binding.mainContainer.background = getRoundedBackgroundDrawable(model.backgroundImage!!)
        }

    }

    /**
     * Writes the colour back into the image model so it stays in step, then rebuilds the circle.
     * The model must already be set, because the border colour is read from it.
     */
    fun setRoundBackgroundColor(colorString: String){
        model.mainImage?.commonPropModel?.backgroundColor = colorString
        binding.mainContainer.background = getRoundedBackground(colorString)
    }
}
