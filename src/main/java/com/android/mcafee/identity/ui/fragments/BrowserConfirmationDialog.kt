/*
 * Shows a confirmation dialog before a site's URL is opened in an external browser. setUrl must be
 * called before the view is created, because onViewCreated and both click handlers read the
 * lateinit url and would throw UninitializedPropertyAccessException otherwise. The description is
 * a string template filled with the URL and rendered as HTML. Continue publishes an analytics
 * event, dismisses the dialog, flags the target fragment's arguments and fires a VIEW intent.
 * Cancel only publishes and dismisses.
 */
package com.android.mcafee.identity.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.BreachRemediationAnalyticsEvent
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.debug.McLog

class BrowserConfirmationDialog : DialogFragment(), ViewAdjustmentHandler {
    companion object {
        const val TAG = "BrowserConfirmationDialog"
    }
    private lateinit var title: String
    /**
     * Read by onViewCreated and both click handlers, so it has to be set first.
     */
    private lateinit var url: String


    private fun onContinueClicked(view: View?) {
        // The event carries the URL, so the continue choice is recorded per site.
        BreachRemediationAnalyticsEvent(
            "pps_user_move_out_continue",
            url = url
        ).publish()
        dismiss()
        // Stores init_change_pwd = true in the target fragment's own argument bundle, so that
        // fragment can read the choice later. Nothing happens when there is no target fragment or
        // it has no arguments.
        targetFragment?.arguments?.putBoolean("init_change_pwd", true)
        openInBrowser(url)
    }

    private fun onCancelClicked(view: View?) {
        BreachRemediationAnalyticsEvent(
            "pps_user_move_out_cancel",
            url = url
        ).publish()
        dismiss()
    }

    private fun openInBrowser(url: String) {
        val uri: Uri = if (!url.startsWith("http")){
            Uri.parse("http://$url")
        } else {
            Uri.parse(url)
        }
        val intent = Intent(Intent.ACTION_VIEW,
                uri)
        // startActivity throws when no app can handle the VIEW intent. The exception is only
        // logged, so the user simply stays in the app.
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            McLog.e(TAG, "Exception -" + exception.message)
        }
    }


    /**
     * Markup in the template, such as bold tags, becomes styled spans. Legacy mode separates block
     * elements with two newlines.
     */
    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(
            value,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }


    /**
     * Runs the interface's default adjustment first, then adds bottom padding from the handler's
     * BOTTOM dimension to the go_back button.
     */
    override fun adjustViewForChromeOS() {
        super<ViewAdjustmentHandler>.adjustViewForChromeOS()
        val saveButton = requireView().findViewById<MaterialButton>(R.id.go_back)
        adjustMarginAndPadding(
            saveButton,
            padding = com.android.mcafee.ui.ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun getViewResource(): Resources {
        return resources
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.browser_confirmation_dialog_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val description = view.findViewById<com.android.mcafee.widget.TextView>(R.id.desc)
        val template = getString(R.string.open_browser_confirmation_desc)
        // The template must contain a format specifier such as %s for the URL. The result then
        // goes through HTML parsing.
        val descriptionText: String = String.format(template, url)
        description.text = getSpannedString(descriptionText)
        setupViews()

        // Appends the "opens in browser" text after a tab, so screen readers announce that the
        // button leaves the app.
        view.findViewById<MaterialButton>(R.id.go_to_site).contentDescription =
                getString(R.string.go_to_site) + ",\t" +
                getString(
                    R.string.opens_in_browser
                )
        view.findViewById<MaterialButton>(R.id.go_to_site).setOnClickListener {
            onContinueClicked(it)
        }

        view.findViewById<MaterialButton>(R.id.go_back).setOnClickListener {
            onCancelClicked(it)
        }

        // The layout adjustments run only on Chromebooks.
        if (DeviceUtils.isChromeBook(requireContext())) {
            performNecessaryAdjustments(this.view)
        }
    }

    /**
     * Ignores the requested style and theme, and always applies STYLE_NORMAL with the MFE_Dialog
     * theme.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(STYLE_NORMAL, R.style.MFE_Dialog)
    }

    private fun setupViews() { }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUrl(url: String) {
        this.url = url
    }
}
