/*
 * Turns the entry field into a date chooser. init makes the field unfocusable and routes clicks on
 * the field, its container and its layout to showDatePicker. The picker opens on the field's
 * parsed date or today and is bounded by the parsed minDate and maxDate. The chosen date is
 * written back as text in the same pattern used for parsing. datePickerOpen is set when the dialog
 * opens and cleared on a pick or a cancel, so repeated taps open only one dialog.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date entry field: the text is not typed, a tap opens a date picker limited to the model's
 * minDate and maxDate, and the picked date is written in the model's dateFormat.
 */
class FTDateEntryAtomView : FTEditTextAtomView {

    private var datePickerOpen = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun init() {
        super.init()
        // The field is unfocusable, shows no cursor and has input type TYPE_NULL, so no keyboard
        // appears and the text changes only through the picker.
        entryField?.isFocusable = false
        entryField?.isCursorVisible = false
        entryField?.setOnClickListener { onEntryFieldClick(this, it) }
        entryFieldContainer?.setOnClickListener { onEntryContainerClick(this, it) }
        entryFieldLayout?.setOnClickListener { onEntryLayoutClick(this, it) }
    }

    override fun getInputType(model: EditTextAtomModel): Int = InputType.TYPE_NULL

    /**
     * A new formatter is built on each call with Locale.US, so the model's pattern reads the same
     * whatever the device locale. It falls back to MM/dd/yyyy.
     */
    private fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat((model as? FTEditTextAtomModel)?.dateFormat ?: DEFAULT_DATE_FORMAT, Locale.US)

    private fun parse(value: String?): Calendar? {
        // Null, empty or unparseable text gives null, so the caller falls back to today or leaves
        // that bound unset.
        if (value.isNullOrEmpty()) return null
        return try {
            dateFormat().parse(value)?.let { date -> Calendar.getInstance().apply { time = date } }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Opens the date picker on the current date of the field, or today.
     */
    fun showDatePicker() {
        // The tap is ignored while a dialog is already open, or when the field is disabled or
        // read-only.
        if (datePickerOpen || model?.enabled == false || model?.readOnly == true) return
        val calendar = parse(model?.text) ?: Calendar.getInstance()
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                datePickerOpen = false
                // The month arrives zero-based, which matches what Calendar.set expects. The
                // default pattern then writes it back one-based with two digits.
                val picked = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                // The text uses the same pattern that parse reads, so the next opening starts on
                // this date.
                entryField?.setText(dateFormat().format(picked.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val ftModel = model as? FTEditTextAtomModel
        // A bound is applied only when its text parses. An empty or malformed minDate or maxDate
        // leaves that side unbounded.
        parse(ftModel?.minDate)?.let { dialog.datePicker.minDate = it.timeInMillis }
        parse(ftModel?.maxDate)?.let { dialog.datePicker.maxDate = it.timeInMillis }
        dialog.setOnCancelListener { onDatePickerCancel(this, it) }
        // Set just before show, so any later tap returns early until the picker reports a pick or
        // a cancel.
        datePickerOpen = true
        dialog.show()
    }

    companion object {
        private const val DEFAULT_DATE_FORMAT = "MM/dd/yyyy"

        @JvmStatic
        fun onInitClick(view: FTDateEntryAtomView, v: View?) {
            view.showDatePicker()
        }

        @JvmStatic
        fun onEntryFieldClick(view: FTDateEntryAtomView, v: View?) {
            view.showDatePicker()
        }

        @JvmStatic
        fun onEntryContainerClick(view: FTDateEntryAtomView, v: View?) {
            view.showDatePicker()
        }

        @JvmStatic
        fun onEntryLayoutClick(view: FTDateEntryAtomView, v: View?) {
            view.showDatePicker()
        }

        /**
         * Closing the picker without a date leaves the field as it was and shows its validity.
         */
        @JvmStatic
        fun onDatePickerCancel(view: FTDateEntryAtomView, dialog: DialogInterface?) {
            view.datePickerOpen = false
            view.updateValidity(true)
        }
    }
}
