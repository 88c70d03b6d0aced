/*
 * Renders a stack template as a RecyclerView. applyStyle picks the normal or inverted-scrollbar
 * list by background darkness, builds an AtomicDelegateAdapter over the stack's molecules, lays it
 * out linearly along the stack axis and adds spacing, header and footer decorations.
 * initFormValidator registers each molecule with the form validator and wires its update callbacks
 * so they rebind only the rows whose actions or fields match the changed key. The adapter and
 * recyclerView fields are shared by all of these, and every applyStyle call replaces them.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.StackTemplateModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.StackItemDecoration
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.StickyFooterItemDecoration
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

/**
 * <h1>[StackTemplateView]</h1>
 * this class handles the layout and creation of all the templateView and organisms/molecules within STACK.
 * in addition, it also manages the stack background color and scrollbar, & uses the [StackItemDecoration]
 * to handle the stack item spacing as  defined in the [StackModel]
 */

open class StackTemplateView : ThreeLayerStyleTemplateView<StackTemplateModel> {

    var adapter: AtomicDelegateAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * Holds the match found by getModelByName. The recursive calls also write to it, and it keeps
     * its value between calls.
     */
    private var modelByName: Pair<Int, BaseModel?>? = null

    companion object{
        private var TAG = StackTemplateView::class.java.canonicalName
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Points recyclerView at the default list until applyStyle decides which of the two lists to
     * show.
     */
    init {
        initTemplate()
    }

    override fun getLayout(): Int {
        return R.layout.three_layer_style_template_layout
    }

    /**
     * Rebinds every row, then runs validation again so that field and action states follow the
     * model.
     */
    override fun reDrawTemplate() {
        recyclerView?.adapter?.notifyDataSetChanged()
        atomicFormValidator?.validateFields()
    }

    override fun initFormValidator(model: StackTemplateModel) {
        super.initFormValidator(model)
        model.stack?.molecules?.let { molecules ->
            molecules.forEach {
                registerModelWithFormValidator(it.molecule)
            }

            // FORM VALIDATOR CODE
            atomicFormValidator?.apply {
                // Receives the group name of a changed form action. A row is notified once for
                // each of its actions in that group, so a row with two matching actions is rebound
                // twice.
                formActionUpdateAction = { updatedFormActionKey: String? ->
                    updatedFormActionKey?.let {
                        if(model.anchorHeader) checkAnchorHeaderForFormUpdate(model)
                        if(model.anchorFooter) checkAnchorFooterForFormUpdate(model)
                        model.stack?.molecules!!.forEachIndexed { index, delegateModel ->
                            val molecule = delegateModel.molecule as? FormActionContainer

                            molecule?.action?.forEach { action ->
                                if(action?.groupName == it) {
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }

                // Uses the same pattern for fields: a row is rebound for each of its
                // FormFieldContainer fields whose fieldKey equals the changed key. Anchored header
                // and footer are checked first.
                formFieldUpdateAction = { updatedFormFieldKey: String? ->
                    updatedFormFieldKey?.let {
                        if(model.anchorHeader) checkAnchorHeaderForFormUpdate(model)
                        if(model.anchorFooter) checkAnchorFooterForFormUpdate(model)
                        model.stack?.molecules!!.forEachIndexed { index, delegateModel ->
                            val molecule = delegateModel.molecule as? FormFieldContainer

                            molecule?.fields?.forEach { field ->
                                if(field?.fieldKey == it) {
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }

                // When no specific key is given, refreshes the anchored header and footer and
                // rebinds the whole list.
                updateAllAction = {
                    if(model.anchorHeader) checkAnchorHeaderForFormUpdate(model)
                    if(model.anchorFooter) checkAnchorFooterForFormUpdate(model)
                    adapter?.notifyDataSetChanged()
                }

                model.formRuleModelList?.let {
                    formRules = it
                }

                // Runs only after the callbacks and rules above are set, so any update it triggers
                // goes through those handlers.
                validateFields()
            }
        }

    }

    fun initTemplate() {
        recyclerView = findViewById(R.id.recycler_view)
    }

    override fun applyStyle(model : StackTemplateModel) {
        // Falls back to white when the model gives no background color. The resulting color
        // decides which list is shown.
        val backgroundColor = Utils.getColor(
            context,
            model.commonPropModel.backgroundColor,
            ContextCompat.getColor(context, R.color.vds_color_palette_white)
        )

        // dark backgrounds use the recycler view with the inverted scrollbar
        if (Utils.isDark(backgroundColor)) {
            // Only one of the two lists is visible at a time, and recyclerView is moved to it so
            // that later calls act on the list that is shown.
            findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
            recyclerView = findViewById(R.id.recycler_view_scrollbar_inverted)
            recyclerView?.visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view_scrollbar_inverted)?.visibility = View.GONE
            recyclerView = findViewById(R.id.recycler_view)
            recyclerView?.visibility = View.VISIBLE
        }

        // addItemDecoration appends, so clearing the decorations here keeps repeated applyStyle
        // calls from stacking spacing and sticky-footer decorations.
        resetFormValidator()
        removeStackDecorations()

        super.applyStyle(model)
        // When the stack or its molecule list is null, no adapter is built and the adapter field
        // keeps its earlier value.
        model.stack?.molecules?.let { list ->
            recyclerView?.applyCommonStyles(model.stack!!)
            adapter = AtomicDelegateAdapter(context, list, atomicFormValidator = atomicFormValidator)
            list.forEach { delegateModel ->
                val result = ComponentManager.isComponentRegistered(delegateModel.molecule?.moleculeName, adapter!!)
                if (!result.first) {
                    Log.d(TAG, "----------------${result.second}----------------")
                }
            }

            val layoutManager = LinearLayoutManager(context)
            model.stack?.axis?.let {
                // The axis enum's ordinal is used directly, so its order must match
                // LinearLayoutManager's HORIZONTAL = 0 and VERTICAL = 1.
                layoutManager.orientation = it.ordinal
            }

            recyclerView?.apply {
                this.layoutManager = layoutManager
                this.adapter = this@StackTemplateView.adapter
                setHasFixedSize(true)
                addStackDecorations(model)
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Removes index 0 until the count reaches zero, which drops every decoration, including ones
     * not added by addStackDecorations. A null recyclerView reads as a count of 0, so the loop
     * ends at once.
     */
    fun removeStackDecorations() {
        while ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
        }
    }

    fun addStackDecorations(model: StackTemplateModel) {
        // Spacing comes from the stack in dp, with 16 dp when it is absent, and toInt truncates
        // the pixel value (10.5 px becomes 10).
        val space = Utils.convertDIPToPixels(context, model.stack?.spacing?.toFloat() ?:16f).toInt()
        // applyStyle calls this only after it finds stack.molecules non-null, so stack is set at
        // this point.
        val stackItemDecoration = (StackItemDecoration(space, model.stack!!))
        model.footer?.let { footer ->
            if(!model.anchorFooter) {
                val footerModel = footer as DelegateModel
                // An unanchored footer counts as a footer row when its name starts with "footer".
                // The footer must be a DelegateModel, or the cast throws. The sticky-footer
                // decoration is added ahead of the spacing decoration.
                stackItemDecoration.hasFooter = (footerModel.moleculeName?.startsWith("footer") == true) ||
                        footer.moleculeName?.startsWith("footerItem") == true
                recyclerView?.addItemDecoration(StickyFooterItemDecoration(stackItemDecoration.hasFooter))
            }
        }
        model.header?.let { header ->
            if(!model.anchorHeader) {
                val headerModel = header as DelegateModel
                // An unanchored header counts when its name starts with "header" or its molecule
                // is a HeaderBaseMoleculeModel. Unlike the footer, it gets no extra decoration.
                stackItemDecoration.hasHeader = (headerModel.moleculeName?.startsWith("header") == true) ||
                        header.moleculeName?.startsWith("headerItem") == true ||
                        headerModel.molecule is HeaderBaseMoleculeModel
            }
        }
        recyclerView?.addItemDecoration(stackItemDecoration)
    }

    override fun scrollToPostion(position: Int) {
        recyclerView?.smoothScrollToPosition(position)
    }

    /**
     * Walks the list depth-first and descends into molecules named "stack". The index in the
     * result is relative to the list that held the match, not to the top-level list.
     */
    fun getModelByName(moleculeName: String, list: List<DelegateModel>?): Pair<Int, BaseModel?>? {
        list?.forEachIndexed { index, delegateModel ->
            if (delegateModel.molecule?.moleculeName == "stack") {
                val stackModel = delegateModel.molecule as StackModel
                // The recursive result is dropped. A nested match reaches the caller only through
                // the modelByName field.
                getModelByName(moleculeName, stackModel.molecules)
            } else {
                val name = delegateModel.molecule?.moleculeName
                if (name == moleculeName) {
                    modelByName = Pair(index, delegateModel.molecule)
                }
            }
        }
        // Returns the last match in traversal order. The field is not cleared at the start, so
        // when nothing matches, the value from an earlier call, or null, comes back.
        return modelByName
    }
}
