/*
 * Plugs DWS into the Framework. When asked for composites, it returns the DWS manager singleton.
 * If the framework's SDK builder service exists and is also a registry, it also registers a
 * DWSSdkBuilder carrying the same config.
 */
package com.zenrivio.sdk.dws.builder.framework

import android.content.Context
import com.zenrivio.android.builder.registry.SdkBuilderRegistry
import com.zenrivio.android.framework.Framework
import com.zenrivio.android.framework.FrameworkBuilder
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.sdk.framework.manager.SdkBuilderManager

internal class DWSFrameworkBuilder(private val mContext: Context,
                              private val mDWSBuilderConfig: DWSBuilderConfig) : FrameworkBuilder {
    override fun getComposites(): Collection<Any?> {
        val composites: MutableCollection<Any?> = ArrayList()
        // DWSBuilder returns any existing manager, so this provider only takes effect when the
        // manager is first created.
        composites.add(DWSBuilder.getInstance(mContext, mDWSBuilderConfig.accessTokenProvider))
        // The service may be null. The is-checks below skip registration in that case, and also
        // when the service is not a registry.
        val sdkBuilder = Framework.
        getInstance(mContext).getService("mfe.sdkbuilder") as SdkBuilderManager?
        if (sdkBuilder is SdkBuilderManager && sdkBuilder is SdkBuilderRegistry) {
            (sdkBuilder as SdkBuilderRegistry).registerBuilder(DWSSdkBuilder(mContext, mDWSBuilderConfig))
        }
        return composites
    }

    override fun getServiceName(name: String?): String {
        return NAME
    }

    companion object {
        const val NAME = "dwsservice.fwbuilder"
    }
}
