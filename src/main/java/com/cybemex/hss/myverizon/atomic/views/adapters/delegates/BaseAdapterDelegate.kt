/*
 * Serves as the base for RecyclerView adapter delegates over an item collection of type T. A
 * subclass claims positions in isForViewType, builds a holder in onCreateViewHolder and fills it
 * in onBindViewHolder. The shared helpers wrap a molecule view in a styled LinearLayout and, in
 * list mode, append an arrow layout after it. At bind time, the arrow is shown or hidden from the
 * item's DelegateModel and shifted vertically toward a character in a tagged LabelAtomView. The
 * private top-level functions compute those positions in the wrapper's coordinates from drawing
 * rects and text layout, and isList is read on every helper call.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * isList switches the wrapper style, the arrow layout and all arrow and padding handling.
 * atomicFormValidator is passed on to the views that subclasses create.
 */
abstract class BaseAdapterDelegate<T>(
    var isList: Boolean = false,
    var atomicFormValidator: AtomicFormValidator? = null
) {
    /**
     * Returns true when this delegate handles the item at position in items.
     */
    abstract fun isForViewType(items: T, position: Int): Boolean
    /**
     * May return null; subclasses shown here always return a holder built around a wrapper from
     * the helpers below.
     */
    abstract fun onCreateViewHolder(
        context: Context,
        items: T,
        parent: ViewGroup
    ): RecyclerView.ViewHolder?

    abstract fun onBindViewHolder(
        context: Context,
        items: T,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    )

    /**
     * By default this ignores recordActionEventCallback and forwards to the five-argument bind, so
     * only subclasses that override it receive the callback.
     */
    open fun onBindViewHolder(
        context: Context,
        items: T,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        recordActionEventCallback: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        onBindViewHolder(context, items, position, holder, payloads)
    }

    /**
     * Works only in list mode when view is a LinearLayout that contains arrowImageView; in every
     * other case nothing changes.
     */
    fun addRemoveArrowImageViewForListItems(model: DelegateModel, view: View) {
        val delegateView = view
        val parentLayout = delegateView as? LinearLayout
        val arrowImageView = parentLayout?.findViewById<ImageView>(R.id.arrowImageView)
        if (isList) {
            if (parentLayout != null && arrowImageView != null) {
                // The arrow shows only when the model has an action and hideArrow is false;
                // otherwise it is set to GONE and not repositioned.
                if (model.actionModel != null && !model.hideArrow) {
                    // -1 means no tagged label was found; calculateDiff then yields 0, so the
                    // arrow keeps no offset.
                    var topRelativeToParent = -1
                    topRelativeToParent = traverse(topRelativeToParent, parentLayout, parentLayout)
                    arrowImageView.visibility = View.VISIBLE
                    val diff = calculateDiff(arrowImageView, parentLayout, topRelativeToParent)
                    applyDiff(arrowImageView, diff)
                } else {
                    arrowImageView.visibility = View.GONE
                }
            }
        }

    }




    fun applyItemLevelStyling(context: Context, model: DelegateModel, view: View) {
        // Arrow placement depends on laid-out geometry, so the listener recomputes it after each
        // layout pass, and the direct call below covers the current state.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            addRemoveArrowImageViewForListItems(model, view)
        }
        addRemoveArrowImageViewForListItems(model, view)
    }

    /**
     * In list mode, this sets the minimum height and top/bottom padding per ListItemStyle and
     * keeps start/end padding. The cast fails if view is not a LinearLayout. Example: SHORTDIVIDER
     * gives 32 top and 16 bottom before conversion; converted values are truncated by toInt.
     */
    fun applyVerticalItemStyle(context: Context, model: DelegateModel, view: View) {
        if (isList) {
            val layout = view as LinearLayout
            when (model.style) {
                ListItemStyle.STANDARD, ListItemStyle.NULL -> {
                    layout.minimumHeight =
                        context.resources.getDimensionPixelSize(R.dimen.molecule_list_item_height)
                    val verticalPadding = Utils.convertDIPToPixels(context, 24f)
                    layout.setPaddingRelative(
                        layout.paddingStart,
                        verticalPadding.toInt(),
                        layout.paddingEnd,
                        verticalPadding.toInt()
                    )
                }
                // Divider and footer styles reset minimumHeight to 0, so height comes from content
                // plus padding.
                ListItemStyle.SHORTDIVIDER -> {
                    layout.minimumHeight = 0
                    val topPadding = Utils.convertDIPToPixels(context, 32f)
                    val bottomPadding = Utils.convertDIPToPixels(context, 16f)
                    layout.setPaddingRelative(
                        layout.paddingStart,
                        topPadding.toInt(),
                        layout.paddingEnd,
                        bottomPadding.toInt()
                    )
                }
                ListItemStyle.TALLDIVIDER -> {
                    val topPadding = Utils.convertDIPToPixels(context, 48f)
                    val bottomPadding = Utils.convertDIPToPixels(context, 16f)
                    layout.minimumHeight = 0
                    layout.setPaddingRelative(
                        layout.paddingStart,
                        topPadding.toInt(),
                        layout.paddingEnd,
                        bottomPadding.toInt()
                    )
                }
                ListItemStyle.SECTIONFOOTER -> {
                    layout.minimumHeight = 0
                    val verticalPadding = Utils.convertDIPToPixels(context, 24f)
                    layout.setPaddingRelative(
                        layout.paddingStart,
                        verticalPadding.toInt(),
                        layout.paddingEnd,
                        0
                    )
                } ListItemStyle.NONE -> {
                layout.minimumHeight = 0
                layout.setPaddingRelative(
                    layout.paddingStart,
                    0,
                    layout.paddingEnd,
                    0
                )
            }
            }
        }
    }

    /**
     * The content gets width 0 with weight 1, so it takes whatever width the wrapper leaves after
     * the arrow layout that follows it.
     */
    fun getDelegateViewWithMatchParentParams(context: Context, view: View): View {
        val wrapperView = getWrapperView(context)
        wrapperView.addView(view)
        view.layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1f
        )
        // Inflated with attachToRoot true, so the arrow layout is added as the last child, after
        // the content.
        if (isList)
            LayoutInflater.from(context)
                .inflate(R.layout.right_image_arrow_layout, wrapperView, true)
        return wrapperView
    }

    /**
     * The view keeps its own layout params; in list mode, an extra container with width 0 and
     * weight 1 takes the flexible width instead, so the arrow still sits at the end.
     */
    fun getDelegateViewWithWrapContentParams(context: Context, view: View): View {
        val wrapperView = getWrapperView(context)
        if (isList) {
            val container = LinearLayout(context)
            container.id = R.id.extra_wrapper_to_support_arrow
            container.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            container.addView(view)
            wrapperView.addView(container)
        } else {
            wrapperView.addView(view)
        }
        if (isList)
            LayoutInflater.from(context)
                .inflate(R.layout.right_image_arrow_layout, wrapperView, true)
        return wrapperView
    }

    /**
     * Uses the four-argument constructor so the style resource supplies the defaults, either list
     * or stack container. The fixed id lets code search for the wrapper; params are full width and
     * wrap-content height.
     */
    fun getWrapperView(context: Context): LinearLayout {
        val layout = LinearLayout(
            context, null, 0,
            if (isList) R.style.ListContainerStyle else R.style.StackContainerStyle
        )
        layout.id = R.id.adapter_delegate_wrapper_view
        val layoutParam = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = layoutParam
        return layout
    }

    open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Do nothing
    }

    open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Do nothing
    }
}


