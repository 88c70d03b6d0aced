/*
 * Builds a modal tooltip dialog from an inflated layout with a title, an optional message, a
 * divider, a close label and a container for views supplied by the caller. The constructor
 * inflates and styles the layout and attaches it as the dialog's view, then gives the title a
 * heading role and the close label a button role for screen readers. Setters update the inflated
 * views in place, and applyStyle recolors them for a surface and re-attaches the layout. show()
 * displays the dialog and then announces a hidden accessibility message.
 */
package com.cybemex.vds.ui.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.line.LineView
import com.cybemex.vds.utils.AccessibilityUtils
import com.cybemex.vds.utils.Surface
import com.cybemex.vds.utils.VdsSurfaceUtils
import java.util.Locale

class ToolTipDialogView(context: Context) : AlertDialog(context) {

    /**
     * Child views looked up in the inflated layout; they stay null until setDialogView runs, or if
     * the layout lacks the matching id.
     */
    private var title: LabelView? = null
    private var message: LabelView? = null
    private var cancel: LabelView? = null
    private var div: LineView? = null
    private var cView: View? = null
    private var dView: LinearLayout? = null

    private var surface = "light"
    private lateinit var hiddenTextToAnnounce : String

    init {

        // cancel is still null here because setDialogView runs on the next line, so this default
        // text always uses "close".
        hiddenTextToAnnounce = "Modal, Double tap on the ${cancel?.text ?: "close"} button to close"
        setDialogView()

        // The cast throws if the layout has no tooltip_tile view, so setDialogView must have run
        // before this point.
        ViewCompat.setAccessibilityDelegate(
            title as View,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The title is reported as a heading and not as something to tap.
                    info?.isClickable = false
                    info?.isHeading = true
                }
            })

        ViewCompat.setAccessibilityDelegate(
            cancel as View,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.isClickable = false
                    info?.roleDescription = "button"
                }
            })

    }

    @SuppressLint("InflateParams")
    private fun setDialogView() {
        cView = LayoutInflater.from(context).inflate(R.layout.tooltop_dialog_layout, null)

        title = cView?.findViewById(R.id.tooltip_tile)
        message = cView?.findViewById(R.id.tooltip_message)
        div = cView?.findViewById(R.id.tooltip_div)
        cancel = cView?.findViewById(R.id.tooltip_cancel)
        dView = cView?.findViewById(R.id.dyanmicView)
        // Styles the views with the default surface; applyStyle also sets cView as the dialog's
        // view.
        applyStyle(surface)

        // Default close behavior; setButtonListener replaces this listener.
        cancel?.setOnClickListener { dismiss() }

        val colorDrawable = ColorDrawable(0)
        // A transparent background inset by 32 pixels on every side keeps the content away from
        // the window edges.
        val InDrawable = InsetDrawable(colorDrawable, 32)
        window?.setBackgroundDrawable(InDrawable)
        // Light surface or an empty value gives a 0.3 dim and any other value gives 0.7; the
        // surface field is not reassigned in this class, so its default decides the dim.
        if (surface.isNotEmpty()) {
            if (surface == Surface.LIGHT.toString().lowercase(Locale.ROOT)) {
                window?.setDimAmount(0.3f)
            } else {
                window?.setDimAmount(0.7f)
            }
        } else {
            window?.setDimAmount(0.3f)
        }
    }

    fun hideMessage() {
        message?.visibility = View.GONE
    }

    /**
     * Replaces whatever the container held with the single given view and makes the container
     * visible.
     */
    fun addDynamicView(view: View) {
        dView?.let {
            it.removeAllViews()
            it.addView(view)
            it.visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        this.title?.text = title
        // Prefixes the title for screen readers; an empty title clears the description instead.
        if (title.isNotEmpty()){
            this.title?.contentDescription = "Heading Level 2 $title"
        }else{
            this.title?.contentDescription = ""
        }
    }

    fun setMessage(message: String) {
        // An empty message hides the view but leaves its previous text in place.
        if (message.isEmpty()) {
            this.message?.visibility = View.GONE
        } else {
            this.message?.visibility = View.VISIBLE
            this.message?.text = message
        }
    }

    fun setButtonText(cancelButtonText: String) {
        cancel?.text = cancelButtonText
    }

    /**
     * Runs during construction and again from ToolTipView.applySurface; each call re-tints the
     * background, restyles the labels and divider, and re-attaches cView.
     */
    fun applyStyle(surface: String) {
        cView?.backgroundTintList = ColorStateList.valueOf(
            VdsSurfaceUtils.getBgColorBySurface(
                context, surface
            )
        )
        title?.applyVStyle("medium", "title", true)
        message?.applyVStyle("large", "body", false)
        cancel?.applyVStyle("large", "body", false)

        title?.setSurface(surface)
        message?.setSurface(surface)
        cancel?.setSurface(surface)

        div?.applyVStyle(surface, "secondary")

        super.setView(cView)
    }

    fun getDynamicViewContainer(): LinearLayout? {
        return dView
    }

    /**
     * Replaces the default dismiss listener, so a tap on the close label no longer closes the
     * dialog unless this listener dismisses it.
     */
    fun setButtonListener(onClickListener: View.OnClickListener) {
        cancel?.setOnClickListener(onClickListener)
    }

    fun setHiddenTextToAnnounce(message : String){
        this.hiddenTextToAnnounce = message
    }

    override fun show() {
        // The announcement follows show, so setHiddenTextToAnnounce takes effect only if called
        // before this.
        super.show()
        AccessibilityUtils.fireEventToNotifyUser(context,hiddenTextToAnnounce,"ToolTipDialogView")
    }

}
