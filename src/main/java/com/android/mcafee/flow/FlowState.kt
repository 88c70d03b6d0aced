package com.android.mcafee.flow

/**
 * Where the user entered the current flow; [category] is the name analytics events report as
 * the entry point.
 */
enum class FlowState(val category: String) {
    ONBOARDING("onboarding"),
    SERVICES("services"),
    SETTINGS("settings")
}
