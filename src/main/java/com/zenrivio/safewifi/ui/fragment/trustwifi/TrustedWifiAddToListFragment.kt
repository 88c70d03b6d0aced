/*
 * Shows the result screen for the currently connected Wi-Fi and offers one main action chosen by
 * the scan status: add the network to the trusted list, disconnect, remove it from the list, or
 * turn on the VPN. The status and the notification flag are read from the arguments in onCreate,
 * before the view exists. initView and onAddButtonClicked then branch on the same status. For the
 * risk status, both ask the view model whether the current BSSID is already trusted, so the button
 * label and the action it triggers follow the same rule.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.storage.WifiStateManagerImpl
import com.zenrivio.safewifi.ui.utils.WifiUtils
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lifecycle order matters here: onCreate injects dependencies, builds the view model and reads the
 * connection and arguments, onCreateView inflates the layout and wires the toolbar, and
 * onViewCreated fills the texts and attaches the click listeners.
 */
class TrustedWifiAddToListFragment : BaseFragment() {

	/**
	 * Set in onCreate from the current connection info; it is the key passed to the view model's
	 * trusted-list lookup and handed back to the previous screen on add.
	 */
	lateinit var bssid : String

	/**
	 * Set in onCreate with every double quote removed, so a value like "\"Home\"" becomes "Home"
	 * before it is shown or passed on.
	 */
	lateinit var ssid : String

	@Inject
	internal lateinit var mFeatureManager: FeatureManager

	private lateinit var mViewModel: TrustWifiListViewModel

	@Inject
	internal lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Defaults to SCAN_STATUS_SAFE when the fragment has no arguments; otherwise it is overwritten
	 * in onCreate.
	 */
	private var scanStatus: Int = 1

	/**
	 * Set only when the DATA argument equals "openNotification"; in the risk branches it forces
	 * the remove-from-list layout and action even when the lookup count is zero.
	 */
	private var openedFromNotification = false

	@Inject
	lateinit var mStateManager : AppStateManager

	private fun setupToolbar(view: View?) {
		val toolbar : Toolbar? = view?.findViewById(R.id.toolbar)
		val toolbarTitle : TextView? = view?.findViewById(R.id.toolbarTitle)
		toolbarTitle?.text = getString(R.string.result_screen_title)
		toolbar?.setNavigationOnClickListener {
			navigateBack()
		}
	}

	private fun navigateBack() {
		findNavController().popBackStack()
	}

