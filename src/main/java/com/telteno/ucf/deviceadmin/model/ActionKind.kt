package com.telteno.ucf.deviceadmin.model

/**
 * The kind of device admin action that was recorded.
 */
enum class ActionKind {
    Default,
    Enabled,
    Disabled,
    DisableRequested,
    PasswordChanged,
}
