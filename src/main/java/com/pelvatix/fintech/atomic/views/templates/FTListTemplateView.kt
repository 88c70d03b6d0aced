/*
 * Extends the shared list template in two ways. After base styling, it installs a vertical layout
 * manager that does not scroll and that logs `IndexOutOfBoundsException` during child layout
 * instead of throwing it. `initFormValidator` registers the anchored header and footer and every
 * list molecule with the form validator. It then installs callbacks that refresh the anchors and
 * notify only the rows whose form action group or field key changed. The callbacks, rules and
 * first validation are set up only when the model has a list and a validator exists.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.NoScrollLinearLayoutManager
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import timber.log.Timber

/*
 Common list module view implementation
 */

open class FTListTemplateView : ListTemplateView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: ListTemplateModel) {
        super.applyStyle(model)
        // This runs after `super.applyStyle`, so it replaces whatever layout manager the base
        // class set.
        val linearLayoutManager = getNoScrollLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
    }

    fun getNoScrollLinearLayoutManager(context: Context): NoScrollLinearLayoutManager {
        return object : NoScrollLinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                // The exception is logged rather than propagated out of this layout pass.
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    Timber.e("IndexOutOfBoundsException: ${e.message}  -  ${e.stackTrace}")
                }
            }
        }
    }

    override fun initFormValidator(model: ListTemplateModel) {
        // The header and footer are registered only when anchored. List rows are registered below
        // whether or not they are anchored.
        if (model.anchorHeader) {
            registerModelWithFormValidator(model.header)
        }
        if (model.anchorFooter) {
            registerModelWithFormValidator(model.footer)
        }
        // When `list` is null, no callbacks, rules or validation are set up, though anchored parts
        // are already registered.
        model.list?.let { list ->
            for (listItemModel in list) {
                registerModelWithFormValidator(listItemModel.molecule)
                registerModelWithAccessibilityFields(listItemModel.molecule)
            }
            // With no validator, the registrations above still happen but no update callbacks
            // exist.
            atomicFormValidator?.apply {
                // A null `updateField` is ignored. A row is notified when any action in its
                // `FormActionContainer` molecule has a matching `groupName`. For example, row 3
                // holding group "pay" gets `notifyItemChanged(3)`, once per matching action.
                formActionUpdateAction = { updateField ->
                    updateField?.let {
                        if (model.anchorHeader) {
                            checkAnchorHeaderForFormUpdate(model)
                        }
                        if (model.anchorFooter) {
                            checkAnchorFooterForFormUpdate(model)
                        }
                        model.list?.forEachIndexed { index, listItemModel ->
                            val form = listItemModel.molecule
                            if (form is FormActionContainer) for (formActionModel in form.action) {
                                formActionModel?.let {
                                    if (it.groupName == updateField) {
                                        // The notification is posted to the RecyclerView's queue,
                                        // so it runs after the current callback returns rather
                                        // than inside it.
                                        recyclerView.post { adapter?.notifyItemChanged(index) }
                                    }
                                }
                            }
                        }
                    }
                }
                // This mirrors the action callback, but matches `fieldKey` on the fields of
                // `FormFieldContainer` molecules.
                formFieldUpdateAction = { updateField ->
                    updateField?.let {
                        if (model.anchorHeader) {
                            checkAnchorHeaderForFormUpdate(model)
                        }
                        if (model.anchorFooter) {
                            checkAnchorFooterForFormUpdate(model)
                        }
                        model.list?.forEachIndexed { index, listItemModel ->
                            val form = listItemModel.molecule
                            if (form is FormFieldContainer) for (formFieldModel in form.fields) {
                                formFieldModel?.let {
                                    if (it.fieldKey == updateField) {
                                        recyclerView.post { adapter?.notifyItemChanged(index) }
                                    }
                                }
                            }
                        }
                    }
                }
                // A focus update for the model's accessibility id refreshes every row instead of a
                // single index.
                model.accessibilityId?.let { accessibilityId ->
                    updateAccessibilityFieldFocus(accessibilityId) { adapter?.notifyDataSetChanged() }
                }
                // A global update refreshes the anchored parts and then rebinds the whole list
                // without posting.
                updateAllAction = {
                    if (model.anchorHeader) {
                        checkAnchorHeaderForFormUpdate(model)
                    }
                    if (model.anchorFooter) {
                        checkAnchorFooterForFormUpdate(model)
                    }
                    adapter?.notifyDataSetChanged()
                }
                // Rules are replaced only when the model supplies them, and this happens before
                // the initial `validateFields` call that follows, so that validation sees them.
                model.formRuleModelList?.let {
                    formRules = it
                }
                // validate on init
                validateFields()
            }
        }
    }

}
