/*
 * Builds a sign-in prompt whose trailing sign-in text carries a ClickableTextInSignIn span
 * covering only that appended text.
 */
package com.android.mcafee.activation.onboarding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.android.mcafee.activation.R

class SpannableUtility {

    /**
     * The span covers the range from start to the end of the builder after the append. Its
     * exclusive-exclusive flags keep text inserted at either edge out of the span.
     */
    private fun addClickableTextInSignIn(
        builder: SpannableStringBuilder,
        start: Int,
        text: String
    ): SpannableStringBuilder {

        builder.append(text)
        builder.setSpan(ClickableTextInSignIn(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    // Builds the sign-in prompt followed by a clickable sign-in text
    fun getSpannableSignInText(context: Context): SpannableStringBuilder {
        val sb = SpannableStringBuilder(context.resources.getString(R.string.on_boarding_sign_in))
        // Taken before the append so the span begins where the sign-in text starts.
        var start = sb.length
        var text = context.resources.getString(R.string.sign_in)
        addClickableTextInSignIn(sb, start, text)
        return sb
    }
}
