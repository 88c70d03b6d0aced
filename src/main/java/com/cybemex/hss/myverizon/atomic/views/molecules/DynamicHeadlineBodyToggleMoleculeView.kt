/*
 * Switches the headline of a headline, body and toggle molecule between two texts as the toggle
 * flips. applyStyle picks the text once from the model's saved toggle state. It then attaches a
 * checked-change listener that repeats the choice for every user change. The same listener writes
 * the new state back into the model, revalidates the form and publishes the change through
 * LiveData.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.DynamicHeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject

open class DynamicHeadlineBodyToggleMoleculeView : HeadlineBodyToggleMoleculeView<DynamicHeadlineBodyToggleMoleculeModel> {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: DynamicHeadlineBodyToggleMoleculeModel) {
        super.applyStyle(model)
        // A null toggle or null state counts as off, so toggleOffText is used. When the chosen
        // text is null, the headline text set by super.applyStyle stays.
        if (model.toggle?.state == true) {
            model.toggleOnText?.let {
                // The model's headline text is updated along with the visible title, so the model
                // keeps matching what is on screen.
                model.headlineBody?.headline?.text = it.text
                headlineBody?.title?.text = it.text
            }
        } else {
            model.toggleOffText?.let {
                model.headlineBody?.headline?.text = it.text
                headlineBody?.title?.text = it.text
            }
        }
        // Clearing the old listener first leaves only the one built for this model once applyStyle
        // runs again.
        toggle?.setOnCheckedChangeListener(null)
        toggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            model?.toggle?.state = isChecked
            if (isChecked) {
                model.toggleOnText?.let {
                    model.headlineBody?.headline?.text = it.text
                    headlineBody?.title?.text = it.text
                }

            } else {
                model.toggleOffText?.let {
                    model.headlineBody?.headline?.text = it.text
                    headlineBody?.title?.text = it.text
                }

            }
            // Validation runs after the model's state and headline are updated, so it sees the new
            // values.
            atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(context,
                    CheckedChangedLiveDataObject(buttonView, model.toggle, isChecked,
                            model.toggle?.value)
            )
        }
    }
}
