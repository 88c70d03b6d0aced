/*
 * Shows the bundled open source licenses page: onCreateView inflates the layout and points its
 * WebView at a local asset file, and onStop calls AnalyticsUtil.setScreenLoadStartTime after the
 * base class stops.
 */
package com.android.mcafee.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil

class OpenLicensesFragment : BaseFragment() {

    /**
     * Helper method to load the open license html page.
     */
    private fun loadLicensesPage(view: View) {
        val webView = view.findViewById<WebView>(R.id.open_license_view)
        webView.loadUrl("file:///android_asset/pps_open_source_licenses.html")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.open_licenses_fragment, container, false)
        loadLicensesPage(view)

        return view
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

}
