/*
 * A constraint-layout view that shows a styled label next to an image picked by the model's
 * isValid flag. Every constructor calls initView, which inflates the layout and builds the two
 * default image models. applyStyle then stores the model, styles the label, and may replace either
 * image name before setImageState applies one image model. applyStyle must run before
 * setImageState, which reads the model that only applyStyle assigns.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTCheckMarkLabelMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtCheckMarkLabelMoleculeBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class FTCheckMarkLabelMoleculeView : ConstraintLayout, StyleApplier<FTCheckMarkLabelMoleculeModel>, FormView {

    private lateinit var binding: FtCheckMarkLabelMoleculeBinding
    private lateinit var model: FTCheckMarkLabelMoleculeModel
    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * Both image models are built once per view and kept across applyStyle calls, so a name set by
     * one model stays if a later model gives none.
     */
    lateinit var enableImageModel: ImageAtomModel
    lateinit var disableImageModel: ImageAtomModel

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

    override fun applyStyle(model: FTCheckMarkLabelMoleculeModel) {
        // Must be assigned before setImageState below, which reads this field and would fail if it
        // were still uninitialized.
        this.model = model
        applyCommonStyles(model)
        model.label?.let {
            binding.label.applyStyle(it)
        }
        // A null or empty name leaves the current name, either the default or an earlier override.
        if (model.enableImage.isNullOrEmpty().not()) {
            enableImageModel.image = model.enableImage.toString()
        }
        if (model.disableImage.isNullOrEmpty().not()) {
            disableImageModel.image = model.disableImage.toString()
        }
        setImageState()
    }

    private fun createDefaultImages() {
        enableImageModel = ImageAtomModel().apply {
            moleculeName = "image"
            image = "ic_checkmark_alt"
        }
        disableImageModel = ImageAtomModel().apply {
            moleculeName = "image"
            image = "ic_notification"
        }
    }

    private fun initView(context: Context) {
        // With attachToRoot set to true, the inflated children are added straight into this
        // layout.
        binding = FtCheckMarkLabelMoleculeBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        createDefaultImages()
    }

    // Shows the enabled image when the model is valid, otherwise the disabled one
    private fun setImageState() {
        if (model.isValid) {
            binding.image.applyStyle(enableImageModel)
        } else {
            binding.image.applyStyle(disableImageModel)
        }
    }
}
