/*
 * A URL entry field that forces plain text input and always shows a web icon, which is swapped for
 * a favicon of the typed text on every change. Gaining focus either clears the text, when
 * clearTextOnTap is set, or restores the unmasked text. Losing focus validates the field, re-masks
 * the text, and rewrites any non-empty text into an https URL through addProtocol, storing it in
 * both the model and the field.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import org.apache.commons.lang3.StringUtils

/**
 * URL EditText Atom View
 */
class FTURLEditTextAtomView : FTEditTextAtomView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: EditTextAtomModel) {
        // The type defaults to TEXT before the base styling runs, so base styling always sees a
        // type.
        if (model.type.isNullOrEmpty())
            model.type = TEXT
        super.applyStyle(model)
        trailingIcon?.applyStyle(ImageAtomModel(image = "ic_web_blk"))
        trailingIcon?.visibility = VISIBLE
    }

    override fun getInputType(model: EditTextAtomModel): Int {
        // The model's type is ignored here; input is always the plain text class.
        return InputType.TYPE_CLASS_TEXT
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if(model?.clearTextOnTap == true){
                model?.text = ""
                entryField?.setText("")
            }
            else if (shouldMaskText()) {
                // The watcher is detached while the text is restored, so this programmatic setText
                // does not run afterTextChanged. The cursor is then placed at the end.
                entryField?.removeTextChangedListener(this)
                entryField?.setText(model?.text)
                model?.text?.let {
                    entryField?.setSelection(it.length)
                }
                entryField?.addTextChangedListener(this)
            }

            model?.selected = true
            errorTextView?.text = errorMsg
            model?.let { setBackgroundBasedOnState(it) }
            updateValidity(false)
        }
        else {
            model?.selected = false
            // On blur the fieldError entry is reset to valid and its message cleared before
            // updateValidity runs.
            model?.isValidMap?.put("fieldError", true)
            model?.fieldErrorMessage = null
            updateValidity(true)
            if (shouldMaskText()) {
                entryField?.removeTextChangedListener(this)
                entryField?.let {
                    val value = it.text?.toString()
                    it.setText(getMaskedText(value))
                }
                entryField?.addTextChangedListener(this)

            }

            hideSoftInput()
            // The watcher is attached again by now, so this setText fires afterTextChanged and
            // refreshes the icon for the normalized URL.
            if (!entryField?.text.isNullOrEmpty()){
                model?.text = addProtocol(entryField?.text.toString())
                entryField?.setText(model?.text)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        // Unlike the drop-down version, blank text still shows the icon and requests one with an
        // empty domain.
        val url = "https://www.google.com/s2/favicons?sz=64&domain=".plus(s)
        trailingIcon?.applyStyle(
            ImageAtomModel(image = url, fallbackImage = "ic_web_blk"))
        trailingIcon?.visibility = VISIBLE
    }
    private fun addProtocol(inputURL: String):String{
        var url = inputURL
        if(!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://")){
            url = "www."+url
        }
        if(!(url.startsWith("http://") || url.startsWith("https://")))
            url = "https://"+url
        if(url.last() == '/'){
            url = StringUtils.chop(url)
        }
        return url
    }
}
