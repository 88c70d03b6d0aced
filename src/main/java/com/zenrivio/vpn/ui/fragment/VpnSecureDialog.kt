/*
 * Builds a VPN confirmation pop-up whose image, title, text and buttons depend on four flags that
 * the caller sets through the setters before the dialog's view is created. onCreateView reads
 * those flags once, in a fixed order of precedence, rewrites the inflated layout and publishes an
 * analytics event in two of the cases. onViewCreated then wires the buttons: every button
 * dismisses the dialog, and the enable button first opens this app's system settings page. The
 * window background is made transparent, and the style is forced to one theme whatever a caller
 * passes.
 */
package com.zenrivio.vpn.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.android.mcafee.analytics.DashBoardCardsAnalytics
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants

class VpnSecureDialog(val chromeOS: Boolean) : DialogFragment() {
    /**
     * When true, onCreateView leaves the layout exactly as inflated and publishes nothing; the
     * other three flags are read only when this one is false.
     */
    private var autoConnectFlow: Boolean = false
    private var locationPermissionGranted: Boolean = false
    private var safeReconnectNotificationFlow: Boolean = false
    private var fastestCountry: Boolean = false

    private fun parseHtml(str: String):Spanned {
        return HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Opens the system application-details screen for this app, addressed by a package-scheme URI
     * built from the app's own package name.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            addCategory(Intent.CATEGORY_DEFAULT)
            data = uri
        }
        startActivity(intent)
    }

    fun setAutoConnectFlow(autoConnect: Boolean) {
        autoConnectFlow = autoConnect
    }

    fun setISSafeReconnectNotificationFlow(safeReconnectNotification: Boolean) {
        safeReconnectNotificationFlow = safeReconnectNotification
    }

    fun setIsFastestCountry(fastestCountry: Boolean) {
        this.fastestCountry = fastestCountry
    }

    fun setIsLocationPermissionGranted(locGranted: Boolean) {
        locationPermissionGranted = locGranted
    }

    /**
     * Clears the window background so only the inflated layout's own drawables show, instead of
     * the default dialog frame.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        return dialog
    }

    /**
     * Ignores both arguments and always applies STYLE_NORMAL with the MFE_Dialog theme, so any
     * style or theme a caller requests is replaced.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(STYLE_NORMAL, R.style.MFE_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.explore_vpn).setOnClickListener {
            dismiss()
        }

        view.findViewById<ImageView>(R.id.explore_vpn_close_dialog).setOnClickListener {
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.explore_dont_auto_connect).setOnClickListener {
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.explore_vpn_enable_auto_connect).setOnClickListener {
            // openAppSettings runs before dismiss because it calls requireContext and
            // startActivity on this fragment while it is still attached.
            openAppSettings()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_vpn_secure_dialog, container, false)
        // Precedence when autoConnectFlow is false: location granted, then the safe-reconnect
        // notification, then fastest country, then the fallback. For example, with
        // locationPermissionGranted and fastestCountry both true, only the enabled event is
        // published and the inflated texts stay unchanged.
        if (!autoConnectFlow) {
            if (locationPermissionGranted) {
                DashBoardCardsAnalytics(
                    screenName = VpnAnalyticsConstants.AUTO_CONNECT_POP_UP_ENABLED,
                    feature = "vpn",
                    trigger = "automatic",
                    screenType = "confirmation_pop_up",
                    screenOrCard = "Card"
                ).publish()
            } else if (safeReconnectNotificationFlow) {
                // Safe-reconnect case swaps in the paused-internet image and texts; the buttons
                // keep their inflated visibility and no analytics is published.
                var headerImage = root.findViewById<ImageView>(R.id.imageView7)
                headerImage.setImageResource(R.drawable.ic_vpn_error)

                var title = root.findViewById<TextView>(R.id.textView10)
                title.text = getString(R.string.internet_paused_cta_dialog_title)

                var description = root.findViewById<TextView>(R.id.textView14)
                description.text = getString(R.string.internet_paused_cta_dialog_message)
            } else if(fastestCountry){
                // Fastest-country case changes only the title, the description and the image, and
                // publishes no event.
                var title = root.findViewById<TextView>(R.id.textView10)
                title.text = getString(R.string.fastest_title)

                var description = root.findViewById<TextView>(R.id.textView14)
                description.text = getString(R.string.fastest_desc)

                var headerImage = root.findViewById<ImageView>(R.id.imageView7)
                headerImage.setImageResource(R.drawable.vpn_on)
            } else {
                // Fallback, reached when location is not granted and no other flag is set: the
                // dialog asks the user to enable auto-connect.
                DashBoardCardsAnalytics(
                    screenName = VpnAnalyticsConstants.AUTO_CONNECT_POP_UP_DISABLED,
                    feature = "vpn",
                    trigger = "automatic",
                    screenType = "confirmation_pop_up",
                    screenOrCard = "Card"
                ).publish()
                var headerImage = root.findViewById<ImageView>(R.id.imageView7)
                headerImage.setImageResource(R.drawable.ic_auto_connect_error)

                var title = root.findViewById<TextView>(R.id.textView10)
                title.text = getString(R.string.vpn_setup_confirmation_title_loc_disabled)

                var description = root.findViewById<TextView>(R.id.textView14)
                // Parsed in legacy HTML mode, so markup inside the string resource renders as
                // styled text.
                description.text = parseHtml(getString(R.string.vpn_setup_confirmation_desc_loc_disabled))

                // Replaces the single explore button with the enable and don't-auto-connect pair;
                // the variable is reused for all three lookups.
                var getProtected = root.findViewById<MaterialButton>(R.id.explore_vpn)
                getProtected.visibility = View.GONE
                getProtected = root.findViewById<MaterialButton>(R.id.explore_vpn_enable_auto_connect)
                getProtected.visibility = View.VISIBLE
                getProtected = root.findViewById<MaterialButton>(R.id.explore_dont_auto_connect)
                getProtected.visibility = View.VISIBLE
            }
        }

        // Applies in every branch, including the autoConnectFlow case; the textSize setter treats
        // 14F as scaled pixels.
        if (chromeOS) {
            root.findViewById<TextView>(R.id.textView14).textSize = 14F
        }

        return root
    }

    companion object {
        const val TAG = "VpnSecureDialog"
    }
}
