/*
 * Supplies an injectable singleton LocalDescriptionChecker.LocalContentsInfoUpdater whose
 * onUpdated accepts a content type and contents info and does nothing with either.
 */
package com.bridato.syncdrive.android.model.gui.description.local

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopLocalContentsInfoUpdater @Inject constructor() : LocalDescriptionChecker.LocalContentsInfoUpdater {

    override fun onUpdated(
        contentType: String,
        localContentsInfo: LocalDescriptionChecker.LocalContentsInfo,
    ) {
        // Do nothing
    }
}
