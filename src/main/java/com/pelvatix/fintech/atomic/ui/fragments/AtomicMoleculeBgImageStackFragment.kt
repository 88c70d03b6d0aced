/*
 * Adds a background image behind the molecule stack screen. initViews finds the image view and
 * styles it from the stack template's bgImageModel when the template is a
 * BgImageStackTemplateModel. It then hands over to the parent stack setup.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel
import com.pelvatix.fintech.atomic.models.templates.BgImageStackTemplateModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

/**
 * Stack screen drawn over a full-screen background image.
 */
open class AtomicMoleculeBgImageStackFragment : AtomicMoleculeStackFragment() {

    var bgImage: ImageAtomView? = null

    override fun getLayout() = R.layout.molecule_bg_image_stack_fragment

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeBgImageStackFragment"
    }

    override fun initViews(rootView: View?) {
        // This runs before super.initViews. With another template type or no image model, the view
        // keeps its layout defaults.
        bgImage = rootView?.findViewById(R.id.bgImage)
        (pageModel?.stackTemplateModel as? BgImageStackTemplateModel)?.bgImageModel?.let {
            bgImage?.applyStyle(it)
        }
        super.initViews(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the parent teardown so that no destroyed view is held until the next view
        // is created.
        bgImage = null
    }

    companion object {
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeBgImageStackFragment {
            val args = AtomicMoleculeBgImageStackFragment()
            // Unchecked casts: a null or mismatched response throws here.
            args.templateModel = templateModel as AtomicMoleculeStackTemplateModel
            args.pageModel = templateModel.pageModel as AtomicMoleculeStackPageModel
            return args
        }
    }
}
