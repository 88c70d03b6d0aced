/*
 * Publishes analytics once activation completes. run injects its dependencies, then copies the
 * stored subscription response into the external data provider. It then sends a subscription
 * analytics event built from provider values. Last, it parses the stored registered MDN and
 * publishes an activation event tagged with how the MDN was captured. The order matters because
 * the subscription event reads the subscription level that updateSubscriptionData has just set.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.analytics.ProvisionActionAnalytics
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.fido.MdnWithSource
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.VZSubscriptionData
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import javax.inject.Inject

class ActionSendActivationCompletedAnalytics(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var partnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var vzExternalDataProvider: VZExternalDataProvider

    private fun updateSubscriptionData() {
        // The stored response must be JSON. If it is null, Gson returns null and reading packageId
        // throws.
        val resJson = partnerAppStateManager.createSubscriptionResponseJson

        val subscriptionData = Gson().fromJson(resJson, VZSubscriptionData::class.java)

        vzExternalDataProvider.setSubPackageId(subscriptionData.packageId)
        vzExternalDataProvider.setSubscriptionType(subscriptionData.subscriptionType)
        vzExternalDataProvider.setSubscriptionLevel(subscriptionData.subscriptionLevel)
    }

    private fun publishActivationAnalytics(mdnWithSource: MdnWithSource) {
        ProvisionActionAnalytics(
            hitEventId = "pps_mdn_activation_completed",
            mdnCaptureMethod = mdnWithSource.source.sourceValue
        ).publish()
    }

    private fun sendSubscriptionAnalytics() {
        val map = HashMap<String, Any?>()
        map["userAttribute"] = "userAttribute"
        // Each !! throws a NullPointerException when the provider has no value, which stops run
        // before either event is published. The package id and product key are passed through even
        // if null.
        map["user_provision_id"] = vzExternalDataProvider.getProvisionId()!!
        map["user_global_reference_id"] =
            vzExternalDataProvider.getGlobalReferenceId()!!
        map["product_package_id"] = vzExternalDataProvider.getPackageId()
        map["product_productkey"] = vzExternalDataProvider.getUnEncryptedProductKey()
        map["product_subscription_type"] = AnalyticsUtil.getSubscriptionString(
            true, vzExternalDataProvider.getSubscriptionLevel()!!
        )
        map["user_member_id"] = vzExternalDataProvider.getMemberId()!!
        SendAnalyticsEvent(map).publish()
    }

    override fun run() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)

        updateSubscriptionData()

        sendSubscriptionAnalytics()

        // The stored MDN string is parsed with Gson in the same way, and the activation event uses
        // the parsed source's sourceValue as its capture method.
        val resMDN = partnerAppStateManager.registeredMDN
        val mdnWithSource = Gson().fromJson(resMDN, MdnWithSource::class.java)
        publishActivationAnalytics(mdnWithSource)
    }
}
