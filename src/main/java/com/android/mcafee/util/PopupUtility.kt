/*
 * Shows a top-anchored banner in a PopupWindow, with a title, description, icon, a primary button
 * and an optional secondary button. Both showPopup overloads run the same steps. They inflate the
 * banner layout, bind the text and icon, and wire each button to dismiss the window before calling
 * the caller's OnClickListener. They then show the window 72dp below the top. They differ in the
 * description type and the default icon resource.
 */
package com.android.mcafee.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.DrawableRes

import com.android.mcafee.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

object PopupUtility {
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    fun showPopup(
        context: Context,
        title: String,
        description: String,
        primaryButtonText: String,
        secondaryButtonText: String? = null,
        primaryBtnClickListener: OnClickListener? = null,
        @DrawableRes popUpIcon: Int = R.drawable.ic_snakebar_error,
        secondaryBtnClickListener: OnClickListener? = null
    ) {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        val popUpView = LayoutInflater.from(context).inflate(R.layout.popup_error_banner_layout, null)
        // The banner fills the width and wraps its content height. The final true makes the window
        // focusable, so it takes key and touch focus while shown.
        val popupWindow = PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        // The window is dismissed first, so the banner is gone by the time the callback runs; with
        // no listener the button only closes it.
        popUpView.findViewById<MaterialButton>(R.id.popupTryAgain).setOnClickListener {
            popupWindow.dismiss()
            primaryBtnClickListener?.onClick()
        }

        popUpView.findViewById<TextView>(R.id.popupTitle).text = title
        popUpView.findViewById<TextView>(R.id.popupDesc).apply {
            text = description
            // Lets link spans in the description respond to taps. A plain String carries no spans,
            // so this matters mainly for the SpannableStringBuilder overload.
            movementMethod = LinkMovementMethod.getInstance()
        }

        popUpView.findViewById<MaterialButton>(R.id.popupTryAgain).text = primaryButtonText
        // A null secondary text hides the dismiss button with GONE, which collapses its space and
        // leaves any secondary listener unreachable.
        if (secondaryButtonText != null) {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).text = secondaryButtonText
        } else {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).visibility = View.GONE
        }

        popUpView.findViewById<ImageView>(R.id.popupIcon).setImageResource(popUpIcon)

        // The dismiss button always closes the banner, and a given secondary listener runs after
        // that.
        if (secondaryBtnClickListener != null) {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).setOnClickListener {
                popupWindow.dismiss()
                secondaryBtnClickListener.onClick()
            }
        } else {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).setOnClickListener {
                popupWindow.dismiss()
            }
        }

        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = context.resources.getDimension(R.dimen.dimen_14dp)
        // The y offset is the 72dp dimension truncated to whole pixels; for example, at density
        // 2.625 that is 189 px. The 14dp elevation gives the banner its shadow.
        popupWindow.showAtLocation(popUpView, Gravity.TOP, 0, context.resources.getDimension(R.dimen.dimen_72dp).toInt())
    }

    /**
     * Works like the String overload, but the description keeps its spans, so clickable links
     * built into the SpannableStringBuilder respond to taps.
     */
    fun showPopup(
        context: Context,
        title: String,
        description: SpannableStringBuilder,
        primaryButtonText: String,
        secondaryButtonText: String? = null,
        primaryBtnClickListener: OnClickListener? = null,
        @DrawableRes popUpIcon: Int = R.drawable.ic_snackbar_error,
        secondaryBtnClickListener: OnClickListener? = null
    ) {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        val popUpView = LayoutInflater.from(context).inflate(R.layout.popup_error_banner_layout, null)
        val popupWindow = PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        popUpView.findViewById<MaterialButton>(R.id.popupTryAgain).setOnClickListener {
            popupWindow.dismiss()
            primaryBtnClickListener?.onClick()
        }

        popUpView.findViewById<TextView>(R.id.popupTitle).text = title
        popUpView.findViewById<TextView>(R.id.popupDesc).apply {
            text = description
            movementMethod = LinkMovementMethod.getInstance()
        }

        popUpView.findViewById<MaterialButton>(R.id.popupTryAgain).text = primaryButtonText
        if (secondaryButtonText != null) {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).text = secondaryButtonText
        } else {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).visibility = View.GONE
        }

        popUpView.findViewById<ImageView>(R.id.popupIcon).setImageResource(popUpIcon)

        if (secondaryBtnClickListener != null) {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).setOnClickListener {
                popupWindow.dismiss()
                secondaryBtnClickListener.onClick()
            }
        } else {
            popUpView.findViewById<MaterialButton>(R.id.popupDismiss).setOnClickListener {
                popupWindow.dismiss()
            }
        }

        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = context.resources.getDimension(R.dimen.dimen_14dp)
        popupWindow.showAtLocation(popUpView, Gravity.TOP, 0, context.resources.getDimension(R.dimen.dimen_72dp).toInt())
    }

    /**
     * The callback takes no arguments, so listeners get no view or popup and must capture what
     * they need.
     */
    interface OnClickListener {
        fun onClick()
    }
}
