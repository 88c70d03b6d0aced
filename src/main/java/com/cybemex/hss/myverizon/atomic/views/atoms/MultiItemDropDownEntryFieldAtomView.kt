/*
 * Shows a read-only drop-down whose text is built from several option lists, and lets the user
 * pick one item from each list in a dialog of number pickers. A full-size overlay view covers the
 * inner DropDownAtomView and takes the taps. A tap marks the drop-down opened and shows
 * CustomDialogFragment, which edits a working copy of the selected indexes. On OK, the listener
 * writes that copy into the shared model and rebuilds the spinner's single entry.
 * isNumberPickerOpen is set from the tap until the OK or Cancel callback.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.NumberPicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.google.android.flexbox.FlexboxLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiItemDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class MultiItemDropDownEntryFieldAtomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), StyleApplier<MultiItemDropDownEntryFieldAtomModel>, FormView {
    /**
     * Added after the drop-down, so it lies on top and receives the taps meant for the spinner.
     */
    lateinit var view: View
    lateinit var model: MultiItemDropDownEntryFieldAtomModel
    lateinit var dropDown: DropDownAtomView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        dropDown = DropDownAtomView(context)
        addView(dropDown)
        view = View(context)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view)
    }

    /**
     * The overlay's tap handler uses this to choose between opening the dialog and marking the
     * drop-down closed.
     */
    private var isNumberPickerOpen = false

    /**
     * The host sets model before show; model and curSelectedIndexes go into the saved-state bundle
     * so they return after recreation.
     */
    class CustomDialogFragment : DialogFragment() {
        var listener: DialogListener? = null
        lateinit var model: MultiItemDropDownEntryFieldAtomModel
        /**
         * Working selection, one index per component list; the pickers edit it, and the model only
         * changes when OK runs.
         */
        var curSelectedIndexes = mutableListOf<Int>()
        lateinit var fb: FlexboxLayout

        interface DialogListener {
            fun onOk(curSelectedIndex: List<Int>)
            fun onCancel()
        }

        /**
         * Picker values 0..size-1 are indexes into options, shown as the option strings. The start
         * value is the model's stored index for this position, or 0 when the model has none; in
         * that case a 0 is inserted at this position of the working list.
         */
        private fun addNumberPicker(options: List<String>, numberPickerIndex: Int) {
            val np = NumberPicker(context)
            np.minValue = 0
            np.maxValue = options.size - 1
            np.displayedValues = options.toTypedArray()
            np.wrapSelectorWheel = true
            var selectedVal = 0
            curSelectedIndexes = model.selectedIndexes.toMutableList()
            if (numberPickerIndex >= 0 && numberPickerIndex < model.selectedIndexes.size) {
                selectedVal = model.selectedIndexes[numberPickerIndex]
            } else {
                curSelectedIndexes.add(numberPickerIndex, selectedVal)
            }
            np.value = selectedVal
            // Since picker values are option indexes, newVal is stored directly as this position's
            // selection.
            np.setOnValueChangedListener { picker, oldVal, newVal ->
                Log.d(TAG, "Changed from " + options[oldVal] + " to " + options[newVal])
                if (newVal < options.size)
                    curSelectedIndexes[numberPickerIndex] = newVal
            }
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(30, 50, 0, 0)
            fb.addView(np, params)
        }

        private fun addNumberPickerViews() {
            // One picker per component list, in order; the index ties each picker to its slot in
            // the selection list.
            model.components.forEachIndexed { index, numberPickerOptions ->
                addNumberPicker(numberPickerOptions as MutableList<String>, index)
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Reads back the keys written in onSaveInstanceState.
            savedInstanceState?.let {
                model = it.getParcelable<MultiItemDropDownEntryFieldAtomModel>("model")!!
                curSelectedIndexes = it.getIntegerArrayList("list")!!
            }
            val builder = AlertDialog.Builder(activity)
            val inflater = activity!!.layoutInflater
            val view = inflater.inflate(R.layout.multi_item_dropdown_dialog, null)
            fb = view.findViewById(R.id.flexBoxLayout)
            addNumberPickerViews()
            // OK hands the working list to the listener. Cancel clears the pickers, tells the
            // listener and closes the dialog, and the model stays unchanged.
            builder.setView(view).setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onOk(curSelectedIndexes)
            }.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                fb.removeAllViewsInLayout()
                listener?.onCancel()
                dialog.cancel()
            }

            // Back presses and outside taps do not dismiss the dialog, so it closes only through
            // OK or Cancel, which are the paths that reset the host's open flag.
            isCancelable = false
            return builder.create()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            outState.putParcelable("model", model)
            outState.putIntegerArrayList("list", ArrayList<Int>(curSelectedIndexes))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun applyStyle(model: MultiItemDropDownEntryFieldAtomModel) {
        this.model = model
        dropDown.applyStyle(model)
        // A zero popup width, with the non-clickable spinner below, keeps the native list from
        // showing, so selection goes through the dialog.
        dropDown.dropDown.dropDownWidth = 0
        // prevents opening the dropdown
        dropDown.isClickable = false
        if (model.selectedIndexes.isNotEmpty()) {
            setSpinnerAdapter()
        }
        view.setOnClickListener {
            if (!isNumberPickerOpen) {
                dropDown.onSpinnerOpened(dropDown.dropDown)
                isNumberPickerOpen = true
                showDialog()
            } else {
                isNumberPickerOpen = false
                dropDown.onSpinnerClosed(dropDown.dropDown)
            }
        }
    }

    /**
     * Joins the chosen option of each component, with that index's delimiter after every part but
     * the last. For components [["1","2"],["a","b"]], selectedIndexes [1,0] and delimiters ["/"],
     * the text is "2/a". That string becomes the only adapter entry, so the spinner shows it. The
     * drop-down is then marked closed, and ViewHelper.updateLiveData gets a ClickLiveDataObject
     * for this view and model.
     */
    private fun setSpinnerAdapter() {
        var displaymsg = ""
        model.selectedIndexes.forEachIndexed { index, value ->
            displaymsg += if (index == model.components.size - 1) {
                model.components[index][value]
            } else
                (model.components[index][value] + model.delimiters[index]).toString()
        }
        model.options = ArrayList<String>().also {
            it.add(0, displaymsg)
        }
        val adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            model.options as ArrayList<String>
        )
        dropDown.dropDown.adapter = adapter
        dropDown.onSpinnerClosed(dropDown.dropDown)
        ViewHelper.updateLiveData(
            context, ClickLiveDataObject(
                this,
                model
            )
        )
    }

    private fun showDialog() {
        isNumberPickerOpen = true
        // The dialog needs a FragmentActivity's fragment manager; with any other context no dialog
        // is shown.
        if (context is FragmentActivity) {
            val fragment = CustomDialogFragment()
            // The fragment holds the same model object, so the indexes written in onOk are the
            // ones setSpinnerAdapter reads.
            fragment.model = this.model
            fragment.listener = object : CustomDialogFragment.DialogListener {
                override fun onOk(curSelectedIndex: List<Int>) {
                    isNumberPickerOpen = false
                    fragment.model.selectedIndexes = fragment.curSelectedIndexes.toMutableList()
                    setSpinnerAdapter()
                }

                override fun onCancel() {
                    isNumberPickerOpen = false
                    dropDown.onSpinnerClosed(dropDown.dropDown)
                }
            }
            fragment.show((context as FragmentActivity).supportFragmentManager, TAG)
        }
    }

    /**
     * Passed on to the inner drop-down so that form validation acts on it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            dropDown.atomicFormValidator = value
        }

    companion object {
        private const val TAG = "MultiItemDropDownEntryFieldAtomView"
    }

}
