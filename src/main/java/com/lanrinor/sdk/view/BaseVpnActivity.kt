/*
 * Gives subclass activities a client builder made in onCreate, which getClient then sets up with a
 * hostname, pins and partner name to build and keep a client; the callback hooks do nothing by
 * default.
 */
package com.lanrinor.sdk.view

import android.app.Activity
import android.os.Bundle
import androidx.annotation.CallSuper
import com.lanrinor.sdk.client.VpnClient
import com.lanrinor.sdk.client.VpnClientBuilder
import com.lanrinor.sdk.model.UserInfo

/**
 * Base View that can be extended by clients in order to give them access to the Polar
 * SDK.
 */
abstract class BaseVpnActivity : Activity(), PolarCallback {
    private lateinit var client: VpnClient
    lateinit var builder: VpnClientBuilder

    fun getClient(
        partnerName: String,
        hostname: String,
        vararg spkiPins: String,
    ): VpnClient {
        require(!partnerName.contains("://")) {
            "Partner name cannot be URL/URI, please use A-Za-z"
        }
        // builder is only set in onCreate, so calling this earlier throws
        // UninitializedPropertyAccessException.
        client = builder.setHostname(hostname, *spkiPins)
            .setPartnerName(partnerName)
            .build()
        return client
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        builder = VpnClientBuilder(this).setConfigActivity(javaClass)
    }

    override fun onUserInfo(userInfo: UserInfo) {
    }

    override fun onNeedsVpnPermission() {
    }

    override fun onPlanChangeRequested() {
    }
}
