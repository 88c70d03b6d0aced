package com.zenrivio.safebrowsing.utils

/** Screen names and error code of the safe-browsing setup screens' analytics. */
object SBAnalyticsConstants {
    const val SB_DASHBOARD_CARD = "sb_dashboard_card"
    const val SB_SERVICE_NEW = "sb_service_new"
    const val SB_PERMISSION_DIALOG = "sb_permission_dialog"
    const val SB_PERMISSION_DETAIL = "sb_permission_detail"
    const val SB_PERMISSION_TOAST = "sb_permission_toast"
    const val SB_PRIVACY_NOTICE_DETAIL = "sb_privacy_notice_detail"
    const val SB_OFFBOARD = "sb_offboard"
    const val SB_ERROR_CODE = "sb_connection_error"
}
