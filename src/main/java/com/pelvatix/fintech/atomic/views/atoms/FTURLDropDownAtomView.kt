/*
 * A URL drop-down that shows a site icon beside the typed text, with the arrow hidden from init
 * onward. Each text change loads a favicon for the current text, falling back to the default web
 * icon, or hides the icon when the text is null or blank.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel

/**
 * Drop Down Atom View
 */
class FTURLDropDownAtomView : FTDropDownAtomView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    override fun init() {
        super.init()
        trailingIcon?.applyStyle(ImageAtomModel(image = "ic_web_blk"))
        dropDownIcon?.visibility = GONE
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        if (s != null && !s.isBlank()) {
            // The raw text is appended unencoded as the domain parameter, so typing example.com
            // requests the icon for domain=example.com.
            val url = "https://www.google.com/s2/favicons?sz=64&domain=".plus(s)
            trailingIcon?.applyStyle(
                ImageAtomModel(image = url, fallbackImage = "ic_web_blk"))
            trailingIcon?.visibility = VISIBLE
        } else {
            trailingIcon?.visibility = GONE
        }
    }
}
