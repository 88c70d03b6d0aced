/*
 * Shows a ListTemplateModel's list of delegate models as rows of a RecyclerView inside the
 * three-layer template layout. The constructors bind the default views through initTemplate.
 * applyStyle then picks one of two RecyclerViews by background darkness, clears old decorations,
 * builds an AtomicDelegateAdapter and attaches a vertical layout manager. initFormValidator
 * registers each molecule and sets validator callbacks that refresh the anchored header or footer
 * and rebind only the rows whose actions or fields match the changed name. Because applyStyle
 * reassigns recyclerView, the redraw, scroll and lifecycle calls act on whichever view it last
 * chose.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.NoScrollLinearLayoutManager
import com.cybemex.hss.myverizon.atomic.views.SelectableListItem
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.ListItemDecoration
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.StickyFooterItemDecoration
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

open class ListTemplateView : ThreeLayerStyleTemplateView<ListTemplateModel> {
    companion object{
        /**
         * Used as the log tag when a molecule name is not registered with ComponentManager.
         */
        private var TAG : String = ListTemplateView::class.java.canonicalName
    }
    lateinit var recyclerView: RecyclerView
    lateinit var container: RelativeLayout
    var onListItemClickListener: AtomicDelegateAdapter.OnItemClickListener? = null
    /**
     * Holds the last match found by getModelByName and is never reset, so a search that finds
     * nothing returns the previous result.
     */
    var modelByName: Pair<Int, BaseModel?>? = null
    var adapter: AtomicDelegateAdapter? = null

    constructor(context: Context) : super(context) {
        initTemplate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTemplate()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initTemplate()
    }

    /**
     * Searches depth-first, descending into every molecule named "stack", which must be a
     * StackModel or the cast throws. The result of the recursive call is ignored because the match
     * is written to modelByName, so the last match wins. The index is relative to the innermost
     * list. For example, searching "C" in [A, stack[B, C]] gives Pair(1, C).
     */
    fun getModelByName(
        moleculeName: String,
        list: MutableList<DelegateModel>?
    ): Pair<Int, BaseModel?>? {
        list?.forEachIndexed { index, delegateModel ->
            if (delegateModel?.molecule?.moleculeName == "stack") {
                getModelByName(moleculeName, (list[index].molecule as StackModel).molecules)
            } else if (delegateModel?.molecule?.moleculeName == moleculeName) {
                modelByName = Pair(index, list[index].molecule)
            }
        }

        return modelByName
    }

    override fun initFormValidator(model: ListTemplateModel) {
        super.initFormValidator(model)
        model.list?.let { list ->
            list.forEach { model ->
                registerModelWithFormValidator(model.molecule)
                registerModelWithAccessibilityFields(model.molecule)
            }
            // The callbacks are assigned, not added, so calling this again replaces those set
            // earlier.
            atomicFormValidator?.let { atomicFormValidator ->
                atomicFormValidator.formActionUpdateAction = {
                    it?.let { fieldName ->
                        if (model.anchorHeader)
                            // Anchored header and footer sit outside the list, so they are
                            // refreshed separately from the adapter rows.
                            checkAnchorHeaderForFormUpdate(model)
                        if (model.anchorFooter)
                            checkAnchorFooterForFormUpdate(model)
                        // The index is taken over model.list, the same list getAdapterDelegate
                        // hands to the adapter, so it serves as the row position.
                        model.list?.forEachIndexed { index, model ->
                            (model.molecule as? FormActionContainer)?.let {
                                it.action.forEach { actionItem ->
                                    if (actionItem?.groupName == fieldName) {
                                        // Rebinds only this row; a row whose actions match more
                                        // than once is notified more than once.
                                        adapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
                // Mirrors the action callback, but matches FormFieldContainer field keys instead
                // of action group names.
                atomicFormValidator.formFieldUpdateAction = { fieldName ->
                    fieldName?.let {
                        if (model.anchorHeader)
                        checkAnchorHeaderForFormUpdate(model)
                        if (model.anchorFooter)
                        checkAnchorFooterForFormUpdate(model)
                        model.list?.forEachIndexed { index, model ->
                            (model.molecule as? FormFieldContainer)?.let {
                                it.fields.forEach { field ->
                                    if (field?.fieldKey == fieldName) {
                                        adapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }

                if (model.accessibilityId != null) {
                    // Moving accessibility focus to a field redraws the whole list.
                    atomicFormValidator.updateAccessibilityFieldFocus(model.accessibilityId!!) {
                        adapter?.notifyDataSetChanged()
                    }
                }
                atomicFormValidator.updateAllAction = {
                    if (model.anchorHeader)
                    checkAnchorHeaderForFormUpdate(model)
                    if (model.anchorFooter)
                    checkAnchorFooterForFormUpdate(model)
                    adapter?.notifyDataSetChanged()
                }
                // Existing rules are kept when the model supplies none.
                model.formRuleModelList?.let {
                    atomicFormValidator.formRules = it
                }
                // Runs last, after every callback is in place.
                atomicFormValidator.validateFields()
            }
        }
    }

    override fun applyStyle(model: ListTemplateModel) {
        // Inside apply, list, singleCellSelection and the Boolean importantForAccessibility
        // resolve to the model's properties.
        model.apply {
            // White is passed as the fallback colour when the model's background colour is used.
            com.cybemex.hss.myverizon.atomic.utils.Utils.getColor(
                context,
                model.commonPropModel.backgroundColor,
                ContextCompat.getColor(context, com.cybemex.hss.myverizon.atomic.R.color.vds_color_palette_white)
                )?.let { container.setBackgroundColor(it) }
            // A dark background switches to the RecyclerView with the inverted scrollbar and hides
            // the other. Reassigning recyclerView makes all later steps and calls use the chosen
            // view.
            if (Utils.isDark(com.cybemex.hss.myverizon.atomic.utils.Utils.getColor(
                    context,
                    model.commonPropModel.backgroundColor,
                    ContextCompat.getColor(context, com.cybemex.hss.myverizon.atomic.R.color.vds_color_palette_white)
                ))
            ) {
                findViewById<RecyclerView>(com.cybemex.hss.myverizon.atomic.R.id.recycler_view)?.visibility = GONE
                recyclerView = findViewById(com.cybemex.hss.myverizon.atomic.R.id.recycler_view_scrollbar_inverted)
                recyclerView.visibility = VISIBLE
            } else {
                findViewById<RecyclerView>(com.cybemex.hss.myverizon.atomic.R.id.recycler_view_scrollbar_inverted)?.visibility = GONE
                recyclerView = findViewById(com.cybemex.hss.myverizon.atomic.R.id.recycler_view)
                recyclerView.visibility = VISIBLE
            }

            resetFormValidator()

            //Remove div line decoration
            removeListDecorations()

            super.applyStyle(this)

            // With no list, only the base styling is applied; no adapter or layout manager is set
            // up.
            if (list == null) {
                return
            }

            adapter = getAdapterDelegate(this)

            // Only the first selected SelectableListItem is cleared; return@loop leaves the run
            // block. If items 2 and 5 are selected, only item 2 is cleared.
            if (singleCellSelection) {
                adapter?.isSingleCellSelection = true
                adapter?.recyclerView = recyclerView

                //Unselect default selection
                run loop@{
                    adapter?.items?.forEach {
                        if (it.molecule is SelectableListItem) {
                            if ((it.molecule as SelectableListItem).isSelected) {
                                (it.molecule as SelectableListItem).isSelected = false
                                return@loop
                            }
                        }
                    }
                }
            }

            recyclerView.apply {
                // This local shadows RecyclerView.layoutManager inside apply, which is why the
                // assignments below are qualified with this@ListTemplateView.
                val layoutManager =
                    NoScrollLinearLayoutManager(this@ListTemplateView.context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }

                addListDecorations(model)

                this@ListTemplateView.recyclerView.layoutManager = layoutManager
                this@ListTemplateView.recyclerView.adapter = this@ListTemplateView.adapter
                // Declares that adapter changes do not alter the RecyclerView's own size.
                this@ListTemplateView.recyclerView.setHasFixedSize(true)

            }

            recyclerView.importantForAccessibility =
                if (importantForAccessibility) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

        }
    }

    /**
     * The header and footer flags are set only when they are not anchored. A sticky footer
     * decoration is added ahead of the list decoration. A footer or header must be a DelegateModel
     * with a non-null moleculeName, or the cast or !! throws.
     */
    open fun addListDecorations(model: ListTemplateModel) {
        model.list?.let { list ->
            val itemDecoration = ListItemDecoration(
                    context, LinearLayoutManager.VERTICAL, list, 0, model.line)
            model.footer?.let { delegateModelFooter ->
                if(!model.anchorFooter){
                    // True for any name containing "footer", which already covers "footerItem".
                    itemDecoration.hasFooter = (delegateModelFooter as DelegateModel).moleculeName!!.contains(
                                        "footer"
                                    )
                                        .or(delegateModelFooter.moleculeName!!.contains("footerItem"))
                    this@ListTemplateView.recyclerView.addItemDecoration(
                        StickyFooterItemDecoration(itemDecoration.hasFooter))
                }
            }
            model.header?.let { delegateModelHeader ->
                if(!model.anchorHeader){
                    // True for a name containing "header", or for a molecule that is a
                    // HeaderBaseMoleculeModel.
                    itemDecoration.hasHeader = (delegateModelHeader as DelegateModel).moleculeName!!.contains("header").or(
                                        delegateModelHeader.moleculeName!!.contains("headerItem").or(
                                        delegateModelHeader.molecule is HeaderBaseMoleculeModel))
                }
            }
            this@ListTemplateView.recyclerView.addItemDecoration(itemDecoration)
            itemDecoration.footerlessSpacerHeight = model.commonPropModel.footerlessSpacerHeight
            itemDecoration.footerlessSpacerColor = model.commonPropModel.footerlessSpacerColor
        }
    }

    /**
     * Requires a non-null list; applyStyle returns before this when it is null. The click listener
     * is copied when the adapter is made, so a later change to onListItemClickListener does not
     * reach this adapter.
     */
    open fun getAdapterDelegate(model: ListTemplateModel) =
        AtomicDelegateAdapter(
            context,
            model.list!!,
            atomicFormValidator = atomicFormValidator
        ).apply {
            onItemClickListener = onListItemClickListener
            model.list?.forEach {
                ComponentManager.isComponentRegistered(it.molecule?.moleculeName, this).let {
                    // The pair's first value is the registration flag and its second the text that
                    // is logged.
                    if (!it.first) Log.d(TAG, "----------------${it.second}----------------")
                }
            }
        }

    override fun getLayout(): Int = com.cybemex.hss.myverizon.atomic.R.layout.three_layer_style_template_layout

    /**
     * Binds the default, non-inverted RecyclerView, which stays in use until applyStyle chooses
     * one.
     */
    open fun initTemplate() {
        recyclerView = findViewById(com.cybemex.hss.myverizon.atomic.R.id.recycler_view)
        container = findViewById(com.cybemex.hss.myverizon.atomic.R.id.container)
    }

    override fun reDrawTemplate() {
        // Goes through the adapter on the view currently held, then re-runs validation.
        recyclerView.adapter?.notifyDataSetChanged()
        atomicFormValidator?.validateFields()
    }

    override fun reDrawTemplateItem(position: Int) {
        recyclerView.adapter?.notifyItemChanged(position)
    }

    open fun removeListDecorations() {
        // Removes index 0 repeatedly while the count drops, until no decorations remain.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    override fun scrollToPostion(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun setLifecycleListener() {
        // Registers whichever RecyclerView is held at call time, so calling it before or after
        // applyStyle can register different views.
        if(recyclerView != null && lifecycleOwner != null){
            lifecycleOwner?.lifecycle?.let { ViewHelper.registerLifeCyclerObserverViews(recyclerView, it)
            }
        }
    }
}
