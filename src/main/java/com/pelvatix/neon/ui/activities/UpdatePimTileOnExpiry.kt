package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.commands.clientparams.neon.FeatureId

/**
 * Refreshes the home page tile of the PIM feature.
 */
private suspend fun NeonMainActivity.updatePimTileOnExpiry() {
    // Does nothing when the feature view model is null.
    neonFeatureViewModel?.updateHomePageTileBasedOnFeatureId(this, FeatureId.pimId)
}
