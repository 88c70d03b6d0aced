/*
 * Constant string identifiers, one for each capability of the private-folder library: the main
 * folder, all-content and suggested-upload views, top-bar actions, and the create-folder, save-as,
 * detail, settings, rename and manual-upload capabilities.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER = "VzPrivateFolderCapability"

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_ALL_CONTENT = "VzPrivateFolderAllContentCapability"

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_SUGGESTED_UPLOADS_CARD = "VzPrivateFolderSuggestedUploadsCardCapability"

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_SUGGESTED_UPLOADS_ALL = "VzPrivateFolderSuggestedUploadsAllViewCapability"

/**
 * The close, back and contextual-menu identifiers form one group of three top-bar action keys.
 */
const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_TOP_BAR_CLOSE = "VzPrivateFolderTopBarCloseCapability"
const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_TOP_BAR_BACK = "VzPrivateFolderTopBarBackCapability"
const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_TOP_BAR_CONTEXTUAL_MENU = "VzPrivateFolderTopBarContextualMenuCapability"

const val CAPABILITY_IDENTIFIER_VZ_CREATE_FOLDER_SCREEN = "VzCreateFolderScreenCapability"

const val CAPABILITY_IDENTIFIER_VZ_SAVE_AS_SCREEN = "VzSaveAsScreenCapability"

const val CAPABILITY_IDENTIFIER_VZ_DETAIL_VIEW_SCREEN = "VzDetailViewScreenCapability"

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_SETTINGS = "VzPrivateFolderSettingsCapability"

const val CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_RENAME = "VzPrivateFolderRenameCapability"

/**
 * This constant's name leaves out PRIVATE_FOLDER, but its string value keeps it.
 */
const val CAPABILITY_IDENTIFIER_VZ_MANUAL_UPLOAD = "VzPrivateFolderManualUploadCapability"
