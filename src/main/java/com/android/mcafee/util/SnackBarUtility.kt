/*
 * Builds and shows a Material Snackbar whose default content is left empty and whose visible
 * content is an inflated custom layout, coloured and given an icon according to SnackBarType. show
 * fills in defaults of a short duration and the SUCCESS type, then passes everything to
 * createSnackBar. createSnackBar returns the snackbar unshown, so show is the call that puts it on
 * screen. The message is placed in the custom layout's text view and announced for accessibility.
 */
package com.android.mcafee.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.android.mcafee.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Snack bar utility
 */
object SnackBarUtility {
    /**
     * Create snack bar
     *
     * @param view
     * @param text
     * @param duration
     * @param isError
     * @param snackBarType
     *
     * @return SnackBar
     */
    @SuppressLint("InflateParams")
    private fun createSnackBar(
        view: View,
        text: CharSequence, duration: Int, isError: Boolean, snackBarType: SnackBarType
    ): Snackbar {
        val context: Context = view.context
        // The snackbar is created with empty text because the message goes into the custom view
        // instead.
        val snackbar: Snackbar = Snackbar.make(view, "", duration)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val customView: View =
            layoutInflater.inflate(R.layout.pps_snackbar_view, null, false)
        // The snackbar's root view must be a SnackbarLayout, or this cast throws.
        val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        // A transparent background and zero padding leave only the custom layout's own coloured
        // background visible.
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, 0)

        val textView: TextView = customView.findViewById<View>(R.id.snackBarMsg) as TextView

        //Adjust text size on Chromebook
        if (DeviceUtils.isChromeBook(context)) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                context.resources.getDimension(R.dimen.textSize_14sp)
            )
        }

        //Set link color
        textView.setLinkTextColor(context.resources.getColor(R.color.black, view.context?.theme))
        //Set message
        textView.text = text
        //Announce the message for accessibility
        textView.announceForAccessibility(text)
        //Set focus on the message
        textView.requestFocus()


        //SnakeBar background and Icon color
        var snakeBarBgColor: Int = R.color.snackbar_success
        // These defaults are always overwritten, because the when below covers all four
        // SnackBarType values. For example, ERROR selects snackbar_error and ic_snackbar_error.
        var snakeBarIcon: Int = R.drawable.ic_snackbar_success
        when (snackBarType) {
            SnackBarType.SUCCESS -> {
                snakeBarBgColor = R.color.snackbar_success
                snakeBarIcon = R.drawable.ic_snackbar_success
            }
            SnackBarType.ERROR -> {
                snakeBarBgColor = R.color.snackbar_error
                snakeBarIcon = R.drawable.ic_snackbar_error
            }
            SnackBarType.WARNING -> {
                snakeBarBgColor = R.color.snackbar_warning
                snakeBarIcon = R.drawable.ic_snackbar_warning
            }
            SnackBarType.INFO -> {
                snakeBarBgColor = R.color.snackbar_info
                snakeBarIcon = R.drawable.ic_snackbar_info
            }
        }


        //Setting background color
        customView.findViewById<RelativeLayout>(R.id.snackBarLayout)
            .setBackgroundColor(context.resources.getColor(snakeBarBgColor, view.context?.theme))

        //Setting icon drawable
        customView.findViewById<ImageView>(R.id.snakeBarImg).setImageResource(snakeBarIcon)
        // Index 0 places the custom view first among the SnackbarLayout's children, ahead of the
        // built-in message view, which stays empty.
        snackbarLayout.addView(customView, 0)

        return snackbar
    }

    /**
     * Show
     *
     * @param view
     * @param text
     * @param duration
     * @param isError
     * @param type
     */
    fun show(
        view: View,
        text: CharSequence,
        duration: Int = Snackbar.LENGTH_SHORT,
        isError: Boolean = false,
        type: SnackBarType = SnackBarType.SUCCESS
    ) {
        // Building the snackbar and showing it happen in a single call, so every call produces a
        // new snackbar.
        createSnackBar(view, text, duration, isError, type).show()
    }

}
