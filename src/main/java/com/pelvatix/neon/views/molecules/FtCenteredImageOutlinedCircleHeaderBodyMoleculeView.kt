/*
 * Shows a state-driven molecule: an outlined oval with a center image, plus an optional headline
 * and body. applyStyle takes a ring color and an image name from the model when it sets them, and
 * otherwise derives them from model.state. It then paints and sizes the oval, styles the image and
 * tints it, and finally styles the texts. Each constructor inflates the binding, so applyStyle
 * needs a constructed view, and it can be called again to restyle the same view.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding
import com.pelvatix.neon.models.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FtCenteredImageOutlinedCircleHeaderBodyMoleculeView : ConstraintLayout,
    StyleApplier<FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel> {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    override fun applyStyle(model: FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel) {
        applyCommonStyles(model)
        // An explicit circleColor wins; otherwise the state picks a color, and any state not
        // listed, null included, falls to the last branch.
        val circleColor = model.circleColor ?: when (model.state) {
            "safe" -> {
                "#00B845"
            }
            "risky" -> {
                "#FED60E"
            }
            "unsafe" -> {
                "#FF8027"
            }
            "disconnect" -> {
                "#FFFFFF"
            }
            else -> "#333333"
        }
        // The image names cover more states than the colors do: "technicalError" and "unspecified"
        // get their own images but share the default ring color. For example, state "risky" with
        // no centerImage gives "ic_wifi_risky".
        val image = model.centerImage?.image ?: when (model.state) {
            "safe" -> {
                "ic_wifi_safe"
            }
            "risky" -> {
                "ic_wifi_risky"
            }
            "unsafe" -> {
                "ic_wifi_unsafe"
            }
            "disconnect" -> {
                "ic_wifi_disconnect"
            }
            "technicalError" -> {
                "ic_wifi_technical_error"
            }
            "unspecified" -> {
                "ic_wifi_not_connected"
            }
            else -> "ic_wifi_lost_connection"
        }
        // A new drawable is built on each call. It is filled with the common background color,
        // with 0 passed as the fallback, and stroked 6 dp wide in circleColor, with the gray20
        // palette resource as the fallback.
        binding.shapeView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            setColor(Utils.getColor(context, model.commonPropModel.backgroundColor, 0))
            setStroke(
                Utils.convertDIPToPixels(context, 6f).toInt(),
                Utils.getColor(
                    context, circleColor,
                    resources.getColor(R.color.vds_color_palette_gray20)
                )
            )

        }
        // Only the exact string "large" gives 200 dp; any other value gives 150 dp.
        val size = if (model.size == "large")
            Utils.convertDIPToPixels(context, 200f).toInt()
        else
            Utils.convertDIPToPixels(context, 150f).toInt()
        // A zero circular width or height collapses the circle
        val circleSize = if (model.circularWidth != 0 && model.circularHeight != 0) size else 0
        // Width and height are equal, so the oval is drawn as a circle, or takes no space when
        // circleSize is 0.
        val layoutParams = ViewGroup.LayoutParams(
            circleSize,
            circleSize
        )
        binding.shapeView.layoutParams = layoutParams

        // Only the image field of model.centerImage reaches the view, because the atom is rebuilt
        // from the resolved name alone.
        binding.middleImage.applyStyle(ImageAtomModel(image).apply {
            this.moleculeName = "image"
        })
        // Only an explicit, non-empty circleColor tints the image; a color derived from the state
        // colors the ring but leaves the image untinted.
        if (!model.circleColor.isNullOrEmpty()) {
            binding.middleImage.setColorFilter(
                Utils.getColor(
                    context, model.circleColor,
                    resources.getColor(R.color.vds_color_palette_gray20)
                )
            )
        }
        // A text the model leaves null is not touched, so a reused view keeps its earlier text for
        // it.
        model.headLine?.let { binding.healineTextView.applyStyle(it) }
        model.body?.let { binding.bodyTextView.applyStyle(it) }

    }

    /**
     * Assigned only in initView, which every constructor calls.
     */
    private lateinit var binding: FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
