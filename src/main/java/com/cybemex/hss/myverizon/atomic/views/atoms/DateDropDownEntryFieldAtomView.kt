/*
 * Presents a date as a one-entry drop-down: a DropDownAtomView sits under a transparent full-size
 * overlay that takes taps and opens a DatePickerDialog. applyStyle stores the model, builds a
 * non-lenient SimpleDateFormat from model.dateFormat and shows model.date when it parses. It must
 * run before any tap, because the click handler, the format and the model are only set there.
 * Picking a date formats it back into the model, rebuilds the one-item adapter and publishes a
 * ClickLiveDataObject. Cancelling only clears the open flag and marks the drop-down closed.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.FrameLayout
import com.cybemex.hss.myverizon.atomic.models.atoms.DateDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

open class DateDropDownEntryFieldAtomView : FrameLayout, DatePickerDialog.OnDateSetListener,
    StyleApplier<DateDropDownEntryFieldAtomModel>, FormView {
    /**
     * dropDown is created in every constructor, so assigning a validator after construction always
     * reaches it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            dropDown.atomicFormValidator = value
        }

    lateinit var dropDown: DropDownAtomView
    lateinit var view: View
    lateinit var model: DateDropDownEntryFieldAtomModel
    /**
     * Rebuilt on each applyStyle; the same pattern parses model dates and bounds and formats
     * picked dates, so stored and shown text match.
     */
    private lateinit var format: SimpleDateFormat
    /**
     * Overwritten with the current day each time the picker opens; month follows Calendar and is
     * zero-based.
     */
    private var day = 0
    private var month: Int = 0
    private var year: Int = 0
    /**
     * True from showing the dialog until a date is set or the dialog is cancelled; the overlay tap
     * chooses between opening and closing the spinner state from it.
     */
    private var isDatePickerOpen = false

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureView(context)
    }

    override fun applyStyle(model: DateDropDownEntryFieldAtomModel) {
        this.model = model
        dropDown.applyStyle(model)
        // With a zero drop-down width and a non-clickable spinner, taps are left to the overlay,
        // which opens the date picker.
        dropDown.dropDown.dropDownWidth = 0
        dropDown.isClickable = false

        view.setOnClickListener {
            onDropDownClick(this, it)
        }

        format = SimpleDateFormat(model.dateFormat)
        // Non-lenient parsing throws on out-of-range fields, for example month 13, instead of
        // rolling them over into the next year.
        format.isLenient = false

        if (null != model.date && isValidDateString(model.date!!)) {
            setSpinnerAdapter(model.date!!)
            // A date equal to today is shown as "Today" and also stored as the model's
            // initialValue.
            if (DateUtils.isToday(inMilliseconds(model.date!!))) {
                model.initialValue = "Today"
            }
        }
    }

    private fun onDropDownClick(
        view: DateDropDownEntryFieldAtomView,
        clickedView: View
    ) {
        if (!view.isDatePickerOpen) {
            view.dropDown.onSpinnerOpened(view.dropDown.dropDown)

            view.showDatePicker()
        } else {
            view.dropDown.onSpinnerClosed(view.dropDown.dropDown)
        }
    }

    private fun configureView(context: Context) {
        initView(context)
    }

    /**
     * Returns 0 when the text does not parse, so callers check isValidDateString first.
     */
    private fun inMilliseconds(date: String): Long {
        var inMilliseconds: Long = 0

        try {
            inMilliseconds = format.parse(date).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return inMilliseconds
    }

    private fun initView(context: Context,) {
        dropDown = DropDownAtomView(context)
        addView(dropDown)

        // Transparent overlay that intercepts clicks to open the date picker
        view = View(context)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added after dropDown, so the overlay lies above it in the FrameLayout and receives
        // touches first.
        addView(view)
    }

    /**
     * DateFormat.parse(String) needs only a date parsed from the start of the text, so any text
     * that starts with a valid date counts as valid here.
     */
    private fun isValidDateString(dateStr: String): Boolean {
        var isValidDate: Boolean
        try {
            format.parse(dateStr)
            isValidDate = true
        } catch (e: ParseException) {
            isValidDate = false
        }

        return isValidDate
    }

    /**
     * The result depends only on formattedDate; the options list is replaced by a fresh
     * one-element list holding either "Today" or the formatted date.
     */
    private fun setSpinnerAdapter(formattedDate: String) {
        val date = model.date.let {
            if (DateUtils.isToday(inMilliseconds(formattedDate))) {
                "Today"
            } else {
                formattedDate
            }
        }

        var dataAdapter: ArrayAdapter<String?>

        model.options = ArrayList()
        (model.options as ArrayList<String?>).add(0, date)
        dataAdapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            (model.options as ArrayList<String?>)
        )

        dropDown.dropDown.adapter = dataAdapter
    }

    /**
     * The dialog always opens on today's date, regardless of model.date; min and max bounds apply
     * only when their strings parse with the format.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()

        day = calendar[Calendar.DAY_OF_MONTH]
        month = calendar[Calendar.MONTH]
        year = calendar[Calendar.YEAR]

        val datePickerDialog = DatePickerDialog(context, this, year, month, day)

        if (model.minDate != null && isValidDateString(model.minDate!!)) {
            datePickerDialog.datePicker.minDate = inMilliseconds(model.minDate!!)
        }

        if (model.maxDate != null && isValidDateString(model.maxDate!!)) {
            datePickerDialog.datePicker.maxDate = inMilliseconds(model.maxDate!!)
        }

        // Only cancellation is handled here; a confirmed choice arrives through onDateSet.
        datePickerDialog.setOnCancelListener {
            onDatePickerDismiss(this, it)
        }

        datePickerDialog.show()
        isDatePickerOpen = true
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        isDatePickerOpen = false
        var formattedDate = ""

        val c = Calendar.getInstance()
        // Sets year, month and day on a calendar that keeps the current time of day; the picker's
        // month is zero-based, so 0 means January.
        c[year, month] = dayOfMonth

        formattedDate = format.format(c.time)

        setSpinnerAdapter(formattedDate)

        dropDown.onSpinnerClosed(
            dropDown.dropDown
        )

        // The model's date is updated before publishing, so the ClickLiveDataObject carries the
        // newly picked value.
        model.date = formattedDate

        ViewHelper.updateLiveData(
            context,
            ClickLiveDataObject(
                this, model
            )
        )
    }

    companion object {
        /** Also used by the date pickers' CancelListener. */
        @JvmStatic
        fun onDatePickerDismiss(
            view: DateDropDownEntryFieldAtomView,
            dialogInterface: DialogInterface
        ) {
            // Clearing the flag lets the next overlay tap open the picker again rather than only
            // marking the spinner closed.
            view.isDatePickerOpen = false
            view.dropDown.onSpinnerClosed(view.dropDown.dropDown)
        }
    }
}
