package com.telteno.ucf.interfaces

/** Level of a risk alert; [UNKNOWN] until an alert says otherwise. */
enum class RiskLevel {
    UNKNOWN,
    USER
}
