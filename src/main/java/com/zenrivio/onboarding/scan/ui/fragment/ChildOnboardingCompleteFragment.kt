/*
 * Final screen of child onboarding. Its subtitle carries the child's name and age from
 * AppStateManager, its button opens the dashboard, and the back button closes the activity instead
 * of returning to earlier steps. On ChromeOS it resizes the image and adjusts the margin and
 * padding of the layout and button.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ChildOnboardingCompleteFragment : BaseFragment() {

	@Inject
	lateinit var mAppStateManager: AppStateManager

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AndroidSupportInjection.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.child_onboarding_complete_fragment,
			container,
			false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val subtitle = requireView().findViewById<TextView>(R.id.subtitle)
		// getString fills the resource placeholders with the child's name and the age, which the
		// string template turns into text.
		subtitle.text = String.format(
			getString(
				R.string.child_onboarding_complete_subtitle,
				mAppStateManager.childName,
				"${mAppStateManager.childAge}"
			)
		)

		// The clicked view is passed along but navigation only needs the fragment.
		requireView().findViewById<MaterialButton>(R.id.go_to_dashboard_button).setOnClickListener {view->
			navigateToDashboard(this, view)
		}


		// Back finishes the activity instead of popping to earlier onboarding screens; the
		// callback is tied to the view lifecycle, so it is removed when the view is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					activity?.finish()
				}
			})

		// Analytics are published only when app state still reports the child flow.
		if (mAppStateManager.isChildFlow) {
			ChildOnboardingAnalytics(
				screenDetails = "parental_offboard",
				screenType = "details",
				screenName = "parental_offboard").publish()
		}
	}

	/**
	 * Navigates by the dashboard deep-link URI with no NavOptions, so unlike the success screen's
	 * dashboard route nothing is popped from the back stack.
	 */
	private fun navigateToDashboard(fragment: ChildOnboardingCompleteFragment, view: View) {
		fragment.findNavController()
			.navigate(
				NavigationUri.URI_DASHBOARD.getUri(
					"DEFAULT"
				)
			)
	}

	/**
	 * On ChromeOS the image is resized, the parent layout gets a 30dp left margin, and the button
	 * gets the base class's bottom padding.
	 */
	override fun adjustViewForChromeOS() {
		super.adjustViewForChromeOS()

		//Adjust Image view size
		val imageView = requireView().findViewById<ImageView>(R.id.image_view)
		adjustLayoutParam(imageView)

		//Adjust layout params
		val parentLayout = requireView().findViewById<RelativeLayout>(R.id.ob_complete_parent)
		adjustMarginAndPadding(
			parentLayout, ViewAdjustmentUtils.Margin.Builder().setLeft(getDimension(R.dimen.dimen_30dp)).build(),
		)
		//Adjust button
		val button = requireView().findViewById<MaterialButton>(R.id.go_to_dashboard_button)
		adjustMarginAndPadding(
			button, null,
			ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build()
		)
	}

	/**
	 * Names the title view as the header whose text size the base class may adjust.
	 */
	override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
		return listOf(R.id.title)
	}
}
