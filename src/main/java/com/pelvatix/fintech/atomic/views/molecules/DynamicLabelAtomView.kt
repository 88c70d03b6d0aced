/*
 * A label whose text, once styled, follows the String values published by the hosting activity's
 * template view model.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import androidx.lifecycle.Observer
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class DynamicLabelAtomView : LabelAtomView {

    private var labelAtomModel: LabelAtomModel? = null

    constructor(context: Context) : super(context)

    override fun applyStyle(model: LabelAtomModel) {
        labelAtomModel = model
        super.applyStyle(model)
        // The cast throws unless the context is an AtomicBaseActivity, and every applyStyle call
        // adds one more observer tied to that activity's lifecycle.
        val activity = context as AtomicBaseActivity
        activity.templateViewModel?.dataValue?.observe(
            activity,
            Observer { o ->
                (o as? String)?.let {
                    text = it
                }
            }
        )

    }
}
