/*
 * Shows a bottom sheet where the user types a promo code and applies it. onViewCreated attaches a
 * text watcher that keeps the apply button enabled only while the field has text. It also sets a
 * click listener that calls applyPromoCode. applyPromoCode hands the trimmed code back through the
 * comparePlanFragment back-stack entry and dismisses the sheet. adjustViewForChromeOS changes the
 * title margin and the root padding for that platform.
 */
package com.zenrivio.billingui.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.zenrivio.sdk.billingui.R

class PromoCodeBottomSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_promo_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = requireView().findViewById<EditText>(R.id.promoEditText)

        val watcher = MFETextWatcher(requireView().findViewById(R.id.promoEditText),
            object : MFETextWatcher.IMFETextWatcher {
                override fun afterTextChanged(view: View?, s: Editable?) {
                    // Whitespace-only input counts as non-empty here, even though applyPromoCode
                    // trims it to an empty string.
                    if (s.toString().isNotEmpty()) {
                        // Enabled and clickable are set together, so the button looks and acts the
                        // same way.
                        requireView().findViewById<MaterialButton>(R.id.applyButton).isEnabled = true
                        requireView().findViewById<MaterialButton>(R.id.applyButton).isClickable = true
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.applyButton).isEnabled = false
                        requireView().findViewById<MaterialButton>(R.id.applyButton).isClickable = false
                    }
                }
            })
        editText.addTextChangedListener(watcher)

        requireView().findViewById<MaterialButton>(R.id.applyButton).setOnClickListener {
            applyPromoCode(this, it)
        }
    }

    /**
     * Writes the code under "promo_code" in comparePlanFragment's savedStateHandle.
     * getBackStackEntry throws if that destination is not on the back stack.
     */
    private fun applyPromoCode(it: PromoCodeBottomSheet, v: View) {
        val promoCode = it.requireView().findViewById<EditText>(R.id.promoEditText).text.toString().trim()

        // Send result back
        findNavController().getBackStackEntry(R.id.comparePlanFragment).savedStateHandle.set("promo_code", promoCode)
        // dismissAllowingStateLoss still dismisses after the state has been saved, instead of
        // throwing.
        this.dismissAllowingStateLoss()
    }

    /**
     * Gives the base class the title id so it can resize that text.
     */
    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.tw_promo_title)

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Gives the title a top margin of dimen_10dp.
        adjustMarginAndPadding(
            aView = requireView().findViewById<TextView>(R.id.tw_promo_title), margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        // Gives the root layout the base class's bottom padding.
        adjustMarginAndPadding(view = requireView().findViewById<ConstraintLayout>(R.id.promo_code_parent), padding = getPadding(
            ViewAdjustmentHandler.PaddingFor.BOTTOM
        )
        )
    }
}
