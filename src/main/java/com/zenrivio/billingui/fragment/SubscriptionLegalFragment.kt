/*
 * onAttach injects the fragment, builds the view model and reads the navigation arguments, and
 * onViewCreated fills in the legal text and the subscribe button from them. A tap sends the
 * consent event and observes startPurchase. onPurchaseResult sends the outcome analytics and, when
 * a purchase is delivered, hands it to submitToIsp. That step shows a progress bar while it
 * observes the ISP submit, then either acknowledges the purchase and navigates, or shows a
 * verification error dialog. Both live data results are observed with the view lifecycle owner.
 */
package com.zenrivio.billingui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ProgressBarUtility
import com.zenrivio.billingui.analytics.AnalyticsUtil
import com.zenrivio.billingui.analytics.PurchaseEventId
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.billingui.viewmodel.SubscriptionLegalScreenViewModel
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billing.models.Purchase
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The legal step before a purchase: the chosen plan's price on the subscribe button and the
 * privacy notice with its licence agreement and privacy links. Subscribing starts the store
 * purchase, submits the purchase to the ISP and opens the celebration screen. Plan details and
 * compare plans open it with "sku_details", "selected_plan" and "trigger".
 */
class SubscriptionLegalFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mProductSettings: ProductSettings

    private lateinit var mViewModel: SubscriptionLegalScreenViewModel
    private lateinit var skuDetail: SKUDetail
    private var plan: Plan = Plan.BASIC
    private var trigger: String = ""

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected factory exists when the view model
        // is created just below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        mViewModel = ViewModelProvider(this, viewModelFactory)[SubscriptionLegalScreenViewModel::class.java]
        val args = requireArguments()
        // A missing "sku_details" argument throws here. The plan falls back to BASIC and the
        // trigger to an empty string.
        skuDetail = args.getParcelable("sku_details")!!
        plan = args.getParcelable("selected_plan") ?: Plan.BASIC
        trigger = args.getString("trigger", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscription_legal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val legalText = view.findViewById<TextView>(R.id.legal_text)
        // The privacy text is built from the two theme colours and two link spans, one for each
        // notice URL.
        legalText.text = mViewModel.privacyText(
            context,
            context.resources.getColor(R.color.primaryTextColor, context.theme),
            context.resources.getColor(R.color.primaryColor, context.theme),
            linkTo { mViewModel.getLicenseNoticeUrl() },
            linkTo { mViewModel.getPrivacyNoticeURL() }
        )
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        legalText.movementMethod = LinkMovementMethod.getInstance()
        val subscribe = view.findViewById<TextView>(R.id.legal_subscribe)
        subscribe.text = mViewModel.buttonText(context, skuDetail)
        // The button is enabled only when the view model allows a purchase; its label comes from
        // the SKU detail.
        subscribe.isEnabled = mViewModel.shouldPurchase()
        subscribe.setOnClickListener { onSubscribeClick() }
    }

    /**
     * The URL lambda is read when the link is tapped, not when the span is built.
     */
    private fun linkTo(url: () -> String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            Utils.openURL(widget, url())
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // Link spans are drawn without the default underline.
            tp.isUnderlineText = false
        }
    }

    private fun promoCode() = AnalyticsUtil.getPromoCodeValue(skuDetail)

    private fun onSubscribeClick() {
        // The legal consent event is sent before the store purchase starts; a missing price is
        // sent as an empty string.
        mViewModel.sendPurchaseLegalConsent(
            trigger, Utils.getBillingCycle(skuDetail), plan, Utils.getPrice(skuDetail) ?: "",
            mViewModel.getScreenName(plan, skuDetail, true), promoCode()
        )
        // Observed with the view lifecycle owner, so results that arrive after the view is
        // destroyed are not delivered to it.
        mViewModel.startPurchase(skuDetail.sku, "subs", WeakReference(requireActivity()))
            .observe(viewLifecycleOwner) { onPurchaseResult(it) }
    }

    private fun onPurchaseResult(bundle: Bundle?) {
        // A null bundle or a missing code yields -1, which fails the OK check below.
        val responseCode = bundle?.getInt("billingResponseCode", -1) ?: -1
        val purchase = bundle?.getParcelableArrayList<Parcelable>("purchaseProductList")
            ?.filterIsInstance<Purchase>()?.firstOrNull()
        // Either condition counts as failure: code OK with an empty purchase list still logs an
        // unsuccessful purchase and shows the error dialog.
        if (responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
            mViewModel.sendPurchaseEvent(
                trigger, "failure", PurchaseEventId.PPS_PURCHASE_UNSUCCESSFUL.eventId, plan, skuDetail,
                Utils.getPurchaseErrorMessage(responseCode), promoCode()
            )
            // A cancel by the user closes nothing; any other answer of the store is reported.
            if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                Utils.showDialog(
                    requireContext(),
                    getString(R.string.monetization_logoutErrorTitle),
                    getString(R.string.something_went_wrong_msg),
                    nText = ""
                )
            }
            return
        }
        // The success analytics and the subscription user attribute are sent before the ISP
        // submit, so they go out even if the ISP then rejects the purchase.
        mViewModel.sendPurchaseEvent(trigger, "success", PurchaseEventId.PPS_PURCHASE_COMPLETE.eventId, plan, skuDetail, promoCode = promoCode())
        mViewModel.sendSubscriptionUserAttribute(skuDetail)
        submitToIsp(purchase)
    }

    private fun submitToIsp(purchase: Purchase) {
        ProgressBarUtility.showProgress(requireContext())
        // The trigger is matched to a PaymentTrigger name ignoring case, so "trial_expired" gives
        // TRIAL_EXPIRED. An empty or unknown trigger also becomes TRIAL_EXPIRED.
        val paymentTrigger = PaymentTrigger.values().firstOrNull { it.name.equals(trigger, true) }
            ?: PaymentTrigger.TRIAL_EXPIRED
        mViewModel.submitToISP(mViewModel.getSubmitParams(requireContext(), skuDetail, purchase), paymentTrigger)
            .observe(viewLifecycleOwner) { result ->
                ProgressBarUtility.hideProgress()
                // Only an exact "SUCCESS" status counts. A null result or any other status shows
                // the verify-subscription error.
                if (result?.getString("status") == "SUCCESS") {
                    // The store purchase is acknowledged only after the ISP has accepted it; the
                    // celebration screen then receives the same trigger.
                    mViewModel.acknowledgeGCOPurchase()
                    findNavController().navigate(R.id.purchaseCelebrationFragment, Bundle().apply { putString("trigger", trigger) })
                } else {
                    mViewModel.sendRestorePurchaseNoVerifySubPopupScreenEvents(trigger)
                    Utils.showDialog(
                        requireContext(),
                        getString(R.string.error_verify_subscription_title),
                        resources.getString(R.string.error_verify_subscription_message, Utils.getAppName(mProductSettings)),
                        nText = ""
                    )
                }
            }
    }
}
