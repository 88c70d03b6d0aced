/*
 * Inflates the infotip layout into itself on construction, then fills two images and two labels
 * from the model in applyStyle. Every constructor calls initView, so binding is set before
 * applyStyle can use it. Each part is wrapped in a new ImageAtomModel or LabelAtomModel built from
 * the model's value. A null part leaves that view as it was, including any content from an earlier
 * model.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.atoms.CVVInfotipAtomModel
import com.pelvatix.mvm.ftatomic.databinding.CvvDialogInfotipBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Infotip that shows where the card security code is printed: two images (e.g. back and front of
 * a card), each with its text.
 */
class CVVInfotipAtomView : LinearLayout, StyleApplier<CVVInfotipAtomModel> {

    var cvvInfotipAtomModel: CVVInfotipAtomModel? = null
    private lateinit var binding: CvvDialogInfotipBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing attachToRoot as true adds the inflated views as children of this layout rather
        // than returning a detached tree.
        binding = CvvDialogInfotipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: CVVInfotipAtomModel) {
        cvvInfotipAtomModel = model
        model.leftImage?.let { binding.leftImage.applyStyle(ImageAtomModel(it)) }
        model.rightImage?.let { binding.rightImage.applyStyle(ImageAtomModel(it)) }
        model.leftText?.let { binding.leftText.applyStyle(LabelAtomModel(it)) }
        model.rightText?.let { binding.rightText.applyStyle(LabelAtomModel(it)) }
    }
}
