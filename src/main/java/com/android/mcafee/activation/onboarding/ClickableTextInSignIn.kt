package com.android.mcafee.activation.onboarding

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.android.mcafee.eventsbus.Command

/**
 * The sign-in link of the onboarding screens: a tap opens the account screen in sign-in mode.
 */
class ClickableTextInSignIn : ClickableSpan() {

    override fun onClick(widget: View) {
        Command.publish(LaunchCreateAccountEvent("login"))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
