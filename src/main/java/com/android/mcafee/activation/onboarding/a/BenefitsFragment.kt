/*
 * Shows the onboarding benefits screen: a RecyclerView of benefit rows, a sign-in line built by
 * SpannableUtility, and a floating button that navigates to the sign-up fragment. onViewCreated
 * wires all three after inflation. BenefitsAdapter receives the base fragment's view adjustment
 * handler along with the list. adjustViewForChromeOS only shifts margins and padding of these
 * views, and onStop calls AnalyticsUtil.setScreenLoadStartTime each time the fragment stops.
 */
package com.android.mcafee.activation.onboarding.a

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.SpannableUtility
import com.android.mcafee.activation.onboarding.b.adapter.BenefitsAdapter
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenrivio.onboarding.data.BenefitData

class BenefitsFragment : BaseFragment() {

  /**
   * Builds three rows from three string resources, all sharing the ic_wifi icon; a new list is
   * made on each call.
   */
  private fun getBenefits(): List<BenefitData> {
    val benefits = ArrayList<BenefitData>()
    benefits.add(BenefitData(getString(R.string.benefits), R.drawable.ic_wifi))
    benefits.add(BenefitData(getString(R.string.benefits1), R.drawable.ic_wifi))
    benefits.add(BenefitData(getString(R.string.benefits2), R.drawable.ic_wifi))
    return benefits
  }

  /**
   * Goes through NavigationHelper with both the action id and the sign-up destination id, rather
   * than calling navigate on the controller directly.
   */
  private fun navigateToSignUp(view: View) {
    NavigationHelper.navigate(
      navController = findNavController(),
      actionId = R.id.actionBenefitsToEmail,
      destinationId = R.id.onBoardingSingUpFragment
    )
  }

  /**
   * Applies 10dp top and bottom padding to the parent, and 10dp margins to the image, title,
   * floating button and branding. The sign-in line takes its bottom margin from the base class's
   * bottom padding value.
   */
  override fun adjustViewForChromeOS() {
    super.adjustViewForChromeOS()
    val padding10dp = getDimension(R.dimen.dimen_10dp)
    val parentLayout = requireView().findViewById<ConstraintLayout>(R.id.benefits_parent)
    adjustMarginAndPadding(
        parentLayout,
        padding = ViewAdjustmentUtils.Padding.Builder().setTop(padding10dp).setBottom(padding10dp).build()
    )
    val imageView = requireView().findViewById<ImageView>(R.id.imageView)
    adjustMarginAndPadding(
        imageView,
        marginTopDimen = R.dimen.dimen_10dp
    )
    val title = requireView().findViewById<TextView>(R.id.title)
    adjustMarginAndPadding(
        title,
        marginTopDimen = R.dimen.dimen_10dp
    )
    val signInText = requireView().findViewById<TextView>(R.id.signInText)
    adjustMarginAndPadding(
        signInText,
        marginBottomDimen = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
    )
    val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
    adjustMarginAndPadding(
        fab,
        marginTopDimen = R.dimen.dimen_10dp,
        marginBottomDimen = R.dimen.dimen_10dp
    )
    val obBranding = requireView().findViewById<View>(R.id.ob_branding)
    adjustMarginAndPadding(
        obBranding,
        marginTopDimen = R.dimen.dimen_10dp
    )
  }


  override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
    return listOf(R.id.title)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_benefits, container, false)
  }

  override fun onStop() {
    super.onStop()
    AnalyticsUtil.setScreenLoadStartTime()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val benefitsRecyclerView = view.findViewById<RecyclerView>(R.id.benefitsRV)
    // A new adapter is built each time the view is created, so rows follow the current string
    // resources.
    val benefitsAdapter = BenefitsAdapter(getBenefits(), getViewAdjustmentHandler())
    benefitsRecyclerView.adapter = benefitsAdapter
    val signInText = view.findViewById<TextView>(R.id.signInText)
    // If the fragment has no context, the text is set to null and the line shows empty.
    signInText.text = context?.let { SpannableUtility().getSpannableSignInText(it) }
    // The color is resolved against the current theme; with no context the theme is null and the
    // resource value is used without theming.
    requireView().findViewById<View>(R.id.benefits_scroll).setBackgroundColor(
        ResourcesCompat.getColor(
            resources,
            R.color.primaryColor,
            context?.theme
        )
    )
    requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
      navigateToSignUp(
          it
      )
    }
  }
}
