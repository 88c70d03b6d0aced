/*
 * Inflates a details header layout once, during construction, and fills it from a model.
 * `applyStyle` applies the common styles, then the account image, title, subtitle and heart
 * button, each only when the model supplies it. `binding` is lateinit and is assigned by every
 * constructor through `initView`.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTDetailsHeaderMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtDetailsHeaderBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTDetailsHeaderMoleculeView : ConstraintLayout,
    StyleApplier<FTDetailsHeaderMoleculeModel> {
    /**
     * Lateinit: accessing it before `initView` runs would throw.
     */
    private lateinit var binding: FtDetailsHeaderBinding
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding =
            FtDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTDetailsHeaderMoleculeModel) {
        applyCommonStyles(model)

        model.accountImage?.let { accountImage ->
            binding.accountImage.applyStyle(accountImage)
            // Visibility is only ever set to `VISIBLE` here, never hidden. If a later model has a
            // null `mainImage`, the image keeps whatever visibility it had before.
            if(accountImage.mainImage != null){
                binding.accountImage.visibility = VISIBLE
            }
        }
        // A null title, subtitle or heart button leaves that view's earlier styling in place.
        model.title?.let { title ->
            binding.title.applyStyle(title)
        }
        model.subTitle?.let { subTitle ->
            binding.subtitle.applyStyle(subTitle)
        }
        model.heartButton?.let {
            binding.heartButton.applyStyle(it)
        }
    }
}
