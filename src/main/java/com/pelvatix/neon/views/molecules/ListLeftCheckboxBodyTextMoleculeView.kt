/*
 * Styles a row that holds a checkbox, a timestamp and a headline-and-body block from one model,
 * and is also a FormView. applyStyle styles only the parts whose sub-models are present and leaves
 * the others as they were. The checkbox and the atomicFormValidator property are public, so form
 * validation code can reach them.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.FtListLeftCheckboxBodyTextMoleculeLayoutBinding
import com.pelvatix.neon.models.molecules.ListLeftCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class ListLeftCheckboxBodyTextMoleculeView : ConstraintLayout,
    StyleApplier<ListLeftCheckboxBodyTextMoleculeModel>, FormView {
    /**
     * Set in initView, which every constructor calls, so it is non-null after construction.
     */
    var _binding: FtListLeftCheckboxBodyTextMoleculeLayoutBinding? = null
    var checkBox : CheckboxAtomView? = null
    override var atomicFormValidator: AtomicFormValidator? = null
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



    fun initView(context: Context){
        _binding = FtListLeftCheckboxBodyTextMoleculeLayoutBinding.inflate(LayoutInflater.from(context),this,true)
        // Public handle to the same checkbox child that applyStyle styles.
        checkBox = _binding?.checkBox

    }

    override fun applyStyle(model: ListLeftCheckboxBodyTextMoleculeModel) {
        applyCommonStyles(model)
        model.chekbox?.let {
            _binding?.checkBox?.applyStyle(it)
        }
        model.timestamp?.let {
            _binding?.timeStamp?.applyStyle(it)
        }
        model.headlineBody?.let {
            _binding?.headLineBody?.applyStyle(it)
            // The model padding is converted with Utils.convertDIPToPixels and truncated to Int,
            // then used as the title's bottom padding only.
            model.padding?.let {
                val pixels = Utils.convertDIPToPixels(context, it).toInt()
                _binding?.headLineBody?.title?.setPadding(0, 0, 0, pixels)
            }
            // The body's top padding is set to a fixed 20 px whenever headlineBody is present, and
            // its other sides are set to 0.
            _binding?.headLineBody?.body?.setPadding(0, 20, 0, 0)
        }
    }


}
