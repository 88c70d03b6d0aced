/*
 * Shows a loading spinner in a container whose colours and height come from the model. The
 * constructors derive a default container height from the screen width. applyStyle then sizes the
 * container from the model's paddings, or uses that default when a padding is missing.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FtSpinnerMoleculeModel
import com.pelvatix.fintech.atomic.utils.getDpToPixel
import com.pelvatix.fintech.atomic.utils.getPixelToDp
import com.pelvatix.mvm.ftatomic.databinding.FtSpinnerViewBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FtSpinnerMoleculeView : ConstraintLayout,
    StyleApplier<FtSpinnerMoleculeModel> {

    /**
     * Fixed spinner height in dp, added to the two model paddings.
     */
    private val spinnerHeightDp = 20
    /**
     * Subtracted once for each side from the screen width in pixels.
     */
    private val defaultPadding = 50

    /**
     * Stays at 260 when the context has no resources or display metrics.
     */
    private var spinnerContainerDefaultHeightDp = 260
    private lateinit var binding: FtSpinnerViewBinding

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = FtSpinnerViewBinding.inflate(LayoutInflater.from(context), this, true)
        context.resources?.let {
            it.displayMetrics?.let { metrics ->
                spinnerContainerDefaultHeightDp = getPixelToDp(
                    (metrics.widthPixels - defaultPadding * 2)
                )
            }
        }
    }

    override fun applyStyle(model: FtSpinnerMoleculeModel) {
        model.apply {
            applyCommonStyles(this)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            backgroundColor?.let {
                binding.loadingBarContainer.setBackgroundColor(Color.parseColor(it))
            }

            spinnerColor?.let {
                binding.loadingBar.setIndicatorColor(Color.parseColor(it))
            }
            // Both paddings must be present. With top 16 and bottom 16, the height is 16 + 16 + 20
            // = 52 dp, converted by getDpToPixel. If either padding is missing, the default height
            // is used.
            if (topPadding != null && bottomPadding != null) {
                val layoutParams = binding.loadingBarContainer.layoutParams
                layoutParams.height = getDpToPixel((topPadding!! + bottomPadding!! + spinnerHeightDp).toInt())
            } else {
                binding.loadingBarContainer.layoutParams.height = getDpToPixel(spinnerContainerDefaultHeightDp)
            }
        }
    }


}
