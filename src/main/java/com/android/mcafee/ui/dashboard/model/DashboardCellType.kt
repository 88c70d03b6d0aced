package com.android.mcafee.ui.dashboard.model

/**
 * The kinds of rows of the dashboard list; a row's view type is the ordinal of its kind.
 */
enum class DashboardCellType {
    BANNER_TYPE,
    PROTECTION_SCORE_TYPE
}
