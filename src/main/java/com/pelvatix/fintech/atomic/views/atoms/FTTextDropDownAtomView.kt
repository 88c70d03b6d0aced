/*
 * A drop-down text field that, once the user picks an option, finds that option's position in the
 * model's options list. It then replaces the shown text with the visibleData entry at the same
 * position. It copies the matching visibleData entry into every field named by the model's
 * form-update action, and finally runs that action through the hosting activity. applyStyle
 * installs the item-click listener, whose companion handler waits 200 ms on the main looper before
 * calling updateDependentFieldsWithData. The context is cast to AtomicMainActivity, so the view
 * must be hosted there.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.view.View
import android.widget.AdapterView
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FormUpdateActionModel
import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import timber.log.Timber

/**
 * Drop Down Atom View
 */
class FTTextDropDownAtomView : FTDropDownAtomView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    override fun applyStyle(model: EditTextAtomModel) {
        super.applyStyle(model)

        // Selecting an item refreshes the dependent fields after a short delay
        entryField.let {
            if (it is AutoCompleteTextView) {
                // Only AutoCompleteTextView entry fields get this listener, so other field types
                // never trigger the dependent update; the listener is given this view so the click
                // can call back into it.
                it.setOnItemClickListener(DropDownItemClickListener(this@FTTextDropDownAtomView, 2))
            }
        }
    }

    override fun init() {
        super.init()
        // The trailing icon is styled with the default web image but then hidden along with the
        // drop-down arrow, so neither icon shows.
        trailingIcon?.applyStyle(ImageAtomModel(image = "ic_web_blk"))
        dropDownIcon?.visibility = GONE
        trailingIcon?.visibility = GONE
    }

    fun updateDependentFieldsWithData(){
        // Index of the selected option; dependent fields take their value at the same index
        var index = -1
        // Models of any other type end the update silently.
        val dropDownModel = model as? FTDropDownAtomModel ?: return
        dropDownModel.options?.let {
            var counter = 0
            // The loop does not break, so with duplicate options the last match wins, e.g. options
            // [A, B, A] with text A gives index 2.
            for (item in it) {
                if (item == dropDownModel.text) {
                    index = counter
                }
                counter++
            }
        }

        // A null options list or text matching no option stops here: no field changes and no
        // action runs.
        if(index < 0) return

        // The size check leaves the text unchanged when visibleData is shorter than options, e.g.
        // index 2 with two visible entries.
        if (dropDownModel.visibleData?.size ?: 0 > index) {
            dropDownModel.text = dropDownModel.visibleData?.get(index)
        }


        (dropDownModel.actionModel as? FormUpdateActionModel)?.let { formUpdateActionModel ->
            formUpdateActionModel.fieldsToUpdate?.let {
                for (fieldToUpdateModel in it) {
                    Timber.e("here check ^^^^^ " + fieldToUpdateModel.fieldKey + " ")
                    // Keys missing from the validator's field map, or models that are neither
                    // edit-text nor drop-down, are skipped; the Elvis branch runs only when the
                    // edit-text cast fails.
                    val model = this.atomicFormValidator?.getfieldMap()
                        ?.get(fieldToUpdateModel.fieldKey);
                    ( model as? FTEditTextAtomModel)?.let { editTextModel ->

                        if (editTextModel.visibleData?.size ?: 0 > index) {
                            // Each dependent field takes its own visibleData entry at the same
                            // index, under the same bounds check.
                            editTextModel.text = editTextModel.visibleData?.get(index)
                        }

                    } ?: (model as? FTDropDownAtomModel)?.let { dropDownAtomModel ->

                        if (dropDownAtomModel.visibleData?.size ?: 0 > index) {
                            dropDownAtomModel.text = dropDownAtomModel.visibleData?.get(index)
                        }

                    }
                }
            }
        }
        (context as AtomicMainActivity).executeAction(ActionWrapper(dropDownModel.actionModel))
    }

    companion object {
        /** DropDownItemClickListener 2: selecting an item refreshes the dependent fields. */
        @JvmStatic
        fun onDropDownItemClick(view: FTTextDropDownAtomView, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            Timber.e("check here", " here we are $position $id")
            // parent, v and id are only logged; the posted lambda keeps a reference to the view
            // until it runs 200 ms later.
            Handler(Looper.getMainLooper()).postDelayed(
                { view.updateDependentFieldsWithData() }, 200
            )
        }
    }
}
