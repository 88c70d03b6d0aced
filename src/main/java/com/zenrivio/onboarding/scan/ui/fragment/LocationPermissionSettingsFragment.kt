/*
 * Explains how to turn on the location permission and sends the user to this app's system settings
 * page to grant it. onCreateView fills the body and three how-to steps from HTML string resources
 * and wires the back arrow and the settings button. Opening settings sets settingsOpened. When the
 * fragment later resumes, onResume checks the permission and, if it is now granted, navigates to
 * the main scan screen with isLocationAllowed set to true.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.onboarding.scan.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LocationPermissionSettingsFragment : BaseFragment() {

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Set only by openAppSettings. It gates the permission check in onResume, so the resume that
     * follows the first display never triggers navigation.
     */
    private var settingsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.location_permission_settings, container, false)

        val bodyTextView = view.findViewById<TextView>(R.id.tv_desc)
        val desc1 = view.findViewById<TextView>(R.id.howToListItem1)
        val desc2 = view.findViewById<TextView>(R.id.howToListItem2)
        val desc3 = view.findViewById<TextView>(R.id.howToListItem3)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener { navigateBack() }
        }

        val bodyText1 = getString(R.string.location_reminder_desc)
        bodyTextView.text = parseHtml(bodyText1)
        val step1Desc = getString(R.string.location_how_to_desc1)
        desc1.text = parseHtml(step1Desc)
        val step2Desc = getString(R.string.location_how_to_desc2)
        desc2.text = parseHtml(step2Desc)
        val step3Desc = getString(R.string.location_how_to_desc3)
        desc3.text = parseHtml(step3Desc)

        view.findViewById<MaterialButton>(R.id.go_to_setting_btn).setOnClickListener {
            onGoToSettingsClicked(it)
        }

        return view
    }

    private fun openAppSettings() {
        // Set before startActivity so the flag is already true when this fragment resumes after
        // the settings screen closes.
        settingsOpened = true
        val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Uri.fromParts yields a package: URI naming this app, which makes the details-settings
        // action open this app's own page.
        val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = uri
        startActivity(intent)
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun onGoToSettingsClicked(view: View?) {
        openAppSettings()
    }

    override fun onResume() {
        super.onResume()
        // Example: the user taps the button, grants location and comes back, so onResume sees
        // settingsOpened true and the permission enabled and navigates. If they come back without
        // granting it, nothing happens and this screen stays.
        if(settingsOpened) {
            if (mPermissionUtils.isLocationPermissionEnabled()) {
                findNavController().navigate(R.id.action_move_to_MainScanFragment, bundleOf("isLocationAllowed" to true), null)
            }
        } else {
            settingsOpened = false
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        val tempList =
            listOf(
                R.id.tv_title,
            )
        return tempList
    }

    /**
     * Turns the markup in the string resources into styled text; legacy mode separates block-level
     * elements with two newlines.
     */
    private fun parseHtml(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
