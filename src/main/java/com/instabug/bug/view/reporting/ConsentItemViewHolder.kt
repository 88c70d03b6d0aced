/*
 * Shows one user-consent row in a list. bind copies the consent's checked state, mandatory flag
 * and description into the views, makes a tap anywhere on the row toggle the checkbox, and applies
 * the theme. The checkbox listener writes each change straight back into the bound UserConsent
 * object, so the list items hold the current answers. It calls the callback only for mandatory
 * consents. The views are looked up lazily on first access and then reused across binds of this
 * holder.
 */
package com.instabug.bug.view.reporting

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.instabug.bug.R
import com.instabug.bug.userConsent.UserConsent
import com.instabug.library.core.InstabugCore
import com.instabug.library.model.IBGTheme
import com.instabug.library.util.ThemeApplier

internal class ConsentItemViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    private val consentCheckBox by lazy { view.findViewById<CheckBox>(R.id.cb_consent) }
    private val requiredLayout by lazy { view.findViewById<LinearLayout>(R.id.layout_required) }
    private val requiredImage by lazy { view.findViewById<AppCompatImageView>(R.id.required_iv) }
    private val checkBoxTextView by lazy { view.findViewById<TextView>(R.id.tv_checkbox) }
    private val consentRootView by lazy { view.findViewById<LinearLayout>(R.id.consent_root_layout) }
    private val requiredTextView by lazy { view.findViewById<TextView>(R.id.required_tv) }


    fun bind(
        item: UserConsent,
        onMandatoryCheckStateChanged: OnMandatoryCheckStateChanged,
        theme: IBGTheme?
    ) {

        renderConsentCheckBox(
            userConsent = item,
            onMandatoryCheckStateChanged = onMandatoryCheckStateChanged
        )

        requiredLayout.visibility = if (item.isMandatory) View.VISIBLE else View.GONE

        // Toggling isChecked goes through the listener set in renderConsentCheckBox, so a row tap
        // updates the consent and notifies the callback the same way a direct checkbox tap does.
        consentRootView.setOnClickListener {
            consentCheckBox.isChecked = !consentCheckBox.isChecked
        }

        // A null description falls back to the default consent text resource.
        checkBoxTextView.text =
            item.description ?: view.context.getText(R.string.ibg_consent_default_description)

        applyTheme(
            theme = theme,
            checkBoxTv = checkBoxTextView,
            requiredTv = requiredTextView,
            requiredIv = requiredImage
        )
    }

    private fun applyTheme(
        theme: IBGTheme?,
        checkBoxTv: TextView,
        requiredTv: TextView,
        requiredIv: ImageView
    ) {
        // Both texts get the secondary text style; the icon is tinted separately below.
        ThemeApplier.applySecondaryTextStyle(textView = checkBoxTv, theme = theme)
        ThemeApplier.applySecondaryTextStyle(textView = requiredTv, theme = theme)

        // A zero color is not applied to the required icon
        theme?.secondaryTextColor?.takeIf {
            it != 0
        }?.let {
            requiredIv.setColorFilter(it)
        }
    }

    /**
     * Returns the same UserConsent it was given, and bind does not use the return value.
     */
    private fun renderConsentCheckBox(
        userConsent: UserConsent,
        onMandatoryCheckStateChanged: OnMandatoryCheckStateChanged
    ): UserConsent {
        consentCheckBox.setIBGSelectorDrawable()

        consentCheckBox.isChecked = userConsent.isChecked

        // Setting a listener replaces the one attached during an earlier bind of this holder.
        consentCheckBox.setOnCheckedChangeListener { button, isChecked ->
            userConsent.isChecked = isChecked

            // Only mandatory consents notify the listener
            if (userConsent.isMandatory) {
                onMandatoryCheckStateChanged.invoke()
            }
        }
        return userConsent
    }


    /**
     * Builds a two-state drawable. The plain unchecked icon is used when state_checked is absent,
     * shown by the negated attribute. The checked icon is tinted with the SDK primary color. The
     * drawable is rebuilt on every bind.
     */
    private fun CheckBox.setIBGSelectorDrawable() {
        val drawable = StateListDrawable()

        drawable.addState(
            intArrayOf(-android.R.attr.state_checked),
            ContextCompat.getDrawable(context, R.drawable.ic_unchecked)
        )

        val checkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checked)?.apply {
            DrawableCompat.setTintList(
                this,
                ColorStateList.valueOf(InstabugCore.getPrimaryColor())
            )
        }

        drawable.addState(
            intArrayOf(android.R.attr.state_checked),
            checkedDrawable
        )
        buttonDrawable = drawable
    }

}
