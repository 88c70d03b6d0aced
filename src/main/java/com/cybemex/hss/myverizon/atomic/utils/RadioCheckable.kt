package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.Checkable

/**
 * A RadioCheckable implementation is an extension of the Checkable interface, which
 * is implemented by children of RadioGroup
 */
interface RadioCheckable: Checkable {

    /**
     * Interface definition for a callback to be invoked when the checked radio changed in this group.
     */
    interface OnCheckedChangeListener {

        /**
         * Called when the checked radio this group has changed.
         *
         * @param radioBox the view which has changed.
         * @param isChecked whether or not the view is checked.
         */
        fun onCheckedChanged(radioBox: View, isChecked: Boolean)
    }

    /**
     * Unlike Checkable, this allows multiple listeners. The parameter is nullable, so
     * implementations must handle null.
     */
    fun addOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?)
    fun removeOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?)
}
