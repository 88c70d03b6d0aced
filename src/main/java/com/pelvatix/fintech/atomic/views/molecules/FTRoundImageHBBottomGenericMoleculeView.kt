/*
 * Shows a round-image headline body with an optional trailing arrow, plus one generic molecule
 * that is created by name at run time and placed in a holder. Each constructor inflates the
 * binding through init. applyStyle stores the model before calling addGenericMolecule, which reads
 * it, so that order is required. The added molecule inherits this view's form validator when it is
 * a FormView.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTRoundImageHBBottomGenericMoleculeModel
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.databinding.FtRoundImageHbBottomGenericMoleculeBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView
import com.cybemex.vds.utils.Utils

class FTRoundImageHBBottomGenericMoleculeView : RelativeLayout, StyleApplier<FTRoundImageHBBottomGenericMoleculeModel>, FormView {

    override var atomicFormValidator: AtomicFormValidator? = null
    private lateinit var binding: FtRoundImageHbBottomGenericMoleculeBinding
    /**
     * Set only in applyStyle. addGenericMolecule reads it and would throw if it ran before this is
     * set.
     */
    private lateinit var model: FTRoundImageHBBottomGenericMoleculeModel
    var moleculeView : View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    override fun applyStyle(model: FTRoundImageHBBottomGenericMoleculeModel) {

        this.model = model

        model.roundHeadlineBody?.apply {

            binding.roundHeadlineBody.applyStyle(this)

        }

        addGenericMolecule()

        if( model.hideArrow )
            binding.arrow.visibility = GONE
        else {
            binding.arrow.applyStyle(getArrowModel())
            binding.arrow.visibility = VISIBLE
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun addGenericMolecule() {

        // Returns once the holder has more than one child, so repeated applyStyle calls stop
        // adding molecules past that count.
        if( binding.holder.childCount > 1 ){
            return
        }

        val moleculeProperties  = model.molecule  ?: return

        var moleculeName = moleculeProperties.moleculeName

        // A name the helper cannot resolve gives null, and then nothing is added.
        moleculeView = ViewHelper.getView(moleculeName, context)

        if( moleculeView != null ){

            var view: View = moleculeView!!

            binding.holder.addView(view)

            if( view is FormView ){
                // Copies the validator held at this moment, so a validator assigned later is not
                // passed on.
                view.atomicFormValidator = atomicFormValidator
            }

            ViewHelper.applyStyles( view, moleculeProperties )

            if( model.alignMoleculeToLeft == false ) {
                //to set margin left
                binding.roundHeadlineBody._binding?.roundedImage?.measure(0, 0)

                // Example: a 120 px image at density 3 gives 120 + 48 = 168 px of left margin.
                // With no image view, 44 dp (132 px at density 3) is used instead.
                var imageWidth = binding.roundHeadlineBody._binding?.roundedImage?.measuredWidth?.let {
                    it + Utils.convertDIPToPixels(context, 16F).toInt()
                } ?: (Utils.convertDIPToPixels(context, 44F)).toInt()

                view.setMargins( imageWidth, 0, 0, 0 )

            }
        }
    }

    private fun getArrowModel(): ImageAtomModel {
        return ImageAtomModel( ).apply {
            moleculeName = "image"
            image = "ic_right_arrow"
            height = 16
            // Read after height is set, so the arrow is 16 by 16.
            width = height
        }
    }

    private fun init() {

        val inflater = LayoutInflater.from(context)

        binding = FtRoundImageHbBottomGenericMoleculeBinding.inflate(inflater, this, true)
        
    }
}
