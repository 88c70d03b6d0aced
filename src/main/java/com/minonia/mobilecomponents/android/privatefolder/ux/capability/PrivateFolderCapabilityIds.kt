/*
 * String keys from which capability identifiers are built; the all-content key backs the fixed
 * identifier of the all-content capability.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.capability

const val CAPABILITY_IDENTIFIER_PRIVATE_FOLDER = "PrivateFolderCapabilityId"
const val CAPABILITY_IDENTIFIER_PRIVATE_FOLDER_ALL_CONTENT = "PrivateFolderAllContentCapabilityId"
const val CAPABILITY_IDENTIFIER_PRIVATE_FOLDER_MANUAL_UPLOAD = "ManualUploadCapabilityId"
const val CAPABILITY_IDENTIFIER_PRIVATE_FOLDER_SETTINGS = "PrivateFolderSettingsCapabilityId"
