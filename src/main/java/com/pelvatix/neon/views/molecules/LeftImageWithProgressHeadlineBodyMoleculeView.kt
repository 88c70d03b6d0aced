/*
 * Inflates a layout into this ConstraintLayout and styles its child views from a model: the
 * constructors inflate the binding, and applyStyle then pushes each sub-model into the matching
 * child. Optional children are shown and styled when the model supplies them and set to GONE when
 * it doesn't. After that pass, the visibility just set is read back to size the background image:
 * it gets a fixed 136dp height when neither the progress bar nor the progress label is shown, and
 * wraps its content otherwise.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.LeftImageWithProgressHeadlineBodyMoleculeBinding
import com.pelvatix.neon.models.molecules.LeftImageWithProgressHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class LeftImageWithProgressHeadlineBodyMoleculeView : ConstraintLayout,
    StyleApplier<LeftImageWithProgressHeadlineBodyMoleculeModel> {

    /**
     * Filled in by initView during construction. Every later access uses a safe call, so if this
     * were null the child styling would simply be skipped.
     */
    var _binding: LeftImageWithProgressHeadlineBodyMoleculeBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Passing attachToRoot = true adds the inflated children directly to this view.
     */
    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = LeftImageWithProgressHeadlineBodyMoleculeBinding.inflate(inflater, this, true)
    }

    override fun applyStyle(model: LeftImageWithProgressHeadlineBodyMoleculeModel) {
        applyCommonStyles(model)

        // Only the main image is styled without a visibility change, so a null mainImage leaves
        // whatever state the view already had.
        model.mainImage?.let { mainImageModel ->
            _binding?.mainImage?.applyStyle(mainImageModel)
        }

        // Each optional child gets both branches, so reapplying a model that lacks a field hides
        // the child a previous model showed.
        model.stateLabel?.let { stateLabelModel ->
            _binding?.stateLabel?.visibility = View.VISIBLE
            _binding?.stateLabel?.applyStyle(stateLabelModel)
        } ?: run {
            _binding?.stateLabel?.visibility = View.GONE
        }

        model.headlineBody?.let { headlineBodyModel ->
            _binding?.headlineBody?.visibility = View.VISIBLE
            _binding?.headlineBody?.applyStyle(headlineBodyModel)
        } ?: run {
            _binding?.headlineBody?.visibility = View.GONE
        }

        model.progressLabel?.let { progressLabelModel ->
            _binding?.progressLabel?.visibility = View.VISIBLE
            _binding?.progressLabel?.applyStyle(progressLabelModel)
        } ?: run {
            _binding?.progressLabel?.visibility = View.GONE
        }

        model.progress?.let { progressModel ->
            _binding?.progress?.visibility = View.VISIBLE
            _binding?.progress?.applyStyle(progressModel)
            // This runs after applyStyle so the transparent background overrides any background
            // the progress style set.
            _binding?.progress?.setBackgroundColor(Color.TRANSPARENT)
        } ?: run {
            _binding?.progress?.visibility = View.GONE
        }

        model.arrowImage?.let { arrowImageModel ->
            _binding?.arrowImage?.visibility = View.VISIBLE
            _binding?.arrowImage?.applyStyle(arrowImageModel )
        } ?: run {
            _binding?.arrowImage?.visibility = View.GONE
        }

        _binding?.backgroundImage?.scaleType = ImageView.ScaleType.CENTER_CROP

        // These flags read the visibility set by the blocks above, so they must come after those
        // blocks. With a null binding both are false.
        val isProgressVisible =
            _binding?.progress != null && _binding?.progress?.visibility == View.VISIBLE
        val isProgressLabelVisible =
            _binding?.progressLabel != null && _binding?.progressLabel?.visibility == View.VISIBLE

        val backgroundImageView = _binding?.backgroundImage
        val layoutParams = backgroundImageView?.layoutParams

        // Fixed height without progress content, otherwise wrap it
        if (!isProgressVisible && !isProgressLabelVisible) {
            // The density scale converts dp to pixels, and toInt truncates: at density 2.0 this
            // gives 272 px, and at 1.5 it gives 204 px.
            val defaultHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                136f, // 136dp
                context.resources.displayMetrics
            ).toInt()
            layoutParams?.height = defaultHeight
        } else {
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Setting layoutParams again requests a layout, so the height change takes effect.
        _binding?.backgroundImage?.layoutParams = layoutParams
    }
}
