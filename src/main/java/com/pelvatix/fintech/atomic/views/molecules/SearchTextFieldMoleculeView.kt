/*
 * Binds a search field to its model and reports input as click events through ViewHelper's live
 * data. The model is shared: the view writes the typed text, the focus and the event kind into it,
 * then posts it as the payload. applyStyle must run first, because postSearchEvent does nothing
 * while model is null.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldAtomEnum
import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.SearchTextFieldLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Search field of the search list pages. Typing, focusing, closing and the keyboard's search key
 * each post a click event carrying the model, with the model's searchTextFieldEnum telling the
 * page which of them happened.
 */
class SearchTextFieldMoleculeView : RelativeLayout, StyleApplier<SearchTextFieldMoleculeModel>, FormView,
    TextWatcher {

    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Null until applyStyle stores the model.
     */
    var model: SearchTextFieldMoleculeModel? = null
    private val binding: SearchTextFieldLayoutBinding =
        SearchTextFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: SearchTextFieldMoleculeModel) {
        this.model = model
        applyCommonStyles(model)
        visibility = if (model.isHidden) View.GONE else View.VISIBLE
        val field = binding.searchTextField
        // The watcher is detached while the model's text is written in, so binding posts no
        // AFTER_TEXT_CHANGED. It is added again below, so repeated binds keep one registration.
        field.removeTextChangedListener(this)
        field.hint = model.placeholder
        field.setText(model.text)
        field.isEnabled = model.enabled
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The editor action goes through the companion's onEditorAction, which claims only the
        // search action.
        field.setOnEditorActionListener { v, actionId, event -> onEditorAction(this, v, actionId, event) }
        field.setOnFocusChangeListener { _, hasFocus ->
            model.hasFocus = hasFocus
            if (hasFocus) {
                postSearchEvent(SearchTextFieldAtomEnum.EDIT_TEXT_ON_FOCUS)
            }
        }
        field.addTextChangedListener(this)
        binding.imgClose.setOnClickListener {
            model.text = ""
            // The watcher is attached here, so setText("") posts AFTER_TEXT_CHANGED before
            // ON_CLOSE. clearFocus posts nothing, because losing focus is not reported.
            field.setText("")
            field.clearFocus()
            postSearchEvent(SearchTextFieldAtomEnum.ON_CLOSE)
        }
        // The button is shown only when the model has one and is hidden otherwise.
        model.button?.let { button ->
            binding.button.visibility = View.VISIBLE
            binding.button.applyStyle(button)
        } ?: run { binding.button.visibility = View.GONE }
    }

    private fun postSearchEvent(event: SearchTextFieldAtomEnum) {
        val current = model ?: return
        // The event kind is written onto the shared model just before posting, so the next event
        // overwrites it.
        current.searchTextFieldEnum = event
        ViewHelper.updateLiveData(context, ClickLiveDataObject(this, current))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        model?.text = s?.toString()
        // The close icon shows only while there is text. For example, it hides again when the last
        // character is deleted.
        binding.imgClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Validation runs after model.text is updated, so it reads the new text.
        atomicFormValidator?.validateFields()
        postSearchEvent(SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED)
    }

    companion object {
        /**
         * The keyboard's search key submits the current text.
         */
        @JvmStatic
        fun onEditorAction(view: SearchTextFieldMoleculeView, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view.postSearchEvent(SearchTextFieldAtomEnum.ON_SEARCH)
                // Returning true consumes the search key. Any other action returns false and keeps
                // the default handling.
                return true
            }
            return false
        }
    }
}
