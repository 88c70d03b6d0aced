package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView

open class AtomicRadioGroup : RadioGroup {
    private var mChildOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private var passThroughHierarchyChangeListener: PassThroughHierarchyChangeListener? = null
    private var mCheckedId = -1

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        mChildOnCheckedChangeListener = CheckedStateTracker()
        passThroughHierarchyChangeListener = PassThroughHierarchyChangeListener()
        super.setOnHierarchyChangeListener(passThroughHierarchyChangeListener)
    }

    /**
     * The group keeps its own pass-through listener installed, so a caller's listener is stored
     * inside it and gets every event after the group's own handling.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        passThroughHierarchyChangeListener?.mOnHierarchyChangeListener = listener
    }

    /**
     * <p>This set of listener receives check state notifications from the radio
     * buttons that are used to propagate the logic of radio buttons.</p>
     */
    inner class CheckedStateTracker : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // A button without an id cannot be found again to uncheck it, and a repeat event for
            // the current id needs no work, so both only record the id.
            if (buttonView.id == View.NO_ID || buttonView.id == mCheckedId) {
                mCheckedId = buttonView.id
                return
            }
            if (mCheckedId != View.NO_ID) {
                // Unchecking the previous button fires this listener again for that button; its id
                // equals mCheckedId at that point, so the first branch absorbs it.
                uncheckRadioBtn(mCheckedId)
            }

            if (buttonView is RadioButton) {
                // Sets the new button's state again after the old one is cleared; for RadioButton
                // this matches the state that raised the event.
                buttonView.setChecked(isChecked)
            }
            mCheckedId = buttonView.id
        }

        private fun uncheckRadioBtn(viewId: Int) {
            val button = findViewById<View>(viewId)
            if (button is RadioButton) {
                button.isChecked = false
            }
        }
    }

    /**
     * <p>Listener of hierarchy events, which passes the events on to the
     * listener set on the radio group as well, if any.</p>
     */
    inner class PassThroughHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
        internal var mOnHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Special event processing for RadioButtonAtomView
            if (parent is AtomicRadioGroup && child is RadioButtonAtomView) {
                val view = child.radioBtn
                if (view != null) {
                    // generate a non-conflicting id
                    view.id = View.generateViewId()
                    if (view.isChecked) {
                        // A button added already checked becomes the tracked selection; if several
                        // arrive checked, the last one wins.
                        mCheckedId = view.id
                    }
                    view.setOnCheckedChangeListener(mChildOnCheckedChangeListener)
                }
            }

            // Pass over the original hierarchy change listener.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            // Special event processing for RadioButtonAtomView
            if (parent is AtomicRadioGroup && child is RadioButtonAtomView) {
                val view = child.radioBtn
                // Detaching the listener stops a removed button from changing this group's
                // selection.
                view?.setOnCheckedChangeListener(null)
            }

            // Pass over the original hierarchy change listener.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewRemoved(parent, child)
            }
        }
    }
}
