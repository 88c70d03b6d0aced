/*
 * Collects the shared keys, default values and HTTP header names and values used for thumbnail
 * requests.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils.constants

object ThumbnailConstants {
    const val NO_TARGET_ID = 0
    const val TARGET_KEY = "target_key"
    const val IMAGE_ID_KEY = "image_id_key"
    const val PLACEHOLDER_IMAGE_RESOURCE_ID = "placeholder_image_resource_id"
    const val ORIENTATION_KEY = "orientation_key"
    const val UID_KEY = "uid_key"
    const val THUMBNAIL_DEFAULT_SIZE = 320
    const val ALTERNATES = "alternates"
    /**
     * Format string for String.format, where %s takes the token; for example, abc gives NWB
     * token="abc" authVersion="1.0".
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val X_EXCLUDE_METADATA = "X-Exclude-Metadata"
    const val HEADER_XTRANS = "X-Vault-Response-Transformation"
    const val HEADER_ACCEPT_ENCODING = "Accept-encoding"
    /**
     * Value sent with HEADER_ACCEPT_ENCODING so the server may answer with gzip or deflate.
     */
    const val HEADER_ACCEPT_GZIP = "gzip, deflate"

    const val HEADER_ACCEPT_NAME = "Accept"
    const val HEADER_ACCEPT_VALUE_DV = "application/vnd.bridato.dv-1.14+xml"
    const val HEADER_UA = "User-Agent"

    const val FEATURE_CODE_HEADER = "Feature-Code"

    const val NSID_OKHTTP_DV = 0x11000000
    /**
     * Both NSID constants hold the same value.
     */
    const val NSID_BUILDSERVICE_DV = 0x11000000
}
