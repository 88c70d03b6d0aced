/*
 * Shows and hides the soft keyboard through the system input method service, which it fetches from
 * the injected Context. Showing the keyboard runs later as a posted Runnable.
 */
package com.minonia.syncdrive.android.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KeyboardHelper @Inject constructor(
    private val context: Context
) {
    /**
     * This is fetched again on every access. If the cast fails it is null, and both calls then do
     * nothing.
     */
    internal val inputMethodManager get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    fun openKeyboard(editText: EditText) {
        // Nothing is posted unless the field already has focus, so callers must request focus
        // first.
        if (editText.hasFocus()) {
            editText.post(getShowKeyboardRunnable(editText))
        }
    }

    fun closeKeyboard(view: View?, flags: Int = InputMethodManager.HIDE_IMPLICIT_ONLY) {
        view?.windowToken?.let { windowToken ->
            inputMethodManager?.hideSoftInputFromWindow(windowToken, flags)
        }
    }

    internal fun getShowKeyboardRunnable(editText: EditText) = Runnable {
        inputMethodManager?.showSoftInput(
            editText,
            InputMethodManager.SHOW_FORCED
        )
    }
}
