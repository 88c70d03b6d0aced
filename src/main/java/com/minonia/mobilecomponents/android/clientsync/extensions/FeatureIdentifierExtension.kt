/*
 * Exposes the client-sync feature flag identifiers; each getter builds a new FeatureIdentifier
 * from its fixed string key on every access.
 */
package com.minonia.mobilecomponents.android.clientsync.extensions

import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier

val printFolderEnabled: FeatureIdentifier
    get() = FeatureIdentifier("printFolderFeature")

val privateFolderInSecureRepo: FeatureIdentifier
    get() = FeatureIdentifier("privateFolderInSecureRepo")

val repositoryNodeIdMigration: FeatureIdentifier
    get() = FeatureIdentifier("repositoryNodeIdMigration")

val resumableFullSyncEnabled: FeatureIdentifier
    get() = FeatureIdentifier("resumableFullSyncEnabled")
