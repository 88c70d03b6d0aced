/*
 * Renders a collection template as a RecyclerView list whose rows AtomicDelegateAdapter builds
 * from the model's molecules. applyStyle does most of the work. It picks the recycler that suits
 * the background, resets the validator and decorations, builds the adapter, and sets a
 * GridLayoutManager in which an unanchored header and footer fill the whole row. initFormValidator
 * installs validator callbacks that refresh only the rows whose actions or fields match an updated
 * key. Each constructor binds recyclerView before any other method can use it.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.CollectionTemplateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.StickyFooterItemDecoration
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

open class CollectionTemplateView : ThreeLayerStyleTemplateView<CollectionTemplateModel> {
    companion object {
        private var TAG = CollectionTemplateView::class.java.canonicalName
    }

    /**
     * applyStyle reassigns this to whichever of the two recycler views it shows, so don't keep a
     * reference to an earlier one.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until applyStyle runs with non-null molecules. The validator callbacks use safe
     * calls, so any update that arrives earlier refreshes nothing.
     */
    var adapter: AtomicDelegateAdapter? = null
    /**
     * Holds the latest getModelByName match and is never cleared, so a search that finds nothing
     * returns the previous result.
     */
    var modelByName: Pair<Int, BaseModel?>? = null

    fun getModelByName(moleculeName: String, molecules: List<DelegateModel>?): Pair<Int, BaseModel?>? {
        molecules?.forEachIndexed { index, delegateModel ->
            if (delegateModel.molecule?.moleculeName == "stack") {
                // The recursive return value is dropped, so a match inside a stack survives only
                // through modelByName. Its index is the position in the stack's own list, not in
                // the outer list.
                getModelByName(moleculeName, (delegateModel.molecule as StackModel).molecules)
            } else if (delegateModel.molecule?.moleculeName == moleculeName) {
                // Each later match overwrites an earlier one, so the last match in traversal order
                // wins.
                modelByName = index to delegateModel.molecule
            }
        }
        return modelByName
    }

    override fun getLayout(): Int {
        return R.layout.three_layer_style_template_layout
    }

    fun initTemplate() {
        // Every constructor calls this, so the lateinit field is set before reDrawTemplate or
        // scrollToPostion can read it.
        recyclerView = findViewById(R.id.recycler_view)
    }

    override fun reDrawTemplate() {
        // Rebinds every row, then revalidates so the form state matches the redrawn views.
        recyclerView.adapter?.notifyDataSetChanged()
        atomicFormValidator?.validateFields()
    }

    fun removeListDecorations() {
        // Removes index 0 until none remain. Because applyStyle calls this before it may add a
        // sticky footer decoration, repeated styling does not stack decorations.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    override fun initFormValidator(model: CollectionTemplateModel) {
        super.initFormValidator(model)
        // When molecules is null, no callbacks or rules are installed and validation is not run
        // here.
        model.molecules?.let { molecules ->
            molecules.forEach { data ->
                registerModelWithFormValidator(data.molecule)
            }
            atomicFormValidator?.apply {
                formActionUpdateAction = { key ->
                    key?.let {
                        if (model.anchorHeader) {
                            checkAnchorHeaderForFormUpdate(model)
                        }
                        if (model.anchorFooter) {
                            checkAnchorFooterForFormUpdate(model)
                        }
                        // The adapter is built from this same list, so index is also the adapter
                        // position to refresh.
                        model.molecules?.forEachIndexed { index, data ->
                            if (data.molecule is FormActionContainer) {
                                (data.molecule as FormActionContainer).action.forEach {
                                    it?.apply {
                                        if (groupName == key) {
                                            adapter?.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Works like the action callback, but matches fieldKey on FormFieldContainer rows
                // instead of groupName on actions.
                formFieldUpdateAction = { key ->
                    key?.let {
                        if (model.anchorHeader) {
                            checkAnchorHeaderForFormUpdate(model)
                        }
                        if (model.anchorFooter) {
                            checkAnchorFooterForFormUpdate(model)
                        }
                        model.molecules?.forEachIndexed { index, data ->
                            if (data.molecule is FormFieldContainer) {
                                (data.molecule as FormFieldContainer).fields.forEach {
                                    it?.apply { if (fieldKey == key) { adapter?.notifyItemChanged(index) } }
                                }
                            }
                        }
                    }
                }
                // Has no key to match, so every row is rebound.
                updateAllAction = {
                    if (model.anchorHeader) {
                        checkAnchorHeaderForFormUpdate(model)
                    }
                    if (model.anchorFooter) {
                        checkAnchorFooterForFormUpdate(model)
                    }
                    adapter?.notifyDataSetChanged()
                }
                // Rules are assigned before validateFields so the first validation uses them.
                model.formRuleModelList?.let { formRules = it }
                validateFields()
            }
        }
    }

    override fun applyStyle(model: CollectionTemplateModel) {
        // A missing background color falls back to white, which picks the default recycler.
        if (Utils.isDark(Utils.getColor(context, model.commonPropModel.backgroundColor, ContextCompat.getColor(context, R.color.vds_color_palette_white)))) {
            // if dark background, then show the inverted scrollbar recycler view
            findViewById<RecyclerView?>(R.id.recycler_view)?.visibility = View.GONE
            recyclerView = findViewById(R.id.recycler_view_scrollbar_inverted)
            recyclerView.visibility = View.VISIBLE
        } else {
            // if not dark background, then show default recycler view
            findViewById<RecyclerView?>(R.id.recycler_view_scrollbar_inverted)?.visibility = View.GONE
            recyclerView = findViewById(R.id.recycler_view)
            recyclerView.visibility = View.VISIBLE
        }

        // The validator and decorations are reset before super.applyStyle, so no state from an
        // earlier model carries over.
        resetFormValidator()
        removeListDecorations()
        super.applyStyle(model)

        // With no molecules, the previous adapter and layout manager stay in place.
        if (model.molecules == null) {
            return
        }

        adapter = AtomicDelegateAdapter(context, model.molecules!!, isList = true, atomicFormValidator = atomicFormValidator).also {
            it.onItemClickListener = onListItemClickListener
            model.molecules?.forEach { delegateModel ->
                ComponentManager.isComponentRegistered(delegateModel.molecule?.moleculeName, it).apply {
                    // The first value of the pair tells whether the component is registered, and
                    // the second is the message that gets logged.
                    if (!first) {//component registration not found
                        Log.d(TAG, "----------------$second----------------")
                    }
                }
            }
        }

        // A null column count gives a single-column list.
        recyclerView.layoutManager = GridLayoutManager(context, model.columns ?: 1).apply {
            fun isHeaderOrFooter(delegateModel: DelegateModel?, type: String = "footer"): Boolean {
                return (
                    delegateModel?.moleculeName?.contains(type) == true ||
                        delegateModel?.moleculeName?.contains("${type}Item") == true
                    )
            }
            // The sticky footer decoration is added only when the footer scrolls with the list and
            // its moleculeName contains "footer".
            if (model.footer != null && !model.anchorFooter && isHeaderOrFooter(model.footer as DelegateModel)) {
                recyclerView.addItemDecoration(StickyFooterItemDecoration(true))
            }
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        // For example, with columns 3, a header and a footer (neither anchored)
                        // and 7 molecules, positions 0 and 6 each span 3 and positions 1 to 5 span
                        // 1.
                        position == 0 && model.header != null && !model.anchorHeader -> model.columns ?: 1
                        position == model.molecules!!.size - 1 && model.footer != null && !model.anchorFooter -> model.columns ?: 1
                        else -> 1
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        // Declares that adapter changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true)
    }

    override fun scrollToPostion(position: Int) {
        // Uses whichever recycler applyStyle last made visible.
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Read only when applyStyle builds the adapter, so set it before styling. A later assignment
     * does not reach an adapter that already exists.
     */
    var onListItemClickListener: AtomicDelegateAdapter.OnItemClickListener? = null

    constructor(context: Context) : super(context) {
        initTemplate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTemplate()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initTemplate()
    }
}
