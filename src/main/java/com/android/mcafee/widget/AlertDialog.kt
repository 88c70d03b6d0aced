/*
 * Gathers dialog settings in the nested builder and applies them all at once when create runs, so
 * nothing reaches a dialog before then. A button whose listener is left null falls back to a
 * shared listener that only dismisses.
 */
package com.android.mcafee.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * The app's alert dialog: an AppCompat alert dialog built by [Builder], whose positive button can
 * carry an icon.
 */
open class AlertDialog(context: Context) : androidx.appcompat.app.AlertDialog(context) {

    /**
     * Each setter stores its value and returns the same builder. Calls can therefore be chained,
     * and a later call to the same setter overwrites the earlier value.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var positiveIcon: Drawable? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var cancelable = true
        private var keyListener: DialogInterface.OnKeyListener? = null
        private var linksInMessage = false

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        /** Shows [icon] beside the positive button's text. */
        fun showPositiveButtonIcon(icon: Drawable?): Builder = apply { positiveIcon = icon }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setOnKeyListener(listener: DialogInterface.OnKeyListener?): Builder = apply { keyListener = listener }

        /** Makes the clickable spans of the message (links) respond to taps once the dialog shows. */
        fun enableSpannableWithHyperLinkMsg(enable: Boolean): Builder = apply { linksInMessage = enable }

        fun create(): AlertDialog {
            val dialog = AlertDialog(context)
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            // A button exists only if its text was given, so a listener passed with null text is
            // dropped. Without a listener, tapping the button just closes the dialog.
            positiveText?.let {
                dialog.setButton(BUTTON_POSITIVE, it, positiveIcon, positiveListener ?: DismissListener)
            }
            negativeText?.let {
                dialog.setButton(BUTTON_NEGATIVE, it, null, negativeListener ?: DismissListener)
            }
            dialog.setCancelable(cancelable)
            keyListener?.let { dialog.setOnKeyListener(it) }
            // This is set when the dialog shows, because the message view may not exist before
            // then. Without the link movement method, clickable spans in the message ignore taps.
            if (linksInMessage) dialog.setOnShowListener {
                dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
            }
            return dialog
        }

        /**
         * Creates and shows the dialog in one step, then returns it so the caller can dismiss it
         * later.
         */
        fun show(): AlertDialog = create().also { it.show() }
    }

    /**
     * One stateless object is shared by all dialogs, and it acts on whichever dialog is passed in.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
