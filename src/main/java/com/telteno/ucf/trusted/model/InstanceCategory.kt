package com.telteno.ucf.trusted.model

/** Whether a trusted instance is visible to everyone on its surface or only to its user. */
public enum class InstanceCategory {
    PUBLIC,
    PRIVATE,
}
