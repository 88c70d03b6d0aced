/*
 * A vertical LinearLayout that stacks four child views in a fixed order: image, headline-body
 * block, progress bar and progress label. Every constructor calls initView, which adds the
 * children once. applyStyle can then run any number of times: it applies the common styles to the
 * layout itself, then styles each child from the matching part of the model. A child is shown when
 * its part is present and removed from the layout when its part is null.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView
import com.pelvatix.neon.models.molecules.ListTopImageBottomLabelWithProgressBarMoleculeModel

/**
 * A card with an image on top, a headline-body block, and a progress bar with its label below.
 */
open class ListTopImageBottomLabelWithProgressBarMoleculeView : LinearLayout, StyleApplier<ListTopImageBottomLabelWithProgressBarMoleculeModel> {

    /**
     * Without a primary constructor, these initializers run after the superclass constructor and
     * before each constructor body, so the views already exist when initView adds them. Here
     * context is the View's own context.
     */
    val topImageView = ImageAtomView(context)
    val headLineBodyView = HeadlineBodyMoleculeView(context)
    val progressBarView = ProgressBarAtomView(context)
    val progressLabelView = LabelAtomView(context)

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { initView() }

    private fun initView() {
        orientation = VERTICAL
        // The order of the addView calls fixes the top-to-bottom order. Each child wraps its
        // content in both directions.
        addView(topImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(headLineBodyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(progressBarView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(progressLabelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun applyStyle(model: ListTopImageBottomLabelWithProgressBarMoleculeModel) {
        applyCommonStyles(model)
        // GONE rather than INVISIBLE, so a missing part leaves no gap. The explicit VISIBLE
        // matters when the view is styled again with a model that has this part after one that did
        // not.
        model.topImage?.let { topImageView.applyStyle(it); topImageView.visibility = VISIBLE } ?: run { topImageView.visibility = GONE }
        model.headLineBody?.let { headLineBodyView.applyStyle(it); headLineBodyView.visibility = VISIBLE } ?: run { headLineBodyView.visibility = GONE }
        model.progressBar?.let { progressBarView.applyStyle(it); progressBarView.visibility = VISIBLE } ?: run { progressBarView.visibility = GONE }
        model.progressLabel?.let { progressLabelView.applyStyle(it); progressLabelView.visibility = VISIBLE } ?: run { progressLabelView.visibility = GONE }
    }
}
