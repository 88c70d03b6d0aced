/*
 * A dropdown field with an optional leading label. `init` finds that label and attaches a
 * `DropDownFilterClickListener` to each part of the field. `applyStyle` colours the label for the
 * surface and links item picks to `updateList`. `updateList` wraps a chosen position in an
 * add/remove action, posts it through the click live data and then revalidates the form.
 * `getItemsToRemove` and `getItemsToAdd` turn a list item model's previous and current selections
 * into the molecule groups to drop and to insert.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.atoms.FTDropDownAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class FTDropDownFilterView : FTDropDownAtomView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Found by id in `init`; if the layout lacks it, it stays null, and then all label styling and
     * hiding is skipped.
     */
    var leadingText: LabelAtomView? = null
    var adapterPosition = 0

    override fun getLayout(): Int {
        return R.layout.ft_dropdown_filter_view
    }

    /**
     * The super call runs first, so the inherited fields that `setShowDropDownOnClick` uses can be
     * set before listeners are attached.
     */
    override fun init() {
        super.init()
        leadingText = findViewById(R.id.leadingText)
        setShowDropDownOnClick()
    }

    /**
     * The model must really be an `FTDropDownAtomModel`, because the unsafe cast below throws a
     * `ClassCastException` for any other `EditTextAtomModel`.
     */
    override fun applyStyle(model: EditTextAtomModel) {
        // Set before `super.applyStyle` so the base styling sees the `NONE` type, not the type the
        // model came with.
        model.type = NONE
        super.applyStyle(model)
        (model as FTDropDownAtomModel).let { dropDownAtom ->


            val labelAtomModel = LabelAtomModel().apply {
                moleculeName = "label"

                // The surface is matched ignoring case, so "Dark" and "DARK" also get white text
                // and the white caret; any other value, null included, gets black text.
                if (dropDownAtom.surface.equals("dark", ignoreCase = true)) {
                    textColor = "white"
                    entryField?.setTextColor(
                        StringAndPathUtils.getColorOrDefault(
                            context,
                            R.color.vds_color_palette_black,
                            context,
                            model.enabledTextColor ?: "white",
                            "getColor(\n              \u2026_black)\n                )"
                        )
                    )
                    // Drop down icon
                    dropDownIcon?.applyStyle(
                        ImageAtomModel("ic_down_caret_white").apply {
                            moleculeName = "image"
                        }
                    )
                } else {
                    textColor = "black"
                }
            }
            // Called again after `super.applyStyle`, so these are the last listeners this class
            // sets on the field's parts.
            setShowDropDownOnClick()
            // leading text
            dropDownAtom.prefixText?.let {
                labelAtomModel.text = it
                // The prefix and the current entry text are joined with no separator; for example,
                // prefix "Sort:" with text "Newest" reads "Sort:Newest".
                labelAtomModel.accessibilityText= it +(entryField as? AutoCompleteTextView)?.text?.toString()

            }

            // The label is shown only when there is both a prefix and a label view; otherwise it
            // is hidden.
            if (dropDownAtom.prefixText != null && leadingText != null) {
                leadingText?.applyStyle(labelAtomModel)
            }else {
                leadingText?.visibility = View.GONE
            }
            (entryField as? AutoCompleteTextView)?.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    updateList(dropDownAtom, context,position)
                    (model as? FTDropDownAtomModel)?.let {
                        // On each pick, the label is restyled so its accessibility text includes
                        // the newly chosen entry text.
                        it.prefixText?.let {text->

                            labelAtomModel.text = text
                            labelAtomModel.accessibilityText= text +(entryField as? AutoCompleteTextView)?.text?.toString()
                            leadingText?.applyStyle(labelAtomModel)
                        }


                    }
                }
            // Defers the default selection until the view has been laid out.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so its body runs at most once per
                    // `applyStyle` call.
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    // The flag is static and shared. It is cleared before use, so only the first
                    // dropdown to lay out while it is set applies the default.
                    if (FTDropDownListItemMoleculeView.showDefaultListPostRendered) {
                        FTDropDownListItemMoleculeView.showDefaultListPostRendered = false
                        (entryField as? AutoCompleteTextView)?.setText(
                            (model as? FTDropDownAtomModel)?.options?.get(
                                0
                            ), false
                        )
                        // Passing false to `setText` above shows option 0 without filtering; the
                        // update then uses the model's `selectedItem`, which need not be 0.
                        updateList(dropDownAtom, context,dropDownAtom.selectedItem)
                    }
                }
            })
        }
    }

    /**
     * Each of the nine targets gets its own listener with a distinct number from 0 to 8. A missing
     * part, being null, is skipped.
     */
    private fun setShowDropDownOnClick() {
        entryFieldLayout?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 0))
        entryFieldContainer?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 1))
        errorTextView?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 2))
        helperTextView?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 3))
        titleContainer?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 4))
        titleView?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 5))
        infotipIcon?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 6))
        optionalTextView?.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 7))
        this.setOnClickListener(DropDownFilterClickListener(this@FTDropDownFilterView, 8))
    }

    private fun showDropDown() {
        (entryField as? AutoCompleteTextView)?.showDropDown()
    }


    /**
     * Runs on each item pick and on the deferred default; `optionPosition` becomes the action's
     * `index`.
     */
    fun updateList(model: DropDownAtomModel, context: Context,optionPosition:Int) {
        val model = FTAddRemoveMoleculeActionModel().apply {
            // This default action type is used unless the model is an `FTDropDownAtomModel` with a
            // non-null `filterType`, which then replaces it.
            actionType = FTMolecules.ACTION.ftDropDownListItemUpdateAction.toString()
            (model as? FTDropDownAtomModel)?.let{
                it.filterType?.let{filterType->
                    actionType = filterType
                }
            }
            index = optionPosition
            dropDownListItemPosition = 0
        }

        // Posts the action with this view as its source, through the live data tied to `context`.
        ViewHelper.updateLiveData(
            context,
            ClickLiveDataObject(this, model)

        )
        // Fields are revalidated only after the update is posted; this is skipped when no
        // validator is set.
        atomicFormValidator?.validateFields()
    }
    /**
     * Returns a copy of the molecule group at the previous selection, or null when there is no
     * dropdown, the previous selection is -1, or it is not below the group count.
     */
    fun getItemsToRemove(model: DropDownListItemMoleculeModel): MutableList<DelegateModel>? {
        val dropDownAtomModel = model.dropDown
        if (dropDownAtomModel?.prevSelectedItem != -1) {
            return dropDownAtomModel?.prevSelectedItem?.let {
                if (it < (model.molecules?.size ?: 0)) {
                    model.molecules?.get(it)?.toMutableList()
                } else null
            }
        }
        return null
    }

    /**
     * Returns a copy of the molecule group at the current selection. It returns null when there is
     * no dropdown, or when the selection is not below the group count; an absent list counts as
     * zero groups.
     */
    fun getItemsToAdd(model: DropDownListItemMoleculeModel): MutableList<DelegateModel>? {
        val dropDownAtomModel = model.dropDown
        dropDownAtomModel?.let {
            if (dropDownAtomModel.selectedItem < (model.molecules?.size ?: 0)) {
                return model.molecules?.get(dropDownAtomModel.selectedItem)?.toMutableList()
            }
        }
        return null
    }

    /**
     * The handlers differ only in name; each one takes the filter view and the clicked view and
     * ignores the clicked view.
     */
    companion object {
        // Every target of DropDownFilterClickListener opens the option list.
        @JvmStatic
        fun onFilterToggleClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onDropDownClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onApplyClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onClearClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onCancelClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onOptionClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onOverlayClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onHeaderClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }

        @JvmStatic
        fun onCloseClick(view: FTDropDownFilterView, clickedView: View?) {
            view.showDropDown()
        }
    }
}
