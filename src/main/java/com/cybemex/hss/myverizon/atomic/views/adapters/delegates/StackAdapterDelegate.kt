/*
 * Lays out a "stack" or "horizontalMolecule" molecule as a LinearLayout whose children are the
 * stack's own molecules. On each bind, onBindViewHolder clears the layout and sets its orientation
 * through applyOrientation. It then drives a nested AtomicDelegateAdapter by hand: for each child
 * it creates or reuses a view holder, adds its view, binds it through the matching delegate, and
 * sets weight, size and margins. Child holders are cached in internalViewsMapForPosition, and the
 * nested adapter is kept in the adapter field and refilled on later binds. Common styles and
 * corner radius are applied last.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class StackAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    /**
     * Shared across every bind of this delegate; onBindViewHolder swaps in the current context,
     * items and validator instead of building a new adapter each time.
     */
    var adapter: AtomicDelegateAdapter? = null
    /**
     * Outer key is the row position, inner key is the StackModel's hashCode, and the value lists
     * the child holders in the same order as model.molecules.
     */
    private var internalViewsMapForPosition: MutableMap<Int, MutableMap<Int, MutableList<RecyclerView.ViewHolder>>> = mutableMapOf()

    /**
     * Matches either name, ignoring case; a null molecule gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.let {
            it.moleculeName.equals("stack", ignoreCase = true) ||
                    it.moleculeName.equals("horizontalMolecule", ignoreCase = true)
        } ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The id lets StackViewHolder find this LinearLayout after
        // getDelegateViewWithMatchParentParams has returned the view it wraps it in.
        return LinearLayout(context).apply {
            id = R.id.stack_adapter_delegate
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        }.let {
            StackViewHolder(getDelegateViewWithMatchParentParams(context, it))
        }
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as StackViewHolder
        val model = items[position].molecule as StackModel
        // shouldUpdateView returns true, so the rebuild below runs on every bind.
        if (shouldUpdateView(model, vh, position)) {
            // Old children are removed first so that rebinding a recycled holder does not append a
            // second set.
            vh.linearLayout.removeAllViews()
            applyOrientation(context, model, vh, items[position])
            // Outside a list, a vertical stack gets width 0 and weight 1, so a horizontal
            // LinearLayout parent gives it a weighted share of the width.
            if (isOrientationVertical(model) && isList.not()) {
                vh.linearLayout.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
            }
            // model.molecules!! throws if the stack has no molecule list.
            this.adapter = this.adapter?.apply {
                this.context = context
                this.items = model.molecules!!
                this.atomicFormValidator = this@StackAdapterDelegate.atomicFormValidator
            } ?: AtomicDelegateAdapter(
                context,
                model.molecules!!,
                isList = false,
                atomicFormValidator = atomicFormValidator
            )
            // Caching the internal views per position and model hash code, so they don't need to be created again.
            var internalViews: MutableList<RecyclerView.ViewHolder> = if (!internalViewsMapForPosition.containsKey(position)) mutableListOf() else {
                internalViewsMapForPosition[position]?.let {
                    if (!internalViewsMapForPosition[position]!!.containsKey(model.hashCode()))
                        internalViewsMapForPosition.remove(position)
                    it[model.hashCode()]
                } ?: mutableListOf()
            }
            val placeHolderView = vh.linearLayout
            // When applyOrientation added an inner vertical LinearLayout, the children go into
            // that inner layout instead of the outer one.
            val finalView =
                if (vh.linearLayout.getChildAt(0) is LinearLayout) vh.linearLayout.getChildAt(0) as ViewGroup else placeHolderView
            // A cached holder is reused only when the position's cache holds this model's hash.
            // Its view is first cleared from its current parent, because addView fails on a view
            // that already has one. Otherwise a new holder is created for the child's view type.
            repeat(adapter!!.itemCount) { idx ->
                val internalView = internalViewsMapForPosition[position]?.let {
                    if (it.containsKey(model.hashCode())) {
                        internalViews[idx].also {
                            if (it.itemView.parent != null) (it.itemView.parent as ViewGroup).removeAllViews()
                        }
                    }
                    else adapter!!.onCreateViewHolder(finalView, adapter!!.getItemViewType(idx))
                } ?: adapter!!.onCreateViewHolder(finalView, adapter!!.getItemViewType(idx))
                (finalView).addView(internalView.itemView)
                // Binding goes straight to the delegate for the child's view type, with an empty
                // payload list.
                adapter!!.atomicDelegateManager.getDelegateForViewType(adapter!!.getItemViewType(idx))
                    ?.onBindViewHolder(context, model.molecules!!, idx, internalView, listOf())
                // Each child inherits the stack's axis before common styles run; the cast of
                // itemView to LinearLayout throws if a child delegate builds another view type.
                model.molecules?.get(idx)?.also {
                    it.axis = model.axis
                    applyCommonStyles(
                        internalView.itemView as LinearLayout,
                        it,
                        it.moleculeName ?: "stackItem"
                    )
                    val internalLayoutParams = internalView.itemView.layoutParams as LinearLayout.LayoutParams
                    // The last child with no spacing of its own gets weight 1, so it takes the
                    // leftover space. For example, with three children and index 2 spacing null,
                    // index 2 gets weight 1f.
                    if (idx == adapter!!.itemCount - 1 && it.spacing == null) {
                        internalLayoutParams.weight = 1f
                    } else {
                        internalLayoutParams.height = internalLayoutParams.height
                    }
                    adjustSizeOfInternalLayout(model, internalLayoutParams, it)
                    applyDefaultOrItemLevelSpacing(context, model, idx, internalLayoutParams)
                }
                // Holders are recorded only while building a new cache entry; on a cache hit the
                // list already holds them.
                if (!internalViewsMapForPosition.containsKey(position)) {
                    internalViews.add(internalView)
                }
            }
            if (!internalViewsMapForPosition.containsKey(position)) {
                internalViewsMapForPosition[position] = mutableMapOf(model.hashCode() to internalViews)
            }
            applyItemLevelStyling(context, items[position], vh.itemView)
        }
        // These run on every bind, outside the rebuild block, so style changes on the model still
        // reach the layout.
        applyCommonStyles(vh.linearLayout, model, model.moleculeName ?: "stack")
        applyDefaultOrItemLevelCornerRadius(context, model, vh.linearLayout)
    }

    private fun adjustSizeOfInternalLayout(
        model: StackModel,
        internalLayoutParams: LinearLayout.LayoutParams,
        item: DelegateModel,
    ) {
        // In a horizontal stack each child wraps its width and fills the height. A child with a
        // percent instead gets width 0 and weight equal to that percent, so two children with
        // percents 30 and 70 split the width 3:7.
        if (isOrientationVertical(model).not()) {
            internalLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            internalLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (item.percent != null) {
                internalLayoutParams.width = 0
                internalLayoutParams.weight = item.percent!!.toFloat()
            } else {
                if (item.commonPropModel.horizontalAlignment == Alignment.FILL) {
                }
            }
        }
    }

    private fun applyDefaultOrItemLevelCornerRadius(
        context: Context,
        model: StackModel,
        linearLayout: LinearLayout
    ) {
        // With no corner radius, the background set by the common styles is left unchanged.
        if (model.cornerRadius == null) return
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.bg_carousel_radius
        ) as GradientDrawable
        // The radius is given in dp and converted to pixels before being set on the drawable.
        drawable.setCornerRadius(Utils.convertDIPToPixels(context, model.cornerRadius!!.toFloat()))
        val color = StringAndPathUtils.getColorOrDefault(
            context,
            R.color.vds_color_palette_black,
            context,
            model.commonPropModel.backgroundColor,
            "getColor(\n              \u2026ck)\n                    )"
        )
        drawable.setColor(color)
        linearLayout.background = drawable
    }

    private fun applyDefaultOrItemLevelSpacing(
        context: Context,
        model: StackModel,
        position: Int,
        internalLayoutParams: LinearLayout.LayoutParams
    ) {
        // Vertical stacks set the top margin, horizontal ones the left margin. The first child
        // with no spacing gets no margin, and later children without spacing get the default. A
        // child with its own spacing uses it in dp converted to pixels, even at index 0. For
        // example, stack spacing 8 and child 1 spacing null gives 8dp.
        if (isOrientationVertical(model)) {
            if (position == 0 && model.molecules!![position].spacing == null) return
            if (model.molecules!![position].spacing == null) internalLayoutParams.topMargin =
                getDefaultTopMargin(context, model)
            else internalLayoutParams.topMargin = Utils.convertDIPToPixels(
                context,
                model.molecules!![position].spacing!!.toFloat()
            ).toInt()
        } else {
            if (position == 0 && model.molecules!![position].spacing == null) return
            if (model.molecules!![position].spacing == null) internalLayoutParams.leftMargin =
                getDefaultLeftMargin(context, model)
            else internalLayoutParams.leftMargin = Utils.convertDIPToPixels(
                context,
                model.molecules!![position].spacing!!.toFloat()
            ).toInt()
        }
    }

    private fun applyOrientation(context: Context, model: StackModel, vh: StackViewHolder, delegateModel: DelegateModel) {
        if (isOrientationVertical(model)) {
            // In a list row with an action and a visible arrow, the outer layout turns horizontal
            // and gets an inner vertical layout with weight 1 as its first child, which
            // onBindViewHolder then fills.
            if (isList && !delegateModel.hideArrow && delegateModel.actionModel != null) {
                vh.linearLayout.apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }.also {
                    LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                        )
                    }.also {
                        vh.linearLayout.addView(it)
                    }
                }
            } else
                vh.linearLayout.orientation = LinearLayout.VERTICAL
        } else
            vh.linearLayout.orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Both default margins are zero on the unused axis; otherwise they are the stack's spacing, or
     * 16dp when that is null, converted to pixels.
     */
    private fun getDefaultLeftMargin(context: Context, model: StackModel): Int {
        return if (isOrientationVertical(model)) 0 else Utils.convertDIPToPixels(context, model.spacing?.toFloat() ?: 16.0f).toInt()
    }

    private fun getDefaultTopMargin(context: Context, model: StackModel): Int {
        return if (isOrientationVertical(model)) Utils.convertDIPToPixels(context, model.spacing?.toFloat() ?: 16.0f).toInt() else 0
    }

    private fun isOrientationVertical(model: StackModel): Boolean {
        return model.axis == Orientation.VERTICAL
    }

    private fun shouldUpdateView(model: StackModel, vh: StackViewHolder, position: Int): Boolean {
        return true
    }

    class StackViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found by the id set in onCreateViewHolder; itemView may be that LinearLayout or a
         * wrapper around it.
         */
        var linearLayout : LinearLayout

        init {
            linearLayout = itemView.findViewById(R.id.stack_adapter_delegate)
        }
    }
}
