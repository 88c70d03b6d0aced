/*
 * Shows a label in which chosen phrases of the model's text take the model's font style.
 * applyStyle finds each phrase, turns every phrase it finds into a font attribute range, and
 * writes the ranges into the text model. It then passes that text model to the inner label view,
 * so the ranges have to be built before that last styling step.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTHighlightLabelMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtLabelAtomViewBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import timber.log.Timber

class FTHighlightLabelMoleculeView : ConstraintLayout, StyleApplier<FTHighlightLabelMoleculeModel> {
    private var model: FTHighlightLabelMoleculeModel? = null
    lateinit var binding: FtLabelAtomViewBinding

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

    override fun applyStyle(model: FTHighlightLabelMoleculeModel) {
        this.model = model
        applyCommonStyles(model)

        // Built fresh on each call, so ranges from an earlier model do not carry over.
        val labels = mutableListOf<AttributeStyleModel>()
        model.highlights?.let { highlights ->
            highlights.forEach { phrase ->
                val start = model.text?.text?.indexOf(phrase)
                // A phrase missing from the text is logged and skipped.
                if (start == -1) {
                    Timber.d("Phrase: \"$phrase\" not found.")
                } else {
                    val end = phrase.length
                    labels.add(
                        AttributeStyleModel(
                            type = "font",
                            location = start,
                            length = end,
                            fontStyle = model.fontStyle
                        )
                    )
                }
            }
            // Replaces any attribute styles the text already had, and only when highlights is
            // non-null.
            model.text?.attributeStyles = labels
        }

        model.text?.let {
            binding.labelText.applyStyle(it)
        }

    }

    private fun initView(context: Context) {
        // Inflated into this layout by every constructor, so binding is ready before applyStyle
        // runs.
        binding = FtLabelAtomViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
