package com.shared.entity.query.types

/**
 * A stored app: its package name and label.
 */
data class AppEntry(val packageName: String, val label: String?)
