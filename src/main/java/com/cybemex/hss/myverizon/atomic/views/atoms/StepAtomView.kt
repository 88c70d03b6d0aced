/*
 * Inflates a fixed step layout into this LinearLayout, caches its image, line, three labels and
 * label container, and then pushes each part of a StepAtomModel into the matching child view.
 * Every constructor runs initView first, so the children exist before applyStyle can run. If a
 * model part is null, its child view is left as it was rather than cleared.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.StepAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class StepAtomView : LinearLayout,
    StyleApplier<StepAtomModel> {

    var stateImage: ImageAtomView? = null
    var stateLine: LineAtomView? = null
    var headlineLabel: LabelAtomView? = null
    var bodyTopLabel: LabelAtomView? = null
    var bodyBottomLabel: LabelAtomView? = null
    var labelLayout:LinearLayout? = null

    /**
     * The layout is inflated with this as its parent, so its views become children here. Any id
     * the layout lacks leaves that field null, and the safe calls in applyStyle then skip it.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.step_atom_layout, this)
        stateImage = findViewById(R.id.stateImage)
        stateLine = findViewById(R.id.stateLine)
        headlineLabel = findViewById(R.id.headlineLabel)
        bodyTopLabel = findViewById(R.id.bodyTopLabel)
        bodyBottomLabel = findViewById(R.id.bodyBottomLabel)
        labelLayout = findViewById(R.id.labelLayout)
    }

    override fun applyStyle(model: StepAtomModel) {

        model.stateImage?.let {
            stateImage?.applyStyle(it)
            // The tint is applied only when a stateImage model is present. gray85 is passed to
            // Utils.getColor as the fallback for the icon color, and SRC_ATOP recolors only the
            // pixels the image draws.
            model.iconColor?.let {
                stateImage?.setColorFilter(
                    Utils.getColor(
                        context, it,
                        ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }

        model.stateLine?.let { stateLine?.applyStyle(it) }

        model.headline?.let {
            headlineLabel?.applyStyle(it)
        }
        model.bodyTop?.let {
            bodyTopLabel?.applyStyle(it)
        }
        model.bodyBottom?.let {
            bodyBottomLabel?.applyStyle(it)
        }
    }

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

}