/**
 * Sets translationY to minus diff. A positive diff moves the arrow up by that many pixels and a
 * negative one moves it down.
 */
private fun applyDiff(
    arrowImageView: ImageView,
    diff: Float
) {
    if (diff.equals(0))
        arrowImageView.translationY = 0f
    else
        arrowImageView.translationY = 0f - diff
}

/**
 * Gives the arrow's vertical center minus the target Y, both in parentLayout coordinates. Example:
 * center 60 and target 40 give 20, which applyDiff turns into translationY -20. A target of 0 or
 * below gives 0.
 */
private fun calculateDiff(
    arrowImageView: ImageView,
    parentLayout: LinearLayout?,
    topRelativeToParent: Int
): Float {
    val diff = if (topRelativeToParent <= 0) {
        0f
    } else {
        getCenterYRelativeToParent(arrowImageView, parentLayout!!) - topRelativeToParent
    }
    return diff.toFloat()
}

/**
 * The drawing rect starts in the view's own coordinates; offsetDescendantRectToMyCoords maps it
 * into parent's coordinates before the center is taken.
 */
private fun getCenterYRelativeToParent(targetView: View, parent: ViewGroup?): Int {
    val r = Rect()
    targetView.getDrawingRect(r)
    parent?.offsetDescendantRectToMyCoords(targetView, r)
    return r.centerY()
}

private fun getTopRelativeToParent(targetView: View, parent: ViewGroup?): Int {
    val r = Rect()
    targetView.getDrawingRect(r)
    parent?.offsetDescendantRectToMyCoords(targetView, r)
    return r.top
}

/**
 * Returns the vertical middle of character i in the label's text-layout coordinates, or -1 before
 * the label has a layout. getTextBounds is relative to the baseline, so the line baseline is
 * added. Example: bounds -30..0 and baseline 50 give 20..50, which returns 35.
 */
private fun getYPosofCharInLabel(labelAtomView: LabelAtomView, i: Int): Int {
    val layout = labelAtomView.layout ?: return -1
    val line = layout.getLineForOffset(i)
    val rect = Rect()
    labelAtomView.paint.getTextBounds(labelAtomView.text.toString(), i, i + 1, rect)
    val baseline = layout.getLineBaseline(line)
    rect.top += baseline
    rect.bottom += baseline
    return (rect.top + rect.bottom) / 2
}

/**
 * Scans children depth-first, recursing into groups before checking the group itself. A child
 * whose Int tag is neither null nor -1 and that is a LabelAtomView gives its top plus the tagged
 * character's middle, and the tag is used as the character index. The break ends only the current
 * level, so outer levels keep scanning and a later match overwrites the value.
 */
private fun traverse(topRelativeToParent: Int, parentLayout: LinearLayout, view: ViewGroup): Int {
    var topReltivetoParent = topRelativeToParent
    for (i in 0 until view.childCount) {
        val childView = view.getChildAt(i)
        if (childView is ViewGroup) {
            topReltivetoParent = traverse(topReltivetoParent, parentLayout, childView)
        }
        val tag = childView.tag as? Int
        if (tag == null || tag == -1) {
            continue
        } else if (childView is LabelAtomView) {
            topReltivetoParent = getTopRelativeToParent(childView, parentLayout)
            topReltivetoParent += getYPosofCharInLabel(childView, tag)
            break
        }
    }
    return topReltivetoParent
}