	/**
	 * The safe and unsafe branches update the views at once. The risk branch updates them inside a
	 * coroutine after the trusted-list lookup returns, so its texts appear slightly later. A
	 * status of SCAN_STATUS_CLOSE matches no branch and leaves the layout as inflated.
	 */
	private fun initView(view: View) {
		// The cast assumes the badge background is a GradientDrawable; the same drawable is
		// recoloured below to match the status.
		val secureTextDrawable =
			view.findViewById<TextView>(R.id.secureTxt)?.background as GradientDrawable
		when (scanStatus) {
			SCAN_STATUS_SAFE -> {
				view.findViewById<ImageView>(R.id.tw_info_icon)
					.setImageResource(R.drawable.illo0009)
				view.findViewById<TextView>(R.id.secureTxt)
					.text = getString(R.string.scan_status_buttontext1)
				(view.findViewById<TextView>(R.id.secureTxt)?.background as GradientDrawable).setColor(
					ResourcesCompat.getColor(
						resources, R.color.scan_safe_bg_color, context?.theme
					)
				)
				view.findViewById<TextView>(R.id.secureTxt).setTextColor(
					ResourcesCompat.getColor(
						resources, R.color.scan_safe_txt_color, context?.theme
					)
				)
				view.findViewById<TextView>(R.id.tw_title_text)
					.text = getString(R.string.add_to_trusted_wifi_title)
				view.findViewById<TextView>(R.id.tw_title_desc)
					.text = getString(R.string.scan_result_addto_trust_list_desc)
				view.findViewById<TextView>(R.id.tw_title_desc2).visibility =
					View.GONE
				view.findViewById<MaterialButton>(R.id.add_a_btn)
					.text = getString(R.string.trusted_wifi_info_btn)

				// An analytics screen event is published only for the safe status; the other
				// branches publish none.
				WifiScreenAnalytics(
					category = "protection",
					trigger = "manual",
					screen = "trusted_wifi_add_this_wifi",
					screenType = "details",
					feature = "trusted_wi-fi"
				).publish()
			}
			SCAN_STATUS_UNSAFE -> {
				view.findViewById<ImageView>(R.id.tw_info_icon)
					.setImageResource(R.drawable.illo0010)
				view.findViewById<TextView>(R.id.secureTxt)
					.text = getString(R.string.scan_status_buttontext3)

				secureTextDrawable.setColor(
					ResourcesCompat.getColor(
						resources, R.color.scan_unsafe_bg_color, context?.theme
					)
				)
				view.findViewById<TextView>(R.id.secureTxt).setTextColor(
					ResourcesCompat.getColor(
						resources, R.color.scan_unsafe_txt_color, context?.theme
					)
				)
				view.findViewById<TextView>(R.id.tw_title_text)
					.text = getString(R.string.scan_result_title_unsafe)
				view.findViewById<TextView>(R.id.tw_title_desc)
					.text = getString(R.string.scan_result_desc_unsafe1)
				view.findViewById<TextView>(R.id.tw_title_desc2)
					.text = getString(R.string.scan_result_desc_unsafe1)
				view.findViewById<TextView>(R.id.tw_title_desc2).visibility = View.GONE
				view.findViewById<LinearLayout>(R.id.wifiUnsafeInfoContainer).visibility =
					View.VISIBLE
				view.findViewById<MaterialButton>(R.id.add_a_btn)
					.text = getString(R.string.disconnect_now_btn_text)
			}
			SCAN_STATUS_RISK -> {
				// The lookup must run before choosing texts, and it is tied to the view lifecycle
				// so it stops if the view is destroyed.
				viewLifecycleOwner.lifecycleScope.launch {
					val trustedWifiCount = mViewModel.checkCurrentWifiInList(bssid)
					// Example: opened from a notification with a count of 0 still takes this
					// branch, so the button reads as a remove action, the same choice
					// onAddButtonClicked makes.
					if (openedFromNotification || trustedWifiCount > 0) {
						view.findViewById<ImageView>(R.id.tw_info_icon)
							.setImageResource(R.drawable.illo0010)
						view.findViewById<TextView>(R.id.secureTxt)
							.text = getString(R.string.scan_status_buttontext3)

						secureTextDrawable.setColor(
							ResourcesCompat.getColor(
								resources, R.color.scan_risky_bg_color, context?.theme
							)
						)
						view.findViewById<TextView>(R.id.secureTxt).setTextColor(
							ResourcesCompat.getColor(
								resources, R.color.scan_risky_txt_color, context?.theme
							)
						)
						view.findViewById<TextView>(R.id.tw_title_text)
							.text = getString(R.string.open_wifi_notification_title_tw)
						view.findViewById<TextView>(R.id.tw_title_desc)
							.text = getString(R.string.scan_result_addto_trust_list_open_desc1)
						// The second description depends on whether the VPN feature is visible, so
						// the text matches what the button will do.
						view.findViewById<TextView>(R.id.tw_title_desc2)
							.text = if (mFeatureManager.isFeatureVisible(Feature.VPN)) {
							getString(R.string.scan_result_addto_trust_list_open_desc2)
						} else {
							getString(R.string.scan_result_desc_risky2_no_vpn)
						}
						view.findViewById<TextView>(R.id.tw_title_desc2).visibility =
							View.VISIBLE
						view.findViewById<MaterialButton>(R.id.add_a_btn)
							.text = getString(R.string.remove_wifi_btn_text)
					} else {
						view.findViewById<ImageView>(R.id.tw_info_icon)
							.setImageResource(R.drawable.illo0010)
						view.findViewById<TextView>(R.id.secureTxt)
							.text = getString(R.string.scan_status_buttontext3)

						(view.findViewById<TextView>(R.id.secureTxt)?.background as GradientDrawable).setColor(
							ResourcesCompat.getColor(
								resources, R.color.scan_risky_bg_color, context?.theme
							)
						)
						view.findViewById<TextView>(R.id.secureTxt).setTextColor(
							ResourcesCompat.getColor(
								resources, R.color.scan_risky_txt_color, context?.theme
							)
						)
						view.findViewById<TextView>(R.id.tw_title_text)
							.text = getString(R.string.scan_result_title_risky)
						view.findViewById<TextView>(R.id.tw_title_desc)
							.text =
							getString(R.string.scan_result_addto_trust_list_desc_open1)
						// Without a visible VPN feature, the button falls back to the disconnect
						// wording, matching the disconnect navigation in onAddButtonClicked.
						if(mFeatureManager.isFeatureVisible(Feature.VPN)){
							view.findViewById<TextView>(R.id.tw_title_desc2).visibility =
								View.VISIBLE
							view.findViewById<TextView>(R.id.tw_title_desc2)
								.text = getString(R.string.scan_result_addto_trust_list_desc_open2)
							view.findViewById<MaterialButton>(R.id.add_a_btn)
								.text = getString(R.string.turn_vpn_on_text)
						} else {
							view.findViewById<TextView>(R.id.tw_title_desc2).visibility =
								View.GONE
							view.findViewById<MaterialButton>(R.id.add_a_btn)
								.text = getString(R.string.disconnect_now_btn_text)
						}
					}
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The ssid field was set in onCreate, so it is ready before any view text is filled.
		view.findViewById<TextView>(R.id.tw_wifi_ssid).text = ssid
		// The last-scan line is filled only while a context is attached; otherwise the text keeps
		// its layout default.
		context?.let {
			val lastScanTime = String.format(
				resources.getString(R.string.last_scan_time),
				WifiUtils.getLastScanTime(
					it, WifiStateManagerImpl(it).lastScanTime
				)
			)
			view.findViewById<TextView>(R.id.tw_last_scan_text).text = lastScanTime
		}
		// Runs before the listeners are attached; for the risk status its coroutine may finish
		// after this method returns.
		initView(view)

		view.findViewById<MaterialButton>(R.id.maybe_later_btn).setOnClickListener {
			onMaybeLaterClicked(it)
		}

		val spannableString = SpannableString(getString(R.string.tell_me_more_button_text))
		// The underline span covers the whole string, from index 0 to its length, with no span
		// flags.
		spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
		view.findViewById<TextView>(R.id.info_textview).text = spannableString
		view.findViewById<TextView>(R.id.info_textview).setOnClickListener {
			onTellMeMoreClicked(it)
		}

		view.findViewById<MaterialButton>(R.id.add_a_btn).setOnClickListener {
			onAddButtonClicked(it)
		}
	}

	private fun onMaybeLaterClicked(view: View){
		findNavController().popBackStack()
	}

	private fun onTellMeMoreClicked(view: View){
		NavigationHelper.navigate(
			navController = findNavController(),
			actionId = R.id.action_to_trustWifiInfoBottomSheet,
			destinationId = R.id.trustWifiInfoBottomSheet
		)
	}

	/**
	 * The button's meaning is chosen again from scanStatus here, so it must stay in step with the
	 * labels set in initView.
	 */
	private fun onAddButtonClicked(view: View){
		when (scanStatus) {
			SCAN_STATUS_SAFE -> {
				val bundle = Bundle()
				bundle.putString("add_wifi_bssid",bssid)
				bundle.putString("add_wifi_ssid",ssid)
				// The BSSID and SSID are stored on the previous back-stack entry before popping,
				// so the screen underneath can read them under the key "add_wifi" when it resumes.
				// If there is no previous entry, nothing is stored and the pop still runs.
				findNavController().previousBackStackEntry?.savedStateHandle?.set("add_wifi",
					bundle)
				findNavController().popBackStack()
			}
			SCAN_STATUS_UNSAFE -> {
				NavigationHelper.navigate(
					navController = findNavController(),
					actionId = R.id.action_to_disconnectWifiFragment,
					destinationId = R.id.suggestDisconnectWifi
				)
			}
			SCAN_STATUS_RISK -> {
				viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
					// The lookup is repeated at click time rather than reused from initView, so
					// the action reflects the list as it is when tapped.
					val trustedWifiCount = mViewModel.checkCurrentWifiInList(bssid)
					if (openedFromNotification || trustedWifiCount > 0) {
						//Remove Wi-Fi
						val bundle = Bundle()
						// The list screen reads this ActionToPerform value to show the removal
						// bottom sheet.
						bundle.putString("ActionToPerform", "ShowRemovedSSIDBottomsheet")
						NavigationHelper.navigate(
							navController = findNavController(),
							actionId = R.id.action_to_trustWifiListFragment_from_add_to,
							destinationId = R.id.trustedWifiListFragment,
							bundle = bundle
						)
					} else {
						if (mFeatureManager.isFeatureVisible(Feature.VPN)) {
							//Turn on VPN
							val navigationUri = if (mStateManager.vpnSetupComplete) {
								NavigationUri.VPN_OVERVIEW_SCREEN.uri
							} else {
								NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.uri
							}
							// The pop-up-to is non-inclusive, so destinations above the safe Wi-Fi
							// graph's root are removed and the root stays on the stack before the
							// URI target opens.
							val navOptions: NavOptions = NavOptions.Builder()
								.setPopUpTo(R.id.safewifi_nav_graph, false).build()

							findNavController().navigate(navigationUri, navOptions)
						} else {
							//Disconnect Now
							NavigationHelper.navigate(
								navController = findNavController(),
								actionId = R.id.action_to_disconnectWifiFragment,
								destinationId = R.id.suggestDisconnectWifi
							)
						}
					}
				}
			}
			// A close status simply returns to the previous screen.
			SCAN_STATUS_CLOSE -> {
				findNavController().popBackStack()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		// The view is not attached to the container here; the fragment framework adds it.
		val view = inflater.inflate(R.layout.fragment_trusted_wifi_addtolist, container, false)
		setupToolbar(view)
		return view
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must come first because viewModelFactory, mFeatureManager and mStateManager
		// are lateinit fields filled by it.
		AndroidSupportInjection.inject(this@TrustedWifiAddToListFragment)
		mViewModel = ViewModelProvider(this@TrustedWifiAddToListFragment, viewModelFactory).get(
			TrustWifiListViewModel::class.java
		)
		ssid = WifiUtils.getConnectionInfo(context)?.ssid!!.replace("\"","")
		bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
		arguments?.let {
			// When arguments exist, a DATA entry that is a String is expected; the cast fails if
			// DATA holds another type.
			val data = it.get("DATA") as String
			scanStatus = it.getInt("ScannedWifiStatus")

			// The notification path overrides any ScannedWifiStatus with the risk status, value 3.
			if (data.equals("openNotification")) {
				scanStatus = 3
				openedFromNotification = true
			}
		}
	}

	/**
	 * Uses requireView, so this is valid only once the view has been created. The icon's layout
	 * params are adjusted and a 24dp bottom margin is applied to the relative layout.
	 */
	override fun adjustViewForChromeOS() {
		super.adjustViewForChromeOS()
		val icon = requireView().findViewById<ImageView>(R.id.tw_info_icon)
		adjustLayoutParam(icon)

		val relativeLayout = requireView().findViewById<RelativeLayout>(R.id.relative_layout)
		val margin = ViewAdjustmentUtils.Margin.Builder()
			.setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
			.build()
		adjustMarginAndPadding(relativeLayout,margin)

	}

	/**
	 * Only the title text view is listed for header text resizing.
	 */
	override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
		return listOf(R.id.tw_title_text)
	}

	/**
	 * Status codes passed in the ScannedWifiStatus argument; any other value matches no branch in
	 * initView or onAddButtonClicked.
	 */
	companion object {
		private const val SCAN_STATUS_SAFE = 1
		private const val SCAN_STATUS_UNSAFE = 2
		private const val SCAN_STATUS_RISK = 3
		private const val SCAN_STATUS_CLOSE = 4
	}

}
