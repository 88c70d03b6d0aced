/*
 * Shows a list of string options in an AutoCompleteTextView popup and records the user's pick in
 * the model's selectedItem and prevSelectedItem. init finds the sub-views and installs the first
 * caret and item listeners. applyStyle then attaches the options adapter and replaces item-click
 * and touch handling based on readOnly and type. setEnableState and setDisableState swap the caret
 * icon and listeners again, so whichever of these ran last decides what a tap does. The nested
 * adapter narrows options by case-insensitive substring, or returns them all when filtering is
 * off.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.widget.AdapterView
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Filter
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.ui.dialogs.InfotipDialogFragment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class FTDropDownAtomView : FTEditTextAtomView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun applyStyle(model: EditTextAtomModel) {
        // A null or empty type becomes NONE before the base styling runs, so such a field is
        // treated below as the silent selector: it has no keyboard, and the adapter's filtering is
        // turned off.
        if (model.type.isNullOrEmpty()) model.type = NONE
        super.applyStyle(model)
        if (model.title.isNullOrEmpty()) {
            titleContainer?.visibility = View.GONE
            optionalTextView?.visibility = View.GONE
        }
        // Everything after this needs a DropDownAtomModel and an entry field, and the cast on the
        // next line assumes the inflated field is an AutoCompleteTextView.
        if (model !is DropDownAtomModel || entryField == null) return
        val textView = entryField as AutoCompleteTextView
        //Display the drops down choices upon clicking the text view
        textView.setOnClickListener { (it as? AutoCompleteTextView)?.showDropDown() }
        // With null options the adapter is null, so setAdapter clears any earlier list. The last
        // two arguments turn filtering off for the silent selector and turn on URL-prefix
        // suppression only for FTURLDropDownAtomView.
        val autoCompleteAdapter = (model as DropDownAtomModel).options?.let {
            FTDropDownMenuAdapter(
                context, R.layout.ft_dropdown_item,
                it, model.type == NONE || model.type.isNullOrEmpty(), this is FTURLDropDownAtomView
            )
        }

        textView.setAdapter(autoCompleteAdapter)
        // In read-only mode, picking an item clears the text. Otherwise item clicks have no
        // listener until setEnableState or setDisableState installs one.
        if (model.readOnly) {
            textView.setOnItemClickListener(AutoCompleteItemClickListener(textView, 0, this@FTDropDownAtomView))
        } else {
            textView.onItemClickListener = null
        }
        updateRightPaddingForPopup()
        /** Disable keyboard for silent selector dropdown type**/
        if (model.type == NONE) {
            // The empty delegate replaces any accessibility delegate set on the field earlier.
            ViewCompat.setAccessibilityDelegate(textView, object : AccessibilityDelegateCompat() {})
            //made the field not editable
            textView.keyListener = null
            textView.setOnTouchListener(object : View.OnTouchListener {
                val inputManager: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // Returning false lets the touch go on to normal click handling, so a tap still
                // opens the list. The keyboard is hidden only while the input method reports it is
                // accepting text.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (model.type == NONE && inputManager.isAcceptingText) {
                        hideSoftInput()
                    }
                    return false
                }
            })
        } else {
            // Clears a touch listener left by an earlier styling with type NONE, since the same
            // view can be restyled.
            textView.setOnTouchListener(null)
        }
        // Keep the drop-down icon out of the accessibility tree
        dropDownIcon?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Puts back the black caret and installs the argument-1 caret and item listeners in place of
     * the ones from init; both caret listeners open the list.
     */
    override fun setEnableState() {
        dropDownIcon?.applyStyle(ImageAtomModel("ic_down_caret_blk").apply {
            moleculeName = "image"
        })
        super.setEnableState()
        enableDropDownAction()
    }

    /**
     * Shows the gray caret. After this the caret click does nothing, and item clicks go to
     * DropDownItemForwarder, whose handler is empty.
     */
    override fun setDisableState() {
        dropDownIcon?.applyStyle(ImageAtomModel("ic_down_caret_gray").apply {
            moleculeName = "image"
        })
        super.setDisableState()
        disableDropDownAction()
    }

    /*
     * Overridden this function for providing support for dropdown select
    */
    override fun getInputType(model: EditTextAtomModel): Int = EditorInfo.TYPE_CLASS_TEXT

    /**
     * As the native autocomplete dropdown is used
     * this disables all input related actions
     */
    private fun disableDropDownAction() {
        // An empty listener is set rather than null, so the icon still takes the tap but does
        // nothing with it.
        dropDownIcon?.setOnClickListener { }
        (entryField as? AutoCompleteTextView)?.setOnItemClickListener(DropDownItemForwarder())
    }

    /**
     * As the native autocomplete dropdown is used
     * this enables all input related actions
     */
    private fun enableDropDownAction() {
        dropDownIcon?.setOnClickListener(DropDownClickListener(this@FTDropDownAtomView, 1))

        (entryField as? AutoCompleteTextView)
            ?.setOnItemClickListener(DropDownItemClickListener(this@FTDropDownAtomView, 1))
    }


    /**
     * This function initializes all sub-views
     */
    override fun init() {
        // Replaces the base init wholesale, so every sub-view the base class uses must be looked
        // up here from the dropdown layout.
        titleContainer = findViewById<LinearLayoutCompat>(R.id.titleContainer)
        optionalTextView = findViewById<LabelAtomView>(R.id.optionalText)
        titleView = findViewById<LabelAtomView>(R.id.title)
        leadinIcon = findViewById<ImageAtomView>(R.id.leadingIcon)
        entryFieldContainer = findViewById<RelativeLayout>(R.id.entryFieldContainer)
        entryFieldLayout = findViewById<TextInputLayout>(R.id.entryFieldLayout)
        // The field is fetched as a plain EditText. The dropdown setup below uses safe casts, so
        // it is skipped if the layout holds another field type.
        entryField = findViewById(R.id.entryField) as EditText
        dropDownIcon = findViewById<ImageAtomView>(R.id.dropDownIcon)
        // Focus changes on the field are routed to this view's own focus handler.
        entryField?.onFocusChangeListener = this
        trailingIcon = findViewById<ImageAtomView>(R.id.trailingIcon)
        errorTextView = findViewById<LabelAtomView>(R.id.errorText2)
        helperTextView = findViewById<LabelAtomView>(R.id.helperText)
        infotipIcon = findViewById<ImageAtomView>(R.id.infotipIcon)
        dropDownIcon?.applyStyle(ImageAtomModel("ic_down_caret_blk"))
        dropDownIcon?.visibility = View.VISIBLE
        dropDownIcon?.setOnClickListener(DropDownClickListener(this@FTDropDownAtomView, 0))
        (entryField as? AutoCompleteTextView)?.setOnItemClickListener(DropDownItemClickListener(this@FTDropDownAtomView, 0))
        (entryField as? AutoCompleteTextView)?.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ft_dropdown_popup_background, null)
        )
    }

    /**
     * Keeps the old index before overwriting it, then revalidates the whole form and refreshes
     * this field's validity. The shown text is not touched here.
     */
    fun processItemClick(position: Int) {
        (model as DropDownAtomModel).prevSelectedItem =
            (model as DropDownAtomModel).selectedItem
        (model as DropDownAtomModel).selectedItem = position
        atomicFormValidator?.validateFields()
        updateValidity(false)
    }

    /**
     * Reads the option at pos from the adapter, which may hold the filtered list, stores it as the
     * model text and shows it. For example, with adapter items ["Checking", "Savings"], pos 1
     * gives "Savings". An out-of-range pos fails inside getItem.
     */
    open fun setSelectedItem(pos: Int) {
        val textView = entryField as AutoCompleteTextView
        model?.text = textView.adapter.getItem(pos).toString()
        textView.setText(model?.text)
    }

    /**
     * this function calculates the padding to be added to TextInputLayout's right
     * and set.This helps to adjust the clickable area of the popup menu items that appear below the DropDown view
     */
    fun updateRightPaddingForPopup(paddingEnd: Float = 12f) {
        // The converted amount is negated, so the layout gets negative right padding, which widens
        // its content past its right edge. For example, a 24 px result is applied as -24.
        val paddingInDp = -Utils.convertDIPToPixels(context, paddingEnd).toInt()
        entryFieldLayout?.let {
            it.setPadding(it.paddingStart, it.paddingTop, paddingInDp, it.paddingBottom)
        }
    }

    /**
     * Override this functon to find the current selected item
     */
    override fun afterTextChanged(s: Editable?) {
        // Maps the text back to an option index with an exact, case-sensitive match, and the first
        // duplicate wins. With options ["Gold", "Silver"], "Silver" gives 1 and "gold" gives -1.
        // Other model types keep their indices, and super runs afterwards so it sees the updated
        // selection.
        val newText = s?.toString()
        model?.let { atomModel ->
            if (atomModel is FTDropDownAtomModel) {
                atomModel.prevSelectedItem = atomModel.selectedItem
                val newSelectedItem = atomModel.options?.indexOf(newText) ?: -1
                atomModel.selectedItem = newSelectedItem
            }
        }
        super.afterTextChanged(s)
    }

    /**
     * The infotip icon shows only for an FTDropDownAtomModel with a non-null infoTip; otherwise it
     * is hidden.
     */
    override fun handleInfotip() {
        (model as? FTDropDownAtomModel)?.infoTip?.let {
            infotipIcon?.visibility = View.VISIBLE
            infotipIcon?.setOnClickListener(DropDownClickListener(this@FTDropDownAtomView, 2))
        } ?: run { infotipIcon?.visibility = View.GONE }
    }

    override fun getLayout() = R.layout.ft_dropdown_atom

    /**
     * The ArrayAdapter is built over objects, and getView reads labels from objects by position.
     */
    class FTDropDownMenuAdapter(
        context: Context,
        resources: Int,
        internal var objects: List<String> = listOf(),
        val isFilterDisabled: Boolean,
        val _isURLDropDownView: Boolean
    ) : ArrayAdapter<String>(
        context, resources, R.id.textView1, objects
    ) {
        /**
         * A separate copy of the starting options; every filter pass reads from it, so narrowing
         * the shown list never loses entries.
         */
        internal var tempItems: MutableList<String> = objects.toMutableList()
        /**
         * The same list instance is cleared and refilled on each pass and handed out as the result
         * values.
         */
        internal var suggestions: MutableList<String> = ArrayList()
        internal var isURLDropDownView: Boolean = _isURLDropDownView

        private val resultFilter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val disallowedValueSet =
                    listOf(
                        "ww", "www", "www.", "ht", "htt", "http", "https", "http:", "https:",
                        "http:/", "https:/", "http://", "https://", "http://w", "https://w",
                        "http://ww", "https://ww", "http://www", "https://www",
                        "http://www.", "https://www."
                    )
                charSequence?.let { s ->
                    if (isURLDropDownView && s.toString().lowercase() in disallowedValueSet) {
                        return FilterResults()
                    }
                    // Case-insensitive substring match: "sav" keeps "Savings" and "Loan Savings".
                    if (!isFilterDisabled) {
                        suggestions.clear()
                        for (item in tempItems) {
                            if (item.lowercase().contains(s.toString().lowercase())) {
                                suggestions.add(item)
                            }
                        }
                        val filterResults = FilterResults().apply {
                            values = suggestions
                            count = suggestions.size
                        }
                        return filterResults
                    } else {
                        // With filtering off, every option is returned whatever was typed.
                        return FilterResults().apply {
                            suggestions.clear()
                            suggestions.addAll(tempItems)
                            values = suggestions
                            count = suggestions.size
                        }
                    }
                }
                // A null constraint gives empty results, which leaves the shown list as it was.
                return FilterResults()

            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                val filterList = filterResults.values as? List<*>
                // Only a non-empty result replaces the shown items. A constraint that matches
                // nothing, or a suppressed URL prefix, keeps the previous items rather than
                // emptying the popup.
                if (filterResults.count > 0) {
                    clear()
                    // Each result value is turned back into a String before being added.
                    filterList?.forEach { add("$it") }
                    notifyDataSetChanged()
                }
            }
        }

        override fun getFilter(): Filter {
            return resultFilter
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val divider = view.findViewById<View>(R.id.divider)
            // The divider is hidden only under the last row.
            divider.visibility = if (position == count - 1) View.GONE else View.VISIBLE
            /**
             * Descriptors are read based in list position
             * i.e position 0 descriptor will be placed first
             */
            ViewCompat.setAccessibilityDelegate(
                view,
                object : AccessibilityDelegateCompat() {
                    // The label is built when node info is requested, using the item's position
                    // and the adapter count at that moment. For example, "Savings" at position 2
                    // of 5 is read as "Savings, item 3 of 5".
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Uses the adapter's backing list at this position for the spoken word.
                        val word = objects[position]
                        info.text = StringBuilder(word).append(", item ").append(position + 1)
                            .append(" of ").append(count).toString()
                        info.contentDescription = StringBuilder(word).append(", item ")
                            .append(position + 1).append(" of ").append(count).toString()
                    }
                })
            return view
        }
    }

    /**
     * Static handlers that take the owning view explicitly instead of capturing it.
     */
    companion object {
        /** DropDownClickListener 0: the caret set up in init opens the list. */
        @JvmStatic
        fun showDropDownFromInitClick(view: FTDropDownAtomView, v: View?) {
            (view.entryField as? AutoCompleteTextView)?.showDropDown()
        }

        /** DropDownClickListener 1: the caret set up when enabled opens the list. */
        @JvmStatic
        fun showDropDownFromEnableClick(view: FTDropDownAtomView, v: View?) {
            (view.entryField as? AutoCompleteTextView)?.showDropDown()
        }

        /**
         * DropDownClickListener 2: the model is read again at click time, so the dialog shows the
         * current infotip rather than the one present when the listener was set.
         */
        @JvmStatic
        fun showInfotipDialog(view: FTDropDownAtomView, v: View?) {
            (view.model as? FTDropDownAtomModel)?.infoTip?.let {
                view.showInfotip(InfotipDialogFragment.newInstance(it, true))
            }
        }

        /** DropDownItemClickListener 0: item picked through the listener set in init. */
        @JvmStatic
        fun processItemClickFromInit(view: FTDropDownAtomView, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            // Uses the same selection path as a direct call to processItemClick.
            view.processItemClick(position)
        }

        /** DropDownItemClickListener 1: item picked while enabled. */
        @JvmStatic
        fun selectItemAndValidate(view: FTDropDownAtomView, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            // Repeats processItemClick's steps inline; the cast fails if the model is not a
            // DropDownAtomModel.
            val dropDownModel = view.model as DropDownAtomModel
            dropDownModel.prevSelectedItem = dropDownModel.selectedItem
            dropDownModel.selectedItem = position
            view.atomicFormValidator?.validateFields()
            view.updateValidity(false)
        }

        /**
         * AutoCompleteItemClickListener 0: in read-only mode, picking an item clears the text and
         * reapplies the read-only state, so no selection sticks.
         */
        @JvmStatic
        fun onInitDropDownItemClick(textView: AutoCompleteTextView, view: FTDropDownAtomView, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            // Clearing the text runs afterTextChanged, which recomputes selectedItem from the new
            // text before the read-only state is applied again.
            textView.setText("")
            view.setReadonlyState()
        }

        /** DropDownItemForwarder: while disabled, taps on items do nothing. */
        @JvmStatic
        fun onDropDownItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        }
    }
}
