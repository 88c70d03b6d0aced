/*
 * Lays out radio boxes from a RadioBoxesMoleculeModel as a vertical stack of horizontal rows and
 * keeps a single selection across all rows, like a radio group spanning a grid. applyStyle fills
 * missing colors on the box models, then addViews builds each row and adds it through the
 * overridden addView, which adopts any box that arrives already checked. Adding a row fires
 * PassThroughHierarchyChangeListener, which gives each box an id if needed, registers
 * CheckedStateTracker on it and records it in mChildViewsMap. When a box is checked, the tracker
 * unchecks the previous one while mProtectFromCheckedChange is set, then reports the new id to the
 * outside OnCheckedChangeListener.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.IdRes
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioBoxesMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.RadioCheckable
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioBoxAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class RadioBoxesMoleculeView : LinearLayout, StyleApplier<RadioBoxesMoleculeModel>, FormView {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Both shorter constructors chain here, so every instance installs the pass-through hierarchy
     * listener before any child can be added.
     */
    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    ) {
        setupView()
        orientation = VERTICAL
    }

    /**
     * Copied into each RadioBoxAtomView when addViews creates it, so it must be set before
     * applyStyle to reach the boxes.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    // Listener interface for when the checked radio box changes
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * Maps a box id to its view for setCheckedId and setCheckedStateForView; it is created only in
     * applyStyle, so applyStyle has to run before children are added or checked.
     */
    private lateinit var mChildViewsMap: SparseArray<View>

    /**
     * Tracks the Id of the currently selected radio box
     */
    private var mCheckedId = -1

    /**
     * Registered on every radio box the pass-through listener finds; created in setupView.
     */
    private var mChildOnCheckedChangeListener: RadioCheckable.OnCheckedChangeListener? = null
    private var mPassThroughListener: PassThroughHierarchyChangeListener? = null
    /**
     * Set while this view unchecks a box itself, so CheckedStateTracker ignores that callback
     * instead of treating it as a new selection.
     */
    private var mProtectFromCheckedChange = false

    override fun applyStyle(model: RadioBoxesMoleculeModel) {
        // Each call starts a fresh map, dropping entries recorded by earlier calls.
        mChildViewsMap = SparseArray()

        applyCommonStyles(this, model)
        // Runs before addViews because each box's applyStyle reads the colors filled in here.
        setChildColors(model)

        // A null or empty box list adds no rows.
        model.boxes?.takeIf { it.isNotEmpty() }?.let {
            addViews(it, model.numberOfColumns)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Fills rows left to right, with i walking the box list across rows; a row ends after
     * numberOfColumn boxes or at the last box. For 5 boxes and 2 columns this adds rows [0,1],
     * [2,3] and [4], and the last row gets 2 - 5 % 2 = 1 Space. i advances only inside the column
     * loop, so numberOfColumn is assumed to be at least one.
     */
    private fun addViews(list: List<RadioBoxAtomModel>, numberOfColumn: Int) {
        var i = 0
        while (i < list.size) {
            val newLP = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            val horizontalLl = LinearLayout(context).apply {
                orientation = HORIZONTAL
                layoutParams = newLP
                // With weightSum 1 and each zero-width cell weighted 1/numberOfColumn, the cells
                // split the row equally, e.g. a third each for three columns.
                weightSum = 1f
            }
            for (j in 0 until numberOfColumn) {
                val layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f / numberOfColumn);
                val marginValue =
                    (resources.getDimension(R.dimen.view_margin_four_dp).toInt())
                layoutParams.setMargins(marginValue, marginValue, marginValue, marginValue)
                RadioBoxAtomView(context).apply {
                    setLayoutParams(layoutParams)
                    // A generated id gives the box a unique key in mChildViewsMap and lets the
                    // pass-through listener skip assigning one.
                    id = View.generateViewId()
                    atomicFormValidator = this@RadioBoxesMoleculeView.atomicFormValidator
                    applyStyle(list[i])
                    horizontalLl.addView(this)
                    // Recorded here because this view's hierarchy listener sees the box only
                    // later, when its row is added to this view.
                    mChildViewsMap.put(id, this)
                }
                i++
                if (i == list.size) {
                    // for no of cells == remaining boxes
                    val remainingBox = list.size % numberOfColumn
                    // When the list divides evenly, the last row is full and needs no padding.
                    if (remainingBox > 0) {
                        for (k in 0 until (numberOfColumn - remainingBox)) {
                            // another for loop to create empty halves in table
                            val emptyView = Space(context)
                            // Spaces reuse the last box's params, so each empty cell takes the
                            // same weight and margins as a real one and the short row's boxes keep
                            // the same width as boxes in full rows.
                            emptyView.layoutParams = layoutParams
                            horizontalLl.addView(emptyView)
                        }
                    }
                    // Ends the column loop so the outer while finishes with this last, possibly
                    // short, row.
                    break
                }
            }
            // Goes through the overridden addView, which adopts a checked box in the row as the
            // selection before the hierarchy listener registers the row's boxes.
            addView(horizontalLl, newLP)
        }
    }

    fun getOnCheckedChangeListener(): OnCheckedChangeListener? = mOnCheckedChangeListener

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener
    }

    /**
     * <p>Stores the id of the checked radio box and notifies the
     * checked change listener, if one is set.</p>
     *
     * @param id the unique id of the radio box to select in this group
     */
    private fun setCheckedId(@IdRes id: Int) {
        mCheckedId = id
        // Always reports isChecked as true; the id must already be in mChildViewsMap, or the
        // non-null assertion throws.
        mOnCheckedChangeListener?.onCheckedChanged(this, mChildViewsMap.get(id)!!, true, mCheckedId)
    }

    /**
     * <p>Sets the checked state of the specified view.</p>
     *
     * @param viewId the identifier of the child whose state has changed
     * @param checked the new checked state of <code>child</code>
     */
    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        // Looks in the map first and falls back to findViewById, caching a hit; views that are not
        // RadioCheckable are left alone. Setting isChecked fires the box's listeners, which is why
        // callers set mProtectFromCheckedChange around this call.
        var checkedView = mChildViewsMap.get(viewId)
        if (checkedView == null) {
            checkedView = findViewById(viewId)
            if (checkedView != null) {
                mChildViewsMap.put(viewId, checkedView)
            }
        }
        if (checkedView != null && checkedView is RadioCheckable) {
            checkedView.isChecked = checked
        }
    }

    private fun setChildColors(model: RadioBoxesMoleculeModel) {
        // Mutates the box models in place and fills only values a box leaves null, so a box's own
        // accent or background color wins over the group's.
        model.boxes!!.forEach { radioButtonAtomModel ->
            if (radioButtonAtomModel.selectedAccentColor == null) {
                radioButtonAtomModel.selectedAccentColor = model.selectedAccentColor
            }
            if (radioButtonAtomModel.commonPropModel.backgroundColor == null) {
                radioButtonAtomModel.commonPropModel.backgroundColor = model.boxesColor
            }
        }
    }

    private fun setupView() {
        mChildOnCheckedChangeListener = CheckedStateTracker()
        mPassThroughListener = PassThroughHierarchyChangeListener()
        // Calls super because the override below only stores an outside listener inside the
        // pass-through one and would never install it.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }


    /**
     * Accepts a radio box added directly or a row containing boxes; each checked box becomes the
     * selection and the previous one is unchecked, so in a row with several checked boxes the last
     * one wins. This runs before super.addView, so the new boxes do not yet carry
     * CheckedStateTracker.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        when (child) {
            is RadioCheckable -> {
                if (child.isChecked) {
                    // Unchecking the old box fires its CheckedStateTracker; the flag makes that
                    // callback return early.
                    mProtectFromCheckedChange = true
                    if (mCheckedId != -1) {
                        setCheckedStateForView(mCheckedId, false)
                    }
                    mProtectFromCheckedChange = false
                    setCheckedId(child.id)
                }
            }

            is LinearLayout -> {
                val cellLl = child
                for (i in 0 until cellLl.childCount) {
                    val childView = cellLl.getChildAt(i)
                    if (childView is RadioCheckable && childView.isChecked) {
                        mProtectFromCheckedChange = true
                        if (mCheckedId != -1) {
                            setCheckedStateForView(mCheckedId, false)
                        }
                        mProtectFromCheckedChange = false
                        setCheckedId(cellLl.getChildAt(i).id)
                    }
                }
            }
            else -> {}
        }
        super.addView(child, params)
    }

    /**
     * After inflation from XML, rechecks the box recorded in mCheckedId and notifies the outside
     * listener again; nothing happens when no box was recorded.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true
            setCheckedStateForView(mCheckedId, true)
            mProtectFromCheckedChange = false
            setCheckedId(mCheckedId)
        }
    }

    /**
     * Keeps the pass-through listener installed on the ViewGroup; the outside listener receives
     * each event after the pass-through has handled it.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener?.mOnHierarchyChangeListener = listener
    }

    /**
     * Interface definition for a callback to be invoked when the checked radio box
     * changed in this group.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(
            radioGroup: View,
            radioButton: View,
            isChecked: Boolean,
            checkedId: Int
        )
    }

    /**
     * <p>Registers the check listener on every radio box that is added to or
     * removed from the hierarchy, directly or inside a row, and passes the
     * HierarchyChange event on to the listener set from outside.</p>
     */
    inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null

        /**
         * Handles a box added directly or the boxes exactly one level inside an added row; deeper
         * nesting is not scanned. A box with id -1 (View.NO_ID) first gets a generated id so its
         * map key is unique.
         */
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is RadioCheckable) {
                if (child.id == -1) {
                    // generate an id if the radio box hasn't any
                    child.id = View.generateViewId()
                }
                child.addOnCheckChangeListener(mChildOnCheckedChangeListener)
                mChildViewsMap.put(child.id, child)
            } else if (child is ViewGroup) {
                val childViewGroup = child
                for (i in 0 until childViewGroup.childCount) {
                    val radioBoxBtn = childViewGroup.getChildAt(i)
                    if (radioBoxBtn is RadioCheckable) {
                        if (radioBoxBtn.id == -1) {
                            // generate an id if the radio box hasn't any
                            radioBoxBtn.id = View.generateViewId()
                        }
                        radioBoxBtn.addOnCheckChangeListener(mChildOnCheckedChangeListener)
                        mChildViewsMap.put(radioBoxBtn.id, radioBoxBtn)
                    }
                }
            }
            mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
        }


        override fun onChildViewRemoved(parent: View, child: View) {
            // Listeners are detached only from direct children of this view; for a row,
            // mChildViewsMap loses only the row's own id, and its boxes stay in the map.
            if (parent === this@RadioBoxesMoleculeView && child is RadioCheckable) {
                child.removeOnCheckChangeListener(mChildOnCheckedChangeListener)
            } else if (parent === this@RadioBoxesMoleculeView && child is ViewGroup) {
                val childViewGroup = child as ViewGroup
                for (i in 0 until childViewGroup.childCount) {
                    val radioBoxBtn = childViewGroup.getChildAt(i)
                    if (radioBoxBtn is RadioCheckable) {
                        radioBoxBtn.removeOnCheckChangeListener(mChildOnCheckedChangeListener)
                    }
                }
            }
            mChildViewsMap.remove(child.id)
            mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
        }
    }

    /**
     * <p>This listener deals with managing the currently selected radio box and the state
     * of its children. It also bypasses the user's listener when the check has
     * originated from an internal event.</p>
     */
    inner class CheckedStateTracker : RadioCheckable.OnCheckedChangeListener {
        /**
         * Ignores isChecked and takes radioBox's id as the new selection: checking box B while A
         * is selected unchecks A with the flag set, then reports B.
         */
        override fun onCheckedChanged(radioBox: View, isChecked: Boolean) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return
            }
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false

            val id = radioBox.id
            setCheckedId(id)
        }
    }
}
