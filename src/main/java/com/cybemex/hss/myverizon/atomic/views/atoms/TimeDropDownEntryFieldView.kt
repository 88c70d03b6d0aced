/*
 * Shows a time as a one-item dropdown and lets the user choose a new time in a TimePickerDialog. A
 * transparent overlay View covers the dropdown, so taps open the dialog instead of the spinner.
 * applyStyle has to run before any time is chosen, because it sets the model and format that
 * onTimeSet uses. The hour and minute fields seed the dialog. After each choice they are refreshed
 * by re-parsing the chosen text, the spinner gets the new string, model.time is updated, and the
 * change is posted through ViewHelper live data.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TimePicker
import com.cybemex.hss.myverizon.atomic.models.atoms.TimeDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeDropDownEntryFieldView : FrameLayout, TimePickerDialog.OnTimeSetListener,
    StyleApplier<TimeDropDownEntryFieldAtomModel>, FormView {
    private val TAG: String? = TimeDropDownEntryFieldView::class.simpleName
    lateinit var view: View
    lateinit var dropDown: DropDownAtomView

    private var timePickerDialog: TimePickerDialog? = null
    lateinit var model: TimeDropDownEntryFieldAtomModel
    /**
     * parseCustomTime and onTimeSet both write into this one calendar, so its date part carries
     * over between calls and only hour and minute are read back.
     */
    private var calendar = Calendar.getInstance()
    private var hour: Int = 0
    private var minute: Int = 0
    var time: String? = null
    private var timeFormat: String? = null
    private var isTimePickerOpen: Boolean = false
    var selectedTime: String? = null
    private lateinit var format: SimpleDateFormat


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

    /**
     * Passes the validator on to the inner dropdown so validation runs against it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            dropDown.atomicFormValidator = value
        }

    private fun configureView(context: Context) {
        initView(context)
    }

    /**
     * The overlay is added after the dropdown, so it sits on top and, being MATCH_PARENT, takes
     * touches over the whole field.
     */
    private fun initView(context: Context) {
        dropDown = DropDownAtomView(context)
        addView(dropDown)
        view = View(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        view.layoutParams = params
        addView(view)
        view.setOnClickListener {
            showCustomTimePicker()
        }
    }

    override fun applyStyle(model: TimeDropDownEntryFieldAtomModel) {
        this.model = model
        dropDown.applyStyle(model)
        dropDown.dropDown.dropDownWidth = 0
        dropDown.isClickable = false
        time = model.time
        // A non-empty time is parsed with model.timeFormat into hour and minute and becomes the
        // only spinner entry. An empty or null time falls back to the current hour and minute and
        // leaves the adapter as it is.
        time?.let {
            if (it.isNotEmpty()) {
                val (hour, minute) = parseCustomTime(it)
                this.hour = hour
                this.minute = minute
                setSpinnerAdapter(it)
            } else {
                this.hour = calendar.get(Calendar.HOUR_OF_DAY)
                this.minute = calendar.get(Calendar.MINUTE)
            }
        } ?: run {
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        }

        // Replaces the listener from initView, so the dropdown is marked opened before the dialog
        // appears.
        view.setOnClickListener {
            if (!isTimePickerOpen) {
                dropDown.onSpinnerOpened(dropDown.dropDown)
                showCustomTimePicker()
            } else {
                dropDown.onSpinnerClosed(dropDown.dropDown)
            }
        }

        dropDown.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        timeFormat = model.timeFormat
        format = SimpleDateFormat(timeFormat)

    }

    /**
     * Example: with timeFormat "h:mm a" and input "2:05 PM" in an English locale, the result is
     * (14, 5). SimpleDateFormat.parse throws ParseException on text it cannot read.
     */
    private fun parseCustomTime(time: String): Pair<Int, Int> {
        val sdf = SimpleDateFormat(model.timeFormat, Locale.getDefault())
        val date = sdf.parse(time)
        calendar.time = date!!
        return Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    /**
     * Replaces the options with a one-element list so the spinner shows exactly this string.
     */
    private fun setSpinnerAdapter(formattedTime: String) {
        model.options = arrayListOf((formattedTime))
        val adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            model.options as ArrayList<String>
        )
        dropDown.dropDown.adapter = adapter
        Log.d(TAG, "Time set to $formattedTime")
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun showCustomTimePicker() {
        // A new dialog is built each time, starting at the stored hour and minute and set to
        // 12-hour mode by the false argument.
        timePickerDialog =
            TimePickerDialog(
                context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, this, hour, minute, false
            )
        timePickerDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Relabel the AM/PM spinner through the dialog's private TimePicker
        try {
            // Reflection reaches the dialog's private TimePicker and the platform "amPm"
            // NumberPicker. If the field is missing, the id is not found or a cast fails, the
            // exception is printed and the dialog still shows with its default labels.
            val field = TimePickerDialog::class.java.getDeclaredField("mTimePicker")
            field.isAccessible = true
            val timePicker = field[timePickerDialog] as TimePicker
            val ampmPicker = timePicker.findViewById<View>(
                Resources.getSystem().getIdentifier("amPm", "id", "android")
            ) as NumberPicker
            val ampmValues = arrayOf("AM", "PM")
            val updatedAmPmValues = ampmValues.map { it.uppercase() }
            ampmPicker.displayedValues = updatedAmPmValues.toTypedArray()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        timePickerDialog?.show()
    }

    override fun onTimeSet(tp: TimePicker?, hour: Int, minute: Int) {
        isTimePickerOpen = false
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // Example: hour 14 and minute 5 use the fixed "h:mm a" pattern and give "2:05 PM" in an
        // English default locale. Hours up to 12 use the model's timeFormat instead.
        selectedTime = if (hour > 12) {
            SimpleDateFormat("h:mm a").format(calendar.time)
        } else {
            format.format(calendar.time)
        }
        setSpinnerAdapter(selectedTime!!)
        dropDown.onSpinnerClosed(dropDown.dropDown)
        model.time = selectedTime
        // Re-parsing the shown string keeps the stored hour and minute equal to what the displayed
        // text encodes.
        val (newHour, newMinute) = parseCustomTime(selectedTime!!)
        this.hour = newHour
        this.minute = newMinute
        // Sends this view and the updated model to live-data observers as a click event.
        ViewHelper.updateLiveData(
            context,
            ClickLiveDataObject(this, model)
        )
        Log.d(TAG, "selected time $selectedTime")
    }

}
