/*
 * Shows a dialog listing the stolen-information items for one breach. The breach arrives in the
 * fragment arguments under "breach_response", and BreachViewModel turns it into rows for
 * InfoStolenAdapter in a RecyclerView. onCreateDialog reads the arguments and creates the view
 * model before initViews, because initViews needs both. The close image, the got-it button and any
 * activity result all dismiss the dialog. The got-it button first calls the companion-held
 * callback if one is set. Each time the views are built, a popup analytics event is sent when
 * reporting is enabled.
 */
package com.zenrivio.identity.ui.view.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.dialog.DialogCallback
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.adapter.InfoStolenAdapter
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.verizon.view.FontLoader
import com.ixsarix.utils.CommonPhoneUtils

class AdditionalBreachesDetailsDialog : DialogFragment(), View.OnClickListener {
    private val tag = AdditionalBreachesDetailsDialog::class.java.simpleName
    private lateinit var infoStolenAdapter: InfoStolenAdapter
    /**
     * Stays null when the arguments lack the entry, and the list then shows no rows.
     */
    private var breachDetails: BreachDetails? = null
    private lateinit var breachViewModel: BreachViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (Logger.isLoggable(tag, 3))
            Logger.debug(tag, "Additional Breaches Details  Dialog called")
        val inflater = activity!!.layoutInflater
        val dialog = Dialog(activity!!)
        val inputView =
            inflater.inflate(R.layout.other_personal_info_details_dialog, null)
        val title = resources.getString(R.string.blank_string)
        dialog.setTitle(title)
        // Both of these must be set before initViews runs, since it reads the breach and asks the
        // view model for its items.
        breachDetails = arguments?.getParcelable("breach_response")
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)

        initViews(inputView)

        // On a tablet the window wraps its content. On other devices it takes 99% of the visible
        // frame width at full height.
        if (activity != null && CommonPhoneUtils.isTablet(activity)) {
            // Tablet
            val rect = Rect()
            dialog.window!!.decorView!!.getWindowVisibleDisplayFrame(rect)
            val width = WindowManager.LayoutParams.WRAP_CONTENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT

            dialog.window!!.setLayout(width, height)
        } else {
            val rect = Rect()
            dialog.window!!.decorView!!.getWindowVisibleDisplayFrame(rect)
            // For example, a visible frame 1080 px wide gives 0.99 × 1080 = 1069.2, truncated to
            // 1069 px.
            dialog.window!!.setLayout((0.99f * rect.width()).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.setContentView(inputView)
        return dialog
    }

    private fun initViews(inputView: View) {
        val view1 = inputView.findViewById<View>(R.id.additionalDetailsDialogCloseImage)
        view1.contentDescription = activity!!.resources.getString(R.string.close_text)
        view1.setOnClickListener(this)
        // A null breach skips the view model and yields an empty list.
        val infoStolenItems = breachDetails?.let { breachViewModel.getInfoStolenItems(it) } ?: emptyList()
        infoStolenAdapter = InfoStolenAdapter(infoStolenItems as ArrayList)
        val infoStolenList = inputView.findViewById<RecyclerView>(R.id.infoStolenList)
        infoStolenList.layoutManager = LinearLayoutManager(activity)
        infoStolenList.adapter = infoStolenAdapter

        val gotIt = inputView.findViewById<Button>(R.id.detailsGotIt)
        gotIt.typeface = FontLoader.getTypeface(activity, getString(R.string.vsm_bold_font))
        gotIt.setOnClickListener { onGotItClicked() }
        reportPopupShown()
    }

    private fun onGotItClicked() {
        // The callback lives in the companion, so a null callback means the button only dismisses.
        positiveButtonCallback?.onPositiveButtonClick()
        this.dismiss()
    }

    /**
     * Any result dismisses the dialog, whatever the request or result code.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        this.dismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The close image is the only view registered with this listener, so no other id needs
            // handling.
            R.id.additionalDetailsDialogCloseImage -> this.dismiss()
        }
    }

    private fun reportPopupShown() {
        val reportSender: ReportSender = ReportSenderFactory(activity)
        if (reportSender.isReportingEnabled()) {
            // The flag is read from the host activity's intent and defaults to false when absent.
            val launchedFromNotification = (activity!!).intent.getBooleanExtra("launched from messaging", false)
            val report = AnalyticsReports.createReport(
                activity, "Identity-Additional_Personal_Data_Pop_up",
                "Identity-Breach_Details", "popup",
                launchedFromNotification)
            reportSender.send(report)
            if (Logger.isLoggable(tag, 3))
                Logger.debug(tag, "sendAdditionalPersonalDataDialogEvent $report")
        }
    }

    companion object {
        private val TAG = AdditionalBreachesDetailsDialog::class.java.simpleName
        fun getTag() = TAG
        /**
         * Because it is held in the companion object, one callback is shared by every instance and
         * outlives any single dialog.
         */
        private var positiveButtonCallback: DialogCallback? = null
    }
}
