/*
 * Refreshes the homepage tile for the protect-devices feature by passing its feature id and the
 * held context to the feature view model.
 */
package com.pelvatix.neon.ui.viewmodels

import android.content.Context

import com.pelvatix.neon.commands.clientparams.neon.FeatureId

internal class UpdateMcafeeHomepageTilesProtectDevices(private val model: NeonFeatureViewModel, private val context : Context) {
    suspend fun invokeSuspend() {
        val protectDevices = FeatureId.protectDevicesId
        model.updateHomePageTileBasedOnFeatureId(context, protectDevices)
    }
}
